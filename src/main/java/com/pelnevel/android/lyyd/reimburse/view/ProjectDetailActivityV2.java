/*
 * Shows a project's details as key/value rows built at runtime from the PARAM_LIST the V2
 * presenter returns. The layout is not fixed. handleIntent stores the project number, and initData
 * binds the container and requests the detail once. On success, showDetails inflates one row per
 * parameter, or falls back to the empty view when there are none.
 */
package com.pelnevel.android.lyyd.reimburse.view;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.reimburse.R;
import com.pelnevel.android.lyyd.reimburse.presenter.ReimburseV2Presenter;
import com.pelnevel.android.lyyd.reimburse.entity.DetailV2;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

/**
 * 科研项目详情
 */
public class ProjectDetailActivityV2 extends BaseActivityEx {
    private LinearLayout containerLayout;
    private ReimburseV2Presenter request;
    private String projectNumber;
    private MultiStateView stateView;

    /**
     * Skips entries with an empty or null key, treats a null value as empty text, and trims both.
     * For example, key " Budget " with value null gives the row "Budget" and "".
     */
    private void addDetailRow(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        value = value == null ? "" : value;
        // attachToRoot is false, so inflate returns the row itself with the container's layout
        // params, and it is added explicitly below.
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.mobile_campus_reimburse_project_detail_item, containerLayout, false);

        TextView keyTextView = (TextView) view.findViewById(R.id.tv_key);
        keyTextView.setText(key.trim());

        TextView valueTextView = (TextView) view.findViewById(R.id.tv_value);
        valueTextView.setText(value.trim());
        // Only the value text gets this fixed colour; the key keeps the colour from the layout.
        valueTextView.setTextColor(Color.parseColor("#1B68B7"));

        containerLayout.addView(view);
    }

    private void loadDetail() {
        request.setDetailCallback(new ResultAdapter<DetailV2>(DetailV2.class) {
            @Override
            public void onStart(Object ext) {
                super.onStart(ext);
                showLoading(stateView);
            }

            @Override
            public void onError(String state, String errorMsg, String url, Object ext) {
                // Errors show the empty view and no message.
                showEmpty(stateView);
            }

            @Override
            public void onSuccess(String hint, String version, String serverTime, DetailV2 bean, Object ext) {
                // Content is shown first; showDetails may switch it back to empty if the bean has
                // no parameters.
                setupStateView(stateView);
                showDetails(bean);
            }
        }).loadDetail(projectNumber);
    }

    private void showDetails(DetailV2 bean) {
        // A null bean, a null list and an empty list all count as no data.
        if (bean == null || bean.PARAM_LIST == null || bean.PARAM_LIST.size() == 0) {
            showEmpty(stateView);
            return;
        }

        // Rows are appended in list order after any rows already in containerLayout.
        for (int i = 0; i < bean.PARAM_LIST.size(); i++) {
            addDetailRow(bean.PARAM_LIST.get(i).COLUMN_NAME, bean.PARAM_LIST.get(i).COLUMN_VALUE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_reimburse_activity_project_detailv2;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        toolbarHolder.setTitle("项目详情");
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        stateView = (MultiStateView) findViewById(R.id.common_multi_state_view);
        containerLayout = (LinearLayout) findViewById(R.id.ll_container);

        request = new ReimburseV2Presenter();
        loadDetail();
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // initData's loadDetail uses this value, so the intent must be handled first.
        projectNumber = intent.getStringExtra("PROJECT_NUMBER");
        return true;
    }
}
