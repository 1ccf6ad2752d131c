// Stand-in for Huawei HMS (com.huawei.hms): Base64 text of bytes.
package com.huawei.hms.support.log.common;

public final class Base64 {
    private Base64() {
    }

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
