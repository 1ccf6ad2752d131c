package com.pelnevel.android.report.mobile_campus.module.remote.service;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.AvatarEntity;

/**
 * 头像接口
 */

public interface AvatarApi {

  /**
   * 通过参数获取头像
   */
  void fetchAvatar(String iconId, String imgPath, ObjectResponseHandler<AvatarEntity>
      objectResponseHandler);

  /**
   * 用参数里的iconId获取头像
   */
  void fetchAvatarByUser(String iconId, String imgPath, ObjectResponseHandler<AvatarEntity>
      objectResponseHandler);

}
