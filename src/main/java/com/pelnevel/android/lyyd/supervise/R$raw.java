/*
 * Names nine compile-time int constants sharing the high half 0x7f10, rising from 0x7f100000 to
 * 0x7f100009. Like the other holders, the class is final with a private constructor, and callers
 * inline the values.
 */
package com.pelnevel.android.lyyd.supervise;

public final class R$raw {
  public static final int bdspeech_recognition_cancel = 0x7f100000;

  public static final int bdspeech_recognition_error = 0x7f100001;

  public static final int bdspeech_recognition_start = 0x7f100002;

  public static final int bdspeech_recognition_success = 0x7f100003;

  public static final int bdspeech_speech_end = 0x7f100004;

  public static final int beep = 0x7f100005;

  public static final int gif_loading = 0x7f100006;

  public static final int loading_light = 0x7f100007;

  public static final int ps_click_music = 0x7f100009;

  private R$raw() {}
}
