/*
 * Holds the data for the home screen's notification-message item: a list of MainNotificationV2
 * entries, an unread count and a show type. All three are public fields, which the setters also
 * write.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.bean;

import com.pelnevel.android.report.mobile_campus.module.main.entity.MainNotificationV2;

import java.util.List;

public class HomeNotificationMessageBean extends MultipleHomeBean {
  public List<MainNotificationV2> messageDatas;
  public int showType;
  public int unReadCount;

  public List<MainNotificationV2> getMessageDatas() {
    return this.messageDatas;
  }

  public int getShowType() {
    return this.showType;
  }

  public int getUnReadCount() {
    return this.unReadCount;
  }

  @Override
  public int getItemType() {
    // Fixed value 6, which a multi-item adapter reads to choose this item's layout.
    return TYPE_NOTIFICATION_MESSAGE;
  }

  public void setMessageDatas(List<MainNotificationV2> messageDatas) {
    this.messageDatas = messageDatas;
  }

  public void setShowType(int showType) {
    this.showType = showType;
  }

  public void setUnReadCount(int unReadCount) {
    this.unReadCount = unReadCount;
  }
}
