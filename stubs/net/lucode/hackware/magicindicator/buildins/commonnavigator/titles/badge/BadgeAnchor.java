// Stand-in for MagicIndicator: what a badge is placed against.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public enum BadgeAnchor {
    CONTENT_TOP, CONTENT_RIGHT
}
