/*
 * Holds one quantity-string ID, 0x7F0F0000, read with Resources.getQuantityString and a count.
 */
package com.pelnevel.android.lyyd.meeting;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 2131689472;
  
  private R$plurals() {}
}
