/*
 * Drives a person picker that walks a department tree through SelectorLoader. It shows the current
 * path in a horizontal list, the departments and users of the current level in a vertical list,
 * and quick-select tags above them. Each load sets a new response handler on the shared presenter
 * and then sends the request. On success the handler passes the returned path and rows to the two
 * adapters; on finish it re-reports the selected count and calls showSchedule. The selection
 * itself lives in selectorCallback, which this class adds to, removes from, clears, and queries
 * for ids and count. initData must run first, since it creates the views, adapters and presenter
 * that every other method uses, and then starts the first loads.
 */
package com.pelnevel.android.lyyd.base.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lankton.flowlayout.FlowLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.base.adapter.IndicatorAdapter;
import com.pelnevel.android.lyyd.base.adapter.SelectorAdapter;
import com.pelnevel.android.lyyd.base.bean.FastSelect;
import com.pelnevel.android.lyyd.base.bean.SelectorInfo;
import com.pelnevel.android.lyyd.base.bean.TabItemBean;
import com.pelnevel.android.lyyd.base.prefs.SelectorHistory;
import com.pelnevel.android.lyyd.base.presenter.SelectorLoader;
import com.pelnevel.android.lyyd.base.view.contract.SelectionListener;
import com.pelnevel.android.lyyd.base.view.contract.SelectorCallback;
import com.pelnevel.android.lyyd.base.view.contract.SelectorContract;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 人员选择器界面
 */
public class PersonSelectorFragment extends BaseSelectorFragment implements SelectorContract {

    private RecyclerView selectorRecyclerView;
    private RecyclerView pathRecyclerView;
    private CommonTabLayout tabLayout;
    private FlowLayout quickTagLayout;
    private SelectorAdapter selectorAdapter;
    private IndicatorAdapter indicatorAdapter;
    private TextView emptyTextView;
    /**
     * One loader is shared by all requests; each load method sets its own callback on it just
     * before calling the matching load method.
     */
    private SelectorLoader presenter;
    /**
     * The quick tag currently shown as selected, or null. Clicking it again clears the selection
     * and returns to the top-level list.
     */
    private TextView selectedTagView;

    /**
     * 新建对象
     *
     * @return 对象
     */
    public static PersonSelectorFragment newInstance(SelectionListener reporter, SelectorCallback setting) {
        PersonSelectorFragment pickFragment = new PersonSelectorFragment();
        // The reporter becomes selectorCallback, which holds the selection state that every
        // handler below reads and changes.
        pickFragment.selectorCallback = reporter;
        pickFragment.setSelectorController(setting);
        return pickFragment;
    }

    /**
     * 刷新选择计数信息
     */
    private void refreshSelectedCount() {
        // Passes false as the second flag; only the error path of selectAll passes a computed
        // value.
        notifySelectionChanged(selectorCallback.getSelectedCount(), false);
    }

    private void setupTabsAndData() {
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        list.add(new TabItemBean("组织架构", R.mipmap.mobile_campus_base_structure, R.mipmap.mobile_campus_base_structure));
        list.add(new TabItemBean("宿舍架构", R.mipmap.mobile_campus_base_structure, R.mipmap.mobile_campus_base_structure));

        tabLayout.setTabData(list);

        // The two tab entries are registered, but the tab bar is hidden, so these entries are not
        // shown.
        tabLayout.setVisibility(View.GONE);

        // Quick tags load separately from the list request below; both go through the same
        // presenter, each with its own callback.
        loadQuickTags();

        // 加载数据
        if (selectorCallback.getSelectedCount() > 0) {
            // When ids are already selected, the list opens at root code "-1" and sends the
            // current selected ids along; otherwise the plain top level is loaded.
            loadSelector("-1", selectorCallback.getSelectedIds());
        } else {
            loadRootSelector();
        }
    }

