/*
 * Runs a person picker screen: a breadcrumb list of departments (pathRecycler) above a list of the
 * shown department's children (selectorRecycler), with a bottom bar showing the selected count.
 * The selection itself is not kept here; the SelectorController set through newInstance holds the
 * selected-user set, the department and user maps and the loader, and every controller method of
 * this fragment forwards to it. Bulk checks run inside ListLoadTask objects handed to the
 * controller, with the list and count refreshed in onItemsLoaded. Quick tags loaded through
 * SelectorDataService replace the selection by id list, role or department codes and stay
 * highlighted until the selected set changes.
 */
package com.pelnevel.android.lyyd.base.selector.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lankton.flowlayout.FlowLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.base.bean.StaffTagBean;
import com.pelnevel.android.lyyd.base.bean.TabItemBean;
import com.pelnevel.android.lyyd.base.prefs.SelectorHistory;
import com.pelnevel.android.lyyd.base.selector.adapter.UserIndicatorAdapter;
import com.pelnevel.android.lyyd.base.selector.adapter.UserSelectorAdapter;
import com.pelnevel.android.lyyd.base.selector.bean.FastSelectTag;
import com.pelnevel.android.lyyd.base.selector.bean.SelectorDepartment;
import com.pelnevel.android.lyyd.base.selector.bean.SelectorUser;
import com.pelnevel.android.lyyd.base.selector.set.ObservableSet;
import com.pelnevel.android.lyyd.base.selector.view.contract.ListLoadTask;
import com.pelnevel.android.lyyd.base.selector.view.contract.SelectorController;
import com.pelnevel.android.lyyd.base.selector.view.contract.UserListCallback;
import com.pelnevel.android.lyyd.base.selector.widget.PersonSelectorBottomView;
import com.pelnevel.android.lyyd.base.selectordata.tree.CheckNode;
import com.pelnevel.android.lyyd.base.selector.callback.SelectorDataService;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.BindPhoneDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 人员选择共用组件父容器主界面
 */
public class UserSelectorMainFragment extends BaseUserSelectorFragment implements SelectorController {


    private TextView tvText;
    private FlowLayout quickTagsLayout;
    private CommonTabLayout tabLayout;
    private LinearLayout topLayout;
    private RecyclerView pathRecycler;
    private RecyclerView selectorRecycler;
    private PersonSelectorBottomView bottomView;
    /**
     * Cast from getActivity in initData, so the host must be a CommonUserSelectorActivity; its
     * staff tag list drives both the tabs and the top area's visibility.
     */
    CommonUserSelectorActivity selectorActivity;

    /**
     * The breadcrumb holds the path of departments ending at the one the list shows, and the list
     * shows that department's children.
     */
    private UserIndicatorAdapter indicatorAdapter;
    private UserSelectorAdapter userAdapter;

    //数据获取统一接口
    private SelectorDataService presenter;


    //当前选中快捷标签
    private TextView selectedTagView;

    /**
     * Optional; the bottom bar's selected-users button forwards to it, and clicks are dropped
     * while it is null.
     */
    private View.OnClickListener searchListener;

    public UserSelectorMainFragment() {
    }

    /**
     * The controller must be set before any forwarding method runs, because each of them
     * dereferences it.
     */
    public static UserSelectorMainFragment newInstance(SelectorController selector) {
        UserSelectorMainFragment instance = new UserSelectorMainFragment();
        instance.setSelector(selector);
        return instance;
    }

    /**
     * The count covers the whole shared selection, not just the shown department; the all-check
     * box is updated only when the list has a department, otherwise it keeps its last state.
     */
    private void updateSelectedCount() {
        bottomView.setSelectedPeopleCount(getSelectedUsers().size());
        if (userAdapter.getDepartment() != null) {
            bottomView.setIsAllCheck(userAdapter.getDepartment().isAllCheck());
        }
    }

