/*
 * Shows the contacts list as expandable groups, fetched through ContactApi and passed through
 * filterContacts before they reach ContactExpandableAdapter. The tabIndex field picks which fetch
 * runs. updateTabs marks the tab views and calls loadContacts, whose success handler replaces or
 * appends groups according to pageIndex and switches the MultiStateView between content, empty and
 * error pages. Child and group clicks open routes chosen by group type, and routes opened for
 * result with request code 2333 reload the list when they return RESULT_OK. Tapping a phone action
 * goes through a number picker or a confirm dialog to call or text, and each call path then sends
 * contactPresenter.addTopContact(id, "0").
 */
package com.pelnevel.android.lyyd.contact.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.support.AppStatistics;
import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.widget.ContentCancelSureDialog;
import com.pelnevel.android.lyyd.contact.OnContactSelectedListener;
import com.pelnevel.android.lyyd.contact.R;
import com.pelnevel.android.lyyd.contact.adapter.ContactExpandableAdapter;
import com.pelnevel.android.lyyd.contact.api.ContactApi;
import com.pelnevel.android.lyyd.contact.entity.InitData;
import com.pelnevel.android.lyyd.contact.search.ContactExpandStore;
import com.pelnevel.android.lyyd.contact.widget.ContactListDialog;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.helper.EventLogWriter;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ColorUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.IntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PreferenceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.WatermarkFactory;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.WatermarkDrawable;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractCustomContentSureCancelDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.DialogActionListener;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

import java.util.ArrayList;
import java.util.Arrays;

public class ContactSubFragment extends BaseFragmentEx {
    private MultiStateView stateView;
    private PullToRefreshLayout refreshLayout;
    private ExpandableListView listView;
    private TextView titleView;

    /**
     * 维护分组更新数据
     */
    private ContactExpandableAdapter groupAdapter;
    private RelativeLayout yellowPageLayout;
    private RelativeLayout searchContainer;
    /**
     * Picker shown when a contact has several numbers; onSelected stores the action index and
     * contact key in it through setData, and they are read back when a number is tapped.
     */
    private ContactListDialog listDialog;
    /**
     * Holds whichever confirm dialog was built last, either the remove-top-contact prompt or the
     * call prompt, so onDestroyView can dismiss the one still showing.
     */
    private ContentCancelSureDialog callDialog;
    private ContactApi contactPresenter;
    /**
     * Remembers expansion state per group name, updated on every group click that toggles a group.
     */
    private ContactExpandStore expandStore;
    LinearLayout statusLayout;//老师、学生的状态bar
    BLTextView teacherTab, studentTab;
    BLView teacherIndicator, studentIndicator;
    /**
     * Page counter for loadContacts: at 1 the next success replaces all groups, above 1 it
     * appends; it advances only when a response holds more than 10 groups and is reset to 1 only
     * by pull-to-refresh.
     */
    private int pageIndex = 1;
    int tabIndex = 0;//0：老师 1：学生
    private FrameLayout watermarkLayout;

    public static ContactSubFragment newInstance() {
        ContactSubFragment contactFragment = new ContactSubFragment();
        Bundle args = new Bundle();
        contactFragment.setArguments(args);
        return contactFragment;
    }

    /**
     * Marks the tab views for i (0 or 1) and reloads. loadContacts reads the field tabIndex rather
     * than i, so callers set tabIndex first, as every caller here does; pageIndex is left
     * unchanged.
     */
    public void updateTabs(int i) {
        teacherTab.setSelected(i == 0);
        teacherIndicator.setSelected(i == 0);
        studentTab.setSelected(i == 1);
        studentIndicator.setSelected(i == 1);
        loadContacts();
    }

    @Override
    public boolean checkArguments(Bundle argument) {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_contact_sub_fragment_contact;
    }

