/*
 * Parcelable book search result that adds no fields to BaseReadingData. Reading a parcel is handed
 * to the superclass constructor, so the write side also comes from BaseReadingData.
 */
package com.pelnevel.android.report.mobile_campus.reading.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * 图书搜索结果
 */
public class Search extends BaseReadingData implements INotProguard, Parcelable {

    protected Search(Parcel in) {
        super(in);
    }

    /**
     * Android calls this creator to rebuild Search objects and Search arrays when unparcelling.
     */
    public static final Creator<Search> CREATOR = new Creator<Search>() {
        @Override
        public Search createFromParcel(Parcel in) {
            return new Search(in);
        }

        @Override
        public Search[] newArray(int size) {
            return new Search[size];
        }
    };
}
