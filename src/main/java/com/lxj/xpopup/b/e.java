package com.lxj.xpopup.b;

/**
 * Description: 不含任何方法的空接口
 */
public interface e {
}