    @Override
    public void initData() {
        watermarkLayout = findView(R.id.flWatermarkLayout);
        statusLayout = findView(R.id.llStatus);
        teacherTab = findView(R.id.tvTeacher);
        studentTab = findView(R.id.tvStudent);
        teacherIndicator = findView(R.id.vTeacher);
        studentIndicator = findView(R.id.vStudent);
        stateView = findView(R.id.common_multi_state_view);
        refreshLayout = findView(R.id.common_refresh_layout);
        listView = findView(R.id.exListView);
        titleView = findView(R.id.tvTitle);
        yellowPageLayout = findView(R.id.layoutYellow);
        searchContainer = findView(R.id.navigation_bar_search_container);

        // Pull-up loading starts enabled; onSuccess turns it off once a page returns 10 groups or
        // fewer.
        refreshLayout.setPullUpToLoadEnable(true);
        groupAdapter = new ContactExpandableAdapter();
        listView.setAdapter(groupAdapter);
        listDialog = new ContactListDialog(activity);
        // Without a session key the search entry is hidden and pull-to-refresh is disabled; the
        // yellow page layout is hidden in both cases.
        if (SessionHelper.hasSessionKey()) {
            searchContainer.setVisibility(View.VISIBLE);
            refreshLayout.setEnabled(true);
            yellowPageLayout.setVisibility(View.GONE);
        } else {
            searchContainer.setVisibility(View.GONE);
            yellowPageLayout.setVisibility(View.GONE);
            refreshLayout.setEnabled(false);
        }
        // Only school type 2 gets the primary color behind the search bar; 0 is first mapped to 1,
        // so it gets white like every other value.
        int schoolType = SchoolInfoCache.getSchoolInfo().getSchoolType();
        if (schoolType == 0) {
            schoolType = 1;
        }
        searchContainer.setBackgroundColor(getResources().getColor(schoolType == 2 ? R.color.mobile_campus_primary_color : R.color.white));

        // For user type "2" the addressbook_query_student switch sets up the tabs: "0" hides them
        // and uses tab 0, "1" shows them with tab 0 selected, "2" hides them and uses tab 1, and
        // any other value leaves visibility and tabIndex as they are. A null switch or any other
        // user type hides the tabs and uses tab 0.
        if ("2".equals(UserSession.getCurrentUser().getUserType())) {
            SystemSwitch systemSwitch = GlobalParamInfo.getInstance().getSystemSwitch();
            if (systemSwitch != null) {
                String addressbook_query_student = systemSwitch.getAddressbook_query_student();
                if ("0".equals(addressbook_query_student)) {
                    statusLayout.setVisibility(View.GONE);
                    tabIndex = 0;
                } else if ("1".equals(addressbook_query_student)) {
                    statusLayout.setVisibility(View.VISIBLE);
                    tabIndex = 0;
                } else if ("2".equals(addressbook_query_student)) {
                    statusLayout.setVisibility(View.GONE);
                    tabIndex = 1;
                }
            } else {
                statusLayout.setVisibility(View.GONE);
                tabIndex = 0;
            }
        } else {
            statusLayout.setVisibility(View.GONE);
            tabIndex = 0;
        }
        // First load for the tab chosen above.
        updateTabs(tabIndex);

        //创建水印
        String value = PreferenceUtils.getString("isShowWatermark");
        // The watermark is drawn only when the stored flag is "1". With a session key its text is
        // the user name followed by the user id, e.g. name "abc" and id "1001" give "abc1001";
        // without one it is a fixed label. The text color is color989898 passed through
        // colorWithAlpha with 0.2F.
        if ("1".equals(value)) {
            UserEntity entity = UserSession.getCurrentUser();
            String watermark;
            if (!TextUtils.isEmpty(UserSession.getCurrentUser().getSession_key())) {
                watermark = entity.getUserName() + entity.getUserId();
            } else {
                watermark = "游客";
            }
            WatermarkDrawable watermarkDrawable = WatermarkFactory.createWatermarkDrawable(getContext(), watermark, ColorUtil.colorWithAlpha(R.color.color989898, 0.2F), 13F, -15F);
            watermarkLayout.setBackground(watermarkDrawable);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every route opened for result here uses request code 2333, so a RESULT_OK return from
        // the department, personal detail or search page reloads the list with the current
        // tabIndex and pageIndex.
        if (requestCode == 2333 && resultCode == Activity.RESULT_OK) {
            loadContacts();
        }
    }

    /**
     * Builds a new list from the response. Null or empty input gives an empty list. yellowPage
     * entries named "hide" are dropped, and those with an empty name get the default yellow page
     * title, set on the entry itself. All other entries pass through in order; e.g. [yellowPage
     * "", organizationList] yields both entries with the first renamed.
     */
    private ArrayList<InitData> filterContacts(ArrayList<InitData> t) {
        ArrayList<InitData> list = new ArrayList<>();
        if (t == null || t.size() == 0) {
            return list;
        }
        for (InitData data : t) {
            if ("yellowPage".equals(data.type)) {
                if ("hide".equals(data.name)) continue;

                data.name = TextUtils.isEmpty(data.name) ? "校园黄页" : data.name;
                list.add(data);
            } else {
                list.add(data);
            }
        }
        return list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // loadContacts, removeTopContact and the call paths use contactPresenter, and the group
        // click handler uses expandStore; both are created once here for the fragment.
        contactPresenter = new ContactApi();
        expandStore = new ContactExpandStore();
    }

    @Override
    public void onRetry() {
        super.onRetry();
        loadContacts();
    }

    /**
     * Both branches attach the same response handling; tabIndex 0 calls fetchInitData and any
     * other value calls fetchInitDataAlt, each chained on the object setInitDataListener returns.
     */
    private void loadContacts() {
        if (tabIndex == 0) {
            contactPresenter.setInitDataListener(new ResponseAdapter<InitData>(InitData.class) {
                @Override
                public void onFinish(Object tag) {
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setLoading(false);
                }

                @Override
                public void onError(String code, String msg1, String msg2, Object tag) {
                    // Errors keep groups already shown: with at least one group the content view
                    // stays; with none, code "-3010" shows the network error page and any other
                    // code shows the empty page.
                    showMessage(msg1);
                    if (code.equals(String.valueOf(-3010))) {
                        if (groupAdapter.getGroupCount() == 0) {
                            showErrorView(stateView, CampusPage.ERROR_NETWORK);
                        } else {
                            setupStateView(stateView);
                        }
                    } else {
                        if (groupAdapter.getGroupCount() == 0) {
                            showErrorView(stateView, CampusPage.EMPTY);
                        } else {
                            setupStateView(stateView);
                        }
                    }
                }

                @Override
                public void onSuccess(String code, String msg1, String msg2, ArrayList<InitData> ts, Object tag) {
                    // Page 1 replaces the groups and later pages append. More than 10 groups
                    // advances pageIndex and leaves pull-up on; e.g. 12 groups on page 1 are set
                    // and pageIndex moves to 2, while 10 groups or an empty page turns pull-up off
                    // and keeps pageIndex.
                    ArrayList<InitData> initData = filterContacts(ts);
                    if (pageIndex != 1) {
                        groupAdapter.appendGroups(initData);
                    } else {
                        groupAdapter.setGroups(initData);
                    }
                    if (initData.isEmpty() || initData.size() <= 10) {
                        refreshLayout.setPullUpToLoadEnable(false);
                    } else {
                        pageIndex++;
                    }
                    // The empty page depends on the adapter's total, so an empty later page still
                    // leaves earlier groups showing.
                    if (groupAdapter.getGroupCount() == 0) {
                        showEmptyDefault(stateView);
                    } else {
                        setupStateView(stateView);
                    }
                }
            }).fetchInitData();
        } else {
            contactPresenter.setInitDataListener(new ResponseAdapter<InitData>(InitData.class) {
                @Override
                public void onFinish(Object tag) {
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setLoading(false);
                }

                @Override
                public void onError(String code, String msg1, String msg2, Object tag) {
                    showMessage(msg1);
                    if (code.equals(String.valueOf(-3010))) {
                        if (groupAdapter.getGroupCount() == 0) {
                            showErrorView(stateView, CampusPage.ERROR_NETWORK);
                        } else {
                            setupStateView(stateView);
                        }
                    } else {
                        if (groupAdapter.getGroupCount() == 0) {
                            showErrorView(stateView, CampusPage.EMPTY);
                        } else {
                            setupStateView(stateView);
                        }
                    }
                }

                @Override
                public void onSuccess(String code, String msg1, String msg2, ArrayList<InitData> ts, Object tag) {
                    ArrayList<InitData> initData = filterContacts(ts);
                    if (pageIndex != 1) {
                        groupAdapter.appendGroups(initData);
                    } else {
                        groupAdapter.setGroups(initData);
                    }
                    if (initData.isEmpty() || initData.size() <= 10) {
                        refreshLayout.setPullUpToLoadEnable(false);
                    } else {
                        pageIndex++;
                    }
                    if (groupAdapter.getGroupCount() == 0) {
                        showEmptyDefault(stateView);
                    } else {
                        setupStateView(stateView);
                    }
                }
            }).fetchInitDataAlt();
        }
    }

    @Override
    public void initListeners() {
        // Clicking the tab that is already selected does nothing, so it triggers no reload.
        teacherTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabIndex != 0) {
                    tabIndex = 0;
                    updateTabs(tabIndex);
                }
            }
        });
        studentTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabIndex != 1) {
                    tabIndex = 1;
                    updateTabs(tabIndex);
                }
            }
        });
        yellowPageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppStatistics.instance.report("TXL", "HY", "");
                openRoute(activity, MobileCampusStrings.contactYellow, new Bundle());
            }
        });

        // Only a long press on a child of a topContactList group is consumed; it asks for
        // confirmation and then removes that contact. Every other long press returns false.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                boolean handled = false;
                // id is the packed position, decoded here into its type and then into group and
                // child indices.
                int type = ExpandableListView.getPackedPositionType(id);
                if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                    //表示选中的是子项
                    final int childPosition = ExpandableListView.getPackedPositionChild(id);
                    final int groupPosition = ExpandableListView.getPackedPositionGroup(id);
                    final InitData group = groupAdapter.getGroup(groupPosition);
                    if (group.type.equals("topContactList")) {
                        final InitData.TopContactListBean bean = group.topContactList.get(childPosition);
                        callDialog = new ContentCancelSureDialog(activity, new AbstractCustomContentSureCancelDialog(activity) {
                            @Override
                            public void onConfirm() {
                                removeTopContact(groupPosition, childPosition, bean);
                            }
                        });
                        callDialog.setMessage("是否移除常用联系人？");
                        callDialog.show();
                        handled = true;
                    }
                } else if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
                    //表示选中的是组项
                    int groupPosition = ExpandableListView.getPackedPositionGroup(id);
                }
                return handled;
            }
        });
        // Routes by the group's type. Department and person routes are opened for result with 2333
        // so a RESULT_OK return reloads, while the class address book route is not; groups of
        // other types do nothing. The click is never consumed.
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
                InitData group = groupAdapter.getGroup(groupPosition);
                if (group.type.equals("organizationList")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("bmdm", group.rootOrganization.get(childPosition).BMDM);
                    bundle.putString("bmmc", group.rootOrganization.get(childPosition).BMMC);
                    // Carries the current tab index to the department page.
                    bundle.putInt("which", tabIndex);
                    openRouteForResult(activity, MobileCampusStrings.contactDepartment, bundle, 2333);
                } else if (group.type.equals("topContactList")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("gh", group.topContactList.get(childPosition).SCYHID);
                    openRouteForResult(activity, MobileCampusStrings.contactPersonalDetail, bundle, 2333);
                } else if (group.type.equals("classAddressBook")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("bjid", group.classAddressBook.get(childPosition).BJID);
                    bundle.putString("title", group.classAddressBook.get(childPosition).BJMC);
                    openRoute(activity, MobileCampusStrings.contactClassAddressBook, bundle);
                } else if ("myTeacher".equals(group.type)) {//我的辅导员
                    Bundle bundle = new Bundle();
                    bundle.putString("gh", group.myTeacher.get(childPosition).GH);
                    openRouteForResult(activity, MobileCampusStrings.contactPersonalDetail, bundle, 2333);
                } else if ("myCourseTeachers".equals(group.type)) {//我的任课老师
                    Bundle bundle = new Bundle();
                    bundle.putString("gh", group.myCourseTeachers.get(childPosition).getUserId());
                    openRouteForResult(activity, MobileCampusStrings.contactPersonalDetail, bundle, 2333);
                }
                return false;
            }
        });
        // yellowPage groups open the yellow page route and im_card groups post event 61; neither
        // toggles. Other groups flip their expansion, store the new state in expandStore under the
        // group name, so groups with the same name share one entry, and copy it into the adapter.
        // Only the expand path returns true.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
                InitData group = groupAdapter.getGroup(groupPosition);
                if (group.type.equals("yellowPage")) {
                    AppStatistics.instance.report("TXL", "HY", "");
                    openRoute(activity, MobileCampusStrings.contactYellow, new Bundle());
                } else if ("im_card".equals(group.type)) {
                    EventBusHelper.postEvent(61, null);
                } else {
                    boolean groupExpanded = parent.isGroupExpanded(groupPosition);
                    expandStore.setExpanded(group.name, !groupExpanded);
                    if (!groupExpanded) {
                        parent.expandGroup(groupPosition);
                        groupAdapter.setExpanded(groupPosition, true);
                        return true;
                    } else {
                        parent.collapseGroup(groupPosition);
                        groupAdapter.setExpanded(groupPosition, false);
                    }
                }
                return false;
            }
        });
        searchContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                openRouteForResult(activity, MobileCampusStrings.contactSearch, bundle, 2333);
            }
        });
        // Pull-down clears the groups, resets pageIndex to 1 and re-enables pull-up before
        // loading, so the response replaces everything; pull-up loads with the current pageIndex.
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh2() {
                groupAdapter.clearGroups();
                pageIndex = 1;
                refreshLayout.setPullUpToLoadEnable(true);
                loadContacts();
            }

            @Override
            public void onLoadMore() {
                loadContacts();
            }
        });
        // phones may hold several numbers separated by "/" or ","; "/" is first turned into ",".
        // E.g. "111/222" becomes "111,222" and splits into two, opening the picker with action i
        // and id; a single number goes straight to handleCallClick with size 1. Null or empty
        // shows a toast.
        groupAdapter.setActionListener(new OnContactSelectedListener() {
            @Override
            public void onSelected(int i, String phones, String id) {
                if (!TextUtils.isEmpty(phones)) {
                    String replace = phones.replace("/", ",");
                    String[] arr = replace.split(",");
                    if (arr.length > 1) {
                        listDialog.setData(Arrays.asList(arr), i, id);
                        // The picker's data is replaced every time; it is only shown if not
                        // already showing.
                        if (!listDialog.isShowing()) {
                            listDialog.show();
                        }
                    } else {
                        handleCallClick(arr.length, i, replace, id);
                    }
                } else {
                    ToastUtil.showMsgIfTopActivity(activity, "暂无该联系人电话号码");
                }
            }
        });
        /**
         * item click calls or texts the chosen number
         */
        listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's count is passed as arrSize; the action and id are the ones
                // onSelected stored in the picker.
                handleCallClick(parent.getAdapter().getCount(), listDialog.getSelectedIndex(), (String) parent.getAdapter().getItem(position), listDialog.getSelectedKey());
            }
        });
    }

    /**
     * Positions are those captured at the long press. The server call runs first, with a loading
     * overlay from start to finish; only on success is the child removed from the group's
     * topContactList and the adapter refresh posted to the list view.
     */
    private void removeTopContact(final int groupPosition, final int childPosition, InitData.TopContactListBean bean) {
        contactPresenter.setStringListener(new ResultAdapter<String>(String.class) {
            @Override
            public void onFinish(Object tag) {
                UiUtils.dismissLoading2();
            }

            @Override
            public void onStart(Object tag) {
                UiUtils.showLoading2(activity, false);
            }

            @Override
            public void onError(String code, String msg1, String msg2, Object tag) {
                showMessage(msg1);
            }

            @Override
            public void onSuccess(String code, String msg1, String msg2, String t, Object tag) {
                groupAdapter.getGroup(groupPosition).topContactList.remove(childPosition);
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        groupAdapter.notifyDataSetChanged();
                    }
                });
            }
        }).deleteTopContact(bean.SCYHID);
    }

    /**
     * arrSize is 1 from onSelected's single-number path and the picker adapter's count when a
     * number is tapped there.
     */
    private void handleCallClick(int arrSize, int selectedIndex, String phone, String id) {
        // Action index 1 is call and 0 is text; any other value does nothing. A call on a single
        // number is confirmed first. A call from the picker dials immediately. Both call paths
        // then send addTopContact(id, "0").
        switch (selectedIndex) {
            case 1:
                // call
                if (arrSize > 1) {
                    IntentUtil.callPhone(activity, phone);
                    contactPresenter.addTopContact(id, "0");
                } else {
                    showCallDialog(phone, id);
                }
                break;
            case 0:
                // text
                IntentUtil.sendSms(activity, phone);
                break;
        }
    }

    /**
     * No page name and no toolbar setup are provided for this fragment.
     */
    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void setToolbarHelper(ToolbarHolder toolbarHelper) {
    }

    /**
     * Builds a fresh call dialog each time and keeps it in callDialog. Confirming records the
     * call_number event in StatisticsUtil and EventLogWriter, dials and sends addTopContact(id,
     * "0"); cancelling only closes it. The dialog shows the number as its message.
     */
    private void showCallDialog(final String phone, final String id) {
        callDialog = new ContentCancelSureDialog(activity, new DialogActionListener() {
            @Override
            public void onConfirm() {
               StatisticsUtil.countEvent(activity,"call_number");
               EventLogWriter.writeLog("call_number");
                IntentUtil.callPhone(activity, phone);
                contactPresenter.addTopContact(id, "0");
            }

            @Override
            public void onCancel() {

            }
        });
        callDialog.setCancelable(true);
        callDialog.setSureText("拨打电话");
        callDialog.setMessage(phone);
        if (!callDialog.isShowing()) {
            callDialog.show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // On view teardown the loading overlay is dismissed, the init-data listener set by
        // loadContacts, which touches this fragment's views, is replaced with null, and any dialog
        // still showing is closed.
        UiUtils.dismissLoading2();
        contactPresenter.setInitDataListener(null);
        if (callDialog != null && callDialog.isShowing()) {
            callDialog.dismiss();
        }
        if (listDialog.isShowing()) {
            listDialog.dismiss();
        }
    }
}
