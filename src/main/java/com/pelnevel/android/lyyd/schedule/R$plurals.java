/*
 * Maps one plurals resource name to its int Android resource ID.
 */
package com.pelnevel.android.lyyd.schedule;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 0x7f0f0000;

  private R$plurals() {}
}
