package com.lxj.xpopup.b;

/**
 * Description: 带有position的字符串回调
 */
public interface g {
    /**
     * Position comes before the text; the interface puts no range check on it.
     */
    void a(int position, String text);
}
