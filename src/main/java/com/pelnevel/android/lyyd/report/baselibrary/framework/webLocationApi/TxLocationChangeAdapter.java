/*
 * Maps a coordinate-conversion response with a numeric status to a code/msg/data JSON string,
 * keeping only the first converted point, written as "lat,lng".
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.webLocationApi;

import com.google.gson.Gson;

import java.util.List;

public class TxLocationChangeAdapter {

    public String convertTxLocationChange(String result) {

        Gson gson = new Gson();
        TxLocationChangeBean bean = gson.fromJson(result, TxLocationChangeBean.class);
        int status = bean.getStatus();

        String code = status == 0 ? "0" : "1";
        String msg = bean.getMessage();

        //只取坐标集合的第一个元素
        String data = "";
        List<TxLocationChangeBean.TxLatlngBean> latlngBeanList = bean.getLocations();
        // A missing or empty list leaves data empty. For example, a first point with lat 39.9 and
        // lng 116.4 gives "39.9,116.4".
        if (null != latlngBeanList && latlngBeanList.size() > 0) {
            TxLocationChangeBean.TxLatlngBean txLatlngBean = latlngBeanList.get(0);
            data = txLatlngBean.getLat() + "," + txLatlngBean.getLng();
        }

        String temp = "{\"code\":\"" + code + "\",\"msg\":\"" + msg + "\",\"data\":\"" + data + "\"}";
        return temp;
    }

}
