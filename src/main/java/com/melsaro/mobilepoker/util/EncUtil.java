/*
 * Turns a passphrase into an AES key and encrypts strings with it, one record per call. Each
 * record is the random IV followed by the ciphertext, Base64-encoded on one line, so a reader
 * takes the first 16 decoded bytes as the IV.
 */
package com.melsaro.mobilepoker.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts log lines (AES-CBC, random IV in front) so that the log file holds one Base64 record per
 * line.
 */
public class EncUtil {

    private EncUtil() {
    }

    /**
     * A 128-bit key derived from the passphrase.
     */
    public static byte[] buildKey(String passphrase) throws Exception {
        // SHA-256 gives 32 bytes and only the first 16 are kept, which makes an AES-128 key. The
        // same passphrase always gives the same key.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(passphrase.getBytes(StandardCharsets.UTF_8));
        byte[] key = new byte[16];
        System.arraycopy(digest, 0, key, 0, key.length);
        return key;
    }

    public static String encrypt(String content, byte[] key) throws Exception {
        byte[] iv = new byte[16];
        // A fresh IV for each call means the same line encrypts to different records.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        // PKCS5 padding rounds up to whole 16-byte blocks: a 20-byte line gives 32 ciphertext
        // bytes, a 48-byte record and 64 Base64 characters.
        byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        byte[] record = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, record, 0, iv.length);
        System.arraycopy(encrypted, 0, record, iv.length, encrypted.length);
        // NO_WRAP keeps line breaks out of the Base64, so each record fits on one line of the
        // file.
        return android.util.Base64.encodeToString(record, android.util.Base64.NO_WRAP);
    }
}
