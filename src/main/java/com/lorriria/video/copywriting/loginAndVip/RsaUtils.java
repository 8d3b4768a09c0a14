/*
 * Wraps RSA with PKCS#1 v1.5 padding for short strings: encryption parses a Base64 X.509 public
 * key, decryption a Base64 PKCS#8 private key, and generateKeyPair yields a 2048-bit pair in those
 * same Base64 encodings, so its output can be fed straight back into either method. The
 * one-argument overloads use the class's key constants. Ciphertext travels as Base64 without line
 * wraps. Both cipher methods catch every exception, print it and return null, so callers must
 * treat null as failure.
 */
package com.lorriria.video.copywriting.loginAndVip;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {
    /**
     * 指定加密算法为RSA
     */
    public static final String KEY_ALGORITHM = "RSA/ECB/PKCS1Padding";
    /**
     * 指定密钥算法为RSA
     */
    public static final String KEY_ALGORITHM_KEY = "RSA";

    /**
     * Parsed in encryptByPublicKey as Base64 of an X.509 SubjectPublicKeyInfo.
     */
    public static final String paramEncryptPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuoOMKpKwpcx/BEDrILmGFNFb0fJReSOe50gXA/2fkuR+0tJu/9Z2F8RowwFNrD9Ls0HXNSvJHIILS3DPKHBFcL0cp/u0RHSebdntaMqLmj/gQYtvDV8KLww6xuqbN0wHasU/ZBVThqwmA27J5CxRsTZE22GCqDR4CqRFeVOCLtyHbN+hbCnk68wS9newti0i9IvcQQZPEzqFdL3qm2Ge0rJEbKz0+GLfYYo15DbsluXbviA5uTovf8uufPhxq6LL9nFSYTbtPsg5cmpLmwqW9rXEW7NF0d1EBVPHjQvJrih5D+fIB7JOQb/1Xn9Muh2Ai3pawSEaRE0Whm5SpBowjQIDAQAB";
    /**
     * Read by the one-argument decryptByPrivateKey as Base64 PKCS#8; if it cannot be decoded or
     * parsed, that overload returns null.
     */
    public static final String returnDecryptPrivateKey = "YOUR_RSA_PRIVATE_KEY";

    /**
     * 解密
     *
     * @param encryptedData 服务器返回加密数据
     * @return 解密数据
     */
    public static String decryptByPrivateKey(String encryptedData) {
        return decryptByPrivateKey(encryptedData, returnDecryptPrivateKey);
    }

    public static String decryptByPrivateKey(String encryptedData, String privateKey) {

        try {
            // Base64.DEFAULT tolerates line breaks, so keys pasted in PEM-style wrapped lines
            // still decode.
            PKCS8EncodedKeySpec encPKC8S = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            KeyFactory keyFact = KeyFactory.getInstance(KEY_ALGORITHM_KEY);  // 形如 "RSA"
            PrivateKey deStringPrivateKey = keyFact.generatePrivate(encPKC8S);

            // 用PrivateKey解密String字符串
            Cipher deCipher = Cipher.getInstance(KEY_ALGORITHM);
            deCipher.init(Cipher.DECRYPT_MODE, deStringPrivateKey);
            // The input must be exactly one RSA block; for a 2048-bit key that is 256 bytes, which
            // is 344 Base64 characters, and any other length makes doFinal throw into the catch
            // below.
            byte[] returnData = deCipher.doFinal(Base64.decode(encryptedData, Base64.NO_WRAP));
            // The platform default charset is used here; on Android that is UTF-8, matching the
            // bytes encryptByPublicKey encrypts.
            return new String(returnData);

        } catch (Exception e) {
            // Bad Base64, a wrong key or a mismatched padding all end here and reach the caller
            // only as null.
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 加密
     *
     * @param data 待加密数据
     * @return 加密数据
     */
    public static String encryptByPublicKey(String data) {
        return encryptByPublicKey(data, paramEncryptPublicKey);
    }

    public static String encryptByPublicKey(String data, String publicKey) {

        try {
            // 1.解析公钥
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT));
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM_KEY);
            PublicKey pubKey = keyFactory.generatePublic(keySpec);
            // 2.创建加密/解密Cipher
            Cipher cipher = Cipher.getInstance(KEY_ALGORITHM);
            // 3.初始化Cipher
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            // A null data throws here and is caught; UTF-8 input over the padding limit (245 bytes
            // for 2048 bits) also makes doFinal throw.
            byte[] encryptedData = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            // Example: a 2048-bit key gives 256 cipher bytes, encoded as 344 characters with no
            // newline, the form decryptByPrivateKey decodes.
            return new String(Base64.encode(encryptedData, Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception; success returns inside the try.
        return null;
    }

    /**
     * Unlike the cipher methods this one lets NoSuchAlgorithmException reach the caller.
     * getEncoded returns X.509 for the public key and PKCS#8 for the private one, the formats the
     * two cipher methods parse.
     */
    public static RsaKeyPair generateKeyPair() throws NoSuchAlgorithmException {
        KeyPairGenerator keyGen = KeyPairGenerator.getInstance(KEY_ALGORITHM_KEY);
        keyGen.initialize(2048);
        KeyPair keyPair = keyGen.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
        String publicKeyString = new String(Base64.encode(publicKey.getEncoded(), Base64.NO_WRAP));
        String privateKeyString = new String(Base64.encode(privateKey.getEncoded(), Base64.NO_WRAP));
        return new RsaKeyPair(publicKeyString, privateKeyString);
    }

    /**
     * Mutable holder of the two Base64 strings; the setters let either be replaced and nothing
     * checks that they still form a pair.
     */
    public static class RsaKeyPair {
        private String publicKey;
        private String privateKey;

        public RsaKeyPair(String publicKey, String privateKey) {
            this.publicKey = publicKey;
            this.privateKey = privateKey;
        }

        public String getPublicKey() {
            return publicKey;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public String getPrivateKey() {
            return privateKey;
        }

        public void setPrivateKey(String privateKey) {
            this.privateKey = privateKey;
        }
    }
}
