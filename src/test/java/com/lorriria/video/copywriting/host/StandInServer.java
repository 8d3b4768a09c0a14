/*
 * Runs a local Python HTTP server as a child process and gives the tests helpers around it. start
 * launches the server once per JVM, or not at all when something already listens on PORT. It then
 * waits until the server's output contains "listening", keeps printing that output on a daemon
 * thread, and destroys the process when the JVM exits. admin posts JSON to the server's control
 * paths, media maps a name into its data folder, and offline swaps RxHttp's OkHttp client for one
 * that fails matching requests.
 */
package com.lorriria.video.copywriting.host;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import rxhttp.RxHttpPlugins;

/** Starts stubs/server/standin.py (the stand-in for every outside host) on the port of res/values/settings.xml. */
public final class StandInServer {
    /**
     * The server is launched with this port, and admin and Shell.post build their URLs from it.
     */
    public static final int PORT = 18767;
    private static final File DATA = new File("target/standin");
    /**
     * Stays null until start launches the server. Because it is static, every test in the JVM
     * shares one process.
     */
    private static Process process;

    private StandInServer() {
    }

    public static synchronized void start() throws Exception {
        // A server already listening on the port is reused and nothing is launched. process then
        // stays null, so later calls probe the socket again.
        if (process != null || reachable()) {
            return;
        }
        // Merging stderr into stdout lets one reader both echo the server's error output and watch
        // for the readiness line.
        ProcessBuilder builder = new ProcessBuilder("python3", "stubs/server/standin.py", "--port", String.valueOf(PORT),
                "--data", DATA.getAbsolutePath()).redirectErrorStream(true);
        process = builder.start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String line;
        // Blocks until a line contains "listening". If the process exits first, readLine returns
        // null and start returns without a server.
        while ((line = out.readLine()) != null && !line.contains("listening")) {
            System.out.println("[standin] " + line);
        }
        // The same reader keeps being drained after readiness, so the child never stalls on a full
        // output pipe. Being a daemon, the thread does not keep the JVM alive.
        Thread drain = new Thread(() -> {
            try {
                String l;
                while ((l = out.readLine()) != null) {
                    System.out.println("[standin] " + l);
                }
            } catch (Exception ignored) {
            }
        });
        drain.setDaemon(true);
        drain.start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
    }

    /** A file of the stand-in's media folder, where a share page finds its video (share/<platform>/<id> shows <id>.mp4). */
    public static File media(String name) {
        File dir = new File(DATA, "media");
        // Creates the media folder on first use. When the folder already exists, the false result
        // is ignored.
        dir.mkdirs();
        return new File(dir, name);
    }

    private static boolean reachable() {
        // The connection is opened and closed at once. Any exception, such as a refused
        // connection, counts as not reachable.
        try (Socket ignored = new Socket("127.0.0.1", PORT)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** POSTs JSON to /__standin/<name> (the stand-in's own control calls) and returns the reply. */
    public static String admin(String name, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/__standin/" + name).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) {
            o.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
            // The "\A" delimiter makes next() return the whole body. An empty body yields "".
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        }
    }

    /** The app's requests whose address or X-TC-Action contains the text fail as with no network, until the app restarts. */
    public static void offline(String text) {
        // Builds on the current client, so interceptors from earlier calls stay and offline calls
        // stack until the app restarts.
        RxHttpPlugins.init(RxHttpPlugins.getOkHttpClient().newBuilder().addInterceptor(chain -> {
            String action = chain.request().header("X-TC-Action");
            // && binds tighter than ||, so this means: the URL contains the text, or the header is
            // present and contains it.
            if (chain.request().url().toString().contains(text) || action != null && action.contains(text)) {
                throw new IOException("offline: " + chain.request().url());
            }
            return chain.proceed(chain.request());
        }).build());
    }
}
