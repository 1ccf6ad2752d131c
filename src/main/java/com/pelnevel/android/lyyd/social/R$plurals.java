/*
 * Holds one plural resource ID, usable with Resources.getQuantityString.
 */
package com.pelnevel.android.lyyd.social;

public final class R$plurals {
    public static final int mtrl_badge_content_description = 2131689472;

    private R$plurals() {
    }
}
