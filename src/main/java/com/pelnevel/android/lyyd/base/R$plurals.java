/*
 * Holds one int resource ID for a plurals resource, a compile-time constant read through the class
 * name.
 */
package com.pelnevel.android.lyyd.base;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 2131689472;
  
  private R$plurals() {}
}
