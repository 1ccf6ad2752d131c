/*
 * Lists IDs of XML resources, which can be parsed at runtime through Resources.getXml(id) or
 * referenced by name from other resources.
 */
package com.pelnevel.android.lyyd.student_report;

public final class R$xml {
    private R$xml() {}

    /**
     * 2132017152 = 0x7F140000, type 0x14 with entry 0. The fields that follow skip entries 3 to 5,
     * so these IDs are not contiguous.
     */
    public static final int android_p_network_security_config = 2132017152;
    public static final int file_paths = 2132017153;
    public static final int install_file = 2132017154;
    public static final int network_security_config = 2132017158;
    public static final int ps_file_paths = 2132017159;
    public static final int rc_file_path = 2132017160;
    public static final int standalone_badge = 2132017161;
    public static final int standalone_badge_gravity_bottom_end = 2132017162;
    public static final int standalone_badge_gravity_bottom_start = 2132017163;
    public static final int standalone_badge_gravity_top_start = 2132017164;
    public static final int standalone_badge_offset = 2132017165;
    public static final int umeng_file_paths = 2132017166;
}
