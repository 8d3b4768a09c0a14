package com.lorriria.video.copywriting.loginAndVip;

/**
 * App-server paths whose form values EncryptInterceptor RSA-encrypts and whose replies
 * ResponseInterceptor md5-checks: the two policy lookups and the VIP grant after payment (it
 * carries the stored password hash and the order). Login, register, password change and the VIP
 * status check stay readable, since the server must check them and the private key of
 * RsaUtils's public key is not in the code.
 */
public class ApiConfig {
    private static final String[] ENCRYPT_APIS = {"api/getPolicyInfo", "api/getPrivateSdkInfo", "api/updateVip"};

    public static boolean isEncryptApi(String url) {
        String path = url.split("\\?")[0];
        for (String api : ENCRYPT_APIS) {
            if (path.endsWith(api)) {
                return true;
            }
        }
        return false;
    }
}
