/*
 * Hosts the person picker, in which a selector fragment, a search-all fragment and a
 * search-selected fragment share one container and one bottom bar. The fragments report changes
 * back through addUser, removeUsers and the other callbacks. Chosen ids live in selectedIds,
 * seeded from the comma-separated "selectedIdSet" extra and returned in the same extra on finish.
 * switchFragment records the visible fragment in currentFragment, which decides where check-all
 * and submit go and how back behaves. With "isSelectedMode" the activity opens straight into the
 * search-selected view and finishes with the result when leaving it.
 */
package com.pelnevel.android.lyyd.base.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.prefs.SelectorHistory;
import com.pelnevel.android.lyyd.base.view.contract.SelectionListener;
import com.pelnevel.android.lyyd.base.view.contract.SelectorCallback;
import com.pelnevel.android.lyyd.base.view.contract.SelectorContract;
import com.pelnevel.android.lyyd.base.widget.PersonSelectorBottomView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.MainThreadHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Deprecated
public class PersonSelectorActivity extends BaseActivityEx
        implements SelectorCallback, SelectionListener {

    /**
     * Read from the isSingleSelectorTag extra; it blocks the search-selected view and any submit
     * with more than one id.
     */
    private boolean singleSelect;

    private Fragment selectorFragment;
    private Fragment searchAllFragment;
    private Fragment searchSelectedFragment;

    //操作
    private ImageView searchIcon;
    private PersonSelectorBottomView bottomView;

    //选择的ID
    private Set<String> selectedIds;
    /**
     * Comma-joined form of selectedIds, rebuilt by getSelectedIds only while idsDirty is set; the
     * callbacks that change selectedIds set the flag through refreshSelection.
     */
    private String cachedIds;
    private boolean idsDirty;

    // true: 提供一个selectedIds， 此界面仅显示已选择的用户
    private boolean selectedMode;
    /**
     * Fragment last passed to switchFragment; it stays null until initData shows the selector.
     */
    private SelectorContract currentFragment;

    public PersonSelectorActivity() {
        selectedIds = new HashSet<>();
        idsDirty = true;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Ids arrive comma-separated; duplicates collapse in the set, and an absent or empty extra
        // leaves the set empty.
        String ids = intent.getStringExtra("selectedIdSet");
        if (!TextUtils.isEmpty(ids))
            selectedIds.addAll(Arrays.asList(ids.split(",")));

        singleSelect = intent.getBooleanExtra("isSingleSelectorTag", false);
        selectedMode = intent.getBooleanExtra("isSelectedMode", false);

        return true;
    }

    @Override
    public int getSelectedCount() {
        return selectedIds.size();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_base_activity_selector;
    }

    @Override
    public void initData() {
        bottomView = (PersonSelectorBottomView) findViewById(R.id.ps_bottomView);

        // Each fragment gets this activity as both its selection listener and its controller.
        selectorFragment = PersonSelectorFragment.newInstance(this, this);
        searchAllFragment = PersonSearchAllFragment.newInstance(this, this);
        searchSelectedFragment =PersonSearchSelectedFragment.newInstance(this, this);

        // The first display adds the selector without reloading it.
        showSelector(false);

        // 选择模式，直接进入到编辑模式
        if(selectedMode) {
            // In selected mode, the search-selected view is shown from a task queued on the main
            // thread, so it runs after initData returns.
            MainThreadHandler.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    showSearch(false);
                }
            });
        }

    }

    @Override
    public void initListeners() {
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonSelectorActivity.this.showSearch(true);
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonSelectorActivity.this.onBackPressed();
            }
        });
        bottomView.setSearchSelectedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected the tap does nothing, and single-select mode refuses the
                // view with a toast.
                if(selectedIds.size() > 0) {
                    if(singleSelect) {
                        ToastUtil.showMsgIfTopActivity(activityContext, "单选不支持当前操作");
                        return;
                    }
                    showSearch(false);
                }
            }
        });

        bottomView.setCheckAllListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Check-all is forwarded only to the visible fragment.
                if (currentFragment != null)
                    currentFragment.selectAll(isChecked);
            }
        });
        bottomView.setOnSubmitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside the selector, or with nothing chosen, submit belongs to the visible
                // fragment and runs only if the button is enabled; from the selector with a
                // selection, the ids are saved as history and returned.
                if(!(currentFragment instanceof PersonSelectorFragment) || selectedIds.size() == 0) {
                    if (currentFragment != null && v.isEnabled())
                        currentFragment.submit();
                    return;
                }
                if(singleSelect && selectedIds.size() > 1) {
                    ToastUtil.showMsgIfTopActivity(activityContext, "只能选择一个人");
                    return;
                }
                SelectorHistory.setLastSelectedUser(getSelectedIds());
                finishWithResult();
            }
        });
    }

    @Override
    public void addUser(String userId) {
        if(TextUtils.isEmpty(userId))
            return;
        selectedIds.add(userId);
        refreshSelection();
    }

    @Override
    public void addUsers(List<String> userIds) {
        if(userIds == null || userIds.size() == 0)
            return;
        selectedIds.addAll(userIds);
        refreshSelection();
    }

    @Override
    public void removeUser(String userId) {
        if(TextUtils.isEmpty(userId))
            return;
        selectedIds.remove(userId);
        refreshSelection();
    }

    @Override
    public void removeUsers(List<String> userIds) {
        if(userIds == null || userIds.size() == 0)
            return;
        selectedIds.removeAll(userIds);
        refreshSelection();
    }

    @Override
    public void clearSelection() {
        selectedIds.clear();
        refreshSelection();
    }

    @Override
    public String getSelectedIds() {
        // An empty set returns an empty string without touching the cache.
        if(selectedIds.size() == 0)
            return "";
        if(!idsDirty)
            return cachedIds;
        // For the set {a, b} this builds "a,b" in the set's iteration order and caches it until
        // refreshSelection marks it dirty.
        StringBuilder builder = new StringBuilder();
        for (String id : selectedIds) {
            builder.append(id).append(",");
        }
        builder.deleteCharAt(builder.length() - 1);
        cachedIds = builder.toString();
        idsDirty = false;
        return cachedIds;
    }

    /**
     * 添加/移除用户后更新UI
     */
    public void refreshSelection() {
        // Marks the cached string stale, shows the new count and, on the selector fragment, clears
        // its selected tag.
        idsDirty = true;
        bottomView.setSelectedPeopleCount(selectedIds.size());
        if(currentFragment instanceof PersonSelectorFragment) {
            ((PersonSelectorFragment) currentFragment).clearSelectedTag();
        }
    }

    @Override
    public void onBackPressed() {
        // In selected mode the search-selected view is the first screen, so back leaves without a
        // result.
        if(selectedMode && currentFragment == searchSelectedFragment) {
            finish();
            return;
        }

        // A hidden search icon means a search fragment is showing, because showSearch hides it, so
        // back returns to the selector instead of closing.
        if(searchIcon.getVisibility() == View.GONE) {
            try {
                UiUtils.hideSoftKeyboard2(PersonSelectorActivity.this.activityContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
            refreshSelection();
            showSelector(false);

        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void backToSelector() {
        // Called by fragments after submit; the selector is reloaded so it reflects their changes.
        showSelector(true);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder holder) {
        super.onToolbarCreated(holder);
        holder.setTitle("发送范围");

        // searchIcon is assigned only here, which is why showSelector checks it for null.
        searchIcon = holder.showRightImage(R.mipmap.mobile_campus_base_search);
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        // The result uses the same extra and comma format that handleIntent reads.
        intent.putExtra("selectedIdSet", getSelectedIds());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void showSearch(boolean isSearchAll) {
        // Hiding the icon also tells onBackPressed that search is showing; a search fragment
        // already visible is not replaced, and a newly shown one is reloaded.
        searchIcon.setVisibility(View.GONE);
        if(!(  currentFragment instanceof PersonSearchSelectedFragment
                || currentFragment instanceof PersonSearchAllFragment)) {
            if(isSearchAll)
                switchFragment(searchAllFragment, "searchAllFragment", true);
            else
                switchFragment(searchSelectedFragment, "searchSelectedFragment", true);
        }
    }


    private void showSelector(boolean reload) {


        // Leaving the search-selected view in selected mode ends the activity with the current ids
        // instead of showing the selector.
        if(selectedMode  && currentFragment == searchSelectedFragment) {
            finishWithResult();
            return;
        }

        if(searchIcon != null)
            searchIcon.setVisibility(View.VISIBLE);
        bottomView.setSelectedPeopleCount(selectedIds.size());
        // Check-all starts unchecked each time the selector is shown.
        bottomView.setIsAllCheck(false);
        switchFragment(selectorFragment, "selectorFragment", reload);
    }

    private void switchFragment(Fragment fragment, String tag, boolean reload) {
        // Only a SelectorContract becomes currentFragment; reload runs before the transaction, and
        // PersonSearchSelectedFragment skips it until its views exist.
        if(fragment instanceof SelectorContract)
            currentFragment = (SelectorContract) fragment;

        if(reload)
            currentFragment.reload();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Every attached fragment is hidden, then the tagged one is shown, or added under its tag
        // on first use, so each fragment is added to the container once and kept.
        List<Fragment> fragments = fm.getFragments();
        if(fragments != null) {
            for (Fragment f : fragments) {
                ft.hide(f);
            }
        }
        Fragment f = fm.findFragmentByTag(tag);
        if(f != null) {
            ft.show(f);
        } else {
            ft.add(R.id.fl_container, fragment, tag);
            ft.show(fragment);
        }
        ft.commit();

    }

    @Override
    public void updateCount(int count) {
        bottomView.setSelectedPeopleCount(count);
    }

    @Override
    public void setSubmitEnabled(boolean isEnabled) {
        bottomView.setSubmmitEnable(isEnabled);
    }

    @Override
    public void onCheckAllChanged(BaseSelectorFragment checkAllSource, boolean isAllCheck) {
        // Check-all reports from hidden fragments are ignored, so the bar shows only the visible
        // fragment's state.
        if(currentFragment == checkAllSource) {
            bottomView.setIsAllCheck(isAllCheck);
        }
    }
}
