// Stand-in for RxHttp (com.github.liujingxing.rxhttp:rxhttp, RxHttpPlugins): holds the OkHttpClient, the default domain and the outside-host routing switch.
package rxhttp;

import okhttp3.OkHttpClient;

public final class RxHttpPlugins {

    private static volatile OkHttpClient okClient;
    private static volatile String domain;
    private static volatile boolean routeOutsideHosts;

    private RxHttpPlugins() {
    }

    public static void init(OkHttpClient okHttpClient) {
        okClient = okHttpClient;
    }

    /** Base URL that relative paths such as "api/..." resolve against. */
    public static void setDomain(String url) {
        domain = url;
    }

    /** When true, requests to the known outside hosts go to the domain's origin with header X-Original-Host. */
    public static void setRouteOutsideHosts(boolean enabled) {
        routeOutsideHosts = enabled;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (okClient == null) {
            okClient = new OkHttpClient();
        }
        return okClient;
    }

    public static String getDomain() {
        return domain;
    }

    public static boolean isRouteOutsideHosts() {
        return routeOutsideHosts;
    }
}
