/*
 * Shows the signed-in user's profile: the avatar, the nickname, a list of basic fields and a list
 * of contact bindings (QQ, WeChat, phone, email). It also lets the user edit those items where the
 * global SystemSwitch allows. initData binds the views, attaches the adapters, reads the switches,
 * creates the three presenters and requests the user info. A successful response is copied into
 * the saved session user and then drawn by user type, and filling the basic rows also fills the
 * contact rows and re-requests the phone-binding status. Avatar changes run from a chooser to the
 * camera or gallery, then a crop, then an upload, linked by request codes in onActivityResult.
 * Event code 4 and request code 6 trigger a full reload.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelnevel.android.lyyd.base.ImageUrls;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.PhoneStatus;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.storage.paths.StoragePaths;
import com.pelnevel.android.lyyd.report.baseapp.photo.PhotoPickerIntents;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.report.mobile_campus.module.app.widget.ChooserDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.callback.BaseNetTask;
import com.pelnevel.android.report.mobile_campus.module.account.AccountController;
import com.pelnevel.android.report.mobile_campus.module.account.AvatarPresenter;
import com.pelnevel.android.report.mobile_campus.module.account.PhonePresenter;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.AvatarEntity;
import com.pelnevel.android.report.mobile_campus.module.my.adapter.PersonalDetail1Adapter;
import com.pelnevel.android.report.mobile_campus.module.my.adapter.PersonalDetail2Adapter;
import com.pelnevel.android.report.mobile_campus.module.my.entity.PersonalDetailItemBean;
import com.pelnevel.android.report.mobile_campus.module.my.getuserinfo.entity.MobileCampusUserInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are filled during initData: views by bindViews, adapters by fillAdapter, switches and
 * presenters right after. userInfo stays null until the first user-info request succeeds.
 */
public class PersonalDetailNewActivity extends BaseActivityEx{

    /**
     * Fetches the profile; each loadUserInfo call installs a new callback before requesting, and
     * onDestroy releases it.
     */
    AccountController userInfoRequest;
    /**
     * Fetches the phone-binding status that the phone row's tap depends on; its listeners are
     * cleared in onDestroy.
     */
    PhonePresenter phoneStatusRequest;
    private AvatarPresenter avatarPresenter;

    /**
     * One path plays several roles: the camera writes to it, the camera crop reads and writes it
     * in place, the gallery crop writes to it, and the crop-finished step uploads the file found
     * there.
     */
    private String avatarFilePath = StoragePaths.avatarImagePath;
    /**
     * Read once in initData. Its nickName, touxiang and MySetup parts decide which rows are shown
     * and which taps may open an editor.
     */
    SystemSwitch systemSwitch;
    /**
     * Holds the last successful profile response. The methods that read it without a check are
     * reached only from that response's success path, after it has been set.
     */
    MobileCampusUserInfo userInfo;

