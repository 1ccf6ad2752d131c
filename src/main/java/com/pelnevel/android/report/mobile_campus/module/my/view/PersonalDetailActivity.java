/*
 * Shows the signed-in user's profile page: an avatar, a nickname, and a list of rows built at run
 * time into containerLayout. Which rows appear depends on the user type and on the global
 * SystemSwitch flags. initData binds the views, creates the presenters, reads systemSwitch and
 * then calls loadUserInfo. Its callback clears the container and calls fillStudentInfo or
 * fillTeacherInfo, and both end in addAccountItems, which may start an async phone-status query
 * that inserts the bind-phone and bind-email rows. Changing the avatar runs camera or gallery,
 * then crop, then upload, chained by request codes in onActivityResult. Result code 6 and event
 * code 4 both reload the profile.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.ImageUrls;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.PhoneStatus;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baseapp.storage.paths.StoragePaths;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.photo.PhotoPickerIntents;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.report.mobile_campus.module.app.widget.ChooserDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.callback.BaseNetTask;
import com.pelnevel.android.report.mobile_campus.module.account.AccountController;
import com.pelnevel.android.report.mobile_campus.module.account.AvatarPresenter;
import com.pelnevel.android.report.mobile_campus.module.account.PhonePresenter;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.AvatarEntity;
import com.pelnevel.android.report.mobile_campus.module.my.getuserinfo.entity.MobileCampusUserInfo;

import java.util.List;

/**
 * 个人信息页面
 */
public class PersonalDetailActivity extends BaseActivityEx {
    /**
     * Holds every dynamic row; loadUserInfo empties it before each refill, so the fill methods
     * only ever append or insert into a cleared list.
     */
    public LinearLayout containerLayout;
    private RelativeLayout avatarLayout;
    private ImageView avatarImage;
    private TextView avatarText;
    /**
     * One shared file path: the camera writes here, and the crop step both reads from and writes
     * to it before the upload.
     */
    private String cropFilePath = StoragePaths.avatarImagePath;
    /**
     * Last profile returned by loadUserInfo; it is null until the first response arrives, so the
     * nickname click does nothing before then.
     */
    MobileCampusUserInfo userInfo;
    private AvatarPresenter avatarPresenter;
    private AccountController userInfoPresenter;
    private PhonePresenter phoneStatusPresenter;
    /**
     * Read only by onResume, which skips its restyling while this is null.
     */
    private View bindPhoneItem;

    LinearLayout nickNameRow, nickNameLayout; // 修改昵称
    TextView nickNameView; // 昵称
    View qqItemView, wechatItemView;
    /**
     * Child index where the QQ row was placed; the phone row is later inserted at this index and
     * the email row just after it. It is assigned only when the QQ/WeChat switch shows those rows.
     */
    int insertIndex;  // qq位置
    /**
     * Global feature switches, fetched in initData; the avatar, nickname and QQ/WeChat flags used
     * below are all read from it.
     */
    SystemSwitch systemSwitch;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_personal_detail;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        toolbarHolder.setTitle(activityContext.getResources().getString(R.string.my_info));
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    /**
     * Student layout: nickname in the school's main color, then name, enrollment year, college,
     * major, class and provident-fund account rows, with no dividers between them. Any row whose
     * value is empty is skipped. The account rows follow. The caller must clear containerLayout
     * first, as loadUserInfo does.
     */
    public void fillStudentInfo(MobileCampusUserInfo info) {
        nickNameView.setText(TextUtils.isEmpty(info.getNickname()) ? "" : info.getNickname());
        nickNameView.setTextColor(SchoolEntityUtils.getEntity().getMainColor());
        addInfoItemIfPresent(createInfoItem("姓名", info.getUserName()));
        addInfoItemIfPresent(createInfoItem("入学年份", info.getGrade()));
        LinearLayout.LayoutParams accountLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        accountLayout.topMargin = DensityUtil2.dip2px(activityContext, 12);
        addInfoItemIfPresent(createInfoItem("学院", info.getDepartment()));
        addInfoItemIfPresent(createInfoItem("专业", info.getProfessionName()));
        addInfoItemIfPresent(createInfoItem("班级", info.getClassName()));
        View commentAccount = createInfoItem("公积金账号", info.getCommonAccount());
        if (commentAccount != null)
            containerLayout.addView(commentAccount);
        // 添加账号类信息
        addAccountItems(accountLayout, info);
    }


