/*
 * Gives nine raw resources, mostly sounds and loading animations by name, fixed int identifiers.
 * Each field is a compile-time constant that is inlined into its readers.
 */
package com.pelnevel.android.lyyd.score;

public final class R$raw {
    public static final int bdspeech_recognition_cancel = 2131755008;
    public static final int bdspeech_recognition_error = 2131755009;
    public static final int bdspeech_recognition_start = 2131755010;
    public static final int bdspeech_recognition_success = 2131755011;
    public static final int bdspeech_speech_end = 2131755012;
    public static final int beep = 2131755013;
    public static final int gif_loading = 2131755014;
    /**
     * From loading_light to ps_click_music the values step by two, from 2131755015 to 2131755017,
     * so the identifiers do not form a gapless run.
     */
    public static final int loading_light = 2131755015;
    public static final int ps_click_music = 2131755017;

    private R$raw() {
    }
}
