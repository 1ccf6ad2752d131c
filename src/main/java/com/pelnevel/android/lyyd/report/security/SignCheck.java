/*
 * Compares the app's own signing certificates with an expected MD5. Each signature's digest is
 * written as lowercase hex and compared case-insensitively, and the first match returns true.
 * Missing signatures or any exception give false.
 */
package com.pelnevel.android.lyyd.report.security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * 签名校验：应用签名证书的 MD5 须与给定值一致
 */
public class SignCheck {

    private final Context context;
    private final String md5;

    public SignCheck(Context context, String md5) {
        this.context = context;
        this.md5 = md5;
    }

    public boolean check() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null) {
                return false;
            }
            for (Signature signature : info.signatures) {
                StringBuilder sb = new StringBuilder();
                for (byte b : MessageDigest.getInstance("MD5").digest(signature.toByteArray())) {
                    // %02x gives two hex digits per byte, so a 16-byte digest becomes 32
                    // characters; a byte of -1 prints as ff.
                    sb.append(String.format("%02x", b));
                }
                if (sb.toString().equalsIgnoreCase(md5)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
