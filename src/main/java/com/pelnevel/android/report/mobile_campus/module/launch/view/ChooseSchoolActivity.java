/*
 * Lets the user pick a school from a paged, searchable list and stores the choice through
 * SchoolEntityUtils. initData binds the views and an adapter over schoolList. initListeners wires
 * search, pull-to-refresh and load-more, then requests the first page. Keystrokes, refresh, retry
 * and the search key all go through reloadSchools, which resets the page, clears the list and
 * advances requestSerial before loadSchools asks for 20 rows with the trimmed keyword. Tapping a
 * row stores that school, then either opens the login route on a first launch or returns
 * RESULT_OK.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.view;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.cache.privacy.PrivacyCache;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.TextWatcherAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.OnScrollUpOrDownListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.launch.adapter.SchoolItemAdapter;
import com.pelnevel.android.report.mobile_campus.module.launch.widget.PrivacyConfirmDialog;
import com.pelnevel.android.report.mobile_campus.module.scan.SchoolModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择学校
 */

public class ChooseSchoolActivity extends BaseActivityEx {
    private PullToRefreshLayout refreshLayout;
    private ListView listView;
    private EditText searchEdit;
    private ImageView backButton;
    private MultiStateView stateView;
    /**
     * The adapter holds this same list object, so it is only cleared and appended to, never
     * replaced.
     */
    private List<SchoolEntity> schoolList = new ArrayList<>();
    /**
     * Zero-based page number sent with each request; reloadSchools resets it to 0 and load-more
     * adds 1.
     */
    private int pageIndex;
    /**
     * Advanced by reloadSchools; responses from requests started under an older value are ignored.
     */
    private int requestSerial;
    private SchoolModel schoolModel;
    /**
     * Read from the "isFirst" extra; decides whether a pick leads on to login or just returns a
     * result.
     */
    private boolean fromFirstLaunch;
    private SchoolItemAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_choose_school;
    }

    @Override
    public void initListeners() {
        searchEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Every edit restarts from page 0; the serial check drops replies to earlier
                // keywords, e.g. a reply for "a" is ignored once typing "ab" has advanced the
                // serial.
                reloadSchools(searchEdit.getText().toString().trim());
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout.setOnScrollUpOrDownListener(new OnScrollUpOrDownListener() {
            @Override
            public void onScrollUp() {
                //隐藏软键盘
                UiUtils.hideSoftKeyboard2(activityContext);
            }

            @Override
            public void onScrollDown() {
                //隐藏软键盘
                UiUtils.hideSoftKeyboard2(activityContext);
            }
        });
        listView.setOnItemClickListener(new SchoolItemClickListener());
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The search key is consumed by returning true; any other editor action
                    // returns false so default handling still runs.
                    showLoading(stateView);
                    onSearch();
                    return true;
                }
                return false;
            }

        });
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh2() {
                // Clears the end-of-list flag so load-more works again after a refresh.
                refreshLayout.setHasNoMoreData(false);
                reloadSchools(searchEdit.getText().toString().trim());
            }

            @Override
            public void onLoadMore() {
                // Load-more keeps the current serial, so its reply passes the serial check and is
                // appended after the rows already shown.
                pageIndex++;
                loadSchools(searchEdit.getText().toString().trim());
            }
        });
        //加载学校数据
        showLoading(stateView);
        // The first load needs no reloadSchools: the list is empty, the page is 0 and the serial
        // is still 0.
        loadSchools(searchEdit.getText().toString().trim());
    }

    @Override
    public void initData() {
        schoolModel = new SchoolModel();
        backButton = (ImageView) findView(R.id.btn_back);
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        searchEdit = (EditText) findView(R.id.edit);
        listView = (ListView) findView(R.id.common_refresh_lv);
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        refreshLayout.setPullUpToLoadEnable(true);
        listView.setDividerHeight(0);
        adapter = new SchoolItemAdapter(activityContext, schoolList, R.layout.mobile_campus_school_item);
        listView.setAdapter(adapter);
        // The dialog appears until it is confirmed once, which clears the stored flag.
        if (PrivacyCache.isShowPrivacyDialog()) {
            //显示隐私政策弹出框
            showPrivacyDialog();
        }
    }

    @Override
    public void onRetry() {
        showLoading(stateView);
        // Retry after an error restarts from page 0 with a fresh serial.
        reloadSchools(searchEdit.getText().toString().trim());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean handleIntent(Intent intent) {
        fromFirstLaunch = intent.getBooleanExtra("isFirst", false);
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {

    }

    private void loadSchools(@NonNull String keyword) {
        // Captured when the request is sent and compared against the field when the reply arrives.
        final int serial = requestSerial;
        // A model per request: a model hands every reply to its latest listener.
        schoolModel = new SchoolModel();
        // The page index and the page size of 20 go to the server as strings, along with the
        // keyword.
        schoolModel.setListListener(new ListResponseHandler<SchoolEntity>(SchoolEntity.class) {
            // Set per request in onSuccess and applied in onComplete; it stays false after an
            // error or a stale reply.
            private boolean noMoreData;

            @Override
            public void onSuccess(String statusCode, String msg, String desc, ArrayList<SchoolEntity> result, Object extra) {
                if (serial != requestSerial) {
                    return;
                }
                if ("0".equals(statusCode)) {
                    // A short page marks the end of the list: 20 rows means more may exist, while
                    // 7 rows or a null result means none.
                    noMoreData = result == null || result.size() < 20;
                    if (result != null && result.size() > 0) {
                        schoolList.addAll(result);
                        setupStateView(stateView);
                    } else if (schoolList.isEmpty()) {
                        // An empty page shows the empty state only when no earlier pages are
                        // already in the list.
                        showEmpty(stateView);
                    }
                    // Refreshes the rows whether this page added rows or left the list unchanged.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String strCode, String message, String errorDetails, Object extra) {
                if (serial != requestSerial) {
                    return;
                }
                showError(stateView);
            }

            @Override
            public void onComplete(Object extra) {
                // Runs after success or error and ends both loading indicators through
                // stopLoading.
                refreshLayout.setHasNoMoreData(noMoreData);
                stopLoading();
            }
        }).loadSchoolList(String.valueOf(pageIndex), String.valueOf(20), keyword);
    }

    /**
     * Stops both the pull-down refresh and the pull-up load indicators.
     */
    public void stopLoading() {
        showSchedule();
        refreshLayout.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    private void reloadSchools(String keyword) {
        pageIndex = 0;
        // The serial advances before the list is cleared, so no older reply can append rows to the
        // new list.
        requestSerial++;
        schoolList.clear();
        loadSchools(keyword);
    }

    public class SchoolItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            SchoolEntity selectedSchool = schoolList.get(position);
            // The tapped school is stored globally before navigation, so the next screen can read
            // it.
            SchoolEntityUtils.setEntity(selectedSchool);

            if (position <= schoolList.size() - 1) {
                // On a first launch the flow continues to login; otherwise the caller receives
                // RESULT_OK.
                if (fromFirstLaunch) {
                    navigateToRoute(activityContext, MobileCampusStrings.loginLaunch, null);
                } else {
                    setResult(RESULT_OK);
                }
                finish();
            }
        }
    }

    private void onSearch() {
        // Hides the keyboard, then reloads from page 0 with the trimmed text.
        UiUtils.hideSoftKeyboard2(activityContext);
        reloadSchools(searchEdit.getText().toString().trim());
    }

    private void showPrivacyDialog() {
        String content = getResources().getString(R.string.mobile_campus_privacy_policy_dialog_content);
        final PrivacyConfirmDialog dialog = new PrivacyConfirmDialog(activityContext, content);
        dialog.show();
        dialog.setPrivacyConfirmListener(new PrivacyConfirmDialog.PrivacyConfirmListener() {
            @Override
            public void onConfirm(boolean isConfirm) {
                dialog.dismiss();
                // The flag is cleared whatever isConfirm holds, so the dialog is not shown again.
                PrivacyCache.setShowPrivacyDialog(false);
            }
        });

    }
}
