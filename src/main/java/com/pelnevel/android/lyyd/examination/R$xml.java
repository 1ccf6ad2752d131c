/*
 * IDs of compiled XML resources, type byte 0x14, which Resources.getXml can open. The names run
 * alphabetically and the IDs rise with them.
 */
package com.pelnevel.android.lyyd.examination;

public final class R$xml {
  public static final int android_p_network_security_config = 0x7f140000;

  public static final int file_paths = 0x7f140001;

  public static final int install_file = 0x7f140002;

  /**
   * The index jumps from 2 to 6 here, so entries 3 to 5 have no field in this class.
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
