package com.pelnevel.android.report.mobile_campus.module.remote.service;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.AvatarEntity;

/**
 * 头像接口
 */

public interface AvatarApi {

  /**
   * 通过参数上传头像
   */
  void uploadAvatar(String iconId, String imgPath, ObjectResponseHandler<AvatarEntity>
      objectResponseHandler);

  /**
   * syncUserInfoToLy 为 1 时上传头像
   */
  void syncAvatarToLy(String iconId, String imgPath, ObjectResponseHandler<AvatarEntity>
      objectResponseHandler);

}