    /**
     * 显示或者隐藏快速选择的Tag
     *
     * @param show 是否显示
     */
    private void setQuickTagsVisible(boolean show) {
        // The empty-hint text and the tag layout always share one visibility.
        emptyTextView.setVisibility(show ? View.VISIBLE : View.GONE);
        quickTagLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void bindQuickTagClick(TextView tagView) {
        // Tapping the already selected tag works as a toggle off: it clears all selection and
        // reloads the top level. Tapping another tag first unmarks the previous one, then loads by
        // the code stored in the view's tag.
        tagView.setOnClickListener(view -> {
            if (selectedTagView == view) {
                selectorCallback.clearSelection();
                loadRootSelector();
                selectedTagView = null;
                return;
            }
            clearSelectedTag();
            loadQuickTag((String) view.getTag(), tagView);
        });
    }

    private void loadSelector(String parent, String selected) {
        loadSelectorData(parent, selected, null);
    }

    /**
     * The finished runnable is called from onFinish, after the count refresh, whether the request
     * succeeded or not.
     */
    private void loadSelectorData(String parent, String selected, final Runnable finished) {
        presenter.setPairCallback(new ObjectResponseHandler<SelectorInfo>(SelectorInfo.class) {
            @Override
            public void onSuccess(String s, String s1, String s2, SelectorInfo selectorInfo, Object o) {
                // Only return code "0" with a body updates the adapters; any other response leaves
                // the previous list on screen.
                if ("0".equals(s) && selectorInfo != null) {
                    indicatorAdapter.setItems(selectorInfo.way, pathRecyclerView);
                    selectorAdapter.setData(selectorInfo.department, selectorInfo.user, selectorRecyclerView);
                }
            }

            @Override
            public void onError(String s, String s1, String s2, Object o) {
            }

            @Override
            public void onFinish(Object o) {
                refreshSelectedCount();
                if (finished != null) {
                    finished.run();
                }
                showSchedule();
            }

            @Override
            public void onStart(Object o) {
                super.onStart(o);
                // Called after super.onStart so the loading state started there cannot be
                // cancelled while this request runs.
                setLoadingCancelable(false);
            }
        }).loadPair(parent, selected);
    }

    /**
     * 加载顶层选择列表
     */
    private void loadRootSelector() {
        // Uses the same update path as loadSelectorData, but goes through the main-select callback
        // and request, with no parent code or selection sent.
        presenter.setMainSelectCallback(new ObjectResponseHandler<SelectorInfo>(SelectorInfo.class) {
            @Override
            public void onSuccess(String s, String s1, String s2, SelectorInfo selectorInfo, Object o) {
                if ("0".equals(s) && selectorInfo != null) {
                    indicatorAdapter.setItems(selectorInfo.way, pathRecyclerView);
                    selectorAdapter.setData(selectorInfo.department, selectorInfo.user, selectorRecyclerView);
                }
            }

            @Override
            public void onError(String s, String s1, String s2, Object o) {

            }

            @Override
            public void onFinish(Object o) {
                refreshSelectedCount();
                showSchedule();
            }

            @Override
            public void onStart(Object o) {
                super.onStart(o);
                setLoadingCancelable(false);
            }
        }).loadMainSelect();
    }

    private void loadQuickTags() {
        presenter.setFastSelectCallback(new ListResponseHandler<FastSelect>(FastSelect.class) {
            @Override
            public void onSuccess(String s, String s1, String s2, ArrayList<FastSelect> t, Object o) {
                // A non-"0" code, a null or empty list, or an error all hide both the tags and the
                // empty hint.
                if ("0".equals(s) && t != null && t.size() > 0) {
                    showQuickTags(t);
                } else {
                    setQuickTagsVisible(false);
                }
            }

            @Override
            public void onError(String s, String s1, String s2, Object o) {
                setQuickTagsVisible(false);
            }

            @Override
            public void onFinish(Object o) {
                refreshSelectedCount();
                showSchedule();
            }

            @Override
            public void onStart(Object o) {
                super.onStart(o);
                setLoadingCancelable(false);
            }
        }).loadFastSelect();
    }

    private void showQuickTags(@Nullable ArrayList<FastSelect> selects) {
        if (selects == null || selects.size() <= 0) {
            setQuickTagsVisible(false);
            return;
        }
        setQuickTagsVisible(true);
        // Old tag views are removed before rebuilding, so repeated loads do not duplicate tags.
        quickTagLayout.removeAllViews();
        for (FastSelect select : selects) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            TextView tagView = (TextView) inflater.inflate(R.layout.mobile_campus_base_tag_view, quickTagLayout, false);
            tagView.setText(TextUtils.isEmpty(select.name) ? "" : select.name);
            // The code is stored as the view tag and read back as a String in the click handler,
            // where it decides which request loadQuickTag makes.
            tagView.setTag(select.code);
            // Each new tag starts unselected; selectedTagView itself is not reset here.
            setQuickTagSelected(tagView, false);
            bindQuickTagClick(tagView);
            quickTagLayout.addView(tagView);
        }
    }

    /**
     * Safe to call with nothing selected, because setQuickTagSelected ignores a null view.
     */
    public void clearSelectedTag() {
        setQuickTagSelected(selectedTagView, false);
        selectedTagView = null;
    }

    private void setQuickTagSelected(TextView tagView, boolean selected) {
        if (tagView == null) {
            return;
        }
        // Selected tags use the highlight drawable with white text; unselected tags use the plain
        // drawable with a fixed grey text colour.
        if (selected) {
            tagView.setBackground(getResources().getDrawable(R.drawable.mobile_campus_base_select_quick_tag));
            tagView.setTextColor(getResources().getColor(R.color.white));
        } else {
            tagView.setBackground(getResources().getDrawable(R.drawable.mobile_campus_base_unselect_quick_tag));
            tagView.setTextColor(Color.parseColor("#4D4D4D"));
        }
    }