    /**
     * Forwards to the wrapped controller, so every screen sharing it sees the same selected set.
     */
    @Override
    public ObservableSet<SelectorUser> getSelectedUsers() {
        return selector.getSelectedUsers();
    }

    @Override
    public SelectorDepartment getCurrentDepartment() {
        return selector.getCurrentDepartment();
    }


    @Override
    public Map<String, SelectorDepartment> getDepartments() {
        return selector.getDepartments();
    }

    @Override
    public Map<String, SelectorUser> getUsers() {
        return selector.getUsers();
    }

    /**
     * Loader tasks are run by the controller; this fragment only supplies them.
     */
    @Override
    public void setLoader(ListLoadTask loader) {
        selector.setLoader(loader);
    }

    /**
     * Null or empty input skips only the check and set update; the list and breadcrumb are still
     * reset and the host still gets a back press, and the result is always true.
     */
    @Override
    public boolean selectUsers(List<SelectorUser> users, boolean checked) {
        if (users != null && users.size() > 0) {
            for (SelectorUser user : users) {
                user.check(checked);
            }
            // 根据选中状态,决定本接口的处理方式
            if (checked) { //添加选中
                getSelectedUsers().addAll(users);
            } else { //减少选中
                getSelectedUsers().removeAll(users);
            }
        }
        // Clearing before adding leaves the breadcrumb holding only the current department,
        // whatever path was open before.
        userAdapter.setDepartment(getCurrentDepartment());
        indicatorAdapter.clear();
        indicatorAdapter.addDepartment(getCurrentDepartment());

        if (userAdapter.getItemCount() > 0) {
            selectorRecycler.scrollToPosition(0);
        }
        // Back press goes to the host activity; the null check covers a fragment already detached.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
        return true;
    }

    /**
     * Refresh only; before the view exists the adapters and bottom bar are still null, so it
     * returns early.
     */
    @Override
    void initData2() {
        if (!isViewCreated()) {
            return;
        }
        indicatorAdapter.notifyDataSetChanged();
        userAdapter.notifyDataSetChanged();
        updateSelectedCount();
    }

