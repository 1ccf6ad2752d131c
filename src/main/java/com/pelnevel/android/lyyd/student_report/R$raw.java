/*
 * Lists IDs of raw resources, which can be opened as byte streams through
 * Resources.openRawResource(id). Values run from 2131755008 (0x7F100000, entry 0) to 2131755017
 * (entry 9).
 */
package com.pelnevel.android.lyyd.student_report;

public final class R$raw {
    private R$raw() {}

    public static final int bdspeech_recognition_cancel = 2131755008;
    public static final int bdspeech_recognition_error = 2131755009;
    public static final int bdspeech_recognition_start = 2131755010;
    public static final int bdspeech_recognition_success = 2131755011;
    public static final int bdspeech_speech_end = 2131755012;
    public static final int beep = 2131755013;
    public static final int gif_loading = 2131755014;
    public static final int loading_light = 2131755015;
    public static final int ps_click_music = 2131755017;
}
