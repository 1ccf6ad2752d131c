/*
 * Maps XML resource names to their int Android resource IDs, all with type byte 0x14, with no
 * logic or state.
 */
package com.pelnevel.android.lyyd.schedule;

public final class R$xml {
  public static final int android_p_network_security_config = 0x7f140000;

  public static final int file_paths = 0x7f140001;

  public static final int install_file = 0x7f140002;

  /**
   * network_security_config is entry 6 and android_p_network_security_config is entry 0; they are
   * separate resources with separate IDs, and each must be read by its own field.
   */
  public static final int network_security_config = 0x7f140006;

  public static final int ps_file_paths = 0x7f140007;

  public static final int rc_file_path = 0x7f140008;

  public static final int standalone_badge = 0x7f140009;

  public static final int standalone_badge_gravity_bottom_end = 0x7f14000a;

  public static final int standalone_badge_gravity_bottom_start = 0x7f14000b;

  public static final int standalone_badge_gravity_top_start = 0x7f14000c;

  public static final int standalone_badge_offset = 0x7f14000d;

  public static final int umeng_file_paths = 0x7f14000e;

  private R$xml() {}
}