    private void loadQuickTag(String fastTag, final TextView tagView) {
        // The selection is cleared first, so a quick tag replaces any earlier picks instead of
        // adding to them.
        selectorCallback.clearSelection();
        // "last_select" is answered locally from SelectorHistory. The stored string is split on
        // commas, so "u1,u2" adds two ids. The list then opens at root with that same string as
        // the selected ids.
        if ("last_select".equals(fastTag)) {
            String lastSelected = SelectorHistory.getLastSelectedUser();
            if (!TextUtils.isEmpty(lastSelected)) {
                selectorCallback.addUsers(Arrays.asList(lastSelected.split(",")));
            }
            // The tag is marked inside the finished callback, so marking follows the count refresh
            // in onFinish.
            loadSelectorData("-1", lastSelected, () -> {
                // 设置选中的Tag
                selectedTagView = tagView;
                setQuickTagSelected(selectedTagView, true);
            });
        } else {
            // Any other code is sent to the server. The tag is marked and the returned selected
            // ids added only on a "0" response with a body; an error unmarks any marked tag.
            presenter.setFastSelectTabCallback(new ObjectResponseHandler<SelectorInfo>(SelectorInfo.class) {
                @Override
                public void onSuccess(String s, String s1, String s2, SelectorInfo selectorInfo, Object o) {
                    if ("0".equals(s) && selectorInfo != null) {
                        indicatorAdapter.setItems(selectorInfo.way, pathRecyclerView);
                        selectorAdapter.setData(selectorInfo.department, selectorInfo.user, selectorRecyclerView);
                        // 设置选中的用户
                        List<String> selected = selectorInfo.selected;
                        if (selected != null && selected.size() > 0) {
                            selectorCallback.addUsers(selectorInfo.selected);
                        }
                        // 设置选中的Tag
                        selectedTagView = tagView;
                        setQuickTagSelected(selectedTagView, true);
                        refreshSelectedCount();
                    }
                }

                @Override
                public void onError(String s, String s1, String s2, Object o) {
                    clearSelectedTag();
                }

                @Override
                public void onFinish(Object o) {
                    refreshSelectedCount();
                    showSchedule();
                }

                @Override
                public void onStart(Object o) {
                    super.onStart(o);
                    setLoadingCancelable(false);
                }
            }).loadFastSelectTab(fastTag);

        }
    }

