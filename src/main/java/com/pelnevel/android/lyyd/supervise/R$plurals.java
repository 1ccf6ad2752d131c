/*
 * Holds a single compile-time int constant, 0x7f0f0000, in a class that cannot be instantiated.
 */
package com.pelnevel.android.lyyd.supervise;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 0x7f0f0000;

  private R$plurals() {}
}
