/*
 * Holds ids for raw resources, which Android reads as files without compiling them. 2131755008 is
 * 0x7F100000, so the entries here start at zero under type 0x10.
 */
package com.pelnevel.android.lyyd.report.baseapp;

public final class R$raw {
    public static final int bdspeech_recognition_cancel = 2131755008;
    public static final int bdspeech_recognition_error = 2131755009;
    public static final int bdspeech_recognition_start = 2131755010;
    public static final int bdspeech_recognition_success = 2131755011;
    public static final int bdspeech_speech_end = 2131755012;
    public static final int beep = 2131755013;
    public static final int gif_loading = 2131755014;
    public static final int loading_light = 2131755015;
    /**
     * This id is 2131755017, or 0x7F100009, and 2131755016 is skipped, so the ids here do not form
     * a dense range.
     */
    public static final int ps_click_music = 2131755017;

    private R$raw() {
    }
}
