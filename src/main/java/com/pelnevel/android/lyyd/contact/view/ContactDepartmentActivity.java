/*
 * Browses a department address book level by level, keeping a horizontal breadcrumb of visited
 * levels in indicatorAdapter whose first entry is a fixed root item. loadDepartment fetches one
 * level by code, pushes the result onto the breadcrumb and shows its list; the "which" extra
 * chooses between two fetch endpoints and two ways of showing a level. Breadcrumb taps, the back
 * key and the toolbar navigation icon all go through selectIndicator to return to an earlier
 * level, and exitPage leaves the screen. Contact taps open the detail page or, through
 * handleContactCall and two dialogs, send an SMS or place a call, recording the called contact and
 * setting RESULT_OK.
 */
package com.pelnevel.android.lyyd.contact.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.base.widget.ContentCancelSureDialog;
import com.pelnevel.android.lyyd.contact.R;
import com.pelnevel.android.lyyd.contact.adapter.ContactIndicatorAdapter;
import com.pelnevel.android.lyyd.contact.adapter.DepartmentAdapter;
import com.pelnevel.android.lyyd.contact.api.ContactApi;
import com.pelnevel.android.lyyd.contact.entity.AddressBook;
import com.pelnevel.android.lyyd.contact.widget.ContactListDialog;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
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

import java.util.Arrays;
import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;

public class ContactDepartmentActivity extends BaseActivityEx {

    private ContactApi presenter;
    private String departmentName, departmentCode;
    private DepartmentAdapter departmentAdapter;
    private ContactIndicatorAdapter indicatorAdapter;

    /**
     * Read from the "which" extra, default 0. Mode 0 uses fetchAddressBook with a plain list; any
     * other value uses fetchAddressBookAlt with a titled list.
     */
    int mode;

    private RecyclerView navigationView;
    private IndexableLayout indexableLayout;
    private TextView titleView;
    private MultiStateView stateView;
    private ContactListDialog listDialog;
    private FrameLayout watermarkLayout;

