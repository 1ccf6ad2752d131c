/*
 * Holds a title and a list of ResultDataBean entries, each of which can be written to and rebuilt
 * from an Android Parcel. Equality and hashing of an entry switch on its TYPE field, using XLH and
 * BMDM for TYPE "0" and GH and XM for any other TYPE.
 */
package com.pelnevel.android.lyyd.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class SubDepartment implements INotProguard {

    public String title;
    public List<ResultDataBean> resultData;

    public static class ResultDataBean implements INotProguard,Parcelable {
        public String XLH;
        public String BMDM;
        public String JSID;
        public String GROUPID;
        public String BMMC;
        public String BMLX;
        public String SJBMDM;
        public String TYPE;
        public int count;
        public String GH;
        public String XM;
        public String SJHM;
        public String XB;
        public String isChildren;
        public boolean isSelected;
        /**
         * Defaults to true, so entries built by the no-argument constructor start editable.
         */
        public boolean isEditable=true;

        // Entries of TYPE "0" are compared by XLH, all others by GH.
        @Override
        public boolean equals(Object obj) {
            // Only this entry's TYPE picks the key, and the key field on this entry must be
            // non-null or the call throws.
            ResultDataBean userBean= (ResultDataBean) obj;
            if ("0".equals(TYPE)){
                return this.XLH.equals(userBean.XLH);
            }else {
                return this.GH.equals(userBean.GH);
            }

        }

        @Override
        public int hashCode() {
            if ("0".equals(TYPE)){
                // Adds two String hashes, with int overflow wrapping; for XLH "a" and BMDM "b" the
                // result is 97 + 98 = 195. Both fields must be non-null.
                return this.XLH.hashCode() + this.BMDM.hashCode();
            }else {
                return this.GH.hashCode() + this.XM.hashCode();
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor field for field,
            // so a new field goes at the same position in both; booleans go out as single bytes,
            // isEditable before isSelected.
            dest.writeString(this.XLH);
            dest.writeString(this.BMDM);
            dest.writeString(this.JSID);
            dest.writeString(this.GROUPID);
            dest.writeString(this.BMMC);
            dest.writeString(this.BMLX);
            dest.writeString(this.SJBMDM);
            dest.writeString(this.TYPE);
            dest.writeInt(this.count);
            dest.writeString(this.GH);
            dest.writeString(this.XM);
            dest.writeString(this.SJHM);
            dest.writeString(this.XB);
            dest.writeString(this.isChildren);
            dest.writeByte(this.isEditable ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        }

        /**
         * Needed because declaring the Parcel constructor removes the implicit no-argument one.
         */
        public ResultDataBean() {
        }

        protected ResultDataBean(Parcel in) {
            this.XLH = in.readString();
            this.BMDM = in.readString();
            this.JSID = in.readString();
            this.GROUPID = in.readString();
            this.BMMC = in.readString();
            this.BMLX = in.readString();
            this.SJBMDM = in.readString();
            this.TYPE = in.readString();
            this.count = in.readInt();
            this.GH = in.readString();
            this.XM = in.readString();
            this.SJHM = in.readString();
            this.XB = in.readString();
            this.isChildren = in.readString();
            // Any nonzero byte reads as true.
            this.isEditable = in.readByte() != 0;
            this.isSelected = in.readByte() != 0;
        }

        /**
         * Android uses this static field to rebuild entries; newArray returns an array of nulls.
         */
        public static final Parcelable.Creator<ResultDataBean> CREATOR = new Parcelable.Creator<ResultDataBean>() {
            @Override
            public ResultDataBean createFromParcel(Parcel source) {
                return new ResultDataBean(source);
            }

            @Override
            public ResultDataBean[] newArray(int size) {
                return new ResultDataBean[size];
            }
        };
    }
}
