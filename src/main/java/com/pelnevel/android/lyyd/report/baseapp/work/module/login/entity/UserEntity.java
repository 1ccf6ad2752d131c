/*
 * Plain data holder for the user returned at login, made of private fields with getter and setter
 * pairs that contain no logic. UserSession caches one instance and reloads it when userId is
 * empty. SessionHelper reads session_key to decide whether a stored session exists, and reads
 * schoolId and userId to build per-user key suffixes. String fields stay null and boolean fields
 * stay false until they are set.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

/**
 * 登录返回的用户对象
 */
public class UserEntity implements INotProguard {
	/**
	 * SessionHelper.hasSessionKey treats both null and "" here as no session, which sends a
	 * relaunch through the login flow.
	 */
	private String session_key;

	/**
	 * UserSession.getCurrentUser reloads from the store while this is "", but not while it is
	 * null.
	 */
	private String userId;
	private String userName;
	private String type;
	private String password;
	private String nickname;
	private String sex;
	private String department;
	private String jpushId;
	private String professionName;
	private String className;
	private String phone;
	/**
	 * The flags here are held as Strings, not booleans, so callers compare text values.
	 */
	private String isTips;
	private String isLoginBindPhone;// 是否是登录强制绑定手机号
	private String loginBindPhonePage;// 登录强制绑定到哪个页面
	private String loginBindOtherPage;// 跳过绑定跳转页面
	private String isLoginBindPhoneTips;// 绑定手机号提示内容
	private String alias;
	private String accountStatus;
	private String nativePlace;
	private String mobileNo;
	private String birthday;
	private String remark;
	private String avatar;
	private String mobileShortNo;
	private String loveStatus;
	private String personStatus;
	private String businessAddress;
	/**
	 * Capitalised field name. Its setter takes lower-case qq and assigns without this, because the
	 * names differ.
	 */
	private String Qq;

	private String position;
	private String identity;
	private String grade;
	private String email;
	private String operatingName;
	private String operatingContent;
	private String userType;
	/**
	 * Used together with userId in SessionHelper.buildUserKeySuffix, so changing it changes every
	 * per-user key built afterwards.
	 */
	private String schoolId;
	private String isAdmin;
	private String parentDepartment; // 上级部门
	/**
	 * Stored and returned by reference, so changes to the caller's list show up in this entity.
	 */
	private List<String> school_switch;

	private String bindMobile;

	private String bindAli;

	private String bindQq;

	private String bindWechat;
	private String bindWeibo;
	private String bindRenRen;
	private String verifyPhone;//是否验证手机
	private String touxiangSource;//头像来源
	private String lastLoginTime;
	private String firstLoginTime;
	private String cas_bind_phone;

	/**
	 * Its getter is named isIs_cas_bind_device, following the usual is-prefix rule for booleans.
	 */
	private boolean is_cas_bind_device;
	private String cas_bind_url;
	private String ydxy_cas_appid;
	private String ydxy_cas_secret;
	private String app_duoyinzijiaoyan_open;//多音字校验开关
	private String tag;
	private String flag;
	private String quanxianpingtaiTx;
	private String updateSecret_url;
	/**
	 * Reached through two accessor pairs, getLyyd3_school_id/setLyyd3_school_id and
	 * getLyyd3SchoolId/setLyyd3SchoolId, which read and write this same field.
	 */
	private String lyyd3_school_id;
	private boolean hasMonthFirstLogin;
	private String buttonSwitch;
	private String tips_content;//提示内容
	private String passwAlterTip;// 密码修改提示语
	/**
	 * The accessors are isOpenFinger and setOpenFinger, so the setter name drops the is prefix.
	 */
	private boolean isOpenFinger;//是否开启指纹登录

	public String getSession_key() {
		return session_key;
	}

