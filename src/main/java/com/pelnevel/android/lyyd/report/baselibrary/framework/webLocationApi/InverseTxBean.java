/*
 * Maps the Tencent location service reverse-geocoding reply: status, message, and a result holding
 * a recommended formatted address plus nation-to-district address parts. Lombok generates every
 * getter and setter.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.webLocationApi;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import lombok.Getter;
import lombok.Setter;

/**
 * 腾讯位置服务逆地理编码返回
 */
@Getter
@Setter
public class InverseTxBean implements INotProguard {
    /**
     * Integer, so it stays null when the key is absent rather than becoming 0.
     */
    private Integer status;
    private String message;
    private ResultBean result;

    @Getter
    @Setter
    public static class ResultBean implements INotProguard {
        /**
         * Underscore names are kept as-is, because a name-based JSON mapper needs them to match
         * the reply keys.
         */
        private FormattedAddressBean formatted_addresses;
        private AddressComponentBean address_component;

        @Getter
        @Setter
        public static class FormattedAddressBean implements INotProguard {
            private String recommend;
        }

        @Getter
        @Setter
        public static class AddressComponentBean implements INotProguard {
            private String nation;
            private String province;
            private String city;
            private String district;
        }
    }
}
