/*
 * Maps three menu resource names to their int IDs for menu inflation by name.
 */
package com.pelnevel.android.lyyd.report.baselibrary;

public final class R$menu {
  public static final int toolbar_menu_normal = 2131558403;

  public static final int toolbar_menu_normal1 = 2131558404;

  public static final int ucrop_menu_activity = 2131558405;

  private R$menu() {
  }
}
