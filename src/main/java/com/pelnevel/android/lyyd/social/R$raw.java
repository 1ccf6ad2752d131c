/*
 * Maps raw resource names to integer IDs, which code passes to Android lookups such as
 * Resources.openRawResource to read the file's bytes.
 */
package com.pelnevel.android.lyyd.social;

public final class R$raw {
    public static final int bdspeech_recognition_cancel = 2131755008;
    public static final int bdspeech_recognition_error = 2131755009;
    public static final int bdspeech_recognition_start = 2131755010;
    public static final int bdspeech_recognition_success = 2131755011;
    public static final int bdspeech_speech_end = 2131755012;
    public static final int beep = 2131755013;
    public static final int gif_loading = 2131755014;
    public static final int loading_light = 2131755015;
    public static final int ps_click_music = 2131755017;

    /**
     * The private constructor blocks instances, so the class serves only as a holder of static
     * constants.
     */
    private R$raw() {
    }
}
