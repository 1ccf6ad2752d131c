/*
 * Holds one notification whose EXT arrives as a JSON string. getEXT parses it on demand into an
 * AppBean built from the nested EXT_PARAMS.DATA object. It returns null when that path is absent
 * or the text is not valid JSON.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class MainNotification implements INotProguard {
    public String CONTENT;
    public String EXT;
    public String SENDTIME;
    public int isEmc;//0:不是 1:是
    public String TITLE;
    public String XLH;

    //扩展字段
    public boolean isSelected = false;//是否被选中

    public String channelCode;


    /**
     * Re-parses EXT on every call and builds a new AppBean, so changes to a returned object are
     * not kept. For example, {"EXT_PARAMS":{"DATA":{...}}} yields a bean built from DATA, while
     * empty or malformed text yields null.
     */
    public AppBean getEXT() {
        AppBean ext = null;
        try {
            if (!TextUtils.isEmpty(EXT)) {
                JSONObject jsonObject = new JSONObject(this.EXT);
                // optJSONObject returns null when the key is missing, so each level is checked
                // before use and ext stays null.
                JSONObject extParams = jsonObject.optJSONObject("EXT_PARAMS");
                JSONObject dataObject = extParams == null ? null : extParams.optJSONObject("DATA");
                if (dataObject != null) {
                    ext = new Gson().fromJson(dataObject.toString(), AppBean.class);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ext;
    }
}
