/*
 * Gives XML resources such as file-path and network-security configurations fixed int identifiers.
 * Like the other resource classes, it holds only compile-time constants and cannot be
 * instantiated.
 */
package com.pelnevel.android.lyyd.score;

public final class R$xml {
    public static final int android_p_network_security_config = 2132017152;
    public static final int file_paths = 2132017153;
    public static final int install_file = 2132017154;
    /**
     * network_security_config is 2132017158, four above install_file's 2132017154. Neighbouring
     * identifiers must be read from the fields rather than computed.
     */
    public static final int network_security_config = 2132017158;
    public static final int ps_file_paths = 2132017159;
    public static final int rc_file_path = 2132017160;
    public static final int standalone_badge = 2132017161;
    public static final int standalone_badge_gravity_bottom_end = 2132017162;
    public static final int standalone_badge_gravity_bottom_start = 2132017163;
    public static final int standalone_badge_gravity_top_start = 2132017164;
    public static final int standalone_badge_offset = 2132017165;
    /**
     * The largest value among these classes, 2132017166, still fits within int.
     */
    public static final int umeng_file_paths = 2132017166;

    private R$xml() {
    }
}