	public void setSession_key(String session_key) {
		this.session_key = session_key;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getJpushId() {
		return jpushId;
	}

	public void setJpushId(String jpushId) {
		this.jpushId = jpushId;
	}

	public String getProfessionName() {
		return professionName;
	}

	public void setProfessionName(String professionName) {
		this.professionName = professionName;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getIsTips() {
		return isTips;
	}

	public void setIsTips(String isTips) {
		this.isTips = isTips;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getAccountStatus() {
		return accountStatus;
	}

	public void setAccountStatus(String accountStatus) {
		this.accountStatus = accountStatus;
	}

	public String getNativePlace() {
		return nativePlace;
	}

	public void setNativePlace(String nativePlace) {
		this.nativePlace = nativePlace;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getMobileShortNo() {
		return mobileShortNo;
	}

	public void setMobileShortNo(String mobileShortNo) {
		this.mobileShortNo = mobileShortNo;
	}

	public String getLoveStatus() {
		return loveStatus;
	}

	public void setLoveStatus(String loveStatus) {
		this.loveStatus = loveStatus;
	}

	public String getPersonStatus() {
		return personStatus;
	}

	public void setPersonStatus(String personStatus) {
		this.personStatus = personStatus;
	}

	public String getBusinessAddress() {
		return businessAddress;
	}

	public void setBusinessAddress(String businessAddress) {
		this.businessAddress = businessAddress;
	}

	public String getQq() {
		return Qq;
	}

	public void setQq(String qq) {
		// Writes the capitalised field Qq; the parameter qq is a different name, so no this is
		// needed.
		Qq = qq;
	}


	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getOperatingName() {
		return operatingName;
	}

	public void setOperatingName(String operatingName) {
		this.operatingName = operatingName;
	}

	public String getOperatingContent() {
		return operatingContent;
	}

	public void setOperatingContent(String operatingContent) {
		this.operatingContent = operatingContent;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}


	public String getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}

	public String getIsAdmin() {
		return isAdmin;
	}

	public void setIsAdmin(String isAdmin) {
		this.isAdmin = isAdmin;
	}

	public String getParentDepartment() {
		return parentDepartment;
	}

	public void setParentDepartment(String parentDepartment) {
		this.parentDepartment = parentDepartment;
	}


	public String getIsLoginBindPhone() {
		return isLoginBindPhone;
	}

	public void setIsLoginBindPhone(String isLoginBindPhone) {
		this.isLoginBindPhone = isLoginBindPhone;
	}

	public String getIsLoginBindPhoneTips() {
		return isLoginBindPhoneTips;
	}

	public void setIsLoginBindPhoneTips(String isLoginBindPhoneTips) {
		this.isLoginBindPhoneTips = isLoginBindPhoneTips;
	}

	/**
	 * Returns the stored list itself, not a copy; null if never set.
	 */
	public List<String> getSchool_switch() {
		return school_switch;
	}

	/**
	 * Keeps the caller's list reference as is.
	 */
	public void setSchool_switch(List<String> school_switch) {
		this.school_switch = school_switch;
	}

	/**
	 * Reads hasPhone, which is declared further down but is still visible here because field order
	 * does not limit access inside the class.
	 */
	public boolean isHasPhone() {
		return hasPhone;
	}

	public void setHasPhone(boolean hasPhone) {
		this.hasPhone = hasPhone;
	}

	/**
	 * Reads the boolean field message declared below, which defaults to false.
	 */
	public boolean isMessage() {
		return message;
	}

	public void setMessage(boolean message) {
		this.message = message;
	}

	/**
	 * Declared after the accessors that use them. Both default to false until their setters run.
	 */
	private boolean hasPhone;
	private boolean message;

	public String getBindMobile() {
		return bindMobile;
	}

	public void setBindMobile(String bindMobile) {
		this.bindMobile = bindMobile;
	}

	public String getBindAli() {
		return bindAli;
	}

	public void setBindAli(String bindAli) {
		this.bindAli = bindAli;
	}

	public String getBindQq() {
		return bindQq;
	}

	public void setBindQq(String bindQq) {
		this.bindQq = bindQq;
	}

	public String getBindWechat() {
		return bindWechat;

	}

	public void setBindWechat(String bindWechat) {
		this.bindWechat = bindWechat;
	}

	public String getBindWeibo() {

		return bindWeibo;
	}

	public void setBindWeibo(String bindWeibo) {

		this.bindWeibo = bindWeibo;
	}

	public String getBindRenRen() {
		return bindRenRen;
	}

	public void setBindRenRen(String bindRenRen) {
		this.bindRenRen = bindRenRen;
	}

	public String getVerifyPhone() {
		return verifyPhone;
	}

	public void setVerifyPhone(String verifyPhone) {
		this.verifyPhone = verifyPhone;
	}

	public String getTouxiangSource() {
		return touxiangSource;
	}

	public void setTouxiangSource(String touxiangSource) {
		this.touxiangSource = touxiangSource;
	}

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public String getFirstLoginTime() {
		return firstLoginTime;
	}

	public void setFirstLoginTime(String firstLoginTime) {
		this.firstLoginTime = firstLoginTime;
	}

	public String getLyyd3_school_id() {
		return lyyd3_school_id;
	}

	public void setLyyd3_school_id(String lyyd3_school_id) {
		this.lyyd3_school_id = lyyd3_school_id;
	}

	/**
	 * Second getter for lyyd3_school_id, returning the same value as getLyyd3_school_id.
	 */
	public String getLyyd3SchoolId() {
		return lyyd3_school_id;
	}

	/**
	 * Second setter for lyyd3_school_id; a value written here is read back by both getters.
	 */
	public void setLyyd3SchoolId(String lyyd3_school_id) {
		this.lyyd3_school_id = lyyd3_school_id;
	}

	public String getCas_bind_phone() {
		return cas_bind_phone;
	}

	public void setCas_bind_phone(String cas_bind_phone) {
		this.cas_bind_phone = cas_bind_phone;
	}

	/**
	 * Defaults to false when never set.
	 */
	public boolean isIs_cas_bind_device() {
		return is_cas_bind_device;
	}

	public void setIs_cas_bind_device(boolean is_cas_bind_device) {
		this.is_cas_bind_device = is_cas_bind_device;
	}

	public String getCas_bind_url() {
		return cas_bind_url;
	}

	public void setCas_bind_url(String cas_bind_url) {
		this.cas_bind_url = cas_bind_url;
	}

	public String getYdxy_cas_appid() {
		return ydxy_cas_appid;
	}

	public void setYdxy_cas_appid(String ydxy_cas_appid) {
		this.ydxy_cas_appid = ydxy_cas_appid;
	}

	public String getYdxy_cas_secret() {
		return ydxy_cas_secret;
	}

	public void setYdxy_cas_secret(String ydxy_cas_secret) {
		this.ydxy_cas_secret = ydxy_cas_secret;
	}

	public String getApp_duoyinzijiaoyan_open() {
		return app_duoyinzijiaoyan_open;
	}

	public void setApp_duoyinzijiaoyan_open(String app_duoyinzijiaoyan_open) {
		this.app_duoyinzijiaoyan_open = app_duoyinzijiaoyan_open;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getQuanxianpingtaiTx() {
		return quanxianpingtaiTx;
	}

	public void setQuanxianpingtaiTx(String quanxianpingtaiTx) {
		this.quanxianpingtaiTx = quanxianpingtaiTx;
	}

	/**
	 * A primitive boolean, so it reads false rather than null when never set.
	 */
	public boolean isHasMonthFirstLogin() {
		return hasMonthFirstLogin;
	}

	public void setHasMonthFirstLogin(boolean hasMonthFirstLogin) {
		this.hasMonthFirstLogin = hasMonthFirstLogin;
	}

	public String getUpdateSecret_url() {
		return updateSecret_url;
	}

	public void setUpdateSecret_url(String updateSecret_url) {
		this.updateSecret_url = updateSecret_url;
	}

	public String getLoginBindPhonePage() {
		return loginBindPhonePage;
	}

	public void setLoginBindPhonePage(String loginBindPhonePage) {
		this.loginBindPhonePage = loginBindPhonePage;
	}

	public String getLoginBindOtherPage() {
		return loginBindOtherPage;
	}

	public void setLoginBindOtherPage(String loginBindOtherPage) {
		this.loginBindOtherPage = loginBindOtherPage;
	}

	public String getButtonSwitch() {
		return buttonSwitch;
	}

	public void setButtonSwitch(String buttonSwitch) {
		this.buttonSwitch = buttonSwitch;
	}

	public String getTips_content() {
		return tips_content;
	}

	public void setTips_content(String tips_content) {
		this.tips_content = tips_content;
	}

	public String getPasswAlterTip() {
		return passwAlterTip;
	}

	public void setPasswAlterTip(String passwAlterTip) {
		this.passwAlterTip = passwAlterTip;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * Returns the fingerprint login switch, false by default.
	 */
	public boolean isOpenFinger() {
		return isOpenFinger;
	}

	/**
	 * The parameter shares the field's name, so this is needed to write the field.
	 */
	public void setOpenFinger(boolean isOpenFinger) {
		this.isOpenFinger = isOpenFinger;
	}
}
