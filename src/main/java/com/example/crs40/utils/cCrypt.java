/*
 * Encrypts and decrypts text with AES, passing ciphertext as Base64 strings. Each call derives the
 * key from a password, either given or the class default. Encrypt and decrypt must use the same
 * password.
 */
package com.example.crs40.utils;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class cCrypt {

    /**
     * Password used by the one-argument overloads.
     */
    static String cAppPswd="APP_PASSWORD_PLACEHOLDER";

    public static String DecryptText(String cSource) throws Exception {
        return DecryptText(cSource,cAppPswd);
    }

    public static String DecryptText(String cSource, String cPswd) throws Exception{
        SecretKeySpec loSecret=  generateKey(cPswd);

        // "AES" with no mode or padding picks the provider's default transformation, so both sides
        // must run where that default matches.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, loSecret);

        // Input must be Base64 of ciphertext; a wrong password or damaged data throws from
        // doFinal.
        byte[] decryptedBytes = cipher.doFinal(Base64.decode(cSource, Base64.DEFAULT));
        // Decodes with the platform default charset, matching getBytes() in EncryptText.
        String cRet=new String(decryptedBytes);

        cMsg.Log("decrypted text");
        return cRet;
    }


    public static String EncryptText(String cSource) throws Exception {
        return EncryptText(cSource,cAppPswd);
    }

    public static String EncryptText(String cSource, String cPswd) throws Exception{
        SecretKeySpec loSecret= generateKey(cPswd);

        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, loSecret);

        byte[] encryptedBytes = cipher.doFinal(cSource.getBytes());
        String cRet= Base64.encodeToString(encryptedBytes, Base64.DEFAULT);

        cMsg.Log("encrypted text");

        return cRet;
    }

    /**
     * SHA-256 of the UTF-8 password gives 32 bytes, an AES-256 key, so the same password always
     * yields the same key.
     */
    private static SecretKeySpec generateKey(String password) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] bytes = password.getBytes("UTF-8");
        digest.update(bytes, 0, bytes.length);
        byte[] key = digest.digest();
        return new SecretKeySpec(key, "AES");
    }
}
