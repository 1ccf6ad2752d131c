/*
 * Maps XML resource names to int IDs that code passes to Resources.getXml or that other resources
 * reference. The values rise with name order and are compile-time constants.
 */
package com.pelnevel.android.lyyd.base;

public final class R$xml {
  public static final int android_p_network_security_config = 2132017152;
  
  public static final int file_paths = 2132017153;
  
  public static final int install_file = 2132017154;
  
  /**
   * network_security_config is 2132017158, four above install_file, leaving three unnamed values
   * between them.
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
