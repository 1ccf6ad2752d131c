/*
 * Lets the user choose one reason from the report_reason string array and reports the item named
 * by the "id" extra through NoticePresenter. initData fills the radio group with a header block
 * (divider, prompt, divider), then one radio button and a divider for each reason, and checks the
 * first reason. The toolbar's right-hand text acts as the submit button. A click sends the checked
 * button's label and shows a loading dialog. The presenter answers through showResult, which shows
 * a toast, closes the screen on success and always dismisses the dialog. handleIntent reads the
 * fromMarket flag, which only picks the submitToMarket path; that path makes the same presenter
 * call.
 */
package com.pelnevel.android.lyyd.social.social.view;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.presenter.NoticePresenter;
import com.pelnevel.android.lyyd.social.social.view.contract.ResultView;

public class ReportActivity extends BaseActivityEx implements ResultView {

    private RadioGroup reasonGroup;
    private String reportId;
    private NoticePresenter presenter;
    /**
     * Defaults to false when the extra is missing; set in handleIntent before any click can read
     * it.
     */
    private boolean fromMarket = false;
    private String[] reasons;
    private TextView submitButton;

    @Override
    protected int getLayoutId() {
        return R.layout.social_report_activity;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder helper) {
        helper.setTitle(activityContext.getResources().getString(R.string.scoial_choose_reason));
        // Enabled at once, since initData pre-checks the first reason, so a choice already exists
        // when the screen opens.
        submitButton = helper.showRightText(getString(R.string.report));
        submitButton.setTextColor(activityContext.getResources().getColorStateList(R.color.selector_post_color));
        submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_post));
        submitButton.setGravity(Gravity.CENTER);
        submitButton.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        submitButton.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        submitButton.setEnabled(true);
    }

    /**
     * Must run before the reason loop so these header rows stay at the top of the group. The same
     * divider layout params are reused for both dividers.
     */
    private void addReasonViews() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen
                .divider_normal_size));
        View divider = getLayoutInflater().inflate(R.layout.divider_horizontal_grey_normal, null);
        reasonGroup.addView(divider, layoutParams);

        TextView textView = new TextView(activityContext);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams2);
        int padding = getResources().getDimensionPixelOffset(R.dimen.px_to_dip_30);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText("请选择举报原因");
        textView.setTextAppearance(activityContext, R.style.TextSize3_Color3);
        reasonGroup.addView(textView);

        divider = getLayoutInflater().inflate(R.layout.divider_horizontal_grey_normal, null);
        reasonGroup.addView(divider, layoutParams);
    }

    @Override
    public void initListeners() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text sent is the checked button's label, not its index, so the server gets
                // the wording from the string array.
                int id = reasonGroup.getCheckedRadioButtonId();
                RadioButton radioButton = (RadioButton) findViewById(id);

                String reason = radioButton.getText().toString();

                // The loading dialog shown here is dismissed only in showResult, after the
                // presenter answers.
                UiUtils.showLoading3(activityContext);
                if (fromMarket) {
                    submitToMarket(reportId, reason);
                } else {
                    presenter.submitNotice(reportId, reason);
                }
            }
        });


    }

    private void submitToMarket(String reportId, String reason) {
        // Market items are circle posts too, so they are reported the same way.
        presenter.submitNotice(reportId, reason);
    }

    @Override
    public void showResult(String result) {
        // Only the exact string "false" counts as failure; any other result, null included, is
        // treated as success and closes the screen.
        if ("false".equals(result)) {
            YBGToastUtil.showInfo(activityContext, getString(R.string.network_or_service_error));
        } else {
            YBGToastUtil.showSuccess(activityContext, "举报成功");
            finish();
        }

        // Runs in both branches, so the dialog is closed even after finish has been called.
        UiUtils.dismissLoading2();
    }

    @Override
    public void initData() {

        presenter = new NoticePresenter(this);
        reasonGroup = (RadioGroup) findView(R.id.common_sv_rg);
        reportId = getIntent().getStringExtra("id");
        // The group fills the screen height with a white background, so the area below the last
        // reason is also white.
        reasonGroup.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        reasonGroup.setBackgroundColor(getResources().getColor(R.color.ybg_white));
        addReasonViews();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen
                .divider_normal_size));


        // Example: an array of three reasons adds six children after the three header views, a
        // button and a divider for each, nine in all.
        reasons = getResources().getStringArray(R.array.report_reason);
        int size = reasons.length;
        for (int i = 0; i < size; i++) {
            RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout
                    .common_social_rb, null);
            radioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable
                    .social_report_rb_selector, 0);
            radioButton.setText(reasons[i]);
            reasonGroup.addView(radioButton, RadioGroup.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT);

            if (i == 0) {
                // The check comes after addView, so the group already holds the button it selects;
                // only the first reason starts checked.
                reasonGroup.check(radioButton.getId());
            }
            View divider = getLayoutInflater().inflate(R.layout.divider_horizontal_grey_normal, null);
            reasonGroup.addView(divider, layoutParams);

        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Both the true and false cases end in the same presenter call; the flag only chooses
        // which method makes it.
        fromMarket = intent.getBooleanExtra("fromMarket", false);
        return true;
    }
}
