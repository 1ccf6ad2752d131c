/*
 * Saves and loads a gesture pattern as a JSON array of integers under one Hawk key, building Hawk
 * with the application context on first use; hasPattern is true only when a non-empty list loads.
 */
package com.pelnevel.android.report.mobile_campus.module.startup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.orhanobut.hawk.Hawk;

import java.lang.reflect.Type;
import java.util.List;

public class GesturePwdStore {

    public static boolean hasPattern() {
        List<Integer> datas = loadPattern();
        return datas != null && datas.size() > 0;
    }

    public static List<Integer> loadPattern() {
        if (!Hawk.isBuilt()) {
            Hawk.init(BaselibarayApplication.getApplication()).build();
        }

        // 手势密码以JSON数组形式保存。
        String gestureDataContent = Hawk.get("gesturePwdDatas", "[]");
        List<Integer> datas;
        Type type;

        try {
            type = new TypeToken<List<Integer>>() {
            }.getType();
            // A missing entry reads as "[]", which parses to an empty list and so means no
            // pattern.
            datas = new Gson().fromJson(gestureDataContent, type);

            return datas;
        } catch (Exception e) {
            // Unparseable content yields null, which hasPattern also treats as no pattern.
            return null;
        }
    }

    public static void savePattern(List<Integer> datas) {
        if (!Hawk.isBuilt()) {
            Hawk.init(BaselibarayApplication.getApplication()).build();
        }

        // Null and empty input both clear the pattern; e.g. [1, 5, 9] is stored as "[1,5,9]".
        if (datas == null || datas.size() == 0) {
            Hawk.put("gesturePwdDatas", "[]");
        } else {
            Hawk.put("gesturePwdDatas", new Gson().toJson(datas));
        }
    }
}
