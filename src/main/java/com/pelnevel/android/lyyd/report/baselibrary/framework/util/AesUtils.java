/*
 * Wraps javax.crypto AES for strings and keys. toKey turns a Base64 key into a SecretKeySpec.
 * encrypt and decrypt convert UTF-8 text to and from Base64 ciphertext through one shared cipher
 * helper. encryptRaw encrypts the encoded bytes of another key. Each call creates and initialises
 * a new Cipher, so no cipher state is shared between calls.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES（ECB，PKCS5填充）：密钥字符串为Base64，密文文本为Base64
 */
public class AesUtils {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /**
     * Base64密钥字符串转为AES密钥
     */
    protected static Key toKey(String keyStr) {
        // The decoded length sets the AES key size: 16, 24 or 32 bytes. Any other length is only
        // rejected later, when the cipher is initialised.
        return new SecretKeySpec(Base64.decode(keyStr, Base64.DEFAULT), "AES");
    }

    private static byte[] cipher(int mode, Key key, byte[] input) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // Cipher.init throws InvalidKeyException for a key of the wrong length, and the exception
        // propagates to every public helper.
        cipher.init(mode, key);
        return cipher.doFinal(input);
    }

    /**
     * 加密UTF-8文本，返回Base64
     */
    protected static String encrypt(String text, Key key) throws Exception {
        // NO_WRAP keeps the output on one line. decrypt still reads it, because DEFAULT decoding
        // accepts text without line breaks.
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key, text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /**
     * 解密Base64密文，返回UTF-8文本
     */
    protected static String decrypt(String text, Key key) throws Exception {
        // A wrong key or altered ciphertext normally ends in a padding exception that is thrown to
        // the caller.
        return new String(cipher(Cipher.DECRYPT_MODE, key, Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    /**
     * 用key加密data的字节
     */
    protected static byte[] encryptRaw(Key data, Key key) throws Exception {
        return cipher(Cipher.ENCRYPT_MODE, key, data.getEncoded());
    }

    /**
     * Produces lower-case hex with two digits per byte. Masking with 0xff widens the byte as
     * unsigned, so the byte 0xA0 prints as a0.
     */
    protected static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