    /**
     * Teacher layout in a fixed order. After the name row, each row gets a divider just before it,
     * added only when the row itself exists, so empty fields leave no stray divider. The ID-photo
     * block is filled first when the profile has a photo url.
     */
    public void fillTeacherInfo(MobileCampusUserInfo info) {
        LinearLayout.LayoutParams accountLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        accountLayout.topMargin = DensityUtil2.dip2px(activityContext, 12);
        loadIdePhoto(info.getIdePhoto());
        nickNameView.setText(TextUtils.isEmpty(info.getNickname()) ? "" : info.getNickname());
        nickNameView.setTextColor(SchoolEntityUtils.getEntity().getMainColor());
        View info_name = createInfoItem("姓名", info.getUserName());
        if (info_name != null)
            containerLayout.addView(info_name);
        // An empty department becomes an empty string, which createInfoItem turns into null, so
        // both this row and its divider are skipped.
        View info_department = createInfoItem("部门", TextUtils.isEmpty(info.getDepartment()) ? "" : info.getDepartment());
        if (info_department != null) {
            addDivider();
            containerLayout.addView(info_department);
        }
        // The position row always appears, because an empty position falls back to 教师.
        View info_position = createInfoItem(getString(R.string.mobile_campus_personal_detail_zw), TextUtils.isEmpty(info.getPosition()) ? "教师" : info.getPosition());
        if (info_position != null) {
            addDivider();
            containerLayout.addView(info_position);
        }

        View info_birthday = createInfoItem("出生日期", info.getBirthDate());
        if (info_birthday != null) {
            addDivider();
            containerLayout.addView(info_birthday);
        }
        View info_nation = createInfoItem("民族", info.getNation());
        if (info_nation != null) {
            addDivider();
            containerLayout.addView(info_nation);
        }
        View info_degree = createInfoItem("最高学位", info.getMaxDegree());
        if (info_degree != null) {
            addDivider();
            containerLayout.addView(info_degree);
        }
        View info_work = createInfoItem("参加工作日期", info.getWorkDate());
        if (info_work != null) {
            addDivider();
            containerLayout.addView(info_work);
        }
        View info_school = createInfoItem("来校日期", info.getSourceDate());
        if (info_school != null) {
            addDivider();
            containerLayout.addView(info_school);
        }
        // Prefers the bound mobile and falls back to the profile's mobile number; the row uses the
        // 12dp top-margin params and has no divider, starting a new visual group.
        View info_telephone = createInfoItem("手机", TextUtils.isEmpty(info.getBindMobile()) ? info.getMobileNo() : info.getBindMobile());
        // Left out for the school whose id is HNSY, even when a number exists.
        if (!"HNSY".equals(SchoolInfoCache.getSchoolInfo().getSchoolId()) && info_telephone != null) {
            containerLayout.addView(info_telephone, accountLayout);
        }
        View info_shortcut = createInfoItem("短号", info.getMobileShortNo());
        if (info_shortcut != null) {
            addDivider();
            containerLayout.addView(info_shortcut);
        }
        // The office address is read from the session user rather than from info.
        View info_address = createInfoItem("办公地址",
                UserSession.getCurrentUser().getBusinessAddress());
        if (info_address != null) {
            addDivider();
            containerLayout.addView(info_address, accountLayout);
        }
        View info_account = createInfoItem("公积金账号", info.getCommonAccount());
        if (info_account != null) {
            addDivider();
            containerLayout.addView(info_account, accountLayout);
        }
        addAccountItems(accountLayout, info);

    }



    /**
     * Appends only non-null rows, since createInfoItem returns null for empty values.
     */
    private void addInfoItemIfPresent(View item) {
        if (item != null)
            containerLayout.addView(item);
    }

