/*
 * Maps raw resource names to int IDs that code can pass to Resources.openRawResource to read the
 * bundled file. Each ID is a compile-time constant copied into callers.
 */
package com.pelnevel.android.lyyd.base;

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
   * ps_click_music is 2131755017, two above loading_light, so 2131755016 has no name here.
   */
  public static final int ps_click_music = 2131755017;
  
  private R$raw() {}
}
