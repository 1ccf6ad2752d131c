/*
 * Lists compile-time ids for raw resources under type byte 0x10, starting at 0x7F100000. There are
 * no methods, and the private constructor prevents instances.
 */
package com.pelnevel.android.lyyd.contact;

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
   * The ids run from 2131755008 to 2131755015, then jump to 2131755017, so 2131755016 has no field
   * here.
   */
  public static final int ps_click_music = 2131755017;

  private R$raw() {
  }
}
