/*
 * Reimbursement record that is Parcelable, so it can be put into an Intent or Bundle.
 * writeToParcel and the Parcel constructor form a pair: one writes the fields in a fixed order and
 * the other reads them back in that same order. Android uses CREATOR to rebuild instances from a
 * parcel. The only constructor declared takes a Parcel, so this class has no no-argument
 * constructor.
 */
package com.pelnevel.android.lyyd.reimburse.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class Reimbursement implements INotProguard,Parcelable {
    public String BUSINESS_NUMBER;
    public String BUSINESS_TYPE;
    public String SUB_NUMBER;
    public int AMOUNT;
    public String REIMBURSE_PEOPLE;

    public long REIMBURSE_DATE;
    public String REIMBURSE_TYPE;
    /**
     * Unlike in Reimbursed, DEPT_NUMBER and TEACHERID are ints here, and they are written with
     * writeInt rather than writeString.
     */
    public int DEPT_NUMBER;
    public String PROJECT_NUMBER;//项目号
    public String DESC;//项目说明
    public String PROJECT_NAME;//  项目名称
    public String REIMBURSE_AMOUNT;//报销额度(元)
    public String FIZZEZ_AMOUNT;//冻结额度
    public String USABLE_AMOUNT;//可用额度
    public String STATUS;
    public int TEACHERID;

    /**
     * Reads the fields strictly in writeToParcel's order, which differs from the declaration
     * order: SUB_NUMBER comes before BUSINESS_TYPE, and TEACHERID before STATUS. Reordering,
     * adding or removing a field on only one side shifts every later read onto the wrong value.
     */
    protected Reimbursement(Parcel in) {
        BUSINESS_NUMBER = in.readString();
        SUB_NUMBER = in.readString();
        BUSINESS_TYPE = in.readString();
        AMOUNT = in.readInt();
        REIMBURSE_PEOPLE = in.readString();
        REIMBURSE_DATE = in.readLong();
        REIMBURSE_TYPE = in.readString();
        DEPT_NUMBER = in.readInt();
        PROJECT_NUMBER = in.readString();
        DESC = in.readString();
        PROJECT_NAME = in.readString();
        REIMBURSE_AMOUNT = in.readString();
        FIZZEZ_AMOUNT = in.readString();
        USABLE_AMOUNT = in.readString();
        TEACHERID = in.readInt();
        STATUS = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances. newArray only allocates the
     * array, so every slot starts out null.
     */
    public static final Creator<Reimbursement> CREATOR = new Creator<Reimbursement>() {
        @Override
        public Reimbursement createFromParcel(Parcel in) {
            return new Reimbursement(in);
        }

        @Override
        public Reimbursement[] newArray(int size) {
            return new Reimbursement[size];
        }
    };

    /**
     * Returning 0 declares that no file descriptors are among the written contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null String survives the round trip as null, but the int and long fields always come
        // back as numbers.
        dest.writeString(BUSINESS_NUMBER);
        dest.writeString(SUB_NUMBER);
        dest.writeString(BUSINESS_TYPE);
        dest.writeInt(AMOUNT);
        dest.writeString(REIMBURSE_PEOPLE);
        dest.writeLong(REIMBURSE_DATE);
        dest.writeString(REIMBURSE_TYPE);
        dest.writeInt(DEPT_NUMBER);
        dest.writeString(PROJECT_NUMBER);
        dest.writeString(DESC);
        dest.writeString(PROJECT_NAME);
        dest.writeString(REIMBURSE_AMOUNT);
        dest.writeString(FIZZEZ_AMOUNT);
        dest.writeString(USABLE_AMOUNT);
        dest.writeInt(TEACHERID);
        dest.writeString(STATUS);
    }

}
