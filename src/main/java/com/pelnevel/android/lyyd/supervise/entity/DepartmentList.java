/*
 * Parcelable holder for one department, with code BMDM and name BMMC, so it can travel in an
 * Intent; SuperviseFilterActivity returns a chosen one as the "bjData" extra.
 */
package com.pelnevel.android.lyyd.supervise.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * 获取所有部门
 */
public class DepartmentList implements INotProguard, Parcelable
{

    public String BMDM;
    public String BMMC;

    /**
     * Reads the fields in the same order writeToParcel writes them; swapping either order would
     * put the code into the name field.
     */
    protected DepartmentList(Parcel in)
    {
        BMDM = in.readString();
        BMMC = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(BMDM);
        dest.writeString(BMMC);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<DepartmentList> CREATOR = new Creator<DepartmentList>()
    {
        @Override
        public DepartmentList createFromParcel(Parcel in)
        {
            return new DepartmentList(in);
        }

        @Override
        public DepartmentList[] newArray(int size)
        {
            return new DepartmentList[size];
        }
    };
}
