/*
 * Shows a class's address book as an indexed list and lets the user open a person's detail page,
 * send them an SMS or call them. initData builds the views, adapter, presenter and number-picker
 * dialog, starts the fetch by the class id read in handleIntent, and may paint a watermark.
 * initListeners wires the row, picker and phone callbacks; it must run after initData, because it
 * dereferences the adapter and the dialog. Phone taps feed handleContactCall, which sends an SMS,
 * dials at once, or asks for confirmation in callDialog, and onDestroy dismisses any dialogs still
 * open.
 */
package com.pelnevel.android.lyyd.contact.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.widget.ContentCancelSureDialog;
import com.pelnevel.android.lyyd.contact.R;
import com.pelnevel.android.lyyd.contact.adapter.ClassAddressBookAdapter;
import com.pelnevel.android.lyyd.contact.api.ContactApi;
import com.pelnevel.android.lyyd.contact.entity.ClassAddressBook;
import com.pelnevel.android.lyyd.contact.widget.ContactListDialog;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ColorUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.IntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PreferenceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.WatermarkFactory;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.WatermarkDrawable;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.DialogActionListener;

import java.util.ArrayList;
import java.util.Arrays;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

public class ContactClassAddressBookActivity extends BaseActivityEx {

    private String title, classId;
    private ContactApi presenter;
    private ClassAddressBookAdapter adapter;

    private MultiStateView stateView;
    private IndexableLayout indexableLayout;
    private ContactListDialog listDialog;
    private FrameLayout watermarkLayout;

    @Override
    public boolean handleIntent(Intent intent) {
        // classId is passed unchanged to fetchClassAddressBook; a missing "bjid" extra leaves it
        // null.
        classId = intent.getStringExtra("bjid");
        title = intent.getStringExtra("title");
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_contact_class_address_book;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        toolbarHolder.setTitle(title);
    }