    @Override
    public boolean handleIntent(Intent intent) {
        mode = intent.getIntExtra("which", 0);
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_contact_activity_department;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        // The toolbar title view is kept so each loaded or reselected level can set its own title.
        // The right-hand text calls exitPage, leaving the page without stepping back through
        // levels.
        titleView = toolbarHolder.getToolbar().findViewById(R.id.toolBar_title);
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        TextView textView = toolbarHolder.showRightText("退出");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitPage();
            }
        });
    }

    @Override
    public void initListeners() {
        departmentAdapter.setListener(new DepartmentAdapter.DepartmentClickListener() {
            @Override
            public void onContactClick(final AddressBook.DataListBean.AddressBookListBean contact) {
                // Detail navigation is suppressed only when a switch object exists and its
                // address_book_show_detail is "0"; a null switch allows it.
                SystemSwitch systemSwitch = GlobalParamInfo.getInstance().getSystemSwitch();
                if (systemSwitch != null && "0".equals(systemSwitch.address_book_show_detail)) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The contact's GH is sent under "gh"; whatever result the detail page returns,
                // onActivityResult sets RESULT_OK.
                bundle.putString("gh", contact.GH);
                navigateToRouteForResult((Activity) activityContext, MobileCampusStrings.contactPersonalDetail, bundle, 0x91d);
            }

            @Override
            public void onActionClick(final int position, final String phone, final String key) {
                if (!TextUtils.isEmpty(phone)) {
                    // Numbers separated by "/" or "," are split. For example, "111/222" gives two
                    // entries and the picker stores position and key, while a single number goes
                    // straight to handleContactCall with count 1.
                    String contactPhone = phone.replace("/", ",");
                    String[] phones = contactPhone.split(",");
                    if (phones.length > 1) {
                        listDialog.setData(Arrays.asList(phones), position, key);
                        if (!listDialog.isShowing())
                            listDialog.show();
                    } else {
                        handleContactCall(phones.length, position, contactPhone, key);
                    }

                } else {
                    ToastUtil.showMsgIfTopActivity(activityContext, "暂无该联系人电话号码");
                }
            }

            @Override
            public void onDepartmentClick(AddressBook.DataListBean.DepartmentListBean department) {
                // Entering a sub-department fetches it by BMDM and labels its breadcrumb entry
                // with BMMC.
                loadDepartment(department.BMMC, department.BMDM);
            }
        });
        listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The picker's entry count, stored index and stored key are passed on, so a number
                // chosen from several is dialed at once and recorded as a top contact.
                int count = adapterView.getAdapter().getCount();
                handleContactCall(count, listDialog.getSelectedIndex(), (String) adapterView.getAdapter().getItem(i), listDialog.getSelectedKey());
            }
        });
        indicatorAdapter.setOnIndicatorClickListener(new ContactIndicatorAdapter.OnIndicatorClickListener() {
            @Override
            public void onIndicatorClick(View view, AddressBook addressBook, int position) {
                selectIndicator(addressBook, position);
            }
        });
    }

    private void selectIndicator(AddressBook addressBook, int position) {
        // When only the root entry is left there is no earlier level to show, so the page is left.
        if(indicatorAdapter.getItemCount() <= 1) {
            exitPage();
            return;
        }
        // After truncating to the tapped position, the entry's stored data is redrawn without a
        // new fetch. If only the root item remains, and it carries the fixed root label and no
        // list, the page is left instead.
        indicatorAdapter.truncateTo(position);
        if ("通讯录".equals(addressBook.bmmc) && indicatorAdapter.getItemCount() == 1) {
            exitPage();
        } else {
            // The display follows the current mode. Mode 0 restores the stored title and the plain
            // list; other modes show the titled list and leave the title unchanged.
            if (mode == 0) {
                titleView.setText(addressBook.title);
                showDepartmentList(addressBook.dataList);
            } else {
                showSubDepartments(addressBook.subTitle, addressBook.dataList);
            }
        }
    }

    private void exitPage(){
        // Calls the superclass back handling directly, bypassing the override below that steps
        // back through levels.
        ContactDepartmentActivity.super.onBackPressed();
    }

    @Override
    public void initData() {
        watermarkLayout = (FrameLayout) findView(R.id.flWatermarkLayout);
        indexableLayout = (IndexableLayout) findView(R.id.indexableLayout);
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        presenter = new ContactApi();
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.setCompareMode(0);
        departmentAdapter = new DepartmentAdapter();
        indexableLayout.setAdapter(departmentAdapter);
        listDialog = new ContactListDialog(activityContext);

        // The root breadcrumb item is added before any fetch, so the first loaded level becomes
        // entry 1.
        navigationView = (RecyclerView) findViewById(R.id.rv_navigation);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activityContext, LinearLayoutManager.HORIZONTAL, false);
        navigationView.setLayoutManager(linearLayoutManager);
        indicatorAdapter = new ContactIndicatorAdapter(activityContext, navigationView);

        AddressBook indicator = new AddressBook();
        indicator.bmmc = "通讯录";
        indicatorAdapter.addItem(indicator);
        navigationView.setAdapter(indicatorAdapter);


        // The first level comes from the "bmdm" and "bmmc" extras. If "bmdm" is empty,
        // loadDepartment returns and nothing is fetched, leaving only the root item.
        String code = getIntent().getStringExtra("bmdm");
        String name = getIntent().getStringExtra("bmmc");

        loadDepartment(name, code);

        // Drawn only when the stored preference is exactly "1". The text is the user name plus the
        // user id when a session key exists; otherwise it is a guest label.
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

    @Override
    public void checkNetworkAndReload() {
        super.checkNetworkAndReload();
        // Retries with the last name and code that passed the empty-code check; loadDepartment
        // stores them before fetching.
        loadDepartment(departmentName, departmentCode);
    }

    private void loadDepartment(final String name, final String code) {
        // Both branches skip empty codes and store name and code for retries. They differ only in
        // the endpoint and in using showDepartmentList or showSubDepartments.
        if (mode == 0) {
            if (TextUtils.isEmpty(code))
                return;
            departmentName = name;
            departmentCode = code;
            presenter.setAddressBookListener(new ResultAdapter<AddressBook>(AddressBook.class) {
                @Override
                public void onStart(Object response) {
                    showLoading(stateView);
                }

                @Override
                public void onError(String code, String desc, String detail, Object response) {
                    // A failed fetch shows the description and the error state, and adds no
                    // breadcrumb entry.
                    showMessage(desc);
                    showError(stateView);
                }

                @Override
                public void onSuccess(String code, String desc, String detail, AddressBook addressBook, Object o) {
                    titleView.setText(addressBook.title);
                    // bmmc is overwritten with the requested name so the breadcrumb shows the name
                    // the user tapped. The level is pushed before its list is drawn.
                    addressBook.bmmc = name;
                    indicatorAdapter.addItem(addressBook);
                    showDepartmentList(addressBook.dataList);
                    // The state is set again after showDepartmentList, which already chose content
                    // or empty from the same list, so the two agree.
                    if (addressBook.dataList == null || addressBook.dataList.size() == 0) {
                        showEmpty(stateView);
                    } else {
                        setupStateView(stateView);
                    }
                }
            }).fetchAddressBook(code);
        } else {
            if (TextUtils.isEmpty(code))
                return;
            departmentName = name;
            departmentCode = code;
            presenter.setAddressBookListener(new ResultAdapter<AddressBook>(AddressBook.class) {
                @Override
                public void onStart(Object response) {
                    showLoading(stateView);
                }

                @Override
                public void onError(String code, String desc, String detail, Object response) {
                    showMessage(desc);
                    showError(stateView);
                }

                @Override
                public void onSuccess(String code, String desc, String detail, AddressBook addressBook, Object o) {
                    titleView.setText(addressBook.title);
                    // Same as mode 0, except that the level's subTitle heads the list.
                    addressBook.bmmc = name;
                    indicatorAdapter.addItem(addressBook);
                    showSubDepartments(addressBook.subTitle, addressBook.dataList);
                    if (addressBook.dataList == null || addressBook.dataList.size() == 0) {
                        showEmpty(stateView);
                    } else {
                        setupStateView(stateView);
                    }
                }
            }).fetchAddressBookAlt(code);
        }
    }

    private void setNavigationListener() {
        // Routes the toolbar's navigation icon through onBackPressed, so it steps back one level
        // like the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void handleContactCall(int count, int index, final String phoneNum, final String contactKey) {
        // Index 0 sends an SMS and index 1 places a call; other values are ignored. Only calls
        // mark the contact as a top contact and set RESULT_OK: here for a pick from several
        // numbers, or after confirmation in showCallDialog.
        switch (index) {
            case 0:
                IntentUtil.sendSms(activityContext, phoneNum);
                break;
            case 1:
                if (count > 1) {
                    //多于1个号码需要记录
                    IntentUtil.callPhone(activityContext, phoneNum);
                    presenter.addTopContact(contactKey, "0");
                    setResult(RESULT_OK);
                } else//只有1个号码
                    showCallDialog(phoneNum, contactKey);
                break;
            default:
                break;
        }
    }

    private void showSubDepartments(String subTitle, List<AddressBook.DataListBean> dataList) {
        // A null or empty list shows the empty state and does not refresh the adapter, so its
        // previous rows stay.
        if (dataList != null && dataList.size() != 0) {
            departmentAdapter.refreshWithTitle(subTitle, dataList, indexableLayout);
            //显示全部
            setupStateView(stateView);
        } else
            showEmpty(stateView);
    }

    private void showDepartmentList(List<AddressBook.DataListBean> dataList) {
        if (dataList != null && dataList.size() != 0) {
            departmentAdapter.refresh(dataList, indexableLayout);
            //显示全部
            setupStateView(stateView);
        } else
            showEmpty(stateView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from a launched page, including a cancelled one, marks this page's result as
        // RESULT_OK.
        setResult(RESULT_OK);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the parent level at index count - 2 when at least three entries exist. For
        // example, root, A, B goes back to A, while root and A alone leaves the page.
        if (indicatorAdapter.getItemCount() - 2 > 0) {
            selectIndicator(indicatorAdapter.getAddressBook(indicatorAdapter.getItemCount() - 2), indicatorAdapter.getItemCount() - 2);
        } else {
            exitPage();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationListener();
    }

    @Override
    protected void onDestroy() {
        // The presenter's listeners are cleared and open dialogs dismissed before super.onDestroy
        // runs.
        if (presenter != null) {
            presenter.clearListeners();
        }
        if (listDialog.isShowing()) {
            listDialog.dismiss();
        }
        if (callDialog != null && callDialog.isShowing()) {
            callDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Holds the most recent confirmation dialog; each showCallDialog replaces it.
     */
    private ContentCancelSureDialog callDialog;

    private void showCallDialog(final String phone, final String contactKey) {
        callDialog = new ContentCancelSureDialog(activityContext, new DialogActionListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                //直接打电话
                IntentUtil.callPhone(activityContext, phone);
                // Confirming records the contact by its key with "0" and sets RESULT_OK, matching
                // the path for a pick from several numbers; cancelling does nothing.
                presenter.addTopContact(contactKey, "0");
                setResult(RESULT_OK);
            }
        });
        callDialog.setCancelable(true);
        callDialog.setTitle("拨打电话");
        callDialog.setMessage(phone);
        if (!callDialog.isShowing())
            callDialog.show();
    }

}
