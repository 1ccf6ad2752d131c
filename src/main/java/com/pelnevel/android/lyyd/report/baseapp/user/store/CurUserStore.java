/*
 * Keeps the signed-in user's profile as flat key/value pairs in one SharedPreferences file named
 * "cur_user_info" and rebuilds it on demand. updateCurUser writes the UserEntity fields it handles
 * under "curInfo_"-prefixed keys, stores null strings as empty strings, turns the school_switch
 * list into JSON, and commits in one batch. getCurUser reads the same keys back with "" or false
 * as defaults, so a file that was never written yields an entity of empty strings, false and a
 * null list. The two methods share nothing but the file name and the key strings, so any field
 * added needs a matching put and get under an identical key.
 */
package com.pelnevel.android.lyyd.report.baseapp.user.store;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnevel.android.lyyd.report.baseapp.school.base.store.prefs.BaseSharedPrefs;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.util.List;

/**
 * Holds only static methods; the inherited getPrefs and getPrefsEditor supply the preferences file
 * and its editor by name.
 */
public class CurUserStore extends BaseSharedPrefs {
    /**
     * Builds a new UserEntity from the stored keys on every call, so changing the returned object
     * does not change what is stored; write it back with updateCurUser for that.
     */
    public static UserEntity getCurUser() {
        UserEntity userDbInfo = new UserEntity();
        // The file name here must match the one in updateCurUser, or the reader and the writer
        // would use different files.
        SharedPreferences preferences = getPrefs("cur_user_info");
        // Each key here must be spelled exactly as in updateCurUser, case included (for example
        // "curInfo_Qq" with a capital Q beside "curInfo_bindQq"); a mismatched key does not fail
        // but silently yields the default "", because getString returns the default for any key
        // that is absent.
        userDbInfo.setTouxiangSource(preferences.getString("curInfo_touxiangSource", ""));
        userDbInfo.setQuanxianpingtaiTx(preferences.getString("curInfo_quanxianpingtaiTx", ""));
        userDbInfo.setPassword(preferences.getString("curInfo_password", ""));
        userDbInfo.setUserId(preferences.getString("curInfo_userId", ""));
        userDbInfo.setUserType(preferences.getString("curInfo_userType", ""));
        userDbInfo.setNickname(preferences.getString("curInfo_nickname", ""));
        userDbInfo.setUserName(preferences.getString("curInfo_userName", ""));
        userDbInfo.setSex(preferences.getString("curInfo_sex", ""));
        userDbInfo.setIdentity(preferences.getString("curInfo_identity", ""));
        userDbInfo.setBirthday(preferences.getString("curInfo_birthday", ""));
        userDbInfo.setFirstLoginTime(preferences.getString("curInfo_firstLoginTime", ""));
        userDbInfo.setLastLoginTime(preferences.getString("curInfo_lastLoginTime", ""));
        userDbInfo.setAccountStatus(preferences.getString("curInfo_accountStatus", ""));
        userDbInfo.setPersonStatus(preferences.getString("curInfo_personStatus", ""));
        userDbInfo.setMobileNo(preferences.getString("curInfo_mobileNo", ""));
        userDbInfo.setMobileShortNo(preferences.getString("curInfo_mobileShortNo", ""));
        userDbInfo.setNativePlace(preferences.getString("curInfo_nativePlace", ""));
        userDbInfo.setBindQq(preferences.getString("curInfo_bindQq", ""));
        userDbInfo.setBindWechat(preferences.getString("curInfo_bindWechat", ""));
        userDbInfo.setBindAli(preferences.getString("curInfo_bindAli", ""));
        userDbInfo.setBindRenRen(preferences.getString("curInfo_bindRenRen", ""));
        userDbInfo.setBindWeibo(preferences.getString("curInfo_bindWeibo", ""));
        userDbInfo.setBindMobile(preferences.getString("curInfo_bindMobile", ""));
        userDbInfo.setAlias(preferences.getString("curInfo_alias", ""));
        userDbInfo.setEmail(preferences.getString("curInfo_email", ""));
        userDbInfo.setClassName(preferences.getString("curInfo_className", ""));
        userDbInfo.setGrade(preferences.getString("curInfo_grade", ""));
        userDbInfo.setProfessionName(preferences.getString("curInfo_professionName", ""));
        userDbInfo.setDepartment(preferences.getString("curInfo_department", ""));
        userDbInfo.setParentDepartment(preferences.getString("curInfo_parentDepartment", ""));
        // Key strings are the stored contract, not the setter names: "curInfo_session_key" pairs
        // with setSession_key, and the two need not follow the same style.
        userDbInfo.setSession_key(preferences.getString("curInfo_session_key", ""));
        userDbInfo.setSchoolId(preferences.getString("curInfo_schoolId", ""));
        userDbInfo.setAvatar(preferences.getString("curInfo_avatar", ""));
        userDbInfo.setLoveStatus(preferences.getString("curInfo_loveStatus", ""));
        userDbInfo.setQq(preferences.getString("curInfo_Qq", ""));
        userDbInfo.setLoginBindOtherPage(preferences.getString("curInfo_loginBindOtherPage", ""));
        userDbInfo.setLoginBindPhonePage(preferences.getString("curInfo_loginBindPhonePage", ""));
        userDbInfo.setPasswAlterTip(preferences.getString("curInfo_passwAlterTip", ""));
        userDbInfo.setType(preferences.getString("curInfo_type", ""));
        userDbInfo.setOperatingName(preferences.getString("curInfo_operatingName", ""));
        userDbInfo.setOperatingContent(preferences.getString("curInfo_operatingContent", ""));
        userDbInfo.setRemark(preferences.getString("curInfo_remark", ""));
        userDbInfo.setIsAdmin(preferences.getString("curInfo_isAdmin", ""));
        userDbInfo.setBusinessAddress(preferences.getString("curInfo_businessAddress", ""));
        userDbInfo.setPosition(preferences.getString("curInfo_position", ""));
        userDbInfo.setTag(preferences.getString("curInfo_tag", ""));
        // This key uses underscores ("lyyd3_school_id") while the setter is setLyyd3SchoolId;
        // renaming the key to match the setter would orphan values already saved under the old
        // key.
        userDbInfo.setLyyd3SchoolId(preferences.getString("curInfo_lyyd3_school_id", ""));
        userDbInfo.setJpushId(preferences.getString("curInfo_jpushId", ""));
        userDbInfo.setApp_duoyinzijiaoyan_open(preferences.getString("curInfo_app_duoyinzijiaoyan_open", ""));
        // hasPhone is the one boolean value, read with getBoolean to match the putBoolean in
        // updateCurUser; SharedPreferences throws ClassCastException if the stored value under a
        // key has a different type, so both sides must change together.
        userDbInfo.setHasPhone(preferences.getBoolean("curInfo_hasPhone", false));
        userDbInfo.setIsLoginBindPhone(preferences.getString("curInfo_isLoginBindPhone", ""));
        // school_switch is stored as a JSON array of strings
        Gson gson = new Gson();
        // The "" default covers two cases: the key was never written, or updateCurUser was given a
        // null list and stored "".
        String loadSchoolId = preferences.getString("curInfo_school_switch", "");
        // The anonymous TypeToken subclass keeps the List<String> type at runtime so Gson builds a
        // list of strings, e.g. ["a","b"] becomes a two-element list; Gson returns null for an
        // empty input string, so a "" stored for a null list comes back as null, and malformed
        // JSON makes Gson throw JsonSyntaxException.
        userDbInfo.setSchool_switch((List) (gson.fromJson(loadSchoolId, new TypeToken<List<String>>() {}.getType())));
        return userDbInfo;
    }


