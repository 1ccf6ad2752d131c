package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * Plain holder filled by name; each String field is null unless the source supplies it, and
 * friendshipStatus is the only field with a default.
 */
public class UserInfo implements INotProguard {
    /**
     * Limit on nickname length; the setter does not enforce it, so callers must check before
     * calling setNickname.
     */
    public static final int MAX_NICKNAME_LENGTH = 15; // 最大昵称长度

    private String id;
    private String nickname;
    private String avatar;
    private String notes;//备注
    private String userName;
    private String scopt;
    private String className;
    /**
     * noteName is separate from notes; each has its own getter and setter.
     */
    private String noteName;

    private String shortName;

    private String sex;

    /** 出生日期 */
    private String birthDate;

    /**
     * mobileNo, mobileNumber and bindMobile are three separate fields; updating one does not touch
     * the others.
     */
    private String mobileNo;

    private String account;

    /** 证件类型 */
    private String type;

    /** 证件号码 */
    private String idNumber;

    /** 民族 */
    private String nation;

    /** 邮件地址 */
    private String mail;

    /** 注册时间 */
    private String createTime;

    private String userId;

    /** 所属学校ID */
    private String schoolId;

    /** 所属学校名称 */
    private String schoolName;

    private String status;

    /** 用户姓名 */
    private String fullName;

    /** 此用户的QQ昵称 */
    private String bindQq;

    /** 此用户的微信昵称 */
    private String bindWechat;

    /** 此用户的手机号码 */
    private String bindMobile;

    private String majorName;

    private String loveStatus;



    private String commonAccount;

    private String professionName;

    private String lastLogin;

    private String openidWechat;

    private String quanxianpingtaiTx;

    private String department;

    private String openidQQ;

    private String mobileNumber;

    private String mobileShortNo;

    /** 用户QQ号码 */
    private String qq;

    private String email;

    /** 用户头像来源 */
    private String touxiangSource;

    private String userSchool;

    private String userType;

    private String position;

    private String signTime;

    private String sourceDate;

    /** 上级部门 */
    private String superiorDepartment;

    /**
     * parentDepartment is separate from superiorDepartment, which has its own getter and setter.
     */
    private String parentDepartment;

    /** 用户最高学位 */
    private String maxDegree;

    /** 入学年份 */
    private String enterYear;

    private String firstLogin;

    /** 用户年级 */
    private String grade;

    /** 籍贯 */
    private String originPlace;

    private String collegeName;
    /** 工作日期 */
    private String workDate;

    private String danwei;

    /** 出生日期 */
    private String birthday;

    private String idePhoto;

    /** 办公地址 */
    private String businessAddress;

