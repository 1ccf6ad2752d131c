/*
 * Lists IDs of raw resource files, which Resources.openRawResource opens as a byte stream; the IDs
 * share the high half 0x7F10 and rise in name order.
 */
package com.pelnevel.android.lyyd.meeting;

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
   * ps_click_music jumps to 2131755017, skipping 2131755016, which no field here holds.
   */
  public static final int ps_click_music = 2131755017;
  
  private R$raw() {}
}
