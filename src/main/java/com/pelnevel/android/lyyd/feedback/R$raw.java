/*
 * Holds the IDs of the raw resources, which share the prefix 0x7F10. The first value, 2131755008,
 * is 0x7F100000, entry 0. Callers pass these numbers to lookups, and javac copies the literals
 * into the classes that read them.
 */
package com.pelnevel.android.lyyd.feedback;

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
     * The value skips 2131755016, so the entries are not consecutive and must not be computed by
     * adding an offset.
     */
    public static final int ps_click_music = 2131755017;

    private R$raw() {
    }
}
