/*
 * Gives a single plural-text resource a fixed int identifier that callers read statically.
 */
package com.pelnevel.android.lyyd.score;

public final class R$plurals {
    public static final int mtrl_badge_content_description = 2131689472;

    private R$plurals() {
    }
}
