/*
 * Wraps a String-to-String HashMap so it can be carried in a Parcel. writeToParcel writes the map
 * with writeMap, and CREATOR reads it back into a new instance, so the write side and the read
 * side must keep the same single-field order.
 */
package com.pelnevel.android.lyyd.oa.todo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class MapParcelable implements Parcelable {

    public HashMap<String, String> data;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 重现Parcelable接口，用于进行跨进程传递对象
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(data);

    }
    public static final Parcelable.Creator<MapParcelable> CREATOR = new Parcelable.Creator<MapParcelable>() {

        @Override
        public MapParcelable createFromParcel(Parcel source) {
            MapParcelable mp = new MapParcelable();
            mp.data = source.readHashMap(HashMap.class.getClassLoader());
            return mp;
        }
        @Override
        public MapParcelable[] newArray(int size) {
            return null;
        }
    };
}
