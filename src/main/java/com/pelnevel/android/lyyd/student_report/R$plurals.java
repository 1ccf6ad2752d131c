/*
 * Holds the ID of one plurals resource, read through Resources.getQuantityString(id, count).
 */
package com.pelnevel.android.lyyd.student_report;

public final class R$plurals {
    private R$plurals() {}

    public static final int mtrl_badge_content_description = 2131689472;
}
