/*
 * Tree node with id, text, name and type strings and a data list of child nodes of the same type.
 * Parcel support is recursive: writeTypedList writes each child through its own writeToParcel, and
 * createTypedArrayList rebuilds each child through CREATOR. The parcel constructor reads fields in
 * the same order writeToParcel writes them. A null data list is written as a null marker and read
 * back as null.
 */
package com.pelnevel.android.lyyd.oa.selector.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.ArrayList;

public class MeetingSelector implements INotProguard, Parcelable {
    public String id;
    public String text;
    public String name;
    public String type;
    public ArrayList<MeetingSelector> data;

    protected MeetingSelector(Parcel in) {
        id = in.readString();
        text = in.readString();
        name = in.readString();
        type = in.readString();
        data = in.createTypedArrayList(MeetingSelector.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(text);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeTypedList(data);
    }

    /**
     * No-argument constructor for building nodes directly rather than from a Parcel.
     */
    public MeetingSelector() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MeetingSelector> CREATOR = new Creator<MeetingSelector>() {
        @Override
        public MeetingSelector createFromParcel(Parcel in) {
            return new MeetingSelector(in);
        }

        @Override
        public MeetingSelector[] newArray(int size) {
            return new MeetingSelector[size];
        }
    };
}
