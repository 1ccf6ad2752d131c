/*
 * Holds the initial contact data: a type and name, then lists of top contacts, teachers, class
 * address books, root organizations and course teachers. Top contacts and teachers share
 * TopContactListBean. Every nested bean is a plain data holder with no logic beyond accessors.
 */
package com.pelnevel.android.lyyd.contact.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class InitData implements INotProguard {

    public String type;
    public String name;
    public List<TopContactListBean> topContactList;
    public List<TopContactListBean> myTeacher;
    public List<ClassAddressBookBean> classAddressBook;
    public List<RootOrganizationBean> rootOrganization;
    public List<CourseTeacherBean> myCourseTeachers;

    /**
     * Unlike the other beans here, it keeps its fields private behind plain getters and setters,
     * none of which checks the value.
     */
    public static class CourseTeacherBean implements INotProguard {

        private String sex;
        private String avatar;
        private String course;
        private String phone;
        private String userId;
        private String userName;

        public String getSex() {
            return sex;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCourse() {
            return course;
        }

        public String getPhone() {
            return phone;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCourse(String course) {
            this.course = course;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    public static class TopContactListBean implements INotProguard {
        public String INTRO;
        public String XM;
        public String TJFS;
        public String TJSJ;
        public String BDSJH;
        public String XLH;
        /**
         * ROWNUM and BDCS are int, so an unset value reads as 0 rather than null as for the String
         * fields.
         */
        public int ROWNUM;
        public String GH;
        public int BDCS;
        public String ZW;
        public String SCYHID;
        public String XB;
        public String BMMC;
        public String SJHM;
        public String BMDM;
        public String TX;
    }

    public static class ClassAddressBookBean implements INotProguard {
        public String BJMC;
        /**
         * BJID is also a field of ClassAddressBook, and ContactApi.getClassAddressBook takes a
         * bjid argument.
         */
        public String BJID;
        public String JSID;
    }

    /**
     * Carries the same BMDM, SJBMDM and BMMC fields as AddressBook's DepartmentListBean, plus PXH
     * and XLH.
     */
    public static class RootOrganizationBean implements INotProguard {
        public String BMDM;
        public String SJBMDM;
        public String BMMC;
        /**
         * Declared as Object, so a stored value needs a type check before it is used as a number
         * or a string.
         */
        public Object PXH;
        public String XLH;
    }
}
