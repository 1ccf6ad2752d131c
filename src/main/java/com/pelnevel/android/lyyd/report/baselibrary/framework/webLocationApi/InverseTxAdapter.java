/*
 * Converts a second reverse-geocoding format, parsed as InverseTxBean, into the same code/msg/data
 * envelope that InverseGeocodingAdapter produces. Numeric status 0 maps to code "0" and any other
 * value to "1". The address comes from the recommend field of formatted_addresses, and province,
 * city, district and nation fill the remaining fields of the shared result bean.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.webLocationApi;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.InverseGeocodingRealBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

public class InverseTxAdapter {

    public String convertInverseTx(String result) {

        Gson gson = new Gson();
        InverseTxBean bean = gson.fromJson(result, InverseTxBean.class);
        //结果code
        Integer status = bean.getStatus();
        // status is an Integer, so this comparison unboxes it. For example, 0 gives "0" and 1
        // gives "1".
        String code = status == 0 ? "0" : "1";

        //结果msg
        String msg = bean.getMessage();
        //结果data
        InverseTxBean.ResultBean resultBean = bean.getResult();

        InverseGeocodingRealBean realBean = new InverseGeocodingRealBean();
        // The address stays unset when either the result or formatted_addresses is missing.
        InverseTxBean.ResultBean.FormattedAddressBean formattedAddressBean = null == resultBean ? null : resultBean.getFormatted_addresses();
        if (null != formattedAddressBean) {
            realBean.setAddress(formattedAddressBean.getRecommend());
        }


        InverseTxBean.ResultBean.AddressComponentBean addressComponentBean = null == resultBean ? null : resultBean.getAddress_component();

        if (null != addressComponentBean) {
            //省
            String province = addressComponentBean.getProvince();
            //市
            String city = addressComponentBean.getCity();
            //区、县
            String area = addressComponentBean.getDistrict();
            //国家
            String country = addressComponentBean.getNation();

            // These components are typed String, so a non-null value is copied and a null one
            // leaves the field unset.
            if (province instanceof String) {
                realBean.setProvince(province);
            } else if ((Object) province instanceof ArrayList) {
                realBean.setProvince("");
            }

            if (city instanceof String) {
                realBean.setCity(city);
            } else if ((Object) city instanceof ArrayList) {
                realBean.setCity("");
            }

            if (area instanceof String) {
                realBean.setArea(area);
            } else if ((Object) area instanceof ArrayList) {
                realBean.setArea("");
            }

            if (country instanceof String) {
                realBean.setCountry(country);
            } else if ((Object) country instanceof ArrayList) {
                realBean.setCountry("");
            }
        }

        // Same envelope as InverseGeocodingAdapter: data is JSON text nested as a string.
        TempBean tempBean = new TempBean();
        tempBean.setCode(code);
        tempBean.setMsg(msg);
        tempBean.setData(gson.toJson(realBean));
        String tempResultBean = gson.toJson(tempBean);
        return tempResultBean;
    }

    @Getter
    @Setter
    public class TempBean implements INotProguard {
        private String code;
        private String msg;
        private String data;
    }

}
