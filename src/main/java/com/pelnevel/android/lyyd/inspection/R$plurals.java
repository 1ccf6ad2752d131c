/*
 * One plurals resource identifier, held as an inlined constant, with no instances allowed.
 */
package com.pelnevel.android.lyyd.inspection;

public final class R$plurals {
  public static final int mtrl_badge_content_description=0x7f0f0000;

  private R$plurals() {
  }

}
