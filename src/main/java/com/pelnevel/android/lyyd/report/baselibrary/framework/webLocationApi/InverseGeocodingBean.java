/*
 * Gson model of the reverse-geocoding response that InverseGeocodingAdapter reads. Lombok
 * generates its getters and setters.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.webLocationApi;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class InverseGeocodingBean implements INotProguard {
    private String info;
    private RegeocodeBean regeocode;
    private String status;

    @Getter
    @Setter
    public static class RegeocodeBean implements INotProguard {
        private AddressComponentBean addressComponent;
        //可能是字符串，也可能是数组
        private Object formatted_address;

        @Getter
        @Setter
        public static class AddressComponentBean implements INotProguard {
            /**
             * Declared as Object because, like formatted_address, each may be a string or an
             * array; Gson fills an ArrayList for an array.
             */
            private Object city;
            private Object country;
            private Object district;
            private Object province;
        }
    }
}
