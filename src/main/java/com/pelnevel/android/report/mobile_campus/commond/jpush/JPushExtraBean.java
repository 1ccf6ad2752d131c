package com.pelnevel.android.report.mobile_campus.commond.jpush;

import java.io.Serializable;

/**
 * 推送附加数据，启动页之间以 "jpush_extra" 原样传递
 */
public class JPushExtraBean implements Serializable {
}
