/*
 * Carries one record of twelve strings, from XLH to QRCODE, and is Parcelable so it can pass
 * through an Android Parcel, as in Intent extras. writeToParcel writes the strings in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * That order puts ORDERBY before TYPE, unlike the field declarations.
 */
package com.pelnevel.android.report.mobile_campus.module.my.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class Ratepaying implements INotProguard,Parcelable {

    /**
     * 序列号
     */
    public String XLH;
    /**
     * 主题名称
     */
    public String MC;
    /**
     * 税号
     */
    public String SH;
    /**
     * 单位地址
     */
    public String DWDZ;
    /**
     * 电话号码
     */
    public String DHHM;
    /**
     * 开户银行
     */
    public String KHYH;
    /**
     * 银行账号
     */
    public String YHZH;
    public String TYPE;
    public String ORDERBY;
    public String CREATETIME;
    public String STATUS;
    /**
     * 二维码在服务器上的路径
     */
    public String QRCODE;

    /**
     * Parcel strings carry no names, so each read must match the position of its write; if TYPE
     * were read before ORDERBY, a written ORDERBY of "1" would land in TYPE. A field added here
     * must be added at the same place in writeToParcel. A null written string comes back as null.
     */
    protected Ratepaying(Parcel in) {
        XLH = in.readString();
        MC = in.readString();
        SH = in.readString();
        DWDZ = in.readString();
        DHHM = in.readString();
        KHYH = in.readString();
        YHZH = in.readString();
        ORDERBY = in.readString();
        TYPE = in.readString();
        CREATETIME = in.readString();
        STATUS = in.readString();
        QRCODE = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(XLH);
        dest.writeString(MC);
        dest.writeString(SH);
        dest.writeString(DWDZ);
        dest.writeString(DHHM);
        dest.writeString(KHYH);
        dest.writeString(YHZH);
        dest.writeString(ORDERBY);
        dest.writeString(TYPE);
        dest.writeString(CREATETIME);
        dest.writeString(STATUS);
        dest.writeString(QRCODE);
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild objects from a Parcel;
     * newArray lets the platform allocate a typed array of the given size.
     */
    public static final Creator<Ratepaying> CREATOR = new Creator<Ratepaying>() {
        @Override
        public Ratepaying createFromParcel(Parcel in) {
            return new Ratepaying(in);
        }

        @Override
        public Ratepaying[] newArray(int size) {
            return new Ratepaying[size];
        }
    };

}