    @Override
    public void handleEventBusMessage(EventBusBean msg) {
        super.handleEventBusMessage(msg);
        // Event 33 rebuilds the list and breadcrumb from the controller's current department,
        // clearing first so the breadcrumb does not stack.
        switch (msg.getCode()) {
            case 33:
                userAdapter.setDepartment(selector.getCurrentDepartment());
                indicatorAdapter.clear();
                indicatorAdapter.addDepartment(selector.getCurrentDepartment());
                updateSelectedCount();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_base_fragment_user_selector_main;
    }

    @Override
    public void initListeners() {
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            // onTabSelect shows the top area only for the tag whose code is "base", clears any
            // quick-tag highlight and passes the tab position on as event 32.
            @Override
            public void onTabSelect(int position) {
                // The tab position is used as an index into the staff tag list, so that list must
                // stay in the same order as the tabs built in loadTabsAndTags.
                StaffTagBean bean = selectorActivity.getStaffTags().get(position);
                topLayout.setVisibility("base".equals(bean.getTAG_CODE()) ? View.VISIBLE : View.GONE);
                resetSelectedTag();
                EventBusHelper.postEvent(32, position);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // 面包屑点击事件，用于页面跳转
        indicatorAdapter.setOnItemClickListener(new UserIndicatorAdapter.OnIndicatorClickListener() {
            @Override
            public void onIndicatorClick(View view, SelectorDepartment department, int pos) {
                userAdapter.setDepartment(department);
                indicatorAdapter.removeAfter(pos);
                updateSelectedCount();
            }
        });

        // 子列表点击事件，界面跳转，包括选中事件
        userAdapter.setListener(new UserSelectorAdapter.OnUserSelectorListener() {
            @Override
            public void onDepartmentClick(SelectorDepartment department) {
                userAdapter.setDepartment(department);
                indicatorAdapter.addDepartment(department);
                updateSelectedCount();
            }

            @Override
            public void onUserCheck(SelectorUser user, boolean checked) {
                user.check(checked);
                if (checked) {
                    getSelectedUsers().add(user);
                } else {
                    getSelectedUsers().remove(user);
                }
                userAdapter.notifyDataSetChanged();
                updateSelectedCount();
            }

            @Override
            public void onDepartmentCheck(final SelectorDepartment department, final boolean checked) {
                // department.check returns the users it changed, which are then added to or
                // removed from the set; loadItems returns null, and the view refresh waits for
                // onItemsLoaded.
                selector.setLoader(new ListLoadTask() {
                    @Override
                    public List loadItems() {
                        List<SelectorUser> users = department.check(checked);
                        if (checked) {
                            getSelectedUsers().addAll(users);
                        } else {
                            getSelectedUsers().removeAll(users);
                        }
                        return null;
                    }

                    @Override
                    public void onItemsLoaded(List items) {
                        userAdapter.notifyDataSetChanged();
                        updateSelectedCount();
                    }
                });

            }
        });

        // 当前列表全选反选事件
        bottomView.setCheckAllListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                setLoader(new ListLoadTask() {
                    @Override
                    public List loadItems() {
                        // The identity test means the list shows the controller's current
                        // department; unchecking there clears the entire selection, including
                        // users picked elsewhere, while any other department only checks or
                        // unchecks its own users.
                        if (getCurrentDepartment() == userAdapter.getDepartment() && !isChecked) { //全部取消选中
                            clearSelectedUsers();
                        } else {
                            List<SelectorUser> allUsers = userAdapter.getDepartment().check(isChecked);
                            if (isChecked) {
                                getSelectedUsers().addAll(allUsers);
                            } else {
                                getSelectedUsers().removeAll(allUsers);
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onItemsLoaded(List items) {
                        userAdapter.notifyDataSetChanged();
                        updateSelectedCount();
                    }
                });
            }
        });

        // Any change to the selected set drops the quick tag highlight; tag handlers set the
        // highlight after they change the set, so their own changes do not remove it.
        getSelectedUsers().subscribeEvent(new ObservableSet.SetChangeListener() {
            @Override
            public void onChange() {
                resetSelectedTag();
            }
        });

        // 提交按钮点击事件，确认后提交已选人员
        bottomView.setOnSubmitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection only shows a toast; otherwise a confirm dialog runs, and
                // confirming passes null to the controller, so no user is re-checked and the
                // controller acts on its existing set.
                if (selector.getSelectedUsers().size() == 0) {
                    ToastUtil.showMsgIfTopActivity(activity, "当前未选择任何人");
                } else {
                    new BindPhoneDialog(getContext(), "", "是否确定？", "取消", "确定", new BindPhoneDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(BindPhoneDialog dialog) {
                            selector.selectUsers(null, true);
                        }
                    }).show();
                }
            }
        });

        //已选按钮领域
        bottomView.setSearchSelectedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button does nothing until setSearchListener has supplied a listener.
                if (searchListener != null) {
                    searchListener.onClick(v);
                }
            }
        });
    }

    /**
     * A non-null callback is invoked at once with null; a null callback is ignored.
     */
    @Override
    public void setSelectionListener(UserListCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onUsersSelected(null);
    }

    @Override
    public void initData() {
        // Every view and adapter is made here. The listeners and initData2 depend on
        // them, so this has to run before either.
        topLayout = (LinearLayout) findView(R.id.llTopLayout);
        quickTagsLayout = (FlowLayout) findView(R.id.fl_quick_tags);
        tabLayout = (CommonTabLayout) findView(R.id.mTabLayout);
        pathRecycler = (RecyclerView) findView(R.id.rv_path);
        selectorRecycler = (RecyclerView) findView(R.id.rv_selector);
        tvText = (TextView) findView(R.id.tv_text);
        bottomView = (PersonSelectorBottomView) findView(R.id.ps_bottomView);
        indicatorAdapter = new UserIndicatorAdapter(activity, pathRecycler);
        userAdapter = new UserSelectorAdapter(selectorRecycler);
        presenter = new SelectorDataService();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        pathRecycler.setLayoutManager(layoutManager);
        pathRecycler.setAdapter(indicatorAdapter);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        selectorRecycler.setLayoutManager(layoutManager2);
        selectorRecycler.setAdapter(userAdapter);

        // get(0) requires at least one staff tag; this runs before loadTabsAndTags checks the list
        // for emptiness.
        selectorActivity = (CommonUserSelectorActivity) getActivity();
        StaffTagBean bean = selectorActivity.getStaffTags().get(0);
        topLayout.setVisibility("base".equals(bean.getTAG_CODE()) ? View.VISIBLE : View.GONE);
        // Refresh comes before tabs and tags are loaded, so counts show even if the quick tag
        // request fails.
        initData2();
        loadTabsAndTags();
    }

    /**
     * One tab per staff tag, all with the same icon, in list order; onTabSelect depends on that
     * order.
     */
    private void loadTabsAndTags() {
        ArrayList<StaffTagBean> staffTags = selectorActivity.getStaffTags();
        if (staffTags != null && staffTags.size() > 0) {
            ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
            for (StaffTagBean bean : staffTags) {
                tabEntities.add(new TabItemBean(bean.getTAG_NAME(), R.mipmap.mobile_campus_base_structure, R.mipmap.mobile_campus_base_structure));
            }
            tabLayout.setTabData(tabEntities);
        }

        loadQuickTags();
        // Runs last, after the views and adapters built in initData exist.
        refreshSelection();
    }

    //刷新被后退键修改的选中状态
    private void refreshSelection() {
        userAdapter.setDepartment(selector.getCurrentDepartment());
        indicatorAdapter.addDepartment(selector.getCurrentDepartment());
        updateSelectedCount();
    }

    //加载快速选择标签
    private void loadQuickTags() {
        // Registers the handler and then starts the request; results arrive later through the
        // callbacks, and errors as well as any success code other than "0" or an empty list hide
        // the tag area.
        presenter.setFastTagListener(new ListResponseHandler<FastSelectTag>(FastSelectTag.class) {
            @Override
            public void onFinish(Object o) {
                super.onFinish(o);
            }

            @Override
            public void onError(String errorCode, String errorMsg, String errorDetail, Object cbData) {
                setQuickTagsVisible(false);
            }

            @Override
            public void onSuccess(String successCode, String successMsg, String successData, ArrayList<FastSelectTag> resultList, Object cbData) {
                if ("0".equals(successCode) && resultList != null && resultList.size() > 0) {
                    showQuickTags(resultList);
                } else {
                    setQuickTagsVisible(false);
                }
            }

            @Override
            public void onStart(Object o) {

            }
        }).loadFastTags();
    }

    // 显示所有快速选择标签
    private void showQuickTags(@Nullable ArrayList<FastSelectTag> tags) {
        // Null or empty input hides the tag area. Otherwise the layout is rebuilt from scratch,
        // with each view carrying its FastSelectTag in setTag for the click handler.
        if (tags == null || tags.size() <= 0) {
            setQuickTagsVisible(false);
            return;
        }
        setQuickTagsVisible(true);
        quickTagsLayout.removeAllViews();
        TextView tagView;
        for (FastSelectTag tag : tags) {
            // The last-selection tag gets its ids from SelectorHistory when the tags are built,
            // not when clicked.
            if ("last_select".equals(tag.code)) { // 上次选择
                tag.idSet = SelectorHistory.getLastSelectedUser();
            }
            tagView = (TextView) LayoutInflater.from(activity).inflate(R.layout.mobile_campus_base_tag_view, quickTagsLayout, false);
            tagView.setText(TextUtils.isEmpty(tag.name) ? "" : tag.name);
            tagView.setTag(tag);
            setTagStyle(tagView, false);
            bindTagClick(tagView);
            quickTagsLayout.addView(tagView);
        }
    }

    // 绑定快速选择标签点击事件
    private void bindTagClick(final TextView tagView) {
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatch order: a non-empty id set wins, then the two role codes, and any other
                // tag is treated as a list of department codes.
                final FastSelectTag tag = (FastSelectTag) v.getTag();
                // An empty history only shows a toast; the current highlight and selection stay
                // unchanged.
                if ("last_select".equals(tag.code) && TextUtils.isEmpty(tag.idSet)) {
                    ToastUtil.showMsgIfTopActivity(activity, "没有上次选择数据");
                    return;
                }
                resetSelectedTag();
                if (!TextUtils.isEmpty(tag.idSet)) { // 选择人员id集合
                    selectByIdSet(tag.idSet, tag.code, tagView);
                } else if ("role_teacher".equals(tag.code) || "role_student".equals(tag.code)) {
                    selectByRole(tag.code, tagView);
                } else { // 选择部门
                    selectDepartmentTag(tag, tagView);
                }


            }
        });

    }

    // 选择部门类型标签，选中部门下的人员并跳转到该部门
    private void selectDepartmentTag(FastSelectTag tag, TextView tagView) {
        // The code may be one department id or a comma list. The selection is cleared and each
        // matching department's users are checked. The loop runs from the last code to the first,
        // so the department finally shown is the first code in the list that matches; for "a,b,c"
        // with "a" missing, "b" is shown.
        if (tag == null || TextUtils.isEmpty(tag.code)) {
            return;
        }
        if (getCurrentDepartment() == null) {
            return;
        }
        if (TextUtils.isEmpty(tag.code)) {
            return;
        }
        SelectorDepartment department = null;
        List<String> codes = new ArrayList<>();
        if (tag.code.contains(",")) {
            codes.addAll(Arrays.asList(tag.code.split(",")));
        } else {
            codes.add(tag.code);
        }

        clearSelectedUsers();
        for (int i = codes.size() - 1; i >= 0; i--) {
            SelectorDepartment found = getDepartments().get(codes.get(i));
            if (found != null) {
                department = found;
                // Only for the tag named 我的部门 is a filter applied, leaving out students and null
                // leaves; other tags check every user of the department.
                List<SelectorUser> addUsers = department.check(true, "我的部门".equals(tag.name) ? new CheckNode.UserFilter() {
                    @Override
                    public boolean accept(SelectorUser leaf) {
                        if (leaf == null) {
                            return false;
                        }
                        return !leaf.isStudent();
                    }
                } : null);
                getSelectedUsers().addAll(addUsers);
            }
        }
        // With no matching code the selection stays cleared and no tag is highlighted.
        if (department == null) {
            return;
        }

        userAdapter.setDepartment(department);
        indicatorAdapter.clear();
        // The breadcrumb is rebuilt from the root down to the found department.
        showPathTo(indicatorAdapter, department);
        updateSelectedCount();
        selectedTagView = tagView;
        setTagStyle(selectedTagView, true);
    }

    // 选择人员id集合类型标签
    private void selectByIdSet(final String tagIdSet, final String tagCode, final TextView tagView) {
        if (getCurrentDepartment() == null) {
            return;
        }
        setLoader(new ListLoadTask() {
            @Override
            public List loadItems() {
                List<String> ids = new ArrayList<>();
                if (tagIdSet.contains(",")) {
                    ids.addAll(Arrays.asList(tagIdSet.split(",")));
                } else {
                    ids.add(tagIdSet);
                }
                clearSelectedUsers();

                SelectorUser user;
                for (String id : ids) {
                    user = getUsers().get(id);
                    if (user != null) {
                        getSelectedUsers().add(user.check(true));
                    }
                }
                return null;
            }

            @Override
            public void onItemsLoaded(List items) {
                // tagCode doubles as a department id. If it matches no department, the current
                // department is used.
                if (!TextUtils.isEmpty(tagCode) && !"last_select".equals(tagCode)) { // 有部门、则更换部门
                    SelectorDepartment department = getDepartments().get(tagCode);
                    if (department == null) {
                        department = getCurrentDepartment();
                    }
                    userAdapter.setDepartment(department);
                    indicatorAdapter.clear();
                    showPathTo(indicatorAdapter, department);
                } else { // 无部门、则只跳转到当前部门
                    userAdapter.setDepartment(getCurrentDepartment());
                    indicatorAdapter.clear();
                    indicatorAdapter.addDepartment(getCurrentDepartment());
                }
                updateSelectedCount();
                selectedTagView = tagView;
                setTagStyle(selectedTagView, true);
            }
        });
    }

    /**
     * Each user is unchecked before the set is emptied, so no user keeps its check flag after
     * leaving the set.
     */
    private void clearSelectedUsers() {
        for (SelectorUser user : getSelectedUsers()) {
            user.check(false);
        }
        getSelectedUsers().clear();
    }

    // 选择教师或者学生类型标签
    private void selectByRole(final String roleTagCode, final TextView tagView) {
        if (getCurrentDepartment() == null) {
            return;
        }
        setLoader(new ListLoadTask() {
            @Override
            public List loadItems() {
                clearSelectedUsers();
                SelectorUser user;
                boolean isStudentTag = "role_student".equals(roleTagCode);
                Iterator<SelectorUser> iterator = getUsers().values().iterator();
                while (iterator.hasNext()) {
                    user = iterator.next();
                    // && binds tighter than ||, so this reads (student tag and student) or (other
                    // tag and not student).
                    if (isStudentTag && user.isStudent() || (!isStudentTag && !user.isStudent())) {
                        getSelectedUsers().add(user.check(true));
                    }
                }
                return null;
            }

            @Override
            public void onItemsLoaded(List items) {
                userAdapter.setDepartment(getCurrentDepartment());
                indicatorAdapter.clear();
                indicatorAdapter.addDepartment(getCurrentDepartment());
                updateSelectedCount();
                selectedTagView = tagView;
                setTagStyle(selectedTagView, true);
            }
        });
    }

    // 前往同一条部门递进路径
    private void showPathTo(UserIndicatorAdapter dataAdapter, SelectorDepartment selectResult) {
        if (selectResult.getParent() != null) {
            showPathTo(dataAdapter, (SelectorDepartment) selectResult.getParent());
        }
        dataAdapter.addDepartment(selectResult);
    }

    /**
     * 重置当前选择的标签
     */
    public void resetSelectedTag() {
        setTagStyle(selectedTagView, false);
        selectedTagView = null;
    }

    /**
     * 设置标签风格
     *
     * @param tagView  被作用标签
     * @param selected 是否已经选择
     */
    private void setTagStyle(TextView tagView, boolean selected) {
        // A null view is ignored, which lets resetSelectedTag call this with no highlight set.
        if (tagView == null) {
            return;
        }
        if (selected) {
            tagView.setBackground(getResources().getDrawable(R.drawable.mobile_campus_base_select_quick_tag));
            tagView.setTextColor(getResources().getColor(R.color.white));
        } else {
            tagView.setBackground(getResources().getDrawable(R.drawable.mobile_campus_base_unselect_quick_tag));
            tagView.setTextColor(Color.parseColor("#4D4D4D"));
        }
    }

    /**
     * The label and the flow layout are shown or hidden together.
     */
    private void setQuickTagsVisible(boolean visible) {
        tvText.setVisibility(visible ? View.VISIBLE : View.GONE);
        quickTagsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * Accepts any arguments; the page name is null.
     */
    @Override
    public boolean checkArguments(Bundle args) {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Releases the presenter's listeners, such as the quick tag handler set in loadQuickTags.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.clearListeners();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * May be set at any time; the bottom bar handler reads it on each click.
     */
    public void setSearchListener(View.OnClickListener onClickListener) {
        this.searchListener = onClickListener;
    }
}
