/*
 * Maps raw resource names to their int Android resource IDs, all with type byte 0x10, and holds no
 * logic or state.
 */
package com.pelnevel.android.lyyd.schedule;

public final class R$raw {
  public static final int bdspeech_recognition_cancel = 0x7f100000;

  public static final int bdspeech_recognition_error = 0x7f100001;

  public static final int bdspeech_recognition_start = 0x7f100002;

  public static final int bdspeech_recognition_success = 0x7f100003;

  public static final int bdspeech_speech_end = 0x7f100004;

  public static final int beep = 0x7f100005;

  public static final int gif_loading = 0x7f100006;

  public static final int loading_light = 0x7f100007;

  /**
   * ps_click_music is 0x7f100009, entry 9 rather than 8, so entries here are not consecutive
   * either.
   */
  public static final int ps_click_music = 0x7f100009;

  private R$raw() {}
}
