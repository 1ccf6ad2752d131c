/*
 * Converts a reverse-geocoding JSON response into a wrapper JSON string with code, msg and data
 * fields, where data is itself the JSON text of an InverseGeocodingRealBean. Status "1" maps to
 * code "0" and anything else to "1". Address fields may arrive as either a string or an array, so
 * each one is type-tested, and arrays become empty strings.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.webLocationApi;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.InverseGeocodingRealBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

public class InverseGeocodingAdapter {

    public String convertInverseGeocoding(String result) {

        Gson gson = new Gson();
        InverseGeocodingBean bean = gson.fromJson(result, InverseGeocodingBean.class);

        //结果code
        String status = bean.getStatus();
        // Example: status "1" gives code "0"; "0" or a missing status gives "1".
        String code = "1".equals(status) ? "0" : "1";

        //结果msg
        String info = bean.getInfo();

        //结果data
        InverseGeocodingBean.RegeocodeBean regeocode = bean.getRegeocode();


        InverseGeocodingRealBean realBean = new InverseGeocodingRealBean();
        //详细地址
        Object address = null != regeocode ? regeocode.getFormatted_address() : null;
        // Gson reads an Object field as a String for a JSON string and as an ArrayList for a JSON
        // array. An array sets the field to "", and null leaves it unset.
        if (address instanceof String) {
            realBean.setAddress((String) address);
        } else if (address instanceof ArrayList) {
            realBean.setAddress("");
        }

        InverseGeocodingBean.RegeocodeBean.AddressComponentBean addressComponentBean = null != regeocode ? regeocode.getAddressComponent() : null;


        if (null != addressComponentBean) {
            //省
            Object province = addressComponentBean.getProvince();
            //市
            Object city = addressComponentBean.getCity();
            //区、县
            Object district = addressComponentBean.getDistrict();
            //国家
            Object country = addressComponentBean.getCountry();

            // Each component follows the same rule as the address: copied when it is a string,
            // blanked when it is an array, left unset when it is null.
            if (province instanceof String) {
                realBean.setProvince((String) province);
            } else if (province instanceof ArrayList) {
                realBean.setProvince("");
            }

            if (city instanceof String) {
                realBean.setCity((String) city);
            } else if (city instanceof ArrayList) {
                realBean.setCity("");
            }

            if (district instanceof String) {
                realBean.setArea((String) district);
            } else if (district instanceof ArrayList) {
                realBean.setArea("");
            }

            if (country instanceof String) {
                realBean.setCountry((String) country);
            } else if (country instanceof ArrayList) {
                realBean.setCountry("");
            }
        }

        TempBean tempBean = new TempBean();
        tempBean.setCode(code);
        tempBean.setMsg(info);
        // data is serialized on its own first, so the outer JSON carries it as an escaped string,
        // not as a nested object.
        tempBean.setData(gson.toJson(realBean));
        String resultBean = gson.toJson(tempBean);

        return resultBean;
    }

    @Getter
    @Setter
    public class TempBean implements INotProguard {
        private String code;
        private String msg;
        private String data;
    }

}