    @Override
    public void initListeners() {
        // Tapping a row opens the personal detail route with the row's XH under the "gh" key,
        // using request code 0x91d.
        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<ClassAddressBook>() {
            @Override
            public void onItemClick(View v, int originalPos, int currentPos, ClassAddressBook entity) {
                Bundle bundle = new Bundle();
                bundle.putString("gh", entity.XH);
                navigateToRouteForResult((Activity) activityContext, MobileCampusStrings.contactPersonalDetail, bundle, 0x91d);
            }
        });
        listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The picker's entry count lets handleContactCall know that several numbers were
                // offered, so a number picked from that list is dialed directly instead of being
                // confirmed again.
                int count = adapterView.getAdapter().getCount();
                handleContactCall(count, listDialog.getSelectedIndex(), (String) adapterView.getAdapter().getItem(i));
            }
        });
        adapter.setListener(new ClassAddressBookAdapter.PhoneClickListener() {
            @Override
            public void onPhoneClick(View view, String phone) {
                if (!TextUtils.isEmpty(phone)) {
                    // Numbers may be separated by "/" or ","; both are turned into commas before
                    // splitting, so "111/222" gives two entries and opens the picker with index 1,
                    // while a single number skips the picker.
                    phone = phone.replace("/",",");
                    String[] phones = phone.split(",");
                    if (phones.length > 1) {
                        listDialog.setData(Arrays.asList(phones), 1, "");
                        if (!listDialog.isShowing())
                            listDialog.show();
                    } else {
                        // With one number, count is 1 and index is 1, so handleContactCall shows
                        // the confirmation dialog instead of dialing at once.
                        handleContactCall(phones.length, 1, phone);
                    }
                } else {
                    // An empty or null number only shows a toast, and only when this activity is
                    // on top.
                    ToastUtil.showMsgIfTopActivity(activityContext, "暂无该联系人电话号码");
                }
            }
        });
    }

    @Override
    public void initData() {
        watermarkLayout = (FrameLayout) findView(R.id.flWatermarkLayout);

        stateView = (MultiStateView) findView(R.id.common_lv_multi_state_view);

        indexableLayout = (IndexableLayout) findView(R.id.indexableLayout);
        adapter = new ClassAddressBookAdapter();
        indexableLayout.setLayoutManager(new LinearLayoutManager(activityContext));
        indexableLayout.setAdapter(adapter);
        indexableLayout.setCompareMode(0);
        //设置竖直居中显示放大的Index
        indexableLayout.setOverlayStyle_Center();
        presenter = new ContactApi();

        listDialog = new ContactListDialog(activityContext);

        // The fetch starts after stateView, adapter and presenter are assigned above, because its
        // callbacks use all three.
        loadClassAddressBook();

        // The watermark is drawn only when the stored preference is exactly "1". With a non-empty
        // session key the text is the user name followed by the user id; otherwise it is a guest
        // label.
        if ("1".equals(PreferenceUtils.getString("isShowWatermark"))) {
            UserEntity login = UserSession.getCurrentUser();
            String waterMarkText;
            if (!TextUtils.isEmpty(UserSession.getCurrentUser().getSession_key())) {
                waterMarkText = login.getUserName() + login.getUserId();
            } else {
                waterMarkText = "游客";
            }
            WatermarkDrawable drawable = WatermarkFactory.createWatermarkDrawable(getActivityContext(),
                    waterMarkText,
                    ColorUtil.colorWithAlpha(R.color.color989898, 0.2f),
                    13,
                    -15);
            watermarkLayout.setBackground(drawable);
        }
    }

    private void loadClassAddressBook() {
        // The listener is registered on the presenter before fetchClassAddressBook is called, so
        // the callbacks of this request reach this adapter.
        presenter.setClassListener(new ResponseAdapter<ClassAddressBook>(ClassAddressBook.class) {
            @Override
            public void onStart(Object response) {
                super.onStart(response);
                showLoading(stateView);
            }

            @Override
            public void onError(String code, String desc, String detail, Object response) {
                super.onError(code, desc, detail, response);
                showMessage(desc);
            }

            @Override
            public void onSuccess(String code, String desc, String detail, ArrayList<ClassAddressBook> list, Object o) {
                // onSuccess only stores the list; the view state is chosen in onComplete.
                adapter.setDatas(list);
            }

            @Override
            public void onComplete(Object response) {
                super.onComplete(response);
                // Content or empty state is chosen from what the adapter holds, so when onComplete
                // runs after a failed or empty response, the empty view is shown.
                if (adapter.getItems().size() > 0) {
                    setupStateView(stateView);
                } else {
                    showEmpty(stateView);
                }
            }
        }).fetchClassAddressBook(classId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // callDialog stays null until a single number has been tapped, hence the null check.
        // Either dialog is dismissed only if it is showing.
        if (callDialog != null && callDialog.isShowing()) {
            callDialog.dismiss();
        }
        if (listDialog != null && listDialog.isShowing()) {
            listDialog.dismiss();
        }
    }

    private void handleContactCall(int count, int index, final String phoneNum) {
        // Index 0 sends an SMS and index 1 places a call; any other index does nothing. For
        // example, count 2 with index 1 dials immediately, while count 1 with index 1 asks first.
        switch (index) {
            case 0:
                IntentUtil.sendSms(activityContext, phoneNum);
                break;
            case 1:
                if (count > 1) {
                    IntentUtil.callPhone(activityContext, phoneNum);
                } else//只有1个号码
                    showCallDialog(phoneNum);
                break;
            default:
                break;
        }
    }

    /**
     * Holds the most recent confirmation dialog; each showCallDialog replaces it with a new
     * instance.
     */
    private ContentCancelSureDialog callDialog;

    private void showCallDialog(final String phone) {
        // Cancelling only closes the dialog; confirming dials the number shown as the message.
        callDialog = new ContentCancelSureDialog(activityContext, new DialogActionListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                //直接打电话
                IntentUtil.callPhone(activityContext, phone);
            }
        });
        callDialog.setCancelable(true);
        callDialog.setTitle("拨打电话");
        callDialog.setMessage(phone);
        if (!callDialog.isShowing())
            callDialog.show();
    }
}
