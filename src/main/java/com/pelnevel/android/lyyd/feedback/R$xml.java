/*
 * Holds the IDs of the XML resources, which share the prefix 0x7F14. The first value, 2132017152,
 * is 0x7F140000, entry 0. Callers reference each ID by field name, and the literals are copied
 * into those callers at compile time.
 */
package com.pelnevel.android.lyyd.feedback;

public final class R$xml {
    public static final int android_p_network_security_config = 2132017152;
    public static final int file_paths = 2132017153;
    public static final int install_file = 2132017154;
    /**
     * The value skips from 2132017154 to 2132017158, over three numbers, so code must not step
     * from one ID to the next by adding 1.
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

    private R$xml() {
    }
}
