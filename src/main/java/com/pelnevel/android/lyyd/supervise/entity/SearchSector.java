/*
 * Parcelable record of three String fields, GH, XM and BMMC, that can be packed into an Intent or
 * Bundle and rebuilt through CREATOR.
 */
package com.pelnevel.android.lyyd.supervise.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * 根据条件查询部门下所有人
 * 工号
 * 姓名
 * 部门名称
 */
public class SearchSector implements INotProguard, Parcelable
{

    public String GH;   //工号
    public String XM;   //名字
    public String BMMC; //部门名称

    /**
     * Reads GH, XM and BMMC in exactly the order writeToParcel writes them; a Parcel carries no
     * field names, so reordering on one side only would shift values into the wrong fields.
     */
    protected SearchSector(Parcel in)
    {
        GH = in.readString();
        XM = in.readString();
        BMMC = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(GH);
        dest.writeString(XM);
        dest.writeString(BMMC);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<SearchSector> CREATOR = new Creator<SearchSector>()
    {
        @Override
        public SearchSector createFromParcel(Parcel in)
        {
            return new SearchSector(in);
        }

        @Override
        public SearchSector[] newArray(int size)
        {
            return new SearchSector[size];
        }
    };
}
