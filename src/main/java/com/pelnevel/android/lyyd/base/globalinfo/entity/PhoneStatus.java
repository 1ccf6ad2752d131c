/*
 * Holds phone-binding state as a bound number String plus four boolean flags; getDefaultStatus
 * builds a fallback instance, and the public fields and the accessors read and write the same
 * values.
 */
package com.pelnevel.android.lyyd.base.globalinfo.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class PhoneStatus implements INotProguard {
    public String bindPhone;//绑定的电话
    public boolean hasPhone;//是否绑定手机号
    public boolean hasSchoolCirclePhone;//是否绑定校园圈手机号
    public boolean message;//是否绑定消息
    public boolean bind_card;//是否添加电子卡包

    /**
     * Builds a fresh instance on each call with all four flags false and bindPhone set to the
     * String "0" rather than null, so getBindPhone on this default returns a non-null value,
     * whereas a plain new PhoneStatus() would leave bindPhone null.
     */
    public static PhoneStatus getDefaultStatus(){
        PhoneStatus phoneStatus = new PhoneStatus();
        phoneStatus.setHasPhone(false);
        phoneStatus.setHasSchoolCirclePhone(false);
        phoneStatus.setBindPhone("0");
        phoneStatus.setMessage(false);
        phoneStatus.setBind_card(false);
        return phoneStatus;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public boolean isBind_card() {
        return bind_card;
    }

    public boolean isHasPhone() {
        return hasPhone;
    }

    public boolean isHasSchoolCirclePhone() {
        return hasSchoolCirclePhone;
    }

    public boolean isMessage() {
        return message;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public void setBind_card(boolean bind_card) {
        this.bind_card = bind_card;
    }

    public void setHasPhone(boolean hasPhone) {
        this.hasPhone = hasPhone;
    }

    public void setHasSchoolCirclePhone(boolean hasSchoolCirclePhone) {
        this.hasSchoolCirclePhone = hasSchoolCirclePhone;
    }

    public void setMessage(boolean message) {
        this.message = message;
    }
}
