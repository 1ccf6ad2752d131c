/*
 * Lists IDs of XML resources, readable through Resources.getXml, all in the 0x7F14 block with
 * values rising in the names' code-point order.
 */
package com.pelnevel.android.lyyd.meeting;

public final class R$xml {
  public static final int android_p_network_security_config = 2132017152;
  
  public static final int file_paths = 2132017153;
  
  public static final int install_file = 2132017154;
  
  /**
   * network_security_config is 2132017158, four above install_file at 2132017154, and no field
   * here holds the three values between them.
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
