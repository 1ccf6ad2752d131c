/*
 * Book record from a collection search: the base fields plus XLH and USERID. The parcel layout is
 * the fourteen base fields written by super, followed by XLH and then USERID. The constructor
 * reads them in that same order, so the two methods must change together.
 */
package com.pelnevel.android.report.mobile_campus.reading.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class SearchMyCollect extends BaseReadingData implements INotProguard,Parcelable {
    public String XLH;
    public String USERID;

    /**
     * super consumes the base fields first, leaving XLH and USERID next in the parcel.
     */
    protected SearchMyCollect(Parcel in) {
        super(in);
        XLH = in.readString();
        USERID = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(XLH);
        parcel.writeString(USERID);
    }

    /**
     * Its own CREATOR makes unparceling return SearchMyCollect instead of the base type, which
     * would drop XLH and USERID.
     */
    public static final Creator<SearchMyCollect> CREATOR = new Creator<SearchMyCollect>() {
        @Override
        public SearchMyCollect createFromParcel(Parcel in) {
            return new SearchMyCollect(in);
        }

        @Override
        public SearchMyCollect[] newArray(int size) {
            return new SearchMyCollect[size];
        }
    };
}
