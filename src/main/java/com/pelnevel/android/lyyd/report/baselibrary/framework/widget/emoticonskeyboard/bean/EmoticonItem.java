package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emoticonskeyboard.bean;

/**
 * 表情面板中的一个表情
 */
public class EmoticonItem {
}