    public static void updateCurUser(UserEntity userEntity) {
        // A null entity is logged and ignored before the change flag is touched, so neither the
        // flag nor the file changes.
        if (userEntity == null) {
            LogUtil.e(CurUserStore.class, "method updateCurUser()： userEntity = null.");
            return;
        }
        // The static flag is raised before any value is written and regardless of whether the
        // later commit succeeds.
        UserSession.userInfoChanged = true;
        // Puts on the editor are only batched; none of them reach the preferences until the commit
        // at the end, so an early return between here and there would save nothing.
        SharedPreferences.Editor edit = getPrefsEditor("cur_user_info");
        // Stored with putBoolean because getCurUser reads this key with getBoolean; isHasPhone
        // returns a value that is written as is, with no null handling.
        edit.putBoolean("curInfo_hasPhone", userEntity.isHasPhone());
        // Each string field follows the same rule: null is written as "", so after a save and a
        // read null and empty cannot be told apart, and getCurUser returns "" where the entity
        // held null.
        edit.putString("curInfo_isLoginBindPhone", userEntity.getIsLoginBindPhone() == null ? "" : userEntity.getIsLoginBindPhone());
        edit.putString("curInfo_password", userEntity.getPassword() == null ? "" : userEntity.getPassword());
        edit.putString("curInfo_userId", userEntity.getUserId() == null ? "" : userEntity.getUserId());
        edit.putString("curInfo_userType", userEntity.getUserType() == null ? "" : userEntity.getUserType());
        edit.putString("curInfo_nickname", userEntity.getNickname() == null ? "" : userEntity.getNickname());
        edit.putString("curInfo_userName", userEntity.getUserName() == null ? "" : userEntity.getUserName());
        edit.putString("curInfo_sex", userEntity.getSex() == null ? "" : userEntity.getSex());
        edit.putString("curInfo_identity", userEntity.getIdentity() == null ? "" : userEntity.getIdentity());
        edit.putString("curInfo_birthday", userEntity.getBirthday() == null ? "" : userEntity.getBirthday());
        edit.putString("curInfo_firstLoginTime", userEntity.getFirstLoginTime() == null ? "" : userEntity.getFirstLoginTime());
        edit.putString("curInfo_lastLoginTime", userEntity.getLastLoginTime() == null ? "" : userEntity.getLastLoginTime());
        edit.putString("curInfo_accountStatus", userEntity.getAccountStatus() == null ? "" : userEntity.getAccountStatus());
        edit.putString("curInfo_personStatus", userEntity.getPersonStatus() == null ? "" : userEntity.getPersonStatus());
        edit.putString("curInfo_mobileNo", userEntity.getMobileNo() == null ? "" : userEntity.getMobileNo());
        edit.putString("curInfo_mobileShortNo", userEntity.getMobileShortNo() == null ? "" : userEntity.getMobileShortNo());
        edit.putString("curInfo_nativePlace", userEntity.getNativePlace() == null ? "" : userEntity.getNativePlace());
        edit.putString("curInfo_bindQq", userEntity.getBindQq() == null ? "" : userEntity.getBindQq());
        edit.putString("curInfo_bindWechat", userEntity.getBindWechat() == null ? "" : userEntity.getBindWechat());
        edit.putString("curInfo_bindAli", userEntity.getBindAli() == null ? "" : userEntity.getBindAli());
        edit.putString("curInfo_bindRenRen", userEntity.getBindRenRen() == null ? "" : userEntity.getBindRenRen());
        edit.putString("curInfo_bindWeibo", userEntity.getBindWeibo() == null ? "" : userEntity.getBindWeibo());
        edit.putString("curInfo_bindMobile", userEntity.getBindMobile() == null ? "" : userEntity.getBindMobile());
        edit.putString("curInfo_alias", userEntity.getAlias() == null ? "" : userEntity.getAlias());
        edit.putString("curInfo_email", userEntity.getEmail() == null ? "" : userEntity.getEmail());
        edit.putString("curInfo_className", userEntity.getClassName() == null ? "" : userEntity.getClassName());
        edit.putString("curInfo_grade", userEntity.getGrade() == null ? "" : userEntity.getGrade());
        edit.putString("curInfo_professionName", userEntity.getProfessionName() == null ? "" : userEntity.getProfessionName());
        edit.putString("curInfo_department", userEntity.getDepartment() == null ? "" : userEntity.getDepartment());
        edit.putString("curInfo_parentDepartment", userEntity.getParentDepartment() == null ? "" : userEntity.getParentDepartment());
        // The session key is stored under the same rule as the other strings, so a null session
        // key reads back as "" rather than null.
        edit.putString("curInfo_session_key", userEntity.getSession_key() == null ? "" : userEntity.getSession_key());
        edit.putString("curInfo_schoolId", userEntity.getSchoolId() == null ? "" : userEntity.getSchoolId());
        edit.putString("curInfo_avatar", userEntity.getAvatar() == null ? "" : userEntity.getAvatar());
        edit.putString("curInfo_loveStatus", userEntity.getLoveStatus() == null ? "" : userEntity.getLoveStatus());
        edit.putString("curInfo_Qq", userEntity.getQq() == null ? "" : userEntity.getQq());
        edit.putString("curInfo_loginBindOtherPage", userEntity.getLoginBindOtherPage() == null ? "" : userEntity.getLoginBindOtherPage());
        edit.putString("curInfo_loginBindPhonePage", userEntity.getLoginBindPhonePage() == null ? "" : userEntity.getLoginBindPhonePage());
        edit.putString("curInfo_type", userEntity.getType() == null ? "" : userEntity.getType());
        edit.putString("curInfo_passwAlterTip", userEntity.getPasswAlterTip() == null ? "" : userEntity.getPasswAlterTip());
        edit.putString("curInfo_operatingName", userEntity.getOperatingName() == null ? "" : userEntity.getOperatingName());
        edit.putString("curInfo_operatingContent", userEntity.getOperatingContent() == null ? "" : userEntity.getOperatingContent());
        edit.putString("curInfo_remark", userEntity.getRemark() == null ? "" : userEntity.getRemark());
        edit.putString("curInfo_isAdmin", userEntity.getIsAdmin() == null ? "" : userEntity.getIsAdmin());
        edit.putString("curInfo_businessAddress", userEntity.getBusinessAddress() == null ? "" : userEntity.getBusinessAddress());
        edit.putString("curInfo_position", userEntity.getPosition() == null ? "" : userEntity.getPosition());
        edit.putString("curInfo_tag", userEntity.getTag() == null ? "" : userEntity.getTag());
        edit.putString("curInfo_lyyd3_school_id", userEntity.getLyyd3SchoolId() == null ? "" : userEntity.getLyyd3SchoolId());
        edit.putString("curInfo_jpushId", userEntity.getJpushId() == null ? "" : userEntity.getJpushId());
        // The list is written as JSON text; null becomes "", which getCurUser turns back into
        // null, while an empty list becomes "[]" and reads back as an empty list, so the two stay
        // distinct.
        edit.putString("curInfo_school_switch", userEntity.getSchool_switch() == null ? "" : new Gson().toJson(userEntity.getSchool_switch()));
        edit.putString("curInfo_touxiangSource", userEntity.getTouxiangSource() == null ? "" : userEntity.getTouxiangSource());
        edit.putString("curInfo_quanxianpingtaiTx", userEntity.getQuanxianpingtaiTx() == null ? "" : userEntity.getQuanxianpingtaiTx());
        // Same null-to-empty rule as the other fields, written with the condition reversed; the
        // stored result is the same.
        edit.putString("curInfo_app_duoyinzijiaoyan_open", userEntity.getApp_duoyinzijiaoyan_open() != null ? userEntity.getApp_duoyinzijiaoyan_open() : "");
        // commit writes the batch synchronously on the calling thread and returns whether it
        // succeeded; that result is discarded here, so a failed write goes unnoticed while
        // userInfoChanged stays set.
        edit.commit();
    }
}
