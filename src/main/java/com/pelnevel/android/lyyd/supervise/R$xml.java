/*
 * Maps twelve names to compile-time int constants sharing the high half 0x7f14, rising from
 * 0x7f140000 to 0x7f14000e. Readers inline the values when they are compiled, and the private
 * constructor leaves the class usable only as a namespace.
 */
package com.pelnevel.android.lyyd.supervise;

public final class R$xml {
  public static final int android_p_network_security_config = 0x7f140000;

  public static final int file_paths = 0x7f140001;

  public static final int install_file = 0x7f140002;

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
