/*
 * Holds one feedback entry, with its image URLs and its replies, and passes it between Android
 * components as a Parcelable. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them. Replies are handled by ReplyBean.CREATOR. Any field that is added or
 * moved must therefore change on both sides in the same position.
 */
package com.pelnevel.android.lyyd.feedback.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class FeedbackRecord implements INotProguard , Parcelable {

    public  int id;
    public  String xxdm;
    public  String xxmc;
    public  String userId;
    public  String userName;
    public  String content;
    public  String tel;
    public  String imgs;
    public  String typeId;
    public  String typeName;
    public  String status;
    public  long time;
    public  List<String> imgUrls;
    public List<ReplyBean> replyList;

    /**
     * Reads in the same order writeToParcel writes: int, ten strings, long, string list, then
     * typed list. One mismatch shifts every later value. A list written as null comes back as
     * null, not as an empty list.
     */
    protected FeedbackRecord(Parcel in) {
        id = in.readInt();
        xxdm = in.readString();
        xxmc = in.readString();
        userId = in.readString();
        userName = in.readString();
        content = in.readString();
        tel = in.readString();
        imgs = in.readString();
        typeId = in.readString();
        typeName = in.readString();
        status = in.readString();
        time = in.readLong();
        imgUrls = in.createStringArrayList();
        replyList = in.createTypedArrayList(ReplyBean.CREATOR);
    }

    /**
     * Lets Parcel and Intent extras rebuild single records and arrays of them.
     */
    public static final Creator<FeedbackRecord> CREATOR = new Creator<FeedbackRecord>() {
        @Override
        public FeedbackRecord createFromParcel(Parcel in) {
            return new FeedbackRecord(in);
        }

        @Override
        public FeedbackRecord[] newArray(int size) {
            return new FeedbackRecord[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(xxdm);
        dest.writeString(xxmc);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(content);
        dest.writeString(tel);
        dest.writeString(imgs);
        dest.writeString(typeId);
        dest.writeString(typeName);
        dest.writeString(status);
        dest.writeLong(time);
        dest.writeStringList(imgUrls);
        // Each reply goes through ReplyBean.writeToParcel, which pairs with the
        // createTypedArrayList call in the constructor.
        dest.writeTypedList(replyList);
    }
}
