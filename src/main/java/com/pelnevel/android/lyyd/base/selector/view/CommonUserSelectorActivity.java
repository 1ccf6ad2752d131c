/*
 * Hosts the person picker: it loads staff tags and then an organization tree for a context id,
 * indexes that tree's departments and users, keeps the shared set of selected users, and switches
 * between a main page and two search pages. Network replies arrive through SelectorDataService
 * listeners. Tree indexing and other non-network work is posted as ListLoadTask runnables to a
 * private worker looper, which a null post ends in onDestroy. initData starts the worker before
 * loadData, because every load path posts to it. Fragments read the maps, the root and the
 * selection through the SelectorController methods, and selectUsers stores the result and
 * finishes.
 */
package com.pelnevel.android.lyyd.base.selector.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.bean.StaffTagBean;
import com.pelnevel.android.lyyd.base.selector.callback.SelectorDataService;
import com.pelnevel.android.lyyd.base.selector.cache.ExtraUtil;
import com.pelnevel.android.lyyd.base.prefs.SelectorHistory;
import com.pelnevel.android.lyyd.base.selector.bean.SelectorDepartment;
import com.pelnevel.android.lyyd.base.selector.bean.SelectorUser;
import com.pelnevel.android.lyyd.base.selector.set.ObservableSet;
import com.pelnevel.android.lyyd.base.selector.view.contract.ListLoadTask;
import com.pelnevel.android.lyyd.base.selector.view.contract.SelectorController;
import com.pelnevel.android.lyyd.base.selector.view.contract.UserListCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.click.throttle.ThrottledClickListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * 人员选择器主页面，负责创建和统筹UserSelectorMainFragment/UserSelectorSearchAllFragment/UserSelectorSearchSelectedFragment，
 * 并为它们提供数据支持
 */
public class CommonUserSelectorActivity extends BaseActivityEx implements SelectorController {
    // 页面状态容器，负责展现各种正常、空、异常状态视图
    private MultiStateView stateView;
    // 顶部工具栏的右侧图标，用以执行全部搜索功能
    private ImageView searchIcon;
    // 部门树形管理器（根节点）
    private SelectorDepartment rootDepartment;
    // 部门集合，key为部门代码，value为部门对象
    private Map<String, SelectorDepartment> departmentMap;
    // 用户集合，key为用户id，value为用户对象
    private Map<String, SelectorUser> userMap = new HashMap<>();
    // 选中的人员集合
    private ObservableSet<SelectorUser> selectedUsers = new ObservableSet<>();
    // 数据接口：标签组、基础组织、群组、职务
    private SelectorDataService dataService;
    // 后台线程，负责进行除网络外的耗时操作
    private Handler workerHandler;
    // 初始化时需要选中的人员（缓存）
    private List<SelectorUser> pendingUsers;
    // 原先已选中的人员（用于计算新增人员）
    private List<SelectorUser> initialUsers;

    // 三个Fragment（注意：懒载入，防止不必要的创建消耗内存）
    private UserSelectorMainFragment mainFragment;
    /**
     * Created on the first search-icon click with mainFragment as its source, then reused.
     * showFragment tags fragments by class simple name, so only one instance of each class ever
     * sits in the manager.
     */
    private BaseUserSelectorFragment searchAllFragment;
    /**
     * Created on first need, either from the main page's search listener with mainFragment or in
     * initSearchSelected with this activity. Both paths keep the first instance afterwards.
     */
    private BaseUserSelectorFragment searchSelectedFragment;
    // 上下文YYID（用以请求组织数据）
    private String contextId;
    // 是否单选模式
    private boolean singleMode;
    // 是否直接进入已选人员界面
    private boolean searchSelectedMode;

