/*
 * Holds one user's details: type, name, title and roleType sit on the outer object, and the nested
 * UserInfoBean carries the person fields. That bean mixes abbreviated fields with teacher- and
 * student-specific ones such as teacherName, className and studentSex.
 */
package com.pelnevel.android.lyyd.contact.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class AddressBookUserInfo implements INotProguard {

    public UserInfoBean userInfo;
    public String type;
    public String name;
    public String title;
    public String roleType;

    /**
     * Has only public String fields and no logic, so any field that is never set stays null.
     */
    public static class UserInfoBean implements INotProguard {

        public String BMMC;
        public String teacherId;
        public String XM;
        public String XLH;
        public String teacherName;
        public String DZYJ;
        public String BMDM;
        public String BGDH;
        public String BGDZ;
        public String GW;
        public String ZW;
        public String BDSJH;
        public String GH;
        public String XB;
        public String TX;
        public String className;
        public String classId;
        public String SJHM;
        public String userType;
        public String QXZ;
        public String SJDH;
        public String CARDNO;
        public String RZBD_WX;
        public String course;
        public String RZBD_QQ;
        public String teacherPhone;
        public String nativePlace;
        public String XH;
        public String professionName;
        public String studentSex;
    }
}
