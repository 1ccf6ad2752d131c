package com.pelnevel.android.lyyd.school.widget;

/**
 * Description ：地图事件
 */
public interface MapStateNavigator {
    /**
     * 返回上一个状态的mapState
     */
    void back();

    /**
     * 保存当前的mapState状态
     */
    void save();
}