    //添加一条绑定邮箱项
    private void addEmailItem() {
        // The email value comes from the session user, not from the fetched profile. This runs
        // only after the phone row has been inserted at insertIndex, so insertIndex + 1 lands
        // directly below it.
        String bindEmail = UserSession.getCurrentUser().getEmail();
        ViewGroup bindEmailItem = (ViewGroup) LayoutInflater.from(activityContext).inflate(R.layout.mobile_campus_my_item_personalinfo_bindemial_item, null);
        TextView tvEmail = (TextView) bindEmailItem.findViewById(R.id.tvEmail);
        LinearLayout ll_email_container = (LinearLayout) bindEmailItem.findViewById(R.id.ll_email_container);
        tvEmail.setText(TextUtils.isEmpty(bindEmail) ? "" : bindEmail);
        ll_email_container.setOnClickListener(new RelativeLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 6: a successful return is handled in onActivityResult, which
                // reloads the whole profile.
                navigateToRouteForResult((Activity) activityContext, MobileCampusStrings.bindEmailMainRoute, null, 6);
            }
        });
        // Example: with insertIndex 5, the phone row sits at 5 and QQ has moved to 6; the email
        // row goes in at 6, giving phone 5, email 6, QQ 7, WeChat 8.
        containerLayout.addView(bindEmailItem, insertIndex + 1);
    }

    //添加一条绑定手机项
    private void addPhoneItem() {
        // Captured once here, so the row shows the bound mobile as of this call; a click passes
        // the same value on as currentBindPhone.
        final String bindPhone = UserSession.getCurrentUser().getBindMobile();
        phoneStatusPresenter.setStatusListener(new ObjectResponseHandler<PhoneStatus>(PhoneStatus.class) {
            @Override
            public void onSuccess(String s, String s1, String s2, PhoneStatus status, Object o) {
                // Only status code "0" with a non-null status builds the rows. Any other result
                // leaves out both the phone and the email row, and onError does nothing, so
                // failures are silent.
                if (!"0".equals(s) || status == null)
                    return;
                // Caches the status in GlobalParamInfo before building the row.
                GlobalParamInfo.getInstance().setPhoneStatus(status);
                ViewGroup bindPhoneItem = (ViewGroup) LayoutInflater.from(activityContext).inflate(R.layout.mobile_campus_my_item_personalinfo_bindphone_item, null);
                TextView tvPhone = (TextView) bindPhoneItem.findViewById(R.id.tvPhone);
                LinearLayout ll_phone_container = (LinearLayout) bindPhoneItem.findViewById(R.id.ll_phone_container);
                tvPhone.setText(TextUtils.isEmpty(bindPhone) ? "" : bindPhone);
                tvPhone.setTextColor(SchoolEntityUtils.getEntity().getMainColor());
                ll_phone_container.setOnClickListener(new RelativeLayout.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Hands the bind-phone flow the server's bind state, whether SMS
                        // verification is needed and whether a phone is already bound.
                        bundle.putString("bindPhoneState", status.bindPhone);
                        bundle.putBoolean("needSmsVertify", status.message);
                        bundle.putBoolean("hasBindPhone", status.hasPhone);
                        bundle.putString("currentBindPhone", bindPhone);
                        navigateToRouteForResult((Activity) activityContext, MobileCampusStrings.bindPhoneMainRoute, bundle, 6);
                    }
                });
                // Inserting at insertIndex pushes the QQ and WeChat rows down by one, so the phone
                // row shows above them.
                containerLayout.addView(bindPhoneItem, insertIndex);
                // The email row exists only after a successful status response, placed next below
                // the phone row.
                addEmailItem();
            }
            @Override
            public void onError(String s, String s1, String s2, Object o) {
            }
            @Override
            public void onFinish(Object o) {
                // Hides the loading dialog that onStart showed, whether the query succeeded or
                // failed.
                UiUtils.dismissLoading2();
            }
            @Override
            public void onStart(Object o) {
                super.onStart(o);
 				UiUtils.showLoading2(activityContext, false);
            }
        }).queryPhoneStatus(UserSession.getCurrentUser().getUserId(),UserSession.getCurrentUser().getUserType());
    }


    @Override
    public void onEventBusReceived(EventBusBean event) {
        super.onEventBusReceived(event);
        // Code 4 signals changed user info and triggers a full reload of the rows. Other codes are
        // ignored here once the base class has seen them.
        switch (event.getCode()) {
            case 4://用户信息变更
                loadUserInfo();
                break;
            default:
        }
    }

    // 添加账号项（qq，微信）
    private void addAccountItems(LinearLayout.LayoutParams accountLayout, MobileCampusUserInfo info) {
        // 添加账号
        View studentId = createInfoItem("工号/学号", info.getUserId());
        // Adds the staff/student ID row, then the optional QQ and WeChat rows, then may start the
        // phone-status query. A divider comes before the ID row only for non-students, to match
        // the divider-free student list.
        if (studentId != null) {
            // 学生的账号项不添加分割线
            if (!"1".equals(info.getUserType())) {
                addDivider();
            }
            containerLayout.addView(studentId);
        }
        // Values "0" and "1" both show the QQ and WeChat rows; the click handler in
        // createActionItem allows editing only for "1". Any other value, including null, hides the
        // rows and leaves insertIndex unchanged.
        String getQqAndWechat = systemSwitch.getQqAndWechat();
        //添加QQ微信项
        if (("0".equals(getQqAndWechat) || "1".equals(getQqAndWechat))) {
            qqItemView = createActionItem("QQ号",info.getBindQq());
            wechatItemView = createActionItem("微信号",info.getBindWechat());
            // Example: with 7 rows already present, insertIndex is 7, so QQ goes to 7 and WeChat
            // is appended at 8.
            insertIndex = containerLayout.getChildCount();
            DebugPrinter.print("childCount","childCount = "+insertIndex);
            containerLayout.addView(qqItemView,insertIndex);
            containerLayout.addView(wechatItemView);
        }
        //是否显示绑定手机项
        SystemSwitch.PersonalDetailPageBean detailPage = GlobalParamInfo.getInstance().getSystemSwitch().personalDetailPage;
        // A missing page config shows the phone row, and only an explicit "0" hides it. Even then,
        // the row appears only once the async status call succeeds.
        if(detailPage == null || !"0".equals(detailPage.bindPhone)){
            addPhoneItem();
        }
    }

    /**
     * Returns null when the value is null or empty, so callers must null-check before adding. The
     * key must not be null because of the equals call below. The name row's value gets a fixed
     * blue.
     */
    public View createInfoItem(String key, String value) {
        if (TextUtils.isEmpty(value))
            return null;
        View view = LayoutInflater.from(activityContext)
                .inflate(R.layout.mobile_campus_my_item_personalinfo_stringnoteditable, null);
        TextView tvKey = (TextView) view.findViewById(R.id.personal_info_tv_key);
        tvKey.setText(TextUtils.isEmpty(key) ? "" : key);

        TextView tvValue = (TextView) view.findViewById(R.id.personal_info_tv_value);
        tvValue.setText(TextUtils.isEmpty(value) ? "" : value);
        if (key.equals("姓名"))
            tvValue.setTextColor(Color.parseColor("#1b68b7"));
        return view;
    }

    /**
     * Unlike createInfoItem, always returns a row, even for an empty value, with a visible arrow
     * and a click handler. The handler rereads the QQ/WeChat switch at click time: "1" opens the
     * edit route with this row's title and value, and anything else shows a notice.
     */
    public View createActionItem(final String title,final String value) {
        View view = LayoutInflater.from(activityContext)
                .inflate(R.layout.mobile_campus_my_item_personalinfo_stringnoteditable, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.personal_info_tv_key);
        tvTitle.setText(title);

        TextView tv_value = (TextView) view.findViewById(R.id.personal_info_tv_value);
        tv_value.setText(TextUtils.isEmpty(value) ? "" : value);
        //qq微信项才有颜色
        tv_value.setTextColor(SchoolEntityUtils.getEntity().getMainColor());
        ImageView iv_arrow = (ImageView) view.findViewById(R.id.ivRightArrow);
        iv_arrow.setVisibility(View.VISIBLE);

        LinearLayout ll_layout = (LinearLayout) view.findViewById(R.id.llLayout);
        ll_layout.setOnClickListener(new RelativeLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                String getQqAndWechat = systemSwitch.getQqAndWechat();
                if(!TextUtils.isEmpty(getQqAndWechat) && "1".equals(getQqAndWechat)){
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("content", value);
                    navigateToRoute((Activity) activityContext, MobileCampusStrings.changeQqAndWechat, bundle);
                } else {
                    showMessage("暂不支持修改");
                }

            }
        });
        return view;
    }


    //头像设置视图
    private void showAvatarPicker() {
        // touxiang "0" blocks avatar changes before any dialog opens; a null config allows them.
        SystemSwitch.TouXiang touXiang = systemSwitch.touxiang;
        // 是否允许修改或选择头像
        if(touXiang != null && "0".equals(touXiang.touxiang)){
            showMessage("暂不支持修改头像");
            return;
        }
        ChooserDialog avatarPickerDialog = new ChooserDialog(activityContext, 1,
                new ChooserDialog.OnPhotoSourceSelectListener() {
                    @Override
                    public void onPickGallery() {
                        // Gallery path: once permission is granted, the picker returns to
                        // onActivityResult with code 59731.
                        requestPermissionsCode126(new PermissionResultAdapter() {
                            @Override
                            public void onPermissionsGranted(int requestCode, List<String> deniedPermissions) {
                                startActivityForResult(PhotoPickerIntents.createGalleryIntent(), 59731);
                            }
                        });
                    }

                    @Override
                    public void onTakePhoto() {
                        // Camera path: permission request 131, then the camera writes to
                        // cropFilePath and returns with code 59730.
                        requestPermissionsWithListener(131, new PermissionResultAdapter() {
                            @Override
                            public void onPermissionsGranted(int requestCode, List<String> deniedPermissions) {
                                startActivityForResult(PhotoPickerIntents.createCameraIntent(activityContext,
                                        cropFilePath), 59730);
                            }
                        });
                    }
                });
        avatarPickerDialog.show();
    }

    private void loadUserInfo() {
        // Requests the profile for the session user. The callback stores it in userInfo and
        // removes every row before refilling, so repeated calls from event 4 or result code 6 do
        // not duplicate rows. Only success is handled here.
        userInfoPresenter.setUserInfoCallback(new BaseNetTask<MobileCampusUserInfo>(MobileCampusUserInfo.class){
            @Override
            public void onSuccess(String s, String s1, String s2, MobileCampusUserInfo mobileCampusUserInfo, Object o) {
                userInfo = mobileCampusUserInfo;
                containerLayout.removeAllViews();

                // 2 教师，1学生
                switch (UserSession.getCurrentUser().getUserType()) {
                    case "1":
                        fillStudentInfo(mobileCampusUserInfo);
                        break;
                    case "2":
                        fillTeacherInfo(mobileCampusUserInfo);
                        break;
                    case "3":
                        break;

                    default:
                }

            }
        }).requestUserInfo(UserSession.getCurrentUser().getSchoolId(),
                UserSession.getCurrentUser().getUserId(),UserSession.getCurrentUser().getUserType(),"");

    }

    /**
     * Returns at once for an empty url, leaving the ID-photo block as the layout declares it.
     * Otherwise the block is shown and the image is loaded with ic_empty as its fallback images.
     */
    private void loadIdePhoto(String url) {
        // 仅教师加载工牌照片
        if (TextUtils.isEmpty(url))
            return;
        findViewById(R.id.layoutIDE).setVisibility(View.VISIBLE);
        ImageView imgIDE = (ImageView) findViewById(R.id.imgIDE);
        TextView tvEmptyPrompt = (TextView) findViewById(R.id.tv);
        if (TextUtils.isEmpty(url)) {
            imgIDE.setVisibility(View.GONE);
            tvEmptyPrompt.setText("--");
            tvEmptyPrompt.setVisibility(View.VISIBLE);
        } else {
            ImageUtils.displayImageWithFadeIn(0,url, imgIDE, ImageUtils.buildDisplayOptions(0, R.mipmap.ic_empty,
                    R.mipmap.ic_empty, R.mipmap.ic_empty, true), 2000);
        }
    }


    /**
     * Appends a 1dp grey line, inset 12dp on the left, inside a white FrameLayout so the inset
     * area keeps the row background. It always goes at the end of the list, so call it right
     * before adding the row it separates.
     */
    private void addDivider() {
        View divider = new View(activityContext);
        FrameLayout frameLayoutline = new FrameLayout(activityContext);
        frameLayoutline.setBackgroundColor(getResources().getColor(R.color.ybg_white));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                DensityUtil2.dip2px(activityContext, 1f));
        params.leftMargin = DensityUtil2.dip2px(activityContext, 12f);
        divider.setLayoutParams(params);
        divider.setBackgroundColor(Color.parseColor("#dfe4ea"));
        frameLayoutline.addView(divider);
        containerLayout.addView(frameLayoutline);
    }

    @Override
    public void initListeners() {
        // 头像点击
        avatarLayout.setOnClickListener(new RelativeLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAvatarPicker();
            }
        });
        nickNameRow.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果系统控制昵称不可修改，则不可修改
                SystemSwitch.NickName nickName = systemSwitch.nickName;
                // nickName "0" blocks editing; a null config allows it.
                if (nickName != null && "0".equals(nickName.nickName)) {
                    showMessage("暂不支持修改昵称");
                    return;
                }

                // Does nothing until the first profile response has set userInfo.
                if (userInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("nickname", userInfo.getNickname());
                    navigateToRoute((Activity) activityContext, MobileCampusStrings.changeNickname, bundle);
                }
            }
        });

    }

    @Override
    public void initData() {
        // Views are bound first. The presenters and systemSwitch must then be set before
        // refreshAvatar, refreshNickNameVisibility and loadUserInfo run, since all three read
        // them.
        avatarImage = (ImageView) findView(R.id.personal_info_iv_avatar);
        avatarText = (TextView) findView(R.id.personal_info_tv_avatar);
        containerLayout = (LinearLayout) findView(R.id.layoutContainer);
        avatarLayout = (RelativeLayout) findView(R.id.layout);
        nickNameRow = (LinearLayout) findView(R.id.llLayout); // 修改昵称
        nickNameLayout = (LinearLayout) findView(R.id.llNickNameLayout); // 昵称
        nickNameView = (TextView) findView(R.id.tvNickName);
        avatarPresenter = new AvatarPresenter();
        userInfoPresenter = new AccountController();
        phoneStatusPresenter = new PhonePresenter();
        systemSwitch = GlobalParamInfo.getInstance().getSystemSwitch();
        refreshAvatar();
        refreshNickNameVisibility();
        loadUserInfo();
    }


    private void refreshAvatar() {
        SystemSwitch.TouXiang touXiang = systemSwitch.touxiang;
        // 是否允许修改或选择头像
        if (touXiang  != null && "0".equals(touXiang.touxiang)) { // 支持自动显示姓名
            String userName = UserSession.getCurrentUser().getUserName();
            if (!TextUtils.isEmpty(userName)) {
                avatarImage.setVisibility(View.GONE);
                avatarText.setVisibility(View.VISIBLE);
                avatarText.setText(String.valueOf(userName.charAt(0)));
            } else {
                avatarImage.setVisibility(View.VISIBLE);
                avatarText.setVisibility(View.GONE);
                avatarImage.setImageResource(R.mipmap.default_avatar);
            }
            return;
        }
        // When changes are allowed, a stored avatar id is turned into a URL by ImageUrls and
        // loaded. Without one, the same initial-or-default fallback applies.
        String localAvatar = UserSession.getCurrentUser().getAvatar();
        if (TextUtils.isEmpty(localAvatar)) {
            String userName = UserSession.getCurrentUser().getUserName();
            if (!TextUtils.isEmpty(userName)) {
                avatarImage.setVisibility(View.GONE);
                avatarText.setVisibility(View.VISIBLE);
                avatarText.setText(String.valueOf(userName.charAt(0)));
            } else {
                avatarImage.setVisibility(View.VISIBLE);
                avatarText.setVisibility(View.GONE);
                avatarImage.setImageResource(R.mipmap.default_avatar);
            }
        } else {
            avatarImage.setVisibility(View.VISIBLE);
            avatarText.setVisibility(View.GONE);
            String avatarUrl = ImageUrls.buildImageUrl(UserSession.getCurrentUser()
                    .getAvatar());
            ImageUtils.displayImageWithFadeIn(0,avatarUrl, avatarImage, ImageUtils.buildDisplayOptions(1000
                    , R.mipmap.default_avatar, R.mipmap.default_avatar, R.mipmap.default_avatar, true), 2000);
        }
    }

    private void refreshNickNameVisibility() {
        SystemSwitch.NickName nickName = systemSwitch.nickName;
        // Values "0" and "1" show the nickname block, though "0" still blocks editing in the click
        // handler. Other values hide it, and a null config leaves the layout's own visibility.
        if (nickName != null ) {
            if( "0".equals(nickName.nickName) || "1".equals(nickName.nickName) )
                nickNameLayout.setVisibility(View.VISIBLE);
            else
                nickNameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, so a cancelled step ends the chain silently. Camera
        // (59730) and gallery (59731) both lead to a crop into cropFilePath (59732), and the
        // crop's result is uploaded. Code 6 comes back from the bind phone/email routes and
        // reloads the profile. The base class still receives every result.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 59730:
                    // Crops the camera photo in place: source and target are both cropFilePath,
                    // sized to avatar_large_size on each side.
                    startActivityForResult(PhotoPickerIntents.createCropIntent(activityContext,
                            cropFilePath, cropFilePath, getResources().getDimensionPixelOffset(R.dimen.avatar_large_size),
                            getResources().getDimensionPixelOffset(R.dimen.avatar_large_size)), 59732);
                    break;
                case 59732:
                    if (cropFilePath == null) {
                        return;
                    }
                    setDefaultStatusBar();
                    // Uploads with an empty icon id; the cropped file is the new avatar.
                    uploadAvatar("", cropFilePath);
                    break;
                case 59731:
                    // Resolves the picked content Uri to a file path so it can be cropped into
                    // cropFilePath.
                    Uri uri = data.getData();
                    String chooseFilePath = FileUtils.getPathFromUri(activityContext, uri);
                    startActivityForResult(PhotoPickerIntents.createCropIntent(activityContext,
                            chooseFilePath, cropFilePath, getResources().getDimensionPixelOffset(R.dimen.avatar_large_size),
                            getResources().getDimensionPixelOffset(R.dimen.avatar_large_size)), 59732);
                    break;
                case 6:
                    loadUserInfo();
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void uploadAvatar(String iconId, String avatarPath) {
        avatarPresenter.setListener(new BaseNetTask<AvatarEntity>(AvatarEntity.class) {
            @Override
            public void onError(String errcode, String errmsg, String serviceTime, Object o) {
                // Shows the server's error message as is.
                showMessage(errmsg);
            }

            @Override
            public void onSuccess(String statuscode, String errmsg, String serviceTime, AvatarEntity avatarEntity, Object o) {
                // On success with a non-empty uuid, saves the uuid as the session user's avatar,
                // refreshes the avatar view, posts event 16 and sets RESULT_OK for the caller. A
                // null entity or an empty uuid changes nothing and shows no message.
                if (avatarEntity != null) {
                    if (!TextUtils.isEmpty(avatarEntity.getUuid())) {
                        UserEntity currentUser = UserSession.getCurrentUser();
                        currentUser.setAvatar(avatarEntity.getUuid());
                        UserSession.saveCurrentUser(currentUser);
                        refreshAvatar();
                        EventBusHelper.postEvent(16,null);
                        setResult(RESULT_OK);
                    }
                }
            }

            @Override
            public void onFinish(Object o) {
                // Dismisses the loading dialog; onStart is empty here.
                UiUtils.dismissLoading2();
            }

            @Override
            public void onStart(Object o) {
            }
        }).uploadAvatar(this, iconId, avatarPath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the upload listener after the base teardown.
        avatarPresenter.clearListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When set, restyles the phone row on every resume. With no bound mobile, the key reads
        // *绑定手机 with a prompt value, a highlight color and a right arrow. Otherwise it shows the
        // bound number in the normal color with no arrow.
        if(bindPhoneItem != null){
            TextView tvPhoneValue = (TextView) bindPhoneItem.findViewById(R.id.personal_info_tv_value);
            TextView tvPhoneKey = (TextView) bindPhoneItem.findViewById(R.id.personal_info_tv_key);
            if (TextUtils.isEmpty(UserSession.getCurrentUser().getBindMobile())) {
                tvPhoneKey.setText("*绑定手机");
                tvPhoneValue.setText("暂未绑定手机号码");
                tvPhoneKey.setTextColor(getResources().getColor(R.color.common_color_18));
                tvPhoneValue.setTextColor(getResources().getColor(R.color.common_color_18));
                tvPhoneValue.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.arrow_right), null);
                tvPhoneValue.setCompoundDrawablePadding(DensityUtil2.dip2px(activityContext, 12));
            } else {
                tvPhoneKey.setText("绑定手机");
                tvPhoneValue.setText(UserSession.getCurrentUser().getBindMobile());
                tvPhoneKey.setTextColor(getResources().getColor(R.color.common_color_1));
                tvPhoneValue.setTextColor(getResources().getColor(R.color.common_color_1));
                tvPhoneValue.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }

    }
}
