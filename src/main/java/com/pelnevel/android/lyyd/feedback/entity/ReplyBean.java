/*
 * One reply to a feedback entry, linked to it by feedbackId, made Parcelable so FeedbackRecord can
 * nest a list of them. The Parcel constructor mirrors writeToParcel field by field.
 */
package com.pelnevel.android.lyyd.feedback.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class ReplyBean implements INotProguard, Parcelable {

    public  int id;
    public  int feedbackId;
    public  String content;
    public  long createTime;
    public  String userId;
    public  String userName;
    public  String imgs;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the contract with the Parcel constructor: two ints, content, the long
        // time, then three strings. Change both sides together.
        dest.writeInt(id);
        dest.writeInt(feedbackId);
        dest.writeString(content);
        dest.writeLong(createTime);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(imgs);
    }

    public static final Creator<ReplyBean> CREATOR = new Creator<ReplyBean>() {
        @Override
        public ReplyBean createFromParcel(Parcel in) {
            return new ReplyBean(in);
        }

        @Override
        public ReplyBean[] newArray(int size) {
            return new ReplyBean[size];
        }
    };

    /**
     * Public so CREATOR and nested typed-list reads can build replies from a Parcel.
     */
    public ReplyBean(Parcel in) {
        id = in.readInt();
        feedbackId = in.readInt();
        content = in.readString();
        createTime = in.readLong();
        userId = in.readString();
        userName = in.readString();
        imgs = in.readString();
    }

    /**
     * Empty constructor for building replies outside a Parcel.
     */
    public ReplyBean() {
    }
}
