/*
 * Encrypts strings with AES in CBC mode with PKCS5 padding and returns the ciphertext as Base64
 * text. A lazily created single instance holds the default key and IV used by encrypt, while
 * encryptWith takes both per call.
 */
package com.pelnevel.android.report.mobile_campus.module.startup;

import com.huawei.hms.support.log.common.Base64;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * description: AES加密。
 */
public class AesCipher {

    private static AesCipher instance;

    //加密方式
    private static final String KEY_ALGORITHM = "AES";
    //补码方式、加密模式
    private static final String CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding";


    private String sKey = "YOUR_AES_KEY_16B";
    private String ivParameter = "1230001000000000";


    private AesCipher() {
    }

    public static AesCipher getInstance() {
        if (instance == null) {
            instance = new AesCipher();
        }
        DebugPrinter.print("ivParameter", "ivParameter:"+ instance.ivParameter);
        return instance;
    }

    public String encrypt(String data) throws Exception  {
        return encryptWith(data, sKey, ivParameter);
    }

    /**
     * The key's byte length must be 16, 24 or 32 and the IV's exactly 16, otherwise init throws; a
     * new Cipher is made on every call, and key and IV bytes use the platform default charset
     * while the data uses UTF-8.
     */
    public String encryptWith(String data, String key, String iv) throws Exception {
        final Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);

        byte[] raw = key.getBytes();
        final SecretKeySpec skeySpec = new SecretKeySpec(raw, KEY_ALGORITHM);
        final IvParameterSpec ivParam = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParam);

        // PKCS5 pads to whole 16-byte blocks: 5 input bytes give 16 output bytes, and 16 input
        // bytes give 32.
        final byte[] bytes = cipher.doFinal(data.getBytes("UTF-8"));
        return Base64.encode(bytes);
    }
}
