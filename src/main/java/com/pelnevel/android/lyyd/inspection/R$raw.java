/*
 * Integer identifiers of raw resources, held as compile-time constants in ASCII name order with
 * rising values; a private constructor blocks instances.
 */
package com.pelnevel.android.lyyd.inspection;

public final class R$raw {
  public static final int bdspeech_recognition_cancel=0x7f100000;

  public static final int bdspeech_recognition_error=0x7f100001;

  public static final int bdspeech_recognition_start=0x7f100002;

  public static final int bdspeech_recognition_success=0x7f100003;

  public static final int bdspeech_speech_end=0x7f100004;

  public static final int beep=0x7f100005;

  public static final int gif_loading=0x7f100006;

  public static final int loading_light=0x7f100007;

  /**
   * 0x7f100008 has no field here.
   */
  public static final int ps_click_music=0x7f100009;

  private R$raw() {
  }

}
