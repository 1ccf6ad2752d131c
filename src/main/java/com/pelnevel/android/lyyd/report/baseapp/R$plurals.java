/*
 * Holds one plurals resource id, 2131689472, which is 0x7F0F0000, entry zero of type 0x0F.
 */
package com.pelnevel.android.lyyd.report.baseapp;

public final class R$plurals {
    public static final int mtrl_badge_content_description = 2131689472;

    private R$plurals() {
    }
}
