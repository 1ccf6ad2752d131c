/*
 * Generic reimbursement record holding fixed ids, three name/value pairs and an open list of extra
 * columns. It is Parcelable, so it can be put into an Intent or Bundle. writeToParcel writes
 * eleven strings and then the typed list, and the Parcel constructor reads them back in exactly
 * that order. The list elements are written and rebuilt through PARAMLISTBean's own writeToParcel
 * and CREATOR.
 */
package com.pelnevel.android.lyyd.reimburse.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class ReimbursementV2 implements INotProguard, Parcelable {

    public String BUSINESS_NUMBER;
    public String PROJECT_NAME;
    public String PROJECT_ID;
    public String TEACHER_ID;
    public String DEPT_ID;
    public String COLUMN_NAME1;
    public String COLUMN_VALUE1;
    public String COLUMN_NAME2;
    public String COLUMN_VALUE2;
    public String COLUMN_NAME3;
    public String COLUMN_VALUE3;
    public List<PARAMLISTBean> PARAM_LIST;

    protected ReimbursementV2(Parcel in) {
        BUSINESS_NUMBER = in.readString();
        PROJECT_NAME = in.readString();
        PROJECT_ID = in.readString();
        TEACHER_ID = in.readString();
        DEPT_ID = in.readString();
        COLUMN_NAME1 = in.readString();
        COLUMN_VALUE1 = in.readString();
        COLUMN_NAME2 = in.readString();
        COLUMN_VALUE2 = in.readString();
        COLUMN_NAME3 = in.readString();
        COLUMN_VALUE3 = in.readString();
        // createTypedArrayList pairs with writeTypedList below. A null list is written as a
        // negative count and comes back as null, and an empty list comes back as an empty
        // ArrayList.
        PARAM_LIST = in.createTypedArrayList(PARAMLISTBean.CREATOR);
    }

    /**
     * newArray only allocates the array, and its slots stay null until filled.
     */
    public static final Creator<ReimbursementV2> CREATOR = new Creator<ReimbursementV2>() {
        @Override
        public ReimbursementV2 createFromParcel(Parcel in) {
            return new ReimbursementV2(in);
        }

        @Override
        public ReimbursementV2[] newArray(int size) {
            return new ReimbursementV2[size];
        }
    };

    /**
     * Returning 0 declares that nothing written here contains a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(BUSINESS_NUMBER);
        dest.writeString(PROJECT_NAME);
        dest.writeString(PROJECT_ID);
        dest.writeString(TEACHER_ID);
        dest.writeString(DEPT_ID);
        dest.writeString(COLUMN_NAME1);
        dest.writeString(COLUMN_VALUE1);
        dest.writeString(COLUMN_NAME2);
        dest.writeString(COLUMN_VALUE2);
        dest.writeString(COLUMN_NAME3);
        dest.writeString(COLUMN_VALUE3);
        // This must stay the last write, matching the constructor, because the list's count and
        // elements follow the eleven strings in the parcel.
        dest.writeTypedList(PARAM_LIST);
    }

    /**
     * Parcelable on its own so the outer list can go through writeTypedList. Its three strings are
     * written and read back in the order value, name, number.
     */
    public static class PARAMLISTBean implements INotProguard, Parcelable {
        public String COLUMN_VALUE;
        public String COLUMN_NAME;
        public String COLUMN_NO;

        protected PARAMLISTBean(Parcel in) {
            COLUMN_VALUE = in.readString();
            COLUMN_NAME = in.readString();
            COLUMN_NO = in.readString();
        }

        public static final Creator<PARAMLISTBean> CREATOR = new Creator<PARAMLISTBean>() {
            @Override
            public PARAMLISTBean createFromParcel(Parcel in) {
                return new PARAMLISTBean(in);
            }

            @Override
            public PARAMLISTBean[] newArray(int size) {
                return new PARAMLISTBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(COLUMN_VALUE);
            dest.writeString(COLUMN_NAME);
            dest.writeString(COLUMN_NO);
        }
    }
}
