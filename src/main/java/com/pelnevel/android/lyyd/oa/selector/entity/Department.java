/*
 * Data holder for a titled list of departments, each of which can be written to and rebuilt from
 * an Android Parcel.
 */
package com.pelnevel.android.lyyd.oa.selector.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class Department implements INotProguard {

    public String title;
    public List<DepartmentListBean> departmentList;

    public static class DepartmentListBean implements INotProguard, Parcelable {

        public String XLH;
        public String BMDM;
        public String BMMC;
        public String BMLX;
        public int count;
        public String SJBMDM;
        public String isChildren;

        /**
         * Reads fields in exactly the order writeToParcel writes them; changing one order without
         * the other shifts values into the wrong fields.
         */
        protected DepartmentListBean(Parcel in) {
            XLH = in.readString();
            BMDM = in.readString();
            BMMC = in.readString();
            BMLX = in.readString();
            count = in.readInt();
            SJBMDM = in.readString();
            isChildren = in.readString();
        }

        /**
         * Two entries are equal when their XLH strings are equal; no other field is compared.
         */
        @Override
        public boolean equals(Object obj) {
            DepartmentListBean item = (DepartmentListBean) obj;
            return this.XLH.equals(item.XLH);
        }

        @Override
        public int hashCode() {
            // Sums the hash codes of XLH and BMDM, wrapping on int overflow.
            return this.XLH.hashCode() + this.BMDM.hashCode();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(XLH);
            dest.writeString(BMDM);
            dest.writeString(BMMC);
            dest.writeString(BMLX);
            dest.writeInt(count);
            dest.writeString(SJBMDM);
            dest.writeString(isChildren);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by Parcel to rebuild single entries and arrays of entries.
         */
        public static final Creator<DepartmentListBean> CREATOR = new Creator<DepartmentListBean>() {
            @Override
            public DepartmentListBean createFromParcel(Parcel in) {
                return new DepartmentListBean(in);
            }

            @Override
            public DepartmentListBean[] newArray(int size) {
                return new DepartmentListBean[size];
            }
        };
    }
}
