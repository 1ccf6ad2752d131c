/*
 * Two independent helpers. Chaining them as encode(compress(text)) gives a one-line Base64 string
 * of GZIP data.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

/**
 * 压缩与编码
 */
public class CodecUtils {

    /**
     * GZIP压缩UTF-8文本
     */
    public static byte[] compress(String text) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(text.getBytes(StandardCharsets.UTF_8));
        // close writes the GZIP trailer, so toByteArray must come after it; read earlier, the
        // bytes would be incomplete.
        gzip.close();
        return out.toByteArray();
    }

    /**
     * Base64编码（无换行）
     */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
