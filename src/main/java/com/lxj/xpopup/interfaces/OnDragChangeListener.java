package com.lxj.xpopup.interfaces;

/**
 * Description: 拖拽的监听
 */
public interface OnDragChangeListener {
    /**
     * 拖拽的过程回调
     */
    void onDragChange(int dy, float scale, float fraction);

    /**
     * 拖拽释放的回调
     */
    void onRelease();
}
