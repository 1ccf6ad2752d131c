/*
 * Holds the string fields of one book record used by the reading entities and lets it travel
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel handle the
 * fourteen fields in one fixed order. Subclasses call super first and then append their own
 * fields. Adding or reordering a field here must therefore change both methods together, and it
 * also shifts where every subclass's extra data sits.
 */
package com.pelnevel.android.report.mobile_campus.reading.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class BaseReadingData implements INotProguard, Parcelable {
    public String SJMC;
    public String TP;
    public String ZZ;
    public String TMH;
    public String CBS;
    public String GCD;
    public String SQH;
    public String COLLECTXLH;
    public String CBRQ;
    public String TXM;
    public String ZGZT;
    public String YS;
    public String JG;
    public String ISBN;

    /**
     * Protected, so it is reached only through CREATOR or a subclass constructor; each read must
     * match the write order in writeToParcel, or values land in the wrong fields.
     */
    protected BaseReadingData(Parcel in) {
        SJMC = in.readString();
        TP = in.readString();
        ZZ = in.readString();
        TMH = in.readString();
        CBS = in.readString();
        GCD = in.readString();
        SQH = in.readString();
        COLLECTXLH = in.readString();
        CBRQ = in.readString();
        TXM = in.readString();
        ZGZT = in.readString();
        YS = in.readString();
        JG = in.readString();
        ISBN = in.readString();
    }

    /**
     * Builds plain BaseReadingData only, so each subclass declares its own CREATOR to restore its
     * extra fields.
     */
    public static final Creator<BaseReadingData> CREATOR = new Creator<BaseReadingData>() {
        @Override
        public BaseReadingData createFromParcel(Parcel in) {
            return new BaseReadingData(in);
        }

        @Override
        public BaseReadingData[] newArray(int size) {
            return new BaseReadingData[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the parcel layout the constructor reads back, and subclasses write their
        // fields after it.
        parcel.writeString(SJMC);
        parcel.writeString(TP);
        parcel.writeString(ZZ);
        parcel.writeString(TMH);
        parcel.writeString(CBS);
        parcel.writeString(GCD);
        parcel.writeString(SQH);
        parcel.writeString(COLLECTXLH);
        parcel.writeString(CBRQ);
        parcel.writeString(TXM);
        parcel.writeString(ZGZT);
        parcel.writeString(YS);
        parcel.writeString(JG);
        parcel.writeString(ISBN);
    }
}
