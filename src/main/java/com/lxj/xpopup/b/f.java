package com.lxj.xpopup.b;

/**
 * Description: 字符串的回调
 */
public interface f {
    /**
     * Receives only the text; callers that also need the position use g instead.
     */
    void a(String text);
}
