/*
 * Describes one meeting's details as public fields, with attachment rows and extra grouped lists
 * nested inside. Of the types here, EXTRABean and its DATABean implement Parcelable, so an EXTRA
 * group can travel through an Android Parcel. The outer object and its attachments cannot. Each
 * Parcelable class reads its fields in the constructor in the same order and types that
 * writeToParcel writes them. EXTRABean writes its DATA list with DATABean's own writer and
 * rebuilds it through DATABean.CREATOR, so the two levels must stay in step.
 */
package com.pelnevel.android.lyyd.meeting.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.ArrayList;

public class MeetingObj implements INotProguard {

    public String ADDRESS;
    public String CHLD;
    public int CHRS;
    public String CHRY;
    public String FNBRY;
    public String GUUID;
    public String HYID;
    public String IS_CURRENT_USER_PLAN;
    public int IS_JOIN;
    public String IS_SHOW;
    public int IS_SIGN;
    public String JBDW;
    public String JSSJ;
    public String KSSJ;
    public String LXR;
    public String LXRDH;
    public String QXLY;
    public String STATUS;
    public String TITLE;
    public String WEEK;
    public String XLH;
    public String XWRY;
    public String ZCR;
    /**
     * Attachment rows, each a download URL and a file name.
     */
    public ArrayList<ATTACHMENTLISTBean> ATTACHMENT_LIST;
    /**
     * Extra grouped lists. Each EXTRABean carries a LENGTH, a TYPE and its own DATA entries.
     */
    public ArrayList<EXTRABean> EXTRA;
    /**
     * 切换反馈模式的布尔值
     */
    public String feedBackType;

    /**
     * 切换研究成果填报模式的布尔值（"true"或者"false"）
     */
    public String meetingReportType;

    public static class ATTACHMENTLISTBean implements INotProguard {
        /**
         * DOWNLOAD_URL : http://www.baidu.com
         * FILENAME : 演令.ppt
         */

        public String DOWNLOAD_URL;
        public String FILENAME;
    }

    public static class EXTRABean implements Parcelable, INotProguard {

        public int LENGTH;
        public String TYPE;
        public ArrayList<DATABean> DATA;

        /**
         * Rebuilds an instance from a Parcel: LENGTH as int, TYPE as string, then the DATA list.
         * Changing this order or a type without changing writeToParcel the same way makes fields
         * receive the wrong values.
         */
        protected EXTRABean(Parcel in) {
            LENGTH = in.readInt();
            TYPE = in.readString();
            // createTypedArrayList builds each element with DATABean.CREATOR, the counterpart of
            // writeTypedList in writeToParcel.
            DATA = in.createTypedArrayList(DATABean.CREATOR);
        }

        /**
         * Android finds this field by name when unmarshalling EXTRABean, so it must stay public,
         * static, final and named CREATOR.
         */
        public static final Creator<EXTRABean> CREATOR = new Creator<EXTRABean>() {
            @Override
            public EXTRABean createFromParcel(Parcel in) {
                return new EXTRABean(in);
            }

            @Override
            public EXTRABean[] newArray(int size) {
                return new EXTRABean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(LENGTH);
            dest.writeString(TYPE);
            // writeTypedList calls each element's writeToParcel. A null DATA list is written as a
            // marker that createTypedArrayList reads back as null.
            dest.writeTypedList(DATA);
        }

        @Override
        public int describeContents() {
            // Zero reports no special contents such as file descriptors.
            return 0;
        }

        /**
         * One entry of an EXTRA group. All ten fields are strings and cross a Parcel in a fixed
         * order.
         */
        public static class DATABean implements Parcelable, INotProguard {

            public String YHID;
            public String YHNAME;
            public String XLH;
            public String BCJYY;
            public String NAME;

            public String PHONE;
            public String EMAIL;
            public String MESSAGE_SEND;
            public String EMAIL_SEND;
            public String MEETING_ID;

            /**
             * Reads the ten strings in the order writeToParcel writes them. A new field must be
             * added at the same position in both methods.
             */
            protected DATABean(Parcel in) {

                YHID = in.readString();
                YHNAME = in.readString();
                XLH = in.readString();
                BCJYY = in.readString();
                NAME = in.readString();

                PHONE = in.readString();
                EMAIL = in.readString();
                MESSAGE_SEND = in.readString();
                EMAIL_SEND = in.readString();
                MEETING_ID = in.readString();
            }

            public static final Creator<DATABean> CREATOR = new Creator<DATABean>() {
                @Override
                public DATABean createFromParcel(Parcel in) {
                    return new DATABean(in);
                }

                @Override
                public DATABean[] newArray(int size) {
                    return new DATABean[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(YHID);
                dest.writeString(YHNAME);
                dest.writeString(XLH);
                dest.writeString(BCJYY);
                dest.writeString(NAME);


                dest.writeString(PHONE);
                dest.writeString(EMAIL);
                dest.writeString(MESSAGE_SEND);
                dest.writeString(EMAIL_SEND);
                dest.writeString(MEETING_ID);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}
