/*
 * Saves and reads back the school entity as Gson JSON under one key in the school_info shared
 * preferences.
 */
package com.pelnevel.android.lyyd.report.baseapp.school;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baseapp.school.base.store.prefs.BaseSharedPrefs;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.LastLoginCache;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

/**
 * 学校资源缓存
 */
public class SchoolInfoStore extends BaseSharedPrefs {

  public static SchoolEntity getSchoolEntity() {
    try {
      String json = BaseSharedPrefs.getPrefs("school_info").getString("school_info_school_entity", "");
      if (TextUtils.isEmpty(json)) {
        return null;
      }
      return new Gson().fromJson(json, SchoolEntity.class);
    } catch (Exception e) {
      return null;
    }
  }

  public static void saveSchoolEntity(SchoolEntity schoolEntity) {
    if (schoolEntity == null) {
      // A null entity is only logged, and the stored copy is left as it was.
      LogUtil.e(LastLoginCache.class, "更新的学校资源数据为空！");
      return;
    }
    // commit writes synchronously on the calling thread.
    BaseSharedPrefs.getPrefsEditor("school_info").putString("school_info_school_entity", new Gson().toJson(schoolEntity)).commit();
  }


}
