/*
 * Holds compile-time int ids for XML resource entries in a class with a private constructor, so
 * callers read the static fields and nothing is computed at run time.
 */
package com.pelnevel.android.lyyd.school;

public final class R$xml {
  public static final int android_p_network_security_config = 2132017152;

  public static final int file_paths = 2132017153;

  public static final int install_file = 2132017154;

  /**
   * The id jumps from 2132017154 to 2132017158 here, so ids cannot be found by counting entries
   * from the top.
   */
  public static final int network_security_config = 2132017158;

  public static final int ps_file_paths = 2132017159;

  public static final int rc_file_path = 2132017160;

  public static final int standalone_badge = 2132017161;

  public static final int standalone_badge_gravity_bottom_end = 2132017162;

  public static final int standalone_badge_gravity_bottom_start = 2132017163;

  public static final int standalone_badge_gravity_top_start = 2132017164;

  public static final int standalone_badge_offset = 2132017165;

  public static final int umeng_file_paths = 2132017166;

  private R$xml() {}
}