    /**
     * Holds the navigation history. pushFragment adds to the top and onBackPressed pops it; with
     * one entry or none left, back leaves the activity. The same fragment may sit on the stack
     * several times.
     */
    private Stack<BaseUserSelectorFragment> fragmentStack = new Stack<>();
    /**
     * Filled only by the staff-tag reply in loadOrganization. onEventBusReceived reads it by the
     * position the event carries, so it stays null until that reply succeeds.
     */
    ArrayList<StaffTagBean> staffTags;//标签
    /**
     * 开启后台工作线程
     */
    private void startBackgroundThread() {
        // One looper thread per activity, which runs the posted ListLoadTask runnables one at a
        // time in posting order.
        HandlerThread thread = new HandlerThread("selector");
        thread.start();
        // workerHandler is assigned here, on the caller's thread, so loadData can post to it at once.
        workerHandler = new Handler(thread.getLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                // Posted runnables carry a callback and run as usual. A message without one, such
                // as the one that workerHandler.post(null) in onDestroy creates, is the stop
                // signal.
                if (msg.getCallback() != null) {
                    super.dispatchMessage(msg);
                } else {
                    // Quitting the looper ends the thread and drops any runnables still queued, so
                    // nothing posted after the stop message runs.
                    workerHandler.getLooper().quit();
                    LogUtil.log(CommonUserSelectorActivity.class, "后台任务结束");
                }
            }
        };
    }

    /**
     * 附加index到用户对象
     */
    private SelectorDepartment assignUserIds(SelectorDepartment department) {
        // The index restarts at 0 on every call and covers the staff of every level, so each user
        // node gets its own id. For example, a root with 1 staff and children with 2 and 3 staff
        // get ids 0, then 1,2 and 3,4,5.
        int userIndex = 0;
        // Uses a breadth-first queue, so a department's staff get their ids before the staff of
        // any of its children.
        LinkedList<SelectorDepartment> departments = new LinkedList<>();
        departments.add(department);
        List<SelectorUser> users;
        while (!departments.isEmpty()) {
            SelectorDepartment current = departments.removeFirst();
            users = current.STAFF;
            if (users != null) {
                for (SelectorUser user : users) {
                    user.setId(userIndex++);
                }
            }
            if (current.CHILD != null) {
                departments.addAll(current.CHILD);
            }
        }
        // Returns the same tree object that was passed in, now with ids set.
        return department;
    }

    /**
     * 构建部门下人员、人员对应的索引
     */
    private void buildDepartmentIndex(SelectorDepartment department) {
        // A null reply tree leaves rootDepartment, userMap and departmentMap as they were.
        if (department == null) {
            return;
        }
        // rootDepartment is replaced before the walk so that calculateUserCount below runs on this
        // new tree. userMap is cleared so users from an earlier tree do not remain, while
        // departmentMap entries are only overwritten per BMDM.
        department = rootDepartment = assignUserIds(department);
        userMap.clear();
        // 部门列表，使用广度优先遍历
        int staffCount;
        LinkedList<SelectorDepartment> departments = new LinkedList<>();
        departments.addLast(department);
        List<SelectorUser> users;
        List<SelectorDepartment> childDepartments;
        while (!departments.isEmpty()) {
            department = departments.removeFirst();
            // Keyed by department code, so a later department with the same BMDM replaces the
            // earlier one.
            departmentMap.put(department.BMDM, department);
            staffCount = 0;
            users = department.STAFF;
            if (users != null && users.size() > 0) {
                staffCount = department.STAFF.size();
                for (SelectorUser user : department.STAFF) {
                    // If the same USERID appears in several departments, the map keeps the one
                    // reached last in breadth-first order. Each occurrence still gets its own
                    // department as parent.
                    userMap.put(user.USERID, user);
                    user.setParent(department);
                }
            }
            childDepartments = department.CHILD;
            // Children get their parent link here and join the queue, so every level below the
            // root is reached.
            if (childDepartments != null && childDepartments.size() > 0) {
                for (SelectorDepartment ch : department.CHILD) {
                    ch.setParent(department);
                    departments.addLast(ch);
                }
            } else {
                // Only leaf departments get a total at this point, equal to their own staff count.
                // A department with children gets none here.
                department.setTotalUserCount(staffCount);
            }
        }
        // Runs after the loop, so every leaf total is already set when the root computes its
        // counts.
        rootDepartment.calculateUserCount();
    }

    /**
     * 获取选中的用户ID，以逗号分隔
     */
    private String getSelectedUserIds() {
        StringBuilder builder;
        // An empty selection returns the empty string, which also keeps deleteCharAt below from
        // running on an empty builder.
        if (selectedUsers.size() == 0) {
            return "";
        } else {
            // Collecting USERIDs in a HashSet drops duplicate ids, so the output order follows the
            // hash set and not the selection order.
            HashSet<String> selectedUserIds = new HashSet<>();
            ObservableSet<SelectorUser> users = selectedUsers;
            for (SelectorUser su : users) {
                selectedUserIds.add(su.USERID);
            }
            builder = new StringBuilder();
            for (String userId : selectedUserIds) {
                builder.append(userId).append(",");
            }
            // Drops the trailing comma. For example, users a, b and a give the id set {a,b} and a
            // string such as a,b.
            builder.deleteCharAt(builder.length() - 1);
            return builder.toString();
        }
    }

    /**
     * Creates the main page once and wires its search listener. It is called only from the
     * organization load path, before the first push.
     */
    private void initMainFragment() {
        mainFragment = UserSelectorMainFragment.newInstance(this);
        //点击后跳转到已选人员界面
        mainFragment.setSearchListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection ignores the click, so the selected-users page is never opened
                // empty from here.
                if (selectedUsers.size() == 0) { //如果当前页面没有被选中的用户集合
                    return;
                } else {
                    if (searchSelectedFragment == null) {
                        // Built from mainFragment so the page works on the main page's data. The
                        // instance is kept for later clicks.
                        searchSelectedFragment = UserSelectorSearchSelectedFragment.newInstance(mainFragment);//使得他主要的数据为上层的界面数据
                    }
                    pushFragment(searchSelectedFragment);
                }
            }
        });
    }

    /**
     * 顶部工具栏初始化：标题和右侧搜索图标（默认隐藏）
     */
    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        toolbarHolder.setTitle("发送范围");
        // The right-side icon stays hidden until showFragment displays mainFragment.
        searchIcon = toolbarHolder.showRightImage(R.mipmap.mobile_campus_base_search);
        searchIcon.setVisibility(View.GONE);
    }

    /**
     * searchIcon must already be set by onToolbarCreated before this method runs.
     */
    @Override
    public void initListeners() {
        //点击搜索图标跳转到全局搜索界面
        searchIcon.setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onThrottledClick(View v) {
                // A click does nothing before the organization tree has produced the main page.
                if (mainFragment == null) {
                    return;
                }
                if (searchAllFragment == null) {
                    searchAllFragment = UserSelectorSearchAllFragment.newInstance(mainFragment);//又将上层的界面传进去使得他能够能够基于上层界面进行搜索
                }
                pushFragment(searchAllFragment);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_base_activity_user_selector;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // android.util.ArrayMap exists only from API 19, so older devices fall back to HashMap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            departmentMap = new ArrayMap<>();
        } else {
            departmentMap = new HashMap<>();
        }
        // Wires the toolbar back arrow to the same onBackPressed logic as the hardware key.
        initToolbar2();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the worker thread through the no-callback branch of its dispatchMessage.
        workerHandler.post(null);//结束当前的后台线程
    }

    @Override
    public void initData() {
        checkSystemSwitch = false;
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        dataService = new SelectorDataService();
        // The worker must exist before loadData, because both load paths post tasks to
        // workerHandler through setLoader.
        startBackgroundThread();
        loadData();
    }

    /**
     * 设置工具栏返回按钮事件
     */
    private void initToolbar2() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//返回按钮事件
                onBackPressed();
            }
        });
    }

    /**
     * 根据入口类型决定加载已选人员或组织数据
     */
    private void loadData() {
        // searchSelectedMode comes from handleIntent. In that mode no data request is made and
        // only the preselected users are shown.
        if (searchSelectedMode) {
            initSearchSelected();
        } else {
            loadOrganization();
        }
    }

    /**
     * 将预选人员加入已选集合并展示“已选中人员”列表
     */
    private void initSearchSelected() {
        setLoader(new ListLoadTask() {
            @Override
            public List loadItems() {
                // Preselected users are added once. Clearing pendingUsers stops a second run from
                // adding them again.
                if (pendingUsers != null && pendingUsers.size() > 0) {
                    selectedUsers.addAll(pendingUsers);
                    pendingUsers = null;
                }
                return null;
            }

            @Override
            public void onItemsLoaded(List items) {
                if (searchSelectedFragment == null) {
                    // In this mode the page is built on the activity rather than on mainFragment,
                    // which is never created on this path.
                    searchSelectedFragment = UserSelectorSearchSelectedFragment.newInstance(CommonUserSelectorActivity.this);
                }
                pushFragment(searchSelectedFragment);
                // The state view is set up only when something was preselected. With nothing
                // selected it is left as it was.
                if (selectedUsers.size() > 0) {
                    setupStateView(stateView);
                }
            }
        });
    }

    // 加载标签及人员/部门集合
    private void loadOrganization() {
        // Called at start and again from checkNetworkAndReload, so each reload requests the tags
        // and then the tree anew.
        setStatusBarImmersive(false);
        // Tags load first. The organization request starts only after the tags succeed, so
        // staffTags is filled before the tag switch in onEventBusReceived indexes into it. A
        // failure while loading tags shows the retry state.
        dataService.setStaffTagListener(new ListResponseHandler<StaffTagBean>(StaffTagBean.class) {
            @Override
            public void onSuccess(String code, String message, String extra, ArrayList<StaffTagBean> dataList, Object o) {
                DebugPrinter.printJson("setStaffTagBeanCallBack", dataList);
                // Kept for the tag switch in onEventBusReceived.
                staffTags = dataList;
                dataService.setDepartmentListener(new ObjectResponseHandler<SelectorDepartment>(SelectorDepartment.class) {
                    @Override
                    public void onSuccess(String code, String message, String extra, SelectorDepartment department, Object o) {
                        // Only code 0 together with a non-null tree counts as success. Any other
                        // reply shows the empty state.
                        if (("0").equals(code) && department != null) {
                            setLoader(new ListLoadTask() {
                                @Override
                                public List loadItems() {
                                    // Indexing runs as a worker task. The main page is created and
                                    // pushed in onItemsLoaded, after the maps are filled.
                                    buildDepartmentIndex(department);//进行构建他的部门的索引集合
                                    if (pendingUsers != null) {
                                        for (SelectorUser su : pendingUsers) {
                                            // Preselected users are matched by USERID to the
                                            // objects of the new tree, so selectedUsers holds the
                                            // tree's instances. Ids missing from the tree are
                                            // dropped.
                                            SelectorUser user = userMap.get(su.USERID);
                                            if (user != null) {
                                                user.check(true);//默认是选中的
                                                selectedUsers.add(user);
                                            }
                                        }
                                        // Cleared so that a later tag switch or reload does not
                                        // apply the preselection again.
                                        pendingUsers = null;
                                    }
                                    return null;
                                }

                                @Override
                                public void onItemsLoaded(List items) {
                                    // A reload keeps the existing main page and only pushes it
                                    // again, which adds another stack entry.
                                    if (mainFragment == null) {
                                        initMainFragment();
                                    }
                                    pushFragment(mainFragment);
                                    setupStateView(stateView);
                                }
                            });
                        } else {
                            showEmpty(stateView);
                            showSchedule();
                        }
                    }

                    @Override
                    public void onError(String code, String message, String extra, Object o) {
                        // A failed tree request shows the same retry state as a failed tag
                        // request.
                        bindStateViewWithRetry(stateView, null);
                        showSchedule();
                    }

                    @Override
                    public void onFinish(Object o) {

                    }
                }).loadDepartments(contextId);
            }

            @Override
            public void onError(String code, String message, String extra, Object o) {
                bindStateViewWithRetry(stateView, null);
                showSchedule();
            }

            @Override
            public void onFinish(Object o) {

            }
        }).loadStaffTags();
    }

    @Override
    public Map<String, SelectorDepartment> getDepartments() {
        // Returns the live map, not a copy, so callers see each rebuild.
        return departmentMap;
    }

    @Override
    public Map<String, SelectorUser> getUsers() {
        return userMap;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Any selectorMode other than singleMode, including a missing extra, means multiple
        // selection.
        singleMode = "singleMode".equals(intent.getStringExtra("selectorMode"));
        searchSelectedMode = "searchSelectedPerson".equals(intent.getStringExtra("selectorActionType"));//通过判断当前是应该加载哪个界面
        contextId = intent.getStringExtra("contextYyid");
        // Taken from ExtraUtil rather than the intent. It may be null, which both load paths
        // check.
        pendingUsers = ExtraUtil.takeSelectedUsers();//读取预选人员
        // initialUsers is read only in this mode, so in organization mode setSelectionListener
        // reports the whole selection.
        if (searchSelectedMode) {
            initialUsers = ExtraUtil.takeSearchSelectedUsers();//原先已选中的人员
        }
        // A missing or empty context id becomes the empty string before it is passed to
        // loadDepartments.
        if (TextUtils.isEmpty(contextId)) {
            contextId = "";
        }
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * 设置一个加载任务，交由后台线程执行
     */
    @Override
    public void setLoader(final ListLoadTask task) {
        // A null task is ignored and nothing is posted.
        if (task == null) {
            return;
        }
        setStatusBarImmersive(false);
        // Tasks run one after another on the worker looper, in posting order.
        workerHandler.post(task);//在后台线程中执行任务
    }

    @Override
    public boolean selectUsers(List<SelectorUser> users, boolean checkedState) {
        // The count after the change is worked out first, so a refused call leaves the selection
        // untouched.
        int selectedCount = selectedUsers.size();//得到集合的大小
        int notInSelectedCount;
        if (users != null) {
            // When adding, each listed user not yet selected raises the count. A user listed twice
            // and not yet selected counts twice.
            if (checkedState) {
                notInSelectedCount = 0;
                for (SelectorUser user : users) {
                    if (!selectedUsers.contains(user)) {//判断当前是不是已经在选中的范围集合里
                        notInSelectedCount++;
                    }
                }
                selectedCount += notInSelectedCount;
            } else {
                // When removing, the count drops once for each listed user that is currently
                // selected.
                for (SelectorUser user : users) {
                    if (selectedUsers.contains(user)) {//已在集合中的用户会被移除
                        selectedCount--;
                    }
                }
            }
        }
        // In single mode one user is the limit. With a selected, passing [b] gives 2 and is
        // refused with a toast, while passing [a] gives 1 and goes through.
        if (singleMode && selectedCount > 1) {
            ToastUtil.showMsgIfTopActivity(activityContext, "只能选择一个用户");
            return false;
        }
        // A null list skips both the count and the change, but the method still saves and finishes
        // below.
        if (users != null) {
            if (checkedState) {
                selectedUsers.addAll(users);
            } else {
                selectedUsers.removeAll(users);
            }
        }

        // Each accepted call saves the ids to history and the users to ExtraUtil and then finishes
        // this activity, so one accepted selection ends the picker.
        setResult(RESULT_OK);
        //将选中的ID加载到缓存里
        SelectorHistory.setLastSelectedUser(getSelectedUserIds());
        //保存选中结果
        ExtraUtil.setSelectedUsers(new ArrayList<>(selectedUsers));
        finish();
        return true;
    }

    @Override
    public void onEventBusReceived(EventBusBean eventBusBean) {
        super.onEventBusReceived(eventBusBean);
        // Code 32 carries the index of the chosen tag. Code 33 is posted back after a tree reply
        // succeeds.
        if (eventBusBean.getCode() == 32) {//表明切换了组织标签
            // The index is used on staffTags as it is, so it must lie within the tag list that
            // loadOrganization stored.
            int position = (int) eventBusBean.getData();//选中的标签位置
            StaffTagBean bean = getStaffTags().get(position);
            // Each of the three known tag codes loads a different tree through its own listener,
            // and their success paths are the same. Any other tag code does nothing.
            if ("base".equals(bean.getTAG_CODE())) {
                UiUtils.showLoading3(getActivityContext());
                dataService.setDepartmentListener(new ObjectResponseHandler<SelectorDepartment>(SelectorDepartment.class) {
                    @Override
                    public void onSuccess(String code, String message, String extra, SelectorDepartment department, Object o) {
                        // The selection is emptied before the new tree is indexed. A null tree
                        // still clears the selection and posts 33.
                        selectedUsers.clear();
                        buildDepartmentIndex(department);//进行构建他的部门的索引集合
                        // pendingUsers is still set only if no tree was indexed before, so a later
                        // switch leaves the selection empty.
                        if (pendingUsers != null) {
                            for (SelectorUser su : pendingUsers) {
                                SelectorUser user = userMap.get(su.USERID);
                                if (user != null) {
                                    user.check(true);//默认是选中的
                                    selectedUsers.add(user);
                                }
                            }
                            pendingUsers = null;
                        }
                        EventBusHelper.postEvent(33, null);//通知数据加载完成
                    }

                    @Override
                    public void onFinish(Object o) {
                        UiUtils.dismissLoading2();
                    }

                    @Override
                    public void onError(String code, String message, String extra, Object o) {
                        UiUtils.dismissLoading2();
                    }
                }).loadDepartments(contextId);
            } else if ("oaGroup".equals(bean.getTAG_CODE())) {
                UiUtils.showLoading3(getActivityContext());
                dataService.setDepartmentTreeListener(new ObjectResponseHandler<SelectorDepartment>(SelectorDepartment.class) {
                    @Override
                    public void onSuccess(String code, String message, String extra, SelectorDepartment department, Object o) {
                        selectedUsers.clear();
                        buildDepartmentIndex(department);//进行构建他的部门的索引集合
                        if (pendingUsers != null) {
                            for (SelectorUser su : pendingUsers) {
                                SelectorUser user = userMap.get(su.USERID);
                                if (user != null) {
                                    user.check(true);//默认是选中的
                                    selectedUsers.add(user);
                                }
                            }
                            pendingUsers = null;
                        }
                        EventBusHelper.postEvent(33, null);//通知数据加载完成
                    }

                    @Override
                    public void onFinish(Object o) {
                        UiUtils.dismissLoading2();
                    }

                    @Override
                    public void onError(String code, String message, String extra, Object o) {
                        UiUtils.dismissLoading2();
                    }
                }).loadDepartmentTree();
            } else if ("oaRoles".equals(bean.getTAG_CODE())) {
                UiUtils.showLoading3(getActivityContext());
                dataService.setRoleTreeListener(new ObjectResponseHandler<SelectorDepartment>(SelectorDepartment.class) {
                    @Override
                    public void onSuccess(String code, String message, String extra, SelectorDepartment department, Object o) {
                        selectedUsers.clear();
                        buildDepartmentIndex(department);//进行构建他的部门的索引集合
                        if (pendingUsers != null) {
                            for (SelectorUser su : pendingUsers) {
                                SelectorUser user = userMap.get(su.USERID);
                                if (user != null) {
                                    user.check(true);//默认是选中的
                                    selectedUsers.add(user);
                                }
                            }
                            pendingUsers = null;
                        }
                        EventBusHelper.postEvent(33, null);//通知数据加载完成
                    }

                    @Override
                    public void onFinish(Object o) {
                        UiUtils.dismissLoading2();
                    }

                    @Override
                    public void onError(String code, String message, String extra, Object o) {
                        UiUtils.dismissLoading2();
                    }
                }).loadRoleTree();
            }
        }
    }

    /**
     * Pushes without checking what is on top, so pushing the same page twice takes two back
     * presses to get past it.
     */
    public void pushFragment(BaseUserSelectorFragment fragment) {
        fragmentStack.push(fragment);
        showFragment(fragment);
    }

    /**
     * Returns null until the tag list has loaded.
     */
    public ArrayList<StaffTagBean> getStaffTags() {
        return staffTags;
    }

    @Override
    public void setSelectionListener(final UserListCallback userListCallback) {
        // A null callback is ignored and no task is posted.
        if (userListCallback == null) {
            return;
        }

        setLoader(new ListLoadTask() {
            @Override
            public List loadItems() {
                // With no original list, every selected user counts as new, and a copy of the
                // whole selection is returned.
                if (initialUsers == null || initialUsers.size() == 0) {
                    return new ArrayList<>(getSelectedUsers());
                } else if (initialUsers.size() == selectedUsers.size() && initialUsers.containsAll(selectedUsers)) {
                    // Equal sizes with the same users mean nothing was added, and null is passed to the
                    // callback. For example, original {a,b,c} and current {a,b,c} gives null.
                    return null;
                } else {
                    // Otherwise the result is the selection minus the original list. Original
                    // {a,b} with current {a,b,c} gives [c], and current {a} gives an empty list
                    // rather than null.
                    ObservableSet<SelectorUser> data = new ObservableSet<>();
                    data.addAll(selectedUsers);
                    data.removeAll(initialUsers);//只保留新增的人员
                    return new ArrayList<>(data);
                }
            }

            @Override
            public void onItemsLoaded(List items) {
                userListCallback.onUsersSelected(items);
            }
        });
    }

    /**
     * 定位到指定的Fragment
     */
    public void showFragment(BaseUserSelectorFragment fragment) {
        if (fragment == null) {
            return;
        }
        // initData2 runs on every show, including when back returns to a page.
        fragment.initData2();
        // The search icon is visible only on the main page.
        searchIcon.setVisibility(fragment == mainFragment ? View.VISIBLE : View.GONE);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        //将fm里面的其他的Fragment对象都进行隐藏操作
        List<Fragment> fragments = fm.getFragments();
        // Every fragment in the manager is hidden first, so only the chosen one is visible after
        // the commit.
        if (fragments != null) {
            for (Fragment otherFragment : fragments) {
                transaction.hide(otherFragment);
            }
        }
        // The class simple name is the tag, so each fragment class is added only once. Later shows
        // reuse the instance already in the manager.
        String fragmentTag = fragment.getClass().getSimpleName();
        Fragment theFragment = fm.findFragmentByTag(fragmentTag);
        if (theFragment != null) {//如果存在的话就只要展示即可
            transaction.show(theFragment);
        } else {
            // fl_container in the activity layout holds all the selector pages.
            transaction.add(R.id.fl_container, fragment, fragmentTag);
            transaction.show(fragment);
        }
        // commit is asynchronous, so the change is applied on a later main-thread pass.
        transaction.commit();
    }

    /**
     * 获取部门树根节点
     */
    @Override
    public SelectorDepartment getCurrentDepartment() {
        // Returns the root of the last tree indexed, or null before any tree has loaded.
        return rootDepartment;
    }

    @Override
    public void onBackPressed() {
        UiUtils.hideSoftKeyboard2(activityContext);
        // With one page or none on the stack, back uses the default behaviour and leaves the
        // activity.
        if (fragmentStack.size() <= 1) {
            super.onBackPressed();
        } else {
            // The stack held at least two entries, so after the pop, peek returns the previous
            // page.
            fragmentStack.pop();
            BaseUserSelectorFragment fragment = fragmentStack.peek();
            if (fragment != null) {
                showFragment(fragment);//弹出并且刷新上一个界面
            }
        }
    }

    @Override
    public void checkNetworkAndReload() {
        super.checkNetworkAndReload();
        // Reloads the organization even when the picker was opened in searchSelectedMode.
        loadOrganization();
    }

    @Override
    public ObservableSet<SelectorUser> getSelectedUsers() {
        // Returns the live set shared with the fragments, so their changes are seen here.
        return selectedUsers;
    }
}
