/*
 * Debug logging for form entities. logFormEntity writes a field's screen name and its JSON form at
 * info level, and falls back to a JSON-only line if building the message throws. logReadOnlyField
 * warns only for read-only fields.
 */
package com.pelnevel.android.lyyd.oa.apply.log;

import android.text.TextUtils;
import android.util.Log;

import com.pelnevel.android.lyyd.oa.todo.entity.base.FormEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

/**
 * @Description 打印表单数据，调试用的
 */
public class FormDataHelper {
    public static void logFormEntity(String key,FormEntity entity){
        try {
            Log.i("方法"+key, String.format("打印表单实体数据%s——%s", entity.fieldScreenName, JsonUtils.object2JsonString(entity)));
        }catch (Exception e){
            e.printStackTrace();
            Log.i("方法"+key, String.format("打印表单实体数据异常——%s", JsonUtils.object2JsonString(entity)));
        }
    }
    public static void logReadOnlyField(FormEntity entity){
        // The flag is compared as text, so a null flag or any other spelling logs nothing; an
        // empty or null value is printed as ---.
        if ("true".equals(entity.fieldReadOnly)){
            Log.w("只读项#####", String.format("注意注意，这是一个只读项%s，它的内容是%s",entity.fieldScreenName,TextUtils.isEmpty(entity.fieldValue) ? "---" : entity.fieldValue));
        }
    }
}
