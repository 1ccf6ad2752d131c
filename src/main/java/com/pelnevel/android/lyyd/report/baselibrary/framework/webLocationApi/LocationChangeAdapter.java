/*
 * Maps a coordinate-conversion response to a code/msg/data JSON string. Status "1" becomes code
 * "0", and locations is passed through unchanged as data.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.webLocationApi;

import com.google.gson.Gson;

public class LocationChangeAdapter {

    public String convertLocationChange(String result) {

        Gson gson = new Gson();
        LocationChangeBean bean = gson.fromJson(result, LocationChangeBean.class);

        String status = bean.getStatus();

        String code = "1".equals(status) ? "0" : "1";
        String msg = bean.getInfo();
        String data = bean.getLocations();
        String temp = "{\"code\":\"" + code + "\",\"msg\":\"" + msg + "\",\"data\":\"" + data + "\"}";
        return temp;
    }

}
