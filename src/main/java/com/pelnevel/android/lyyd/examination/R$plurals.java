/*
 * Holds the sole plurals resource ID: entry 0 of type 0x0f.
 */
package com.pelnevel.android.lyyd.examination;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 0x7f0f0000;

  private R$plurals() {}
}