    /**
     * 勾选部门，同步变化
     *
     * @param department 部门
     * @param selected   是否已经选中
     */
    private void selectDepartment(final SelectorInfo.DepartmentBean department, final boolean selected) {
        // Checking a department fetches the user ids under its BMDM code and then adds or removes
        // them as one group.
        presenter.setClickCheckCallback(new ListResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String returnCode, String msg, String servicetime, ArrayList<String> items, Object extra) {
                // On a non-"0" code or an empty list only the count is refreshed;
                // department.select keeps its old value.
                if (!"0".equals(returnCode) || items == null || items.size() <= 0) {
                    refreshSelectedCount();
                    return;
                }
                if (selected) {
                    selectorCallback.addUsers(items);
                } else {
                    selectorCallback.removeUsers(items);
                }
                // department.select holds the number of its users chosen. A check that returns 12
                // ids sets it to 12; an uncheck sets it to 0.
                department.select = selected ? items.size() : 0;
                refreshSelectedCount();
            }

            @Override
            public void onError(String returnCode, String msg, String servicetime, Object extra) {
            }

            @Override
            public void onFinish(Object o) {
                // Rows are redrawn in onFinish, so the department checkbox shows the current
                // select value whether or not the request succeeded.
                selectorAdapter.notifyDataSetChanged();
                refreshSelectedCount();
                showSchedule();
            }

            @Override
            public void onStart(Object o) {
                super.onStart(o);
                setLoadingCancelable(false);
            }
        }).loadClickCheck(department.BMDM);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_base_fragment_person_selector;
    }

    @Override
    public void initListeners() {
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {

            }
        });
        indicatorAdapter.setOnIndicatorClickListener(new IndicatorAdapter.OnIndicatorClickListener() {
            @Override
            public void onIndicatorClick(View view, SelectorInfo.WayBean record) {
                // Tapping a path segment reloads that level and carries the current selected ids
                // along.
                loadSelector(record.BMDM, selectorCallback.getSelectedIds());
            }
        });
        selectorAdapter.setSelectListener(new SelectorAdapter.OnSelectListener() {
            @Override
            public void onUserChecked(SelectorInfo.UserBean user, boolean checked) {
                // user.select is set even when USERID is empty, but in that case the selection and
                // count are left untouched.
                user.select = checked;
                if (TextUtils.isEmpty(user.USERID)) {
                    return;
                }
                if (checked) {
                    selectorCallback.addUser(user.USERID);
                } else {
                    selectorCallback.removeUser(user.USERID);
                }
                user.select = checked;
                refreshSelectedCount();
                selectorAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDepartmentChecked(SelectorInfo.DepartmentBean department, boolean checked) {
                selectDepartment(department, checked);
            }

            @Override
            public void onDepartmentClick(SelectorInfo.DepartmentBean department) {
                // Tapping a department row, rather than its checkbox, drills down into that
                // department with the current selection.
                loadSelector(department.BMDM, selectorCallback.getSelectedIds());
            }
        });
    }

    @Override
    public void initData() {
        // Views are looked up and the adapters and presenter created before setupTabsAndData,
        // whose requests and handlers use all of them.
        quickTagLayout = (FlowLayout) findView(R.id.fl_quick_tags);
        tabLayout = (CommonTabLayout) findView(R.id.mTabLayout);
        pathRecyclerView = (RecyclerView) findView(R.id.rv_path);
        selectorRecyclerView = (RecyclerView) findView(R.id.rv_selector);
        emptyTextView = (TextView) findView(R.id.tv_text);
        indicatorAdapter = new IndicatorAdapter(activity);
        selectorAdapter = new SelectorAdapter();
        presenter = new SelectorLoader();
        // The path list scrolls horizontally and the selector list vertically, each with its own
        // layout manager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        pathRecyclerView.setLayoutManager(linearLayoutManager);
        pathRecyclerView.setAdapter(indicatorAdapter);
        LinearLayoutManager linearLayoutManagerSel = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        selectorRecyclerView.setLayoutManager(linearLayoutManagerSel);
        selectorRecyclerView.setAdapter(selectorAdapter);
        setupTabsAndData();
    }

    @Override
    public void reload() {
        refreshSelectedCount();
        // A null indicatorAdapter means initData has not run yet, so only the count is refreshed.
        if (indicatorAdapter == null) {
            return;
        }
        // The last path entry is the current level: a path of root, A, B reloads B's code. An
        // empty path or a blank code falls back to "-1".
        List<SelectorInfo.WayBean> items = indicatorAdapter.getData();
        String lastCode = null;
        if (items != null && items.size() > 0) {
            lastCode = items.get(items.size() - 1).BMDM;
        }
        // 若无法查询到最后一级，取根级数据
        loadSelector(TextUtils.isEmpty(lastCode) ? "-1" : lastCode, selectorCallback.getSelectedIds());
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean checkArguments(Bundle arguments) {
        return true;
    }

    @Override
    public void submit() {

    }

    @Override
    public void selectAll(final boolean selection) {
        // Requests the current level by indicatorAdapter.getLastCode(), then applies select-all or
        // clear-all to the selected ids that come back.
        presenter.setDepartmentCallback(new ObjectResponseHandler<SelectorInfo>(SelectorInfo.class) {
            @Override
            public void onSuccess(String s, String s1, String s2, SelectorInfo selectorInfo, Object o) {
                if ("0".equals(s) && selectorInfo != null) {
                    // Selecting adds the returned ids. Clearing removes them and resets every
                    // returned department count to 0 and every user flag to false before the rows
                    // are shown.
                    if (selection) {
                        selectorCallback.addUsers(selectorInfo.selected);
                    } else {
                        selectorCallback.removeUsers(selectorInfo.selected);
                        if (selectorInfo.department != null && selectorInfo.department.size() > 0) {
                            Iterator<SelectorInfo.DepartmentBean> iterator = selectorInfo.department.iterator();
                            while (iterator.hasNext()) {
                                iterator.next().select = 0;
                            }
                        }
                        if (selectorInfo.user != null && selectorInfo.user.size() > 0) {
                            Iterator<SelectorInfo.UserBean> iterator = selectorInfo.user.iterator();
                            while (iterator.hasNext()) {
                                iterator.next().select = false;
                            }
                        }
                    }
                    selectorAdapter.setData(selectorInfo.department, selectorInfo.user, selectorRecyclerView);
                }
            }

            @Override
            public void onError(String s, String s1, String s2, Object o) {
                // On error the count is re-reported with !selection as the flag, unlike the false
                // passed by refreshSelectedCount.
                notifySelectionChanged(selectorCallback.getSelectedCount(), !selection);
            }

            @Override
            public void onFinish(Object o) {
                showSchedule();
            }

            @Override
            public void onStart(Object o) {
                super.onStart(o);
                setLoadingCancelable(false);
            }
        }).loadDepartments(indicatorAdapter.getLastCode());
    }
}
