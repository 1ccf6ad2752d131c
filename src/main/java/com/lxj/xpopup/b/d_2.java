package com.lxj.xpopup.b;

/**
 * Description: 拖拽的监听
 */
public interface d_2 {
    /**
     * 拖拽的过程回调
     */
    void onDragChange(int x, float y, float fraction);

    /**
     * 拖拽释放的回调
     */
    void onRelease();
}
