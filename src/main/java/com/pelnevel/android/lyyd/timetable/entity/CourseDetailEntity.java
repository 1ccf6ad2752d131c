/*
 * Serializable, cloneable record of one course entry: thirty-one string fields with plain
 * accessors, plus a set of week numbers, a list of LeaveStudent records and a local added flag.
 * Two accessors derive values instead of just storing them: getClassId falls back to
 * getSpliceClassId, which joins eight of the string fields with commas, and setBz recomputes the
 * added flag from the new bz value. clone makes a shallow copy, so copies share the week set and
 * the leave list with the original.
 */
package com.pelnevel.android.lyyd.timetable.entity;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * course detail entity
 */
public class CourseDetailEntity implements INotProguard, Serializable, Cloneable {

    /**
     * Only setBz keeps isAdded in step with this field; setIsAdded can change isAdded later
     * without touching bz, so the two may disagree.
     */
    private String bz;
    private String courseId;
    /**
     * May be null or empty; read it through getClassId, which then substitutes the spliced ID,
     * rather than relying on the raw value.
     */
    private String classId;
    private String djj;
    private String dm;
    private String dsz;
    private String gh;
    private String gkl;
    private String kcdm;
    private String kcfl;
    private String kcmc;
    private String kcxz;
    private String lszgf;
    private String nansbl;
    private String nvsbl;
    private String pjf;
    private String qsjsz;
    private String rxnf;
    /**
     * 上课班级
     */
    private String skbj;
    private String skdd;
    private String skls;
    private String skrs;
    /**
     * 上课时间
     */
    private String sksj;
    private String xf;
    private String xh;
    private String xlh;
    private String xn;
    private String xq;
    private String xqj;
    private String zgfbczrs;
    private String zgfzscj;
    /**
     * Null until setWeekSet runs; a clone holds the very same set instance.
     */
    private Set<Integer> weekSet;
    /**
     * Null until setLeaveStudent runs; shared, not copied, by clone.
     */
    private List<LeaveStudent> leaveStudent;

    /**
     * 本地数据，课程是否添加到个人课表
     */
    private boolean isAdded = false;

    /**
     * Leaves every string and collection field null and isAdded false.
     */
    public CourseDetailEntity() {
    }

    public String getBz() {
        return bz;
    }

