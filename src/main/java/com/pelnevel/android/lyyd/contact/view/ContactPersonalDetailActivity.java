/*
 * Shows the address-book details of one person, found by the id passed in the launching intent.
 * initData binds the views, creates the two dialogs and the API client, then calls loadUserInfo.
 * On success the entity is kept in contactInfo and showUserInfo builds the info rows. The call,
 * SMS, save-to-local, mail, IM and more-menu handlers read contactInfo, so most of them act only
 * once loading has succeeded. Phone numbers go through showNumberChooser, which opens the list
 * dialog for several numbers or goes straight to handleContactAction for one. Changes to the
 * frequent-contact list set RESULT_OK so the caller can refresh.
 */
package com.pelnevel.android.lyyd.contact.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.LoginState;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.widget.ContentCancelSureDialog;
import com.pelnevel.android.lyyd.contact.R;
import com.pelnevel.android.lyyd.contact.api.ContactApi;
import com.pelnevel.android.lyyd.contact.entity.AddressBookUserInfo;
import com.pelnevel.android.lyyd.contact.entity.OpenRole;
import com.pelnevel.android.lyyd.contact.widget.ContactDetailItem;
import com.pelnevel.android.lyyd.contact.widget.ContactListDialog;
import com.pelnevel.android.lyyd.contact.widget.ContactMoreDialog;
import com.pelnevel.android.lyyd.contact.widget.ContactToast;
import com.pelnevel.android.lyyd.report.baseapp.helper.ContactSaver;
import com.pelnevel.android.lyyd.report.baseapp.helper.EventLogWriter;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ColorUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.IntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PreferenceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.WatermarkFactory;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.WatermarkDrawable;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.DialogActionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ContactPersonalDetailActivity extends BaseActivityEx {
    private TextView nameText;
    private ImageView avatarImage;
    private TextView avatarText;
    private TextView mailButton;
    private TextView phoneButton;
    private TextView imButton;
    private TextView msgButton;
    private FrameLayout imageLayout;
    private LinearLayout infoContainer;
    private MultiStateView stateView;
    private ContactMoreDialog moreDialog;
    private ContactApi contactService;
    /**
     * Null until loadUserInfo succeeds. Several handlers check it before use. dialNumbers and the
     * mail listener also write normalised phone and mail strings back into its userInfo.
     */
    private AddressBookUserInfo contactInfo;
    /**
     * Created again on each showCallConfirm and kept here only so onDestroy can dismiss it. It
     * stays null if no call was confirmed.
     */
    private ContentCancelSureDialog callDialog;
    /**
     * Id of the person shown, taken from the "gh" extra. It is used for loading, adding to
     * frequent contacts and the visibility calls. Removal instead uses the GH of the loaded
     * userInfo.
     */
    private String userGh;
    /**
     * When non-empty, loadUserInfo switches to the fetchUserInfoPair request and passes this value
     * along with userGh.
     */
    private String contactSearchType;
    private ContactListDialog listDialog;
    private FrameLayout watermarkContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_contact_activity_personal_detail;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        // The right toolbar image gets 8dp of top and bottom padding so the "more" icon is drawn
        // smaller inside its slot.
        ImageView showView = toolbarHolder.getToolbar().findViewById(R.id.mRightImage1);

        int normalPadding = DensityUtil2.toPx(activityContext, 8);
        showView.setPadding(0, normalPadding, 0, normalPadding);
        toolbarHolder.showRightImage(R.mipmap.mobile_campus_contact_more);
        toolbarHolder.getToolbar().findViewById(R.id.mRightImage1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more menu needs loaded data, because its add and permission states are set
                // at the end of showUserInfo. Taps before that are ignored, and the isShowing
                // check stops it being shown twice.
                if (contactInfo != null)
                    if (!moreDialog.isShowing()) {
                        moreDialog.show();
                    }
            }
        });
    }

    @Override
    public void initListeners() {
        // moreDialog, listDialog and the buttons are created in initData, so initData must have
        // run before this method or these calls throw a NullPointerException.
        moreDialog.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = v.getId();
                if (i == R.id.tvAddToNet) {
                    // Add state "0" means the person is not yet a frequent contact, so the item
                    // adds them. Any other value removes them. The state comes from user.type and
                    // is flipped by the add and remove success callbacks.
                    if (moreDialog.getAddState().equals("0"))
                        addToContacts();
                    else removeFromContacts();
                } else if (i == R.id.tvAddToLocal) {
                    //保存到本地
                    final List<String> phoneses = new ArrayList<>();
                    // Gathers office, short and mobile numbers as raw strings, without splitting
                    // on "/" or ",". SJHM already holds the bound mobile when one exists, because
                    // showUserInfo copied BDSJH into it.
                    if (!TextUtils.isEmpty(contactInfo.userInfo.BGDH)) {
                        phoneses.add(contactInfo.userInfo.BGDH);
                    }
                    if (!TextUtils.isEmpty(contactInfo.userInfo.SJDH)) {
                        phoneses.add(contactInfo.userInfo.SJDH);
                    }
                    if (!TextUtils.isEmpty(contactInfo.userInfo.SJHM)) {
                        phoneses.add(contactInfo.userInfo.SJHM);
                    }

                    // With no numbers at all, nothing is saved and no permission is asked for. A
                    // toast appears only when ContactSaver reports success.
                    if (!phoneses.isEmpty()) {
                        requestPermissionsCode123(new PermissionResultAdapter() {
                            @Override
                            public void onPermissionsGranted(int requestCode, List<String> perms) {
                                if (ContactSaver.saveContacts(activityContext, contactInfo.name, phoneses)) {
                                    ContactToast.showToast(activityContext, "已保存到本地通讯录");
                                }
                            }
                        });
                    }
                } else if (i == R.id.tvPermissions) {
                    // Permission state "1" opens mobile-number visibility and "2" closes it. Any
                    // other value, including one from a roleType the server sent, makes the item
                    // do nothing.
                    if (moreDialog.getPermissionState().equals("1"))
                        openMobileVisibility();
                    else if (moreDialog.getPermissionState().equals("2"))
                        closeMobileVisibility();
                }
            }
        });
        // emailClickListener is a field set during construction, so it is non-null here even
        // though it is declared at the end of the class.
        mailButton.setOnClickListener(emailClickListener);

        msgButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Mode 0 is SMS and mode 1 is a phone call, as handleContactAction's switch reads
                // them.
                dialNumbers(0);
            }
        });

        phoneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialNumbers(1);
            }
        });

        // The tapped number is passed on with the adapter's count as mobileCount, so a pick from
        // this list is always counted as more than one number and is dialed without a second
        // confirmation. listDialog's selected index is passed as the SMS-or-call mode.
        listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String phone = (String) adapterView.getAdapter().getItem(position);
                handleContactAction(adapterView.getAdapter().getCount(), listDialog.getSelectedIndex(), phone, contactInfo.userInfo.GH);
            }
        });

        imButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted only after request 148 is granted and only when data has
                // loaded. A denial is silently ignored.
                requestPermissionsWithListener(148, new PermissionResultListener() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        if (contactInfo != null) {
                            // The whole loaded entity is serialised to JSON with Gson and posted
                            // on the event bus under event id 62. The receiver is outside this
                            // class.
                            EventBusHelper.postEvent(62, new com.google.gson.Gson().toJson(contactInfo));
                        }
                    }

                    @Override
                    public void onPermissionsDenied(int requestCode, List<String> perms) {
                    }
                });
            }
        });
    }

    @Override
    public void initData() {
        watermarkContainer = (FrameLayout) findView(R.id.flWatermarkLayout);
        infoContainer = (LinearLayout) findView(R.id.layoutContainer);
        mailButton = (TextView) findView(R.id.tvMail);
        phoneButton = (TextView) findView(R.id.tvPhone);
        msgButton = (TextView) findView(R.id.tvMsg);
        imButton = (TextView) findView(R.id.tvIm);
        nameText = (TextView) findView(R.id.tvName);
        imageLayout = (FrameLayout) findView(R.id.imgLayout);
        avatarText = (TextView) findView(R.id.icon);
        avatarImage = (ImageView) findView(R.id.img);

        stateView = (MultiStateView) findView(R.id.common_multi_state_view);

        // Both dialogs are built once per activity and reused. onDestroy dismisses them if they
        // are still showing.
        moreDialog = new ContactMoreDialog(activityContext);
        listDialog = new ContactListDialog(activityContext);

        contactService = new ContactApi();
        ContactToast.init(getApplication(), true);
        // The request starts here, before the watermark is set up. It depends on userGh and
        // contactSearchType having been filled by handleIntent.
        loadUserInfo();

        //是否开启，水印
        String isShowWatermark = PreferenceUtils.getString("isShowWatermark");
        // A watermark appears only when the stored preference is exactly "1". A missing or other
        // value leaves the container's background unchanged.
        if ("1".equals(isShowWatermark)) {
            UserEntity userEntity = UserSession.getCurrentUser();
            String userName;
            // A logged-in session (a non-empty session key) stamps the user name joined directly
            // with the user id, for example "Li" + "1001" gives "Li1001". Otherwise the guest
            // label is used.
            if (!TextUtils.isEmpty(UserSession.getCurrentUser().getSession_key())) {
                userName = userEntity.getUserName() + userEntity.getUserId();
            } else {
                userName = "游客";
            }
            // The text is drawn in the grey colour at 20% opacity, size 13, tilted by -15. The
            // drawable becomes the background of the container frame.
            WatermarkDrawable watermarkDrawable = WatermarkFactory.createWatermarkDrawable(
                    getActivityContext(),
                    userName,
                    ColorUtil.colorWithAlpha(R.color.color989898, 0.2f),
                    13.0f,
                    -15.0f
            );
            watermarkContainer.setBackground(watermarkDrawable);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the API listeners stops late network callbacks from touching views or showing
        // loaders for a destroyed activity.
        if (contactService != null) {
            contactService.clearListeners();
        }
        // Dialogs still showing when the activity is destroyed would leak their windows, so each
        // one is dismissed. callDialog needs a null check because it may never have been created.
        if (moreDialog.isShowing()) {
            moreDialog.dismiss();
        }
        if (callDialog != null && callDialog.isShowing()) {
            callDialog.dismiss();
        }
        if (listDialog.isShowing()) {
            listDialog.dismiss();
        }
    }

    @Override
    public boolean handleIntent(Intent intent) {
        userGh = intent.getStringExtra("gh");
        contactSearchType = intent.getStringExtra("contactSearchType");
        // Always accepts the intent, even when "gh" is missing. In that case userGh is null and is
        // passed to the requests as is.
        return true;
    }

    @Override
    public String getPageName() {
        // No page name is reported for this screen.
        return null;
    }

    /**
     * On a "true" result, marks the person as added (state "1") so the next tap on the same item
     * removes them. Any other result string leaves the state as it is and shows nothing.
     */
    private void addToContacts() {
        contactService.setStringListener(new ResultAdapter<String>(String.class) {
            @Override
            public void onFinish(Object userData) {
                UiUtils.dismissLoading2();
            }

            @Override
            public void onStart(Object userData) {
                UiUtils.showLoading2(activityContext, false);
            }

            @Override
            public void onError(String code, String info, String requestUrl, Object userData) {
                showMessage(info);
            }

            @Override
            public void onSuccess(String code, String info, String result, String data, Object userData) {
                if (result.equals("true")) {
                    ContactToast.showToast(activityContext, "已添加到常用联系人");
                    moreDialog.setAddState("1");
                    setResult(RESULT_OK);
                }
            }
        }).addTopContact(userGh, "1");
    }

    private void showUserInfo(AddressBookUserInfo user) {
        // With a TX path the avatar loads from the school server URL plus that path. Without one,
        // a text badge shows the first character of the name, for example "Wang Li" gives "W".
        if (!TextUtils.isEmpty(user.userInfo.TX)) {
            ImageUtils.displayImageWithListener(0,
                    ServerUrls.getSchoolServerUrl() + user.userInfo.TX, avatarImage, ImageUtils.avatarDisplayOptions(true), null);
            avatarImage.setVisibility(View.VISIBLE);
            avatarText.setVisibility(View.GONE);
        } else {
            avatarImage.setVisibility(View.GONE);
            avatarText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(user.name)) {
                avatarText.setText(user.name.substring(0, 1));
                // Posted so it runs after layout, when the badge's height is known. Setting width
                // to height makes the badge square so the gender background is not stretched.
                avatarText.post(new Runnable() {
                    @Override
                    public void run() {
                        avatarText.setWidth(avatarText.getHeight());
                    }
                });

            } else {
                avatarText.setText("");
            }
        }

        if (user.userInfo != null) {
            String XB = user.userInfo.XB;
            // The badge background follows the gender field: "女" uses the woman drawable, "男" the
            // man drawable, and anything else, null included, the unknown one.
            avatarText.setBackgroundResource("女".equals(XB) ? R.drawable.gender_woman : ("男".equals(XB) ? R.drawable.gender_man : R.drawable.gender_unknown));
        }

        // The mail button is only ever hidden here, never shown again. This suits the single call
        // per activity that loadUserInfo makes.
        if (TextUtils.isEmpty(user.userInfo.DZYJ)) {
            mailButton.setVisibility(View.GONE);
        }
        // The IM button is shown only to a logged-in viewer. Its tap handler asks for permissions
        // and posts the contact on the event bus.
        if (LoginState.isLoggedIn()) {
            imButton.setVisibility(View.VISIBLE);
        } else {
            imButton.setVisibility(View.GONE);
        }

        nameText.setText(user.name);

        AddressBookUserInfo.UserInfoBean userInfo = user.userInfo;
        // The taught-course row appears only when the contact's userType is "2" and the viewer's
        // own userType is not "2".
        if (!"2".equals(UserSession.getCurrentUser().getUserType()) && "2".equals(userInfo.userType)) {
            ContactDetailItem courseItem = new ContactDetailItem(activityContext, infoContainer);
            courseItem.bind("授课：", TextUtils.isEmpty(userInfo.course) ? "--" : userInfo.course, "#333333");
            infoContainer.addView(courseItem.getView());
        }
        ContactDetailItem deptItem = new ContactDetailItem(activityContext, infoContainer);
        deptItem.bind("部门：", TextUtils.isEmpty(userInfo.BMMC) ? "--" : userInfo.BMMC, "#333333");
        infoContainer.addView(deptItem.getView());

        // userType "1" shows the XH value as the student number. Any other type shows GH as the
        // staff number.
        if ("1".equals(userInfo.userType)) {
            ContactDetailItem noItem = new ContactDetailItem(activityContext, infoContainer);
            noItem.bind("学号：", TextUtils.isEmpty(userInfo.XH) ? "--" : userInfo.XH, "#333333");
            infoContainer.addView(noItem.getView());
        } else {
            ContactDetailItem noItem = new ContactDetailItem(activityContext, infoContainer);
            noItem.bind("工号：", TextUtils.isEmpty(userInfo.GH) ? "--" : userInfo.GH, "#333333");
            infoContainer.addView(noItem.getView());
        }
        // The bound mobile BDSJH wins over SJHM and is written back into SJHM. Later saving,
        // dialing and SMS then see the same number as this row: BDSJH "139..." and SJHM "138..."
        // both become "139...".
        String realPhone = TextUtils.isEmpty(userInfo.BDSJH) ? userInfo.SJHM : userInfo.BDSJH;
        userInfo.SJHM = realPhone;
        ContactDetailItem phoneItem = new ContactDetailItem(activityContext, infoContainer);
        phoneItem.bind("手机：", TextUtils.isEmpty(realPhone) ? "--" : realPhone, "#3a92ed");
        // Only rows with a non-empty number get a tap handler. Empty ones show "--" in the link
        // colour but do nothing.
        bindDialAction(phoneItem, realPhone);
        infoContainer.addView(phoneItem.getView());

        ContactDetailItem officeItem = new ContactDetailItem(activityContext, infoContainer);
        officeItem.bind("电话：", TextUtils.isEmpty(userInfo.BGDH) ? "--" : userInfo.BGDH, "#3a92ed");
        bindDialAction(officeItem, userInfo.BGDH);
        infoContainer.addView(officeItem.getView());

        ContactDetailItem phone2Item = new ContactDetailItem(activityContext, infoContainer);
        phone2Item.bind("短号：", TextUtils.isEmpty(userInfo.SJDH) ? "--" : userInfo.SJDH, "#3a92ed");
        bindDialAction(phone2Item, userInfo.SJDH);
        infoContainer.addView(phone2Item.getView());

        // The SMS and call buttons are hidden only when the mobile, office and short numbers are
        // all empty.
        if (TextUtils.isEmpty(realPhone) && TextUtils.isEmpty(userInfo.BGDH) && TextUtils.isEmpty(userInfo.SJDH)) {
            msgButton.setVisibility(View.GONE);
            phoneButton.setVisibility(View.GONE);
        } else {
            msgButton.setVisibility(View.VISIBLE);
            phoneButton.setVisibility(View.VISIBLE);
        }

        ContactDetailItem mailItem = new ContactDetailItem(activityContext, infoContainer);
        mailItem.bind("邮箱：", TextUtils.isEmpty(userInfo.DZYJ) ? "--" : userInfo.DZYJ, "#3a92ed");
        // The mail row shares the mail button's listener, so tapping an empty "--" row does
        // nothing.
        mailItem.setContentClickListener(emailClickListener);
        infoContainer.addView(mailItem.getView());

        ContactDetailItem addressItem = new ContactDetailItem(activityContext, infoContainer);
        addressItem.bind("地址：", !TextUtils.isEmpty(userInfo.BGDZ) ? userInfo.BGDZ : "--", "#333333");
        infoContainer.addView(addressItem.getView());

        // QQ, WeChat, position, title and plate rows are added only when their value is non-empty,
        // unlike the rows above, which show "--".
        if (!TextUtils.isEmpty(userInfo.RZBD_QQ)) {
            ContactDetailItem qqItem = new ContactDetailItem(activityContext, infoContainer);
            qqItem.bind("QQ号：", userInfo.RZBD_QQ, "#333333");
            infoContainer.addView(qqItem.getView());
        }
        if (!TextUtils.isEmpty(userInfo.RZBD_WX)) {
            ContactDetailItem wxItem = new ContactDetailItem(activityContext, infoContainer);
            wxItem.bind("微信号号：", userInfo.RZBD_WX, "#333333");
            infoContainer.addView(wxItem.getView());
        }
        if (!TextUtils.isEmpty(userInfo.ZW)) {
            ContactDetailItem wxItem = new ContactDetailItem(activityContext, infoContainer);
            wxItem.bind("职位：", userInfo.ZW, "#333333");
            infoContainer.addView(wxItem.getView());
        }

        if (!TextUtils.isEmpty(userInfo.GW)) {
            ContactDetailItem wxItem = new ContactDetailItem(activityContext, infoContainer);
            wxItem.bind("职称：", userInfo.GW, "#333333");
            infoContainer.addView(wxItem.getView());
        }
        if (!TextUtils.isEmpty(userInfo.CARDNO)) {
            ContactDetailItem carNoItem = new ContactDetailItem(activityContext, infoContainer);
            carNoItem.bind("车牌：", userInfo.CARDNO, "#333333");
            infoContainer.addView(carNoItem.getView());
        }

        // Extra student rows go after all the others, so they always end up at the bottom of the
        // container.
        if ("1".equals(userInfo.userType)) {
            showExtraFields(userInfo);
        }
        // Set last, after every row is added. The more menu, opened from the toolbar, then
        // reflects this person's frequent-contact and visibility states.
        moreDialog.setAddState(user.type);
        moreDialog.setPermissionState(user.roleType);
    }

    /**
     * Confirming starts the call, then calls addTopContact with "0". The listener for that request
     * is whichever string listener was last set on contactService, and none is set here.
     */
    private void showCallConfirm(final String phone, final String staffCode) {
        (callDialog = new ContentCancelSureDialog(activityContext, new DialogActionListener() {
            @Override
            public void onConfirm() {
                IntentUtil.callPhone(activityContext, phone);
                contactService.addTopContact(staffCode, "0");
                setResult(RESULT_OK);
            }

            @Override
            public void onCancel() {

            }
        })).setCancelable(true);
        callDialog.setTitle("拨打电话");
        callDialog.setMessage(phone);
        if (!callDialog.isShowing()) {
            callDialog.show();
        }
    }

    private void loadUserInfo() {
        ResultAdapter<AddressBookUserInfo> listener = new ResultAdapter<AddressBookUserInfo>(AddressBookUserInfo.class) {
            @Override
            public void onStart(Object userData) {
                showLoading(stateView);
            }

            @Override
            public void onError(String code, String info, String requestUrl, Object userData) {
                showMessage(info);
                // Code -3010 shows the network-error page with a retry button. Every other error
                // code shows the generic error page. The server message is shown as a message in
                // both cases.
                if (code.equals(String.valueOf(-3010))) {
                    bindStateViewWithRetry(stateView, CampusPage.ERROR_NETWORK);
                } else {
                    showError(stateView);
                }
            }

            @Override
            public void onSuccess(String code, String info, String result, AddressBookUserInfo entity, Object userData) {
                // A successful response with no entity shows the empty page, so contactInfo stays
                // null and the handlers that need it stay inactive.
                if (entity == null) {
                    showEmpty(stateView);
                } else {
                    setupStateView(stateView);
                    contactInfo = entity;
                    showUserInfo(entity);
                }
            }
        };
        // Picks the request by whether a search type came with the intent. Both requests report to
        // the same listener.
        if (!TextUtils.isEmpty(contactSearchType)) {
            contactService.setUserInfoExtListener(listener).fetchUserInfoPair(contactSearchType, userGh);
        } else {
            contactService.setUserInfoListener(listener).fetchUserInfo(userGh);
        }
    }

    /**
     * Only called for student contacts. Each row shows "--" when its value is empty. Only the
     * counsellor's phone is in the link colour and can be dialed.
     */
    private void showExtraFields(AddressBookUserInfo.UserInfoBean user) {
        addInfoRow("性别：", user.studentSex, false);
        addInfoRow("籍贯：", user.nativePlace, false);
        addInfoRow("辅导员：", user.teacherName, false);
        ContactDetailItem item = addInfoRow("辅导员电话：", user.teacherPhone, true);
        bindDialAction(item, user.teacherPhone);
        addInfoRow("班级：", user.className, false);
        addInfoRow("专业：", user.professionName, false);
    }

    /**
     * The clickable flag only picks the link colour. A tap action must be attached separately, as
     * bindDialAction does.
     */
    private ContactDetailItem addInfoRow(String label, String value, boolean clickable) {
        ContactDetailItem item = new ContactDetailItem(activityContext, infoContainer);
        // Empty labels become "", and empty values become "--" so the row never shows a blank
        // value.
        item.bind(TextUtils.isEmpty(label) ? "" : label, TextUtils.isEmpty(value) ? "--" : value, clickable ? "#3a92ed" : "#333333");
        infoContainer.addView(item.getView());
        return item;
    }

    /**
     * Does nothing for an empty number, so that row stays inert. The number is read when the row
     * is tapped, and it is always called, not texted.
     */
    private void bindDialAction(ContactDetailItem item, final String phone) {
        if (!TextUtils.isEmpty(phone)) {
            item.setContentClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> phones = new ArrayList<>();
                    // "/" and "," both act as separators, so "0571-1/0571-2" gives two entries for
                    // the chooser. Unlike dialNumbers, no duplicates are removed here.
                    String realPhone = phone.replace("/", ",");
                    if (realPhone.contains(",")) {
                        phones.addAll(Arrays.asList(realPhone.split(",")));
                    } else {
                        phones.add(realPhone);
                    }
                    //拨打多个号码
                    ContactPersonalDetailActivity.this.showNumberChooser(phones, 1, contactInfo.userInfo.GH);
                }
            });
        }
    }

    /**
     * Runs only when data is loaded and has a GH. On a "true" result it sets the add state back to
     * "0", so the next tap adds again. No toast is shown here.
     */
    private void removeFromContacts() {
        if (contactInfo != null && !TextUtils.isEmpty(contactInfo.userInfo.GH)) {
            contactService.setStringListener(new ResultAdapter<String>(String.class) {
                @Override
                public void onFinish(Object userData) {
                    super.onFinish(userData);
                    UiUtils.dismissLoading2();
                }

                @Override
                public void onStart(Object userData) {
                    UiUtils.showLoading2(activityContext, false);
                }

                @Override
                public void onError(String code, String info, String requestUrl, Object userData) {
                    showMessage(info);
                }

                @Override
                public void onSuccess(String code, String info, String result, String data, Object userData) {
                    if (result.equals("true")) {
                        moreDialog.setAddState("0");
                        setResult(RESULT_OK);
                    }
                }
            }).deleteTopContact(contactInfo.userInfo.GH);
        }
    }

    /**
     * The menu state moves to "2" (visibility open) only when the server's message is one of the
     * two known success texts. Any other message is just shown as a toast and the state stays.
     */
    private void openMobileVisibility() {
        contactService.setOpenRoleListener(new ResultAdapter<OpenRole>(OpenRole.class) {
            @Override
            public void onFinish(Object userData) {
                UiUtils.dismissLoading2();
            }

            @Override
            public void onStart(Object userData) {
                UiUtils.showLoading2(activityContext, false);
            }

            @Override
            public void onError(String code, String info, String requestUrl, Object userData) {
                showMessage(info);
            }

            @Override
            public void onSuccess(String code, String info, String result, OpenRole entity, Object userData) {
                // Switching on entity.msg throws a NullPointerException if the server returns no
                // message.
                switch (entity.msg) {
                    case "已对其开放手机号码查看权限":
                    case "已开放权限":
                        moreDialog.setPermissionState("2");
                        break;
                    default:
                        break;
                }
                ContactToast.showToast(activityContext, entity.msg);
            }
        }).fetchOpenRole(userGh);

    }

    /**
     * A "true" result sets the state to "1", so the same menu item opens visibility again on its
     * next tap.
     */
    private void closeMobileVisibility() {
        contactService.setStringListener(new ResultAdapter<String>(String.class) {
            @Override
            public void onFinish(Object userData) {
                UiUtils.dismissLoading2();
            }

            @Override
            public void onStart(Object userData) {
                UiUtils.showLoading2(activityContext, false);
            }

            @Override
            public void onError(String code, String info, String requestUrl, Object userData) {
                showMessage(info);
            }

            @Override
            public void onSuccess(String code, String info, String result, String data, Object userData) {
                if (result.equals("true")) {
                    moreDialog.setPermissionState("1");
                }
            }
        }).hideRole(userGh);
    }

    /**
     * Collects the office, short and mobile numbers, splitting each on "/" or ",". The normalised
     * form is written back into contactInfo, with every "/" turned into ",".
     */
    private void dialNumbers(int dialType) {
        if (contactInfo != null) {
            List<String> phones = new ArrayList<>();
            if (!TextUtils.isEmpty(contactInfo.userInfo.BGDH)) {
                contactInfo.userInfo.BGDH = contactInfo.userInfo.BGDH.replace("/", ",");
                if (contactInfo.userInfo.BGDH.contains(",")) {
                    phones.addAll(Arrays.asList(contactInfo.userInfo.BGDH.split(",")));
                } else {
                    phones.add(contactInfo.userInfo.BGDH);
                }
            }
            if (!TextUtils.isEmpty(contactInfo.userInfo.SJDH)) {
                contactInfo.userInfo.SJDH = contactInfo.userInfo.SJDH.replace("/", ",");
                if (contactInfo.userInfo.SJDH.contains(",")) {
                    phones.addAll(Arrays.asList(contactInfo.userInfo.SJDH.split(",")));
                } else {
                    phones.add(contactInfo.userInfo.SJDH);
                }
            }
            if (!TextUtils.isEmpty(contactInfo.userInfo.SJHM)) {
                contactInfo.userInfo.SJHM = contactInfo.userInfo.SJHM.replace("/", ",");
                if (contactInfo.userInfo.SJHM.contains(",")) {
                    phones.addAll(Arrays.asList(contactInfo.userInfo.SJHM.split(",")));
                } else {
                    phones.add(contactInfo.userInfo.SJHM);
                }
            }
            // A bound mobile replaces everything gathered so far. Office "111/222" with mobile
            // "333" gives three numbers, but with BDSJH "444" only "444" remains.
            if (!TextUtils.isEmpty(contactInfo.userInfo.BDSJH)) {
                phones.clear();
                contactInfo.userInfo.BDSJH = contactInfo.userInfo.BDSJH.replace("/", ",");
                //优先打给已绑定手机号
                if (contactInfo.userInfo.BDSJH.contains(",")) {
                    phones.addAll(Arrays.asList(contactInfo.userInfo.BDSJH.split(",")));
                } else {
                    phones.add(contactInfo.userInfo.BDSJH);
                }
            }

            // The HashSet removes duplicates, such as an office number also listed as the mobile.
            // It does not keep the original order, so the chooser's order may differ from the
            // fields' order.
            Set<String> mobiles = new HashSet<>(phones);
            List<String> arrayList = new ArrayList<>(mobiles);

            showNumberChooser(arrayList, dialType, contactInfo.userInfo.GH);
        }
    }

    /**
     * Mode 0 always texts without confirmation. In mode 1, a number picked from a list of several
     * is dialed at once and logged. A lone number first goes through the confirm dialog.
     */
    private void handleContactAction(int mobileCount, int dialType, String item, String staffCode) {
        switch (dialType) {
            case 0:
                IntentUtil.sendSms(activityContext, item);
                break;
            case 1:
                // Only calls chosen from a list of several are counted in statistics and the event
                // log. Calls after the single-number confirmation are not.
                if (mobileCount > 1) {
                    //拨打电话;次数统计
                    StatisticsUtil.countEvent(activityContext, "call_number");
                    EventLogWriter.writeLog("call_number");
                    IntentUtil.callPhone(activityContext, item);
                    contactService.addTopContact(staffCode, "0");
                    setResult(RESULT_OK);
                } else {
                    // Here mobileCount is 1, from showNumberChooser's single-number branch, so the
                    // user confirms before the call.
                    showCallConfirm(item, staffCode);
                }
                break;
        }
    }

    /**
     * Dispatches on how many numbers there are: none shows a toast, one goes straight to
     * handleContactAction, and several open the list dialog with the mode and staff code.
     */
    private void showNumberChooser(List<String> data, int dialType, String staffCode) {
        if (!data.isEmpty()) {
            if (data.size() > 1) {
                //联系人号码大于1，选择拨打
                this.listDialog.setData(data, dialType, staffCode);
                if (!listDialog.isShowing()) {
                    this.listDialog.show();
                }
            } else {
                // data.size() is 1 here, which is what makes handleContactAction ask for
                // confirmation before calling.
                handleContactAction(data.size(), dialType, data.get(0), staffCode);
            }
        } else {
            // The toast appears only while this activity is on top, so no message appears if the
            // user has already left.
            ToastUtil.showMsgIfTopActivity(activityContext, "暂无该联系人电话号码");
        }
    }

    View.OnClickListener emailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Needs loaded data with a non-empty address. Otherwise the tap does nothing, which is
            // also why the mail row's "--" case is inert.
            if (contactInfo != null && contactInfo.userInfo != null && !TextUtils.isEmpty(contactInfo.userInfo.DZYJ)) {
                String[] addressList = null;
                try {
                    contactInfo.userInfo.DZYJ = contactInfo.userInfo.DZYJ.replace("/", ",");
                    if (contactInfo.userInfo.DZYJ.contains(",")) {
                        addressList = contactInfo.userInfo.DZYJ.split(",");
                    } else {
                        addressList = new String[]{contactInfo.userInfo.DZYJ};
                    }

                    StatisticsUtil.countEvent(activityContext, "outlook_number");
                    EventLogWriter.writeLog("outlook_number");
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    // The MIME type limits the chooser to apps that handle mail. Subject and body
                    // start empty.
                    intent.setType("message/rfc822"); //只有邮件客户才可以收到
                    intent.putExtra(Intent.EXTRA_EMAIL, addressList); //发送邮件地址
                    intent.putExtra(Intent.EXTRA_SUBJECT, ""); //邮件标题
                    intent.putExtra(Intent.EXTRA_TEXT, ""); //邮件内容
                    ContactPersonalDetailActivity.this.startActivity(Intent.createChooser(intent, "选择一个邮箱打开方式"));
                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage("请安装邮箱应用");
                }
            }
        }
    };
}