    public String getAccount() {
        return account;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    public String getBindQq() {
        return bindQq;
    }

    public String getBindWechat() {
        return bindWechat;
    }

    public String getBirthDate() {
        return birthDate;
    }

    /**
     * Returns only birthday; a value held in birthDate is not returned here.
     */
    public String getBirthday() {
        return birthday;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public String getClassName() {
        return className;
    }

    public String getCollegeName() {
        return collegeName;
    }

    public String getCommonAccount() {
        return commonAccount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDanwei() {
        return danwei;
    }

    public String getDepartment() {
        return department;
    }

    public String getEmail() {
        return email;
    }

    public String getEnterYear() {
        return enterYear;
    }

    public String getFirstLogin() {
        return firstLogin;
    }

    public String getFullName() {
        return fullName;
    }

    public String getGrade() {
        return grade;
    }

    public String getId() {
        return id;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIdePhoto() {
        return idePhoto;
    }

    public String getLastLogin() {
        return lastLogin;
    }

    public String getLoveStatus() {
        return loveStatus;
    }

    public String getMail() {
        return mail;
    }

    public String getMajorName() {
        return majorName;
    }

    public String getMaxDegree() {
        return maxDegree;
    }

    /**
     * Reads mobileNo only; getMobileNumber and getBindMobile return their own fields.
     */
    public String getMobileNo() {
        return mobileNo;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getMobileShortNo() {
        return mobileShortNo;
    }

    public String getNation() {
        return nation;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNoteName() {
        return noteName;
    }

    public String getNotes() {
        return notes;
    }

    public String getOpenidQQ() {
        return openidQQ;
    }

    public String getOpenidWechat() {
        return openidWechat;
    }

    public String getOriginPlace() {
        return originPlace;
    }

    public String getParentDepartment() {
        return parentDepartment;
    }

    public String getPosition() {
        return position;
    }

    public String getProfessionName() {
        return professionName;
    }

    public String getQq() {
        return qq;
    }

    public String getQuanxianpingtaiTx() {
        return quanxianpingtaiTx;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getScopt() {
        return scopt;
    }

    public String getSex() {
        return sex;
    }

    public String getShortName() {
        return shortName;
    }

    public String getSignTime() {
        return signTime;
    }

    public String getSourceDate() {
        return sourceDate;
    }

    public String getStatus() {
        return status;
    }

    public String getSuperiorDepartment() {
        return superiorDepartment;
    }

    public String getTouxiangSource() {
        return touxiangSource;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserSchool() {
        return userSchool;
    }

    public String getUserType() {
        return userType;
    }

    public String getWorkDate() {
        return workDate;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }

    public void setBindQq(String bindQq) {
        this.bindQq = bindQq;
    }

    public void setBindWechat(String bindWechat) {
        this.bindWechat = bindWechat;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setCollegeName(String collegeName) {
        this.collegeName = collegeName;
    }

    public void setCommonAccount(String commonAccount) {
        this.commonAccount = commonAccount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDanwei(String danwei) {
        this.danwei = danwei;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnterYear(String enterYear) {
        this.enterYear = enterYear;
    }

    public void setFirstLogin(String firstLogin) {
        this.firstLogin = firstLogin;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setIdePhoto(String idePhoto) {
        this.idePhoto = idePhoto;
    }

    public void setLastLogin(String lastLogin) {
        this.lastLogin = lastLogin;
    }

    public void setLoveStatus(String loveStatus) {
        this.loveStatus = loveStatus;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public void setMaxDegree(String maxDegree) {
        this.maxDegree = maxDegree;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setMobileShortNo(String mobileShortNo) {
        this.mobileShortNo = mobileShortNo;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNoteName(String noteName) {
        this.noteName = noteName;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOpenidQQ(String openidQQ) {
        this.openidQQ = openidQQ;
    }

    public void setOpenidWechat(String openidWechat) {
        this.openidWechat = openidWechat;
    }

    public void setOriginPlace(String originPlace) {
        this.originPlace = originPlace;
    }

    public void setParentDepartment(String parentDepartment) {
        this.parentDepartment = parentDepartment;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setQuanxianpingtaiTx(String quanxianpingtaiTx) {
        this.quanxianpingtaiTx = quanxianpingtaiTx;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setScopt(String scopt) {
        this.scopt = scopt;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public void setSourceDate(String sourceDate) {
        this.sourceDate = sourceDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuperiorDepartment(String superiorDepartment) {
        this.superiorDepartment = superiorDepartment;
    }

    public void setTouxiangSource(String touxiangSource) {
        this.touxiangSource = touxiangSource;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserSchool(String userSchool) {
        this.userSchool = userSchool;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setWorkDate(String workDate) {
        this.workDate = workDate;
    }

    // 当前用户与本人的关注状态
    public enum FriendshipStatus {
        BOTH_NOT_FOLLOW,    // 我们互不关注
        FOLLOWING,    // 我关注Ta
        FOLLOWED,    // Ta关注我
        BOTH_FOLLOWING    // 我们互相关注
    }

    /** 本人与此用户当前的关注状态 */
    private FriendshipStatus friendshipStatus = FriendshipStatus.BOTH_NOT_FOLLOW;

    public FriendshipStatus getFriendshipStatus() {
        return friendshipStatus;
    }

    /**
     * Accepts null, and getFriendshipStatus then returns null, so callers switching on it must
     * guard.
     */
    public void setFriendshipStatus(FriendshipStatus friendshipStatus) {
        this.friendshipStatus = friendshipStatus;
    }
}
