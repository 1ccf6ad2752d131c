/*
 * Shows the top-level yellow page as an expandable list of groups. Children of the "typeList"
 * group open the contactYellowType route with the child's DM under "dm", the same extra
 * ContactYellowTypeActivity reads. Contacts in the adapter report through
 * OnContactSelectedListener and follow the same text-or-call path as that activity: numbers are
 * split, several go to a picker, and one goes to a confirm dialog. initData binds the views,
 * creates the adapter, dialog and api object, starts the load, and may draw a user watermark.
 * initListeners uses those objects, so it depends on initData having run first.
 */
package com.pelnevel.android.lyyd.contact.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.widget.ContentCancelSureDialog;
import com.pelnevel.android.lyyd.contact.R;
import com.pelnevel.android.lyyd.contact.adapter.YellowPageAdapter;
import com.pelnevel.android.lyyd.contact.OnContactSelectedListener;
import com.pelnevel.android.lyyd.contact.entity.YellowPage;
import com.pelnevel.android.lyyd.contact.api.YellowPageApi;
import com.pelnevel.android.lyyd.contact.widget.ContactListDialog;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.IntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ColorUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.WatermarkFactory;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PreferenceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.WatermarkDrawable;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.DialogActionListener;

import java.util.Arrays;
import java.util.List;

public class YellowPageFragment extends BaseFragmentEx {
    private ExpandableListView expandableListView;
    private MultiStateView stateView;
    private PullToRefreshLayout refreshLayout;
    /**
     * Set after each successful load, falling back to the yellow-page string resource when the
     * response has no department name.
     */
    private String departmentName;
    private YellowPageApi presenter;
    private YellowPageAdapter adapter;
    private ContactListDialog contactListDialog;
    private FrameLayout watermarkLayout;

