/*
 * Holds the borrower summary returned for the home page, with every value kept as a string, plus
 * the list of current loans. Only the nested CurrentBorrowBean is Parcelable. It extends the base
 * book record with YHRQ, DAY and JYRQ, written after the fourteen base fields.
 */
package com.pelnevel.android.report.mobile_campus.reading.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.ArrayList;

public class HomePageData implements INotProguard{
    public String userId;
    public String arrearage;
    public String status;
    public String overdue;
    public String borrowNum;
    public ArrayList<CurrentBorrowBean> currentBorrow;

    public static class CurrentBorrowBean extends BaseReadingData implements INotProguard,Parcelable{
        public String YHRQ;
        public String DAY;
        public String JYRQ;

        protected CurrentBorrowBean(Parcel in) {
            // The base fields must be consumed first, because writeToParcel calls super before
            // writing the three extra strings.
            super(in);
            YHRQ = in.readString();
            DAY = in.readString();
            JYRQ = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);

            dest.writeString(YHRQ);
            dest.writeString(DAY);
            dest.writeString(JYRQ);
        }

        /**
         * Without this CREATOR the inherited one would produce a BaseReadingData and leave the
         * three extra strings unread.
         */
        public static final Creator<CurrentBorrowBean> CREATOR = new Creator<CurrentBorrowBean>() {
            @Override
            public CurrentBorrowBean createFromParcel(Parcel in) {
                return new CurrentBorrowBean(in);
            }

            @Override
            public CurrentBorrowBean[] newArray(int size) {
                return new CurrentBorrowBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

    }

}