    //classId为空时使用拼接的ID
    public String getClassId() {
        // TextUtils.isEmpty is true for both null and "", so either falls back. Example: classId
        // null, xn "X", xq "1", kcdm "K" and the rest unset gives
        // "X,1,K,null,null,null,null,null".
        if (TextUtils.isEmpty(classId))
            return getSpliceClassId();
        return classId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getDjj() {
        return djj;
    }

    public String getDm() {
        return dm;
    }

    public String getDsz() {
        return dsz;
    }

    public String getGh() {
        return gh;
    }

    public String getGkl() {
        return gkl;
    }

    public String getKcdm() {
        return kcdm;
    }

    public String getKcfl() {
        return kcfl;
    }

    public String getKcmc() {
        return kcmc;
    }

    public String getKcxz() {
        return kcxz;
    }

    public String getLszgf() {
        return lszgf;
    }

    public String getNansbl() {
        return nansbl;
    }

    public String getNvsbl() {
        return nvsbl;
    }

    public String getPjf() {
        return pjf;
    }

    public String getQsjsz() {
        return qsjsz;
    }

    public String getRxnf() {
        return rxnf;
    }

    public String getSkbj() {
        return skbj;
    }

    public String getSkdd() {
        return skdd;
    }

    public String getSkls() {
        return skls;
    }

    public String getSkrs() {
        return skrs;
    }

    public String getSksj() {
        return sksj;
    }

    //由学年、学期、课程代码等字段拼接而成的ID
    public String getSpliceClassId() {
        // String concatenation writes a null field as the text "null" instead of failing. The
        // field order is part of the ID, so reordering it changes every spliced ID and breaks
        // matches against IDs built earlier.
        return xn + "," + xq + "," + kcdm + "," + gh + "," + qsjsz + "," + dsz + "," + xqj + "," + djj;
    }

    public Set<Integer> getWeekSet() {
        return weekSet;
    }

    public String getXf() {
        return xf;
    }

    public String getXh() {
        return xh;
    }

    public String getXlh() {
        return xlh;
    }

    public String getXn() {
        return xn;
    }

    public String getXq() {
        return xq;
    }

    public String getXqj() {
        return xqj;
    }

    public String getZgfbczrs() {
        return zgfbczrs;
    }

    public String getZgfzscj() {
        return zgfzscj;
    }

    /**
     * Set either by setBz or directly by setIsAdded, whichever ran last.
     */
    public boolean isAdded() {
        return isAdded;
    }


    /**
     * bz为"0"时标记课程已添加到个人课表
     */
    public void setBz(String bz) {
        this.bz = bz;
        // Only the exact string "0" marks the course added; null, "", " 0" or any other value
        // clears the flag, so every setBz call overwrites an earlier setIsAdded.
        if (bz != null && bz.equals("0"))
            setIsAdded(true);
        else
            setIsAdded(false);
    }


    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setDjj(String djj) {
        this.djj = djj;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setDsz(String dsz) {
        this.dsz = dsz;
    }

    public void setGh(String gh) {
        this.gh = gh;
    }

    public void setGkl(String gkl) {
        this.gkl = gkl;
    }

    /**
     * Changes only the flag; bz keeps its old value.
     */
    public void setIsAdded(boolean added) {
        isAdded = added;
    }

    public void setKcdm(String kcdm) {
        this.kcdm = kcdm;
    }

    public void setKcfl(String kcfl) {
        this.kcfl = kcfl;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public void setKcxz(String kcxz) {
        this.kcxz = kcxz;
    }

    public void setLszgf(String lszgf) {
        this.lszgf = lszgf;
    }

    public void setNansbl(String nansbl) {
        this.nansbl = nansbl;
    }

    public void setNvsbl(String nvsbl) {
        this.nvsbl = nvsbl;
    }

    public void setPjf(String pjf) {
        this.pjf = pjf;
    }

    public void setQsjsz(String qsjsz) {
        this.qsjsz = qsjsz;
    }

    public void setRxnf(String rxnf) {
        this.rxnf = rxnf;
    }

    public void setSkbj(String skbj) {
        this.skbj = skbj;
    }

    public void setSkdd(String skdd) {
        this.skdd = skdd;
    }

    public void setSkls(String skls) {
        this.skls = skls;
    }

    public void setSkrs(String skrs) {
        this.skrs = skrs;
    }

    public void setSksj(String sksj) {
        this.sksj = sksj;
    }

    /**
     * Stores the caller's set itself, so later changes the caller makes to it are visible here.
     */
    public void setWeekSet(Set<Integer> weekSet) {
        this.weekSet = weekSet;
    }

    public void setXf(String xf) {
        this.xf = xf;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public void setXlh(String xlh) {
        this.xlh = xlh;
    }

    public void setXn(String xn) {
        this.xn = xn;
    }

    public void setXq(String xq) {
        this.xq = xq;
    }

    public void setXqj(String xqj) {
        this.xqj = xqj;
    }

    public void setZgfbczrs(String zgfbczrs) {
        this.zgfbczrs = zgfbczrs;
    }

    public void setZgfzscj(String zgfzscj) {
        this.zgfzscj = zgfzscj;
    }

    public List<LeaveStudent> getLeaveStudent() {
        return leaveStudent;
    }

    /**
     * Keeps the caller's list reference; no copy is made.
     */
    public void setLeaveStudent(List<LeaveStudent> leaveStudent) {
        this.leaveStudent = leaveStudent;
    }

    /**
     * 浅克隆
     */
    @Override
    public CourseDetailEntity clone() {
        CourseDetailEntity courseDetailEntity = null;
        try {
            // Object.clone copies each field value: strings are immutable so sharing them is
            // harmless, but weekSet and leaveStudent point at the same collections, and adding to
            // one copy's set or list shows in the other.
            courseDetailEntity = (CourseDetailEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot occur while this class implements Cloneable; if it did, the method would
            // return null.
            e.printStackTrace();
        }
        return courseDetailEntity;
    }

    /**
     * A non-static inner class: each instance holds a reference to an enclosing CourseDetailEntity
     * and must be created through one, as outer.new LeaveStudent(); because it is Serializable,
     * serializing it also serializes that enclosing instance.
     */
    public class LeaveStudent implements INotProguard, Serializable {

        /**
         * Every field is a string with a plain getter and setter; no value is parsed or checked.
         */
        private String application_time;
        private String class_name;
        private String end_date;
        private String jsjc;
        private String ksjc;
        private String profession;
        private String reason;
        private String sex;
        private String start_date;
        private String student_name;
        private String student_no;

        public String getApplication_time() {
            return application_time;
        }

        public String getClass_name() {
            return class_name;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getJsjc() {
            return jsjc;
        }

        public String getKsjc() {
            return ksjc;
        }

        public String getProfession() {
            return profession;
        }

        public String getReason() {
            return reason;
        }

        public String getSex() {
            return sex;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getStudent_name() {
            return student_name;
        }

        public String getStudent_no() {
            return student_no;
        }

        public void setApplication_time(String application_time) {
            this.application_time = application_time;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public void setJsjc(String jsjc) {
            this.jsjc = jsjc;
        }

        public void setKsjc(String ksjc) {
            this.ksjc = ksjc;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public void setStudent_name(String student_name) {
            this.student_name = student_name;
        }

        public void setStudent_no(String student_no) {
            this.student_no = student_no;
        }
    }
}
