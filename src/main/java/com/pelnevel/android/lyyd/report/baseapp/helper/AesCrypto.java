/*
 * Wraps the inherited AesUtils routines for string keys: each method converts its key strings with
 * the inherited toKey before calling encrypt, decrypt or encryptRaw, and hex-encodes raw byte
 * results. A static generator set up at class load supplies new keys.
 */
package com.pelnevel.android.lyyd.report.baseapp.helper;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.AesUtils;

import java.security.NoSuchAlgorithmException;

import javax.crypto.KeyGenerator;

/**
 * AES加密算法帮助类——平台(Android)
 */
public class AesCrypto extends AesUtils {

	private static KeyGenerator keyGenerator = null;

	static {
		try {
			// Prepared once for 128-bit keys; if AES is missing, the error is only logged and the
			// generator stays null.
			keyGenerator = KeyGenerator.getInstance("AES");
			keyGenerator.init(128);
		} catch (NoSuchAlgorithmException e) {
			LogUtil.e(AesUtils.class, "静态代码块 "+e.toString());
		}
	}

	/**
	 * 通过十六字符密钥加解密方法
	 */
	public static String encryptText(String text, String keyStr) throws Exception {
		return encrypt(text, toKey(keyStr));
	}

	public static String decryptText(String text, String keyStr) throws Exception {
		return decrypt(text, toKey(keyStr));
	}

	/**
	 * 两个密钥字符串组合加密，返回16进制字符串
	 */
	public static String encryptWithHexKey(String keyStr, String enableHexStr) throws Exception {
		return toHexString(encryptRaw(toKey(keyStr), toKey(enableHexStr)));
	}

	/**
	 * 生成密钥，返回16进制字符串
	 */
	public static String generateKey() throws Exception {
		return toHexString(keyGenerator.generateKey().getEncoded());
	}

}