    LinearLayout contentLayout;
    LinearLayout avatarLayout;
    TextView avatarText;
    CircleImageView avatarImage;
    LinearLayout nicknameLayout;
    TextView nicknameText;
    RecyclerView basicInfoRecycler;
    TextView bindTipText;
    RecyclerView contactRecycler;
    PersonalDetail1Adapter basicInfoAdapter;
    PersonalDetail2Adapter contactAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_personal_detail_new;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    @Override
    public void initListeners() {
        avatarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAvatarPicker();
            }
        });

        nicknameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing nickName section imposes no restriction; only the exact value "0"
                // blocks the edit.
                if (systemSwitch.nickName != null) {
                    if ("0".equals(systemSwitch.nickName.nickName)) {
                        showMessage("暂不支持修改昵称");
                        return;
                    }
                }

                // Before the first profile load succeeds, tapping the nickname does nothing.
                if (userInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("nickname", userInfo.getNickname());
                    navigateToRoute((Activity) activityContext, MobileCampusStrings.changeNickname, bundle);
                }
            }
        });
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        toolbarHolder.setTitle(activityContext.getResources().getString(R.string.my_info));
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onEventBusReceived(EventBusBean event) {
        super.onEventBusReceived(event);

        if (event.getCode() == 4) {
            loadUserInfo();
        }
    }

    @Override
    public void initData() {
        bindViews();
        fillAdapter();
        systemSwitch = GlobalParamInfo.getInstance().getSystemSwitch();
        userInfoRequest = new AccountController();
        phoneStatusRequest = new PhonePresenter();
        avatarPresenter = new AvatarPresenter();

        loadUserInfo();
    }

    /**
     * Requests the session user's binding status. Only a response with code "0" and a non-null
     * body is cached in GlobalParamInfo, where the phone row reads it. Errors and finish are
     * ignored, so a failed request leaves any earlier cached value in place.
     */
    private void loadPhoneStatus() {
        phoneStatusRequest.setStatusListener(new ObjectResponseHandler<PhoneStatus>(PhoneStatus.class) {
            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
            }

            @Override
            public void onSuccess(String code, String message, String requestId, PhoneStatus phoneStatus, Object tag) {
                if ("0".equals(code) && phoneStatus != null) {
                    GlobalParamInfo.getInstance().setPhoneStatus(phoneStatus);
                }
            }

            @Override
            public void onFinish(Object tag) {

            }

            @Override
            public void onError(String code, String message, String requestId, Object tag) {

            }
        }).queryPhoneStatus(UserSession.getCurrentUser().getUserId(), UserSession.getCurrentUser().getUserType());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        switch (requestCode) {
            // photo taken into avatarFilePath, crop it in place
            case 59730:
                // The camera image is both source and destination of the crop, sized to
                // avatar_large_size pixels in both directions.
                startActivityForResult(PhotoPickerIntents.createCropIntent(activityContext, avatarFilePath, avatarFilePath, getResources().getDimensionPixelOffset(R.dimen.avatar_large_size), getResources().getDimensionPixelOffset(R.dimen.avatar_large_size)), 59732);
                break;

            // image picked from the album, crop it into avatarFilePath
            case 59731:
                Uri mImageCaptureUri = data.getData();
                // The picked Uri is converted to a file path because the crop intent is built from
                // paths rather than Uris.
                String path = FileUtils.getPathFromUri(activityContext, mImageCaptureUri);

                startActivityForResult(PhotoPickerIntents.createCropIntent(activityContext, path, avatarFilePath, getResources().getDimensionPixelOffset(R.dimen.avatar_large_size), getResources().getDimensionPixelOffset(R.dimen.avatar_large_size)), 59732);
                break;

            // cropping finished
            case 59732:
                if (avatarFilePath == null)
                    return;

                setDefaultStatusBar();
                //上传头像
                uploadAvatar("", avatarFilePath);

                break;

            // returned from the bind phone / bind email pages
            case 6:
                loadUserInfo();
                break;
        }
        // super still receives every OK result, after this class has started its next step.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Each of the three presenters created in initData is released or has its callbacks
        // cleared here.
        super.onDestroy();
        userInfoRequest.release();
        phoneStatusRequest.clearListeners();
        avatarPresenter.clearListener();
    }

    /**
     * Requests the session user's profile, passing school id, user id, user type and an empty last
     * argument; only onSuccess is overridden. A success replaces userInfo and copies the nickname
     * and the two avatar-source fields into the saved session user, which is where refreshAvatar
     * reads them.
     */
    private void loadUserInfo() {
        userInfoRequest.setUserInfoCallback(new BaseNetTask<MobileCampusUserInfo>(MobileCampusUserInfo.class) {
            @Override
            public void onSuccess(String code, String message, String requestId, MobileCampusUserInfo rResBody, Object tag) {
                userInfo = rResBody;

                UserEntity currentUser = UserSession.getCurrentUser();
                currentUser.setNickname(rResBody.getNickname());
                currentUser.setTouxiangSource(rResBody.getTouxiangSource());
                currentUser.setQuanxianpingtaiTx(rResBody.getQuanxianpingtaiTx());
                UserSession.saveCurrentUser(currentUser);
                // The type is read back from the session just saved. Only "1" (student view) and
                // "2" (teacher view) redraw anything, so an empty or unknown type leaves the page
                // as it was.
                String userType = UserSession.getCurrentUser().getUserType();
                if (!TextUtils.isEmpty(userType)) {
                    switch (userType) {
                        case "1":
                            showStudentProfile();
                            break;
                        case "2":
                            showTeacherProfile();
                            break;
                    }
                }
            }

        }).requestUserInfo(UserSession.getCurrentUser().getSchoolId(), UserSession.getCurrentUser().getUserId(), UserSession.getCurrentUser().getUserType(), "");
    }

    private void showAvatarPicker() {
        // The value "0" in the touxiang switch refuses the edit. Otherwise the chooser offers
        // gallery or camera, each behind its own permission request, and each starts with the
        // request code that onActivityResult expects.
        if (systemSwitch.touxiang != null) {
            if ("0".equals(systemSwitch.touxiang.touxiang)) {
                showMessage("暂不支持修改头像");
                return;
            }
        }

        ChooserDialog avatarPickDialog = new ChooserDialog(activityContext, 1, new ChooserDialog.OnPhotoSourceSelectListener() {
            @Override
            public void onPickGallery() {
                requestPermissionsCode126(new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> deniedPermissions) {
                        startActivityForResult(PhotoPickerIntents.createGalleryIntent(), 59731);
                    }
                });
            }

            @Override
            public void onTakePhoto() {
                requestPermissionsWithListener(131, new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> deniedPermissions) {
                        // The camera writes straight into avatarFilePath, so the 59730 step can
                        // crop that same file.
                        startActivityForResult(PhotoPickerIntents.createCameraIntent(activityContext, avatarFilePath), 59730);
                    }
                });
            }
        });

        avatarPickDialog.show();
    }

    private void uploadAvatar(String iconId, String path) {
        // On success with a non-empty uuid, that uuid becomes the session user's avatar, the
        // header is redrawn, event 16 is posted and RESULT_OK is set for the caller. A body that
        // is null or has no uuid changes nothing. Errors show the server's message, and onFinish
        // dismisses the loading indicator.
        avatarPresenter.setListener(new BaseNetTask<AvatarEntity>(AvatarEntity.class) {
            @Override
            public void onStart(Object tag) {

            }

            @Override
            public void onFinish(Object tag) {
                UiUtils.dismissLoading2();
            }

            @Override
            public void onError(String code, String message, String requestId, Object tag) {
                showMessage(message);
            }

            @Override
            public void onSuccess(String code, String message, String requestId, AvatarEntity avatarEntity, Object tag) {
                if (avatarEntity != null) {
                    if (!TextUtils.isEmpty(avatarEntity.getUuid())) {
                        UserEntity userEntity = UserSession.getCurrentUser();
                        userEntity.setAvatar(avatarEntity.getUuid());
                        UserSession.saveCurrentUser(userEntity);
                        // refreshAvatar uses this new uuid only while the session's touxiangSource
                        // is not "quanxianpingtai"; with that source it keeps showing the platform
                        // image.
                        refreshAvatar();
                        EventBusHelper.postEvent(16, null);
                        setResult(RESULT_OK);
                    }
                }
            }
        }).uploadAvatar(this, iconId, path);
    }

    /**
     * Every view field is looked up from the layout set by getLayoutId; fillAdapter and the
     * listeners rely on these being non-null.
     */
    private void bindViews() {
        contentLayout = findView(R.id.llContentLayout);
        avatarLayout = findView(R.id.llAvatarLayout);
        avatarText = findView(R.id.tvAvatar);
        avatarImage = findView(R.id.civAvatar);
        nicknameLayout = findView(R.id.llNicknameLayout);
        nicknameText = findView(R.id.tvNickname);
        basicInfoRecycler = findView(R.id.mRecyclerView1);
        bindTipText = findView(R.id.tvBindTip);
        contactRecycler = findView(R.id.mRecyclerView2);
    }

    private void fillAdapter() {
        basicInfoAdapter = new PersonalDetail1Adapter(getActivityContext());
        basicInfoRecycler.setAdapter(basicInfoAdapter);

        contactAdapter = new PersonalDetail2Adapter(getActivityContext());
        contactRecycler.setAdapter(contactAdapter);

        basicInfoAdapter.setOnDetailClickListener(new PersonalDetail1Adapter.OnDetailClickListener() {
            @Override
            public void onItemClick(PersonalDetailItemBean bean) {
                switch (bean.getTitle()) {
                    case "姓名":
                        break;
                }
            }
        });

        contactAdapter.setOnDetailClickListener(new PersonalDetail2Adapter.OnDetailClickListener() {
            // Each contact row checks its own MySetup flag. "1" opens an editor, any other value
            // shows the not-supported message, and a null setup makes the tap do nothing.
            @Override
            public void onItemClick(PersonalDetailItemBean bean) {
                SystemSwitch.MySetup setup = systemSwitch.getMySetup();

                switch (bean.getTitle()) {
                    case "QQ":
                        if (setup != null) {
                            if ("1".equals(setup.getMyqq())) {
                                Bundle bundle = new Bundle();
                                bundle.putString("title", bean.getTitle());
                                bundle.putString("content", bean.getContent());
                                // QQ and WeChat share one edit route, which is told which one it
                                // is through the row's title and gets the current value as
                                // content.
                                navigateToRoute((Activity) activityContext, MobileCampusStrings.changeQqAndWechat, bundle);
                            } else {
                                showMessage("暂不支持修改");
                            }
                        }
                        break;

                    case "微信":
                        if (setup != null) {
                            if ("1".equals(setup.getMywechat())) {
                                Bundle bundle = new Bundle();
                                bundle.putString("title", bean.getTitle());
                                bundle.putString("content", bean.getContent());
                                navigateToRoute((Activity) activityContext, MobileCampusStrings.changeQqAndWechat, bundle);
                            } else {
                                showMessage("暂不支持修改");
                            }
                        }
                        break;

                    case "手机":
                        if (setup != null) {
                            if ("1".equals(setup.getMyphone())) {
                                PhoneStatus bindPhoneStatus = GlobalParamInfo.getInstance().getPhoneStatus();
                                if (bindPhoneStatus == null) {
                                    loadPhoneStatus();
                                    break;
                                }
                                String currentBindPhone = UserSession.getCurrentUser().getBindMobile();
                                Bundle bundle = new Bundle();
                                // This reads the cached PhoneStatus, the default status until a
                                // status request succeeds with code "0"; with none cached, the tap
                                // above asks for it again and opens nothing.
                                bundle.putString("bindPhoneState", bindPhoneStatus.bindPhone);
                                bundle.putBoolean("needSmsVertify", bindPhoneStatus.message);
                                bundle.putBoolean("hasBindPhone", bindPhoneStatus.hasPhone);
                                bundle.putString("currentBindPhone", currentBindPhone);
                                bundle.putString("source", "1");
                                // Request code 6 leads back to onActivityResult, which reloads the
                                // profile once the bind page returns RESULT_OK.
                                navigateToRouteForResult((Activity) activityContext, MobileCampusStrings.bindPhoneMainRoute, bundle, 6);
                            } else {
                                showMessage("暂不支持修改");
                            }
                        }
                        break;

                    case "邮箱":
                        if (setup != null) {
                            if ("1".equals(setup.getMyemail())) {
                                // The email page gets no extras, unlike the phone page, and also
                                // returns through request code 6.
                                navigateToRouteForResult((Activity) activityContext, MobileCampusStrings.bindEmailMainRoute, null, 6);
                            } else {
                                showMessage("暂不支持修改");
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * The four contact titles always get a row, even with empty or null content, so an unbound
     * contact is still listed and tappable. Any other title is dropped when its content is empty:
     * ("学院", "", false) adds nothing, while ("邮箱", null, true) adds a row.
     */
    public void addDetailItem(List<PersonalDetailItemBean> list, String title, String content, boolean showArrow) {
        if ("QQ".equals(title) || "微信".equals(title)
                || "手机".equals(title) || "邮箱".equals(title)) {
            list.add(new PersonalDetailItemBean(title, content, showArrow));
        } else if (!TextUtils.isEmpty(content)) {
            list.add(new PersonalDetailItemBean(title, content, showArrow));
        }
    }

    /**
     * The student and teacher views differ only in the type passed to fillBasicInfo; both redraw
     * the avatar and nickname first.
     */
    private void showStudentProfile() {
        refreshAvatar();
        refreshNickname();
        fillBasicInfo(1);
    }

    private void showTeacherProfile() {
        refreshAvatar();
        refreshNickname();
        fillBasicInfo(2);
    }

    /**
     * Takes everything from the session user, not from userInfo. With source "quanxianpingtai", a
     * non-empty platform image URL is loaded. With any other source, a non-empty avatar id is
     * turned into a URL by ImageUrls.buildImageUrl. If the chosen field is empty, the first
     * character of the user name is shown as text, or the default image if the name is empty too.
     */
    private void refreshAvatar() {
        String username = UserSession.getCurrentUser().getUserName();
        if ("quanxianpingtai".equals(UserSession.getCurrentUser().getTouxiangSource())) {
            String quanxianpingtaiTx = UserSession.getCurrentUser().getQuanxianpingtaiTx();
            if (!TextUtils.isEmpty(quanxianpingtaiTx)) {
                Glide.with(getActivityContext()).load(quanxianpingtaiTx).apply(new RequestOptions().placeholder(R.mipmap.default_avatar)).into(avatarImage);
            } else if (!TextUtils.isEmpty(username)) {
                avatarImage.setVisibility(View.GONE);
                avatarText.setVisibility(View.VISIBLE);
                // Example: a user name "abc" shows the letter "a" in place of the image.
                avatarText.setText(String.valueOf(username.charAt(0)));
            } else {
                avatarImage.setVisibility(View.VISIBLE);
                avatarText.setVisibility(View.GONE);
                avatarImage.setImageResource(R.mipmap.default_avatar);
            }
        } else {
            if (TextUtils.isEmpty(UserSession.getCurrentUser().getAvatar())) {
                if (!TextUtils.isEmpty(username)) {
                    avatarImage.setVisibility(View.GONE);
                    avatarText.setVisibility(View.VISIBLE);
                    avatarText.setText(String.valueOf(username.charAt(0)));
                } else {
                    avatarImage.setVisibility(View.VISIBLE);
                    avatarText.setVisibility(View.GONE);
                    avatarImage.setImageResource(R.mipmap.default_avatar);
                }
            } else {
                avatarImage.setVisibility(View.VISIBLE);
                avatarText.setVisibility(View.GONE);
                String avatarUrl = ImageUrls.buildImageUrl(UserSession.getCurrentUser().getAvatar());
                Glide.with(getActivityContext()).load(avatarUrl).apply(new RequestOptions().placeholder(R.mipmap.default_avatar)).into(avatarImage);
            }
        }
    }

    private void refreshNickname() {
        // The row is shown for "1" or "0" and hidden for any other value. "0" still shows the
        // nickname but the tap refuses edits. Without a nickName section, the row's visibility is
        // left as it was.
        if (systemSwitch.nickName != null) {
            if ("1".equals(systemSwitch.nickName.nickName)
                    || "0".equals(systemSwitch.nickName.nickName)) {
                nicknameLayout.setVisibility(View.VISIBLE);
                // An empty nickname is shown as an empty string rather than a placeholder.
                nicknameText.setText(TextUtils.isEmpty(userInfo.getNickname()) ? "" : userInfo.getNickname());
            } else {
                nicknameLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the rows in a fixed order and skips each empty field, except the identity row, which
     * is always added. Type 1 gives the student fields; any other value gives the teacher fields.
     * The list replaces the adapter's data each time.
     */
    private void fillBasicInfo(int userType) {
        List<PersonalDetailItemBean> list = new ArrayList<>();

        if (userType == 1) {
            if (!TextUtils.isEmpty(userInfo.getUserName())) {
                addDetailItem(list, "姓名", userInfo.getUserName(), false);
            }

            addDetailItem(list, "身份", "学生", false);

            if (!TextUtils.isEmpty(userInfo.getUserId())) {
                addDetailItem(list, "学号", userInfo.getUserId(), false);
            }
            if (!TextUtils.isEmpty(userInfo.getDepartment())) {
                addDetailItem(list, "学院", userInfo.getDepartment(), false);
            }
            if (!TextUtils.isEmpty(userInfo.getProfessionName())) {
                addDetailItem(list, "专业", userInfo.getProfessionName(), false);
            }
            if (!TextUtils.isEmpty(userInfo.getClassName())) {
                addDetailItem(list, "班级", userInfo.getClassName(), false);
            }
            if (!TextUtils.isEmpty(userInfo.getGrade())) {
                addDetailItem(list, "入学年份", userInfo.getGrade(), false);
            }
            if (!TextUtils.isEmpty(userInfo.getSchoolName())) {
                addDetailItem(list, "学校", userInfo.getSchoolName(), false);
            }
        } else {
            if (!TextUtils.isEmpty(userInfo.getUserName())) {
                addDetailItem(list, "姓名", userInfo.getUserName(), false);
            }

            addDetailItem(list, "身份", "教师", false);

            if (!TextUtils.isEmpty(userInfo.getUserId())) {
                addDetailItem(list, "工号", userInfo.getUserId(), false);
            }

            String depart;

            // Example: parent department "Science" and department "Physics" give "Science /
            // Physics". With no parent, the department alone is used, and if that is empty too the
            // row is skipped.
            if (!TextUtils.isEmpty(userInfo.getParentDepartment())) {
                depart = userInfo.getParentDepartment() + " / " + userInfo.getDepartment();
            } else {
                depart = userInfo.getDepartment();
            }

            if (!TextUtils.isEmpty(depart)) {
                addDetailItem(list, "部门", depart, false);
            }
            if (!TextUtils.isEmpty(userInfo.getPosition())) {
                addDetailItem(list, "职位", userInfo.getPosition(), false);
            }
            if (!TextUtils.isEmpty(userInfo.getDanwei())) {
                addDetailItem(list, "单位", userInfo.getDanwei(), false);
            }
            if (!TextUtils.isEmpty(userInfo.getMobileShortNo())) {
                addDetailItem(list, "短号", userInfo.getMobileShortNo(), false);
            }
            if (!TextUtils.isEmpty(userInfo.getBirthDate())) {
                addDetailItem(list, "出生日期", userInfo.getBirthDate(), false);
            }
            if (!TextUtils.isEmpty(userInfo.getNation())) {
                addDetailItem(list, "民族", userInfo.getNation(), false);
            }
            if (!TextUtils.isEmpty(userInfo.getMaxDegree())) {
                addDetailItem(list, "最高学位", userInfo.getMaxDegree(), false);
            }
            if (!TextUtils.isEmpty(userInfo.getWorkDate())) {
                addDetailItem(list, "参加工作日期", userInfo.getWorkDate(), false);
            }
            if (!TextUtils.isEmpty(userInfo.getSourceDate())) {
                addDetailItem(list, "来校日期", userInfo.getSourceDate(), false);
            }
            if (!TextUtils.isEmpty(userInfo.getBusinessAddress())) {
                addDetailItem(list, "办公地址", userInfo.getBusinessAddress(), false);
            }
            if (!TextUtils.isEmpty(userInfo.getCommonAccount())) {
                addDetailItem(list, "公积金账号", userInfo.getCommonAccount(), false);
            }
        }

        basicInfoAdapter.setData(list);

        // The contact rows, and with them the phone-status request, are rebuilt every time the
        // basic info is.
        fillContactInfo();
    }

    /**
     * A contact row appears only when its MySetup flag is "0" or "1", and addDetailItem keeps such
     * a row even when its value is empty. With a null setup, neither the rows nor the tip are
     * touched.
     */
    private void fillContactInfo() {
        List<PersonalDetailItemBean> list = new ArrayList<>();
        loadPhoneStatus();
        SystemSwitch.MySetup setup = systemSwitch.getMySetup();

        if (setup != null) {
            String qq = setup.getMyqq();
            String wechat = setup.getMywechat();
            String phone = setup.getMyphone();
            String email = setup.getMyemail();

            DebugPrinter.print("绑定信息", "myqq = " + qq + "\n"
                    + "mywechat = " + wechat + "\n"
                    + "myphone = " + phone + "\n"
                    + "myemail = " + email);

            // This is the union of the four row conditions below, so the tip becomes visible
            // exactly when at least one contact row will be added.
            if ("0".equals(qq) || "1".equals(qq)
                    || "0".equals(wechat) || "1".equals(wechat)
                    || "0".equals(phone) || "1".equals(phone)
                    || "0".equals(email) || "1".equals(email)) {
                bindTipText.setVisibility(View.VISIBLE);
            }

            if ("0".equals(qq) || "1".equals(qq)) {
                addDetailItem(list, "QQ", userInfo.getBindQq(), true);
            }

            if ("0".equals(wechat) || "1".equals(wechat)) {
                addDetailItem(list, "微信", userInfo.getBindWechat(), true);
            }

            if ("0".equals(phone) || "1".equals(phone)) {
                // The phone row prefers the bound mobile number and falls back to the account's
                // mobile number when the bound one is empty.
                addDetailItem(list, "手机", TextUtils.isEmpty(userInfo.getBindMobile()) ? userInfo.getMobileNo() : userInfo.getBindMobile(), true);
            }

            if ("0".equals(email) || "1".equals(email)) {
                addDetailItem(list, "邮箱", userInfo.getEmail(), true);
            }

            // Data is set only inside the setup check, so with no setup the adapter keeps its
            // earlier rows.
            contactAdapter.setData(list);
        }
    }
}
