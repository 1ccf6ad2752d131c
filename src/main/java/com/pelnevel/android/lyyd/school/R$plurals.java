/*
 * Holds a single compile-time int id, mtrl_badge_content_description, in a class that cannot be
 * instantiated.
 */
package com.pelnevel.android.lyyd.school;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 2131689472;

  private R$plurals() {}
}
