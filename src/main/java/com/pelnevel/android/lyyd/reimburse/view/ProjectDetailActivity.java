/*
 * Shows one research project's fields, fetched from ReimbursePresenter by project number.
 * handleIntent stores the number, and initData binds eight TextViews and calls loadDetail. The
 * callback switches the MultiStateView to loading, content or empty and fills the text views from
 * the Detail bean.
 */
package com.pelnevel.android.lyyd.reimburse.view;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.reimburse.R;
import com.pelnevel.android.lyyd.reimburse.presenter.ReimbursePresenter;
import com.pelnevel.android.lyyd.reimburse.entity.Detail;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

/**
 * 科研项目详情
 */
public class ProjectDetailActivity extends BaseActivityEx {
    private TextView nameView, typeView, memberView, statusView, contractView, receiveView, payView, outsideView;
    private ReimbursePresenter request;
    /**
     * Null when the intent carries no PROJECT_NUMBER extra; it is passed to loadDetail as it is.
     */
    private String projectNumber;
    private MultiStateView stateView;

    private void loadDetail() {
        // The detail uses ResultAdapter with a single bean rather than the list-based
        // ResponseAdapter. The chained loadDetail starts the request once the callback is set.
        request.setDetailCallback(new ResultAdapter<Detail>(Detail.class) {
            @Override
            public void onStart(Object ext) {
                super.onStart(ext);
                showLoading(stateView);
            }

            @Override
            public void onError(String state, String errorMsg, String url, Object ext) {
                // Any error shows the empty view without a message; errorMsg is dropped.
                showEmpty(stateView);
            }

            @Override
            public void onSuccess(String hint, String version, String serverTime, Detail bean, Object ext) {
                //设置内容
                setupStateView(stateView);
                // Text fields are copied straight from the bean; only the four amounts get a
                // fallback.
                nameView.setText(bean.PROJECT_NAME);
                typeView.setText(bean.PROJECT_TYPE);
                memberView.setText(bean.PROJECT_MEMBER);
                statusView.setText(bean.PROJECT_STATUS);
                // An empty or null amount is shown as zero. For example, CONTRACT_AMOUNT "1500"
                // displays "1500 元", and null displays "0 元".
                contractView.setText(String.format("%s 元", TextUtils.isEmpty(bean.CONTRACT_AMOUNT) ? "0"
                        : bean.CONTRACT_AMOUNT));
                receiveView.setText(String.format("%s 元", TextUtils.isEmpty(bean.RECEIVE_AMOUNT) ? "0"
                        : bean.RECEIVE_AMOUNT));
                payView.setText(String.format("%s 元", TextUtils.isEmpty(bean.PAY_AMOUNT) ? "0"
                        : bean.PAY_AMOUNT));
                outsideView.setText(String.format("%s 元", TextUtils.isEmpty(bean.OUTSIDE_AMOUNT) ? "0"
                        : bean.OUTSIDE_AMOUNT));
            }
        }).loadDetail(projectNumber);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_reimburse_activity_project_detail;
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
        // Every TextView is bound here, before loadDetail, because the success callback writes
        // into all of them.
        stateView = (MultiStateView) findViewById(R.id.common_multi_state_view);
        nameView = (TextView) findViewById(R.id.tvProjectName);
        typeView = (TextView) findViewById(R.id.tvProjectType);
        memberView = (TextView) findViewById(R.id.tvProjectPeople);
        statusView = (TextView) findViewById(R.id.tvProjectStatus);
        contractView = (TextView) findViewById(R.id.tvContractMoney);
        receiveView = (TextView) findViewById(R.id.tvActualMoney);
        payView = (TextView) findViewById(R.id.tvPayMoney);
        outsideView = (TextView) findViewById(R.id.tvOutSideMoney);

        request = new ReimbursePresenter();
        // The only load; this screen has no refresh.
        loadDetail();
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // loadDetail reads this value, so handleIntent must run before initData.
        projectNumber = intent.getStringExtra("PROJECT_NUMBER");
        return true;
    }
}
