/*
 * Integer identifiers of XML resources, held as compile-time constants and listed in name order
 * with rising values under the shared upper half 0x7f14; the private constructor blocks instances.
 */
package com.pelnevel.android.lyyd.inspection;

public final class R$xml {
  public static final int android_p_network_security_config=0x7f140000;

  public static final int file_paths=0x7f140001;

  public static final int install_file=0x7f140002;

  /**
   * Values skip from 0x7f140002 to 0x7f140006, so 0x7f140003 to 0x7f140005 have no field here.
   */
  public static final int network_security_config=0x7f140006;

  public static final int ps_file_paths=0x7f140007;

  public static final int rc_file_path=0x7f140008;

  public static final int standalone_badge=0x7f140009;

  public static final int standalone_badge_gravity_bottom_end=0x7f14000a;

  public static final int standalone_badge_gravity_bottom_start=0x7f14000b;

  public static final int standalone_badge_gravity_top_start=0x7f14000c;

  public static final int standalone_badge_offset=0x7f14000d;

  public static final int umeng_file_paths=0x7f14000e;

  private R$xml() {
  }

}
