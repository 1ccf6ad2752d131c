/*
 * Holds one plurals resource ID as a constant; the class is never instantiated.
 */
package com.pelnevel.android.lyyd.student_score;

public final class R$plurals {
    public static final int mtrl_badge_content_description = 2131689472;

    private R$plurals() {
    }
}