    @Override
    public void setToolbarHelper(ToolbarHolder toolbarHolder) {
        super.setToolbarHelper(toolbarHolder);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_contact_fragment_yellow;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean checkArguments(Bundle bundle) {
        return true;
    }

    @Override
    public void initListeners() {
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Only children of the group named "typeList" navigate; clicks in other groups
                // fall through. Returning false leaves the click unconsumed.
                YellowPage.DataListBean group = adapter.getGroup(groupPosition);
                if (group.name.equals("typeList")) {
                    YellowPage.DataListBean.TypeListBean typeChild = group.typeList.get(childPosition);
                    Bundle bundle = new Bundle();
                    // ContactYellowTypeActivity reads this key into typeCode and fetches that
                    // category.
                    bundle.putString("dm", typeChild.DM);
                    openRoute(activity, MobileCampusStrings.contactYellowType, bundle);
                }
                return false;
            }
        });


        // A pull reloads the whole page; load-more stays empty because pull-up loading is turned
        // off in initData.
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh2() {
                loadYellowPage();
            }

            @Override
            public void onLoadMore() {

            }
        });

        adapter.setListener(new OnContactSelectedListener() {
            @Override
            public void onSelected(int actionCode, String phone, String name) {
                if (!TextUtils.isEmpty(phone)) {
                    // Slash and comma both separate numbers, so "123/456" splits into two entries
                    // and opens the picker.
                    phone = phone.replace("/", ",");
                    String[] arrPhoneNum = phone.split(",");
                    if (arrPhoneNum.length > 1) {
                        contactListDialog.setData(Arrays.asList(arrPhoneNum), actionCode, name);
                        if (!contactListDialog.isShowing()) {
                            contactListDialog.show();
                        }
                    }
                    else {
                        handleCallResult(arrPhoneNum.length, actionCode, phone);
                    }
                }
                else {
                    ToastUtil.showMsgIfTopActivity(activity, "暂无该联系人电话号码");
                }
            }
        });

        contactListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picker lists always hold more than one number, so a call from here dials at
                // once; the dialog's getSelectedIndex() value is used as the action code.
                handleCallResult(parent.getAdapter().getCount(), contactListDialog.getSelectedIndex(), (String) parent.getAdapter().getItem(position));
            }
        });
    }

    public void setDepartmentName(String name) {
        departmentName = name;
    }

    @Override
    public void initData() {
        watermarkLayout = (FrameLayout) findView(R.id.flWatermarkLayout);
        expandableListView = (ExpandableListView) findView(R.id.exListView);
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);

        refreshLayout.setPullUpToLoadEnable(false);
        // The refresh layout is disabled as a whole, on top of pull-up loading being turned off.
        refreshLayout.setEnabled(false);

        adapter = new YellowPageAdapter();
        expandableListView.setAdapter(adapter);

        contactListDialog = new ContactListDialog(activity);
        presenter = new YellowPageApi();
        loadYellowPage();
        // Putting the literal first lets a missing preference fall through without a null check.
        // The watermark text is "游客" unless the session key is non-empty, in which case it is the
        // user name followed directly by the user id, e.g. "A" and "7" give "A7".
        if ("1".equals(PreferenceUtils.getString("isShowWatermark"))) {
            UserEntity userInfo = UserSession.getCurrentUser();
            String title = "游客";
            if(!TextUtils.isEmpty(UserSession.getCurrentUser().getSession_key())){
                title = userInfo.getUserName() + userInfo.getUserId();
            }
            WatermarkDrawable watermarkDrawable = WatermarkFactory.createWatermarkDrawable(getContext(), title,
                    ColorUtil.colorWithAlpha(R.color.color989898, 0.2f), 13, -15);
            watermarkLayout.setBackground(watermarkDrawable);
        }
    }

    /**
     * Creates the fragment with no arguments bundle; checkArguments accepts that.
     */
    public static YellowPageFragment newInstance() {
        return new YellowPageFragment();
    }


    /**
     * Action 0 sends an SMS and action 1 calls; any other code does nothing. A call with length
     * above one comes from the picker and dials directly, while length 1 goes through
     * showCallDialog for confirmation.
     */
    private void handleCallResult(int length, int actionCode, String phone) {
        switch (actionCode) {
            case 0:
                IntentUtil.sendSms(activity, phone);
                break;
            case 1:
                if (length > 1) {
                    IntentUtil.callPhone(activity, phone);
                }
                else {
                    showCallDialog(phone);
                }
                break;
        }
    }

    /**
     * Replaced on each showCallDialog call; only the latest confirm dialog is held.
     */
    private ContentCancelSureDialog phoneDialog;
    private void showCallDialog(final String phone) {
        phoneDialog = new ContentCancelSureDialog(activity, new DialogActionListener() {
            @Override
            public void onConfirm() {
                IntentUtil.callPhone(activity, phone);
            }

            @Override
            public void onCancel() {

            }
        });
        phoneDialog.setCancelable(true);
        phoneDialog.setTitle("拨打电话");
        phoneDialog.setMessage(phone);
        if (!phoneDialog.isShowing()) {
            phoneDialog.show();
        }
    }

    /**
     * Each call registers a new ResultAdapter parsing YellowPage and then fetches. onStart shows
     * the default loading state and onFinish stops the refresh spinner.
     */
    private void loadYellowPage() {
        presenter.setYellowPageListener(new ResultAdapter<YellowPage>(YellowPage.class) {
            @Override
            public void onFinish(Object tag) {
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onStart(Object tag) {
                showLoadingDefault(stateView);
            }

            @Override
            public void onError(String errorCode, String errorMessage, String rootErrorCode, Object tag) {
                showMessage(errorMessage);
                // Code -3010 shows the network-error view only when no groups are listed, and
                // other codes show the default error view; existing groups keep the content
                // visible, with only the message shown.
                if (errorCode.equals(String.valueOf(-3010))) {
                    if (adapter.getGroupCount() > 0) {
                        setupStateView(stateView);
                    } else {
                        showErrorView(stateView, CampusPage.ERROR_NETWORK);
                    }
                } else {
                    if (adapter.getGroupCount() > 0) {
                        setupStateView(stateView);
                    }else {
                        showErrorDefault(stateView);
                    }
                }
            }

            @Override
            public void onSuccess(String message, String code, String total, YellowPage common, Object tag) {
                // Emptiness is judged by hasContacts rather than group count, so groups that are
                // present but all empty still show the empty state.
                adapter.setGroups(common.dataList);
                setDepartmentName(TextUtils.isEmpty(common.departmentName) ? getString(R.string.mobile_campus_contact_yellow_page) : common.departmentName);
                if (hasContacts(common.dataList)) {
                    setupStateView(stateView);
                }else {
                    showEmptyDefault(stateView);
                }
            }
        }).fetchYellowPages();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Returns true at the first group with a non-empty typeList or commonlyPhoneList. For example,
     * a first group with an empty typeList and null commonlyPhoneList is skipped, and a second
     * group with one type gives true. An empty list gives false.
     */
    private boolean hasContacts(List<YellowPage.DataListBean> list) {
        for(YellowPage.DataListBean bean : list) {
            if ((bean.typeList != null && bean.typeList.size() != 0) ||
                    (bean.commonlyPhoneList != null && bean.commonlyPhoneList.size() != 0)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // The null check covers teardown before initData created the api object; clearing detaches
        // the listeners registered in loadYellowPage.
        if (presenter != null) {
            presenter.clearListeners();
        }
        super.onDestroyView();
    }
}
