/*
 * Lists the school's introduction modules as plain text rows, and each row opens its URL in
 * WebViewActivity. IndexPresenter loads the index once in initData. Each success rebuilds the rows
 * from scratch, and onDestroy clears the presenter's callback before the activity is torn down.
 */
package com.pelnevel.android.lyyd.school.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StringUtils;
import com.pelnevel.android.lyyd.school.R;
import com.pelnevel.android.lyyd.school.entity.Index;
import com.pelnevel.android.lyyd.school.presenter.IndexPresenter;
import com.pelnevel.android.lyyd.social.social.view.WebViewActivity;

/**
 * 学校概况: the introduction modules the school publishes; each opens its page.
 */
public class SchoolSituationActivity extends BaseActivityEx {
    private IndexPresenter presenter;
    private LinearLayout moduleContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_school_activity_situation;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder holder) {
        holder.setTitle("学校概况");
    }

    @Override
    public void initData() {
        moduleContainer = findView(R.id.school_introdection);
        presenter = new IndexPresenter();
        presenter.setCallback(new ObjectResponseHandler<Index>(Index.class) {
            @Override
            public void onSuccess(String status, String msg, String content, Index data, Object reqCode) {
                // Clearing first means a repeated success replaces the rows instead of duplicating
                // them; a null module list leaves the container empty.
                moduleContainer.removeAllViews();
                if (data.module == null) return;
                // module is final so the click listener created for this row can read it.
                for (final Index.ModuleBean module : data.module) {
                    TextView item = new TextView(activityContext);
                    item.setText(module.NAME);
                    // The padding is in raw pixels, not scaled by screen density.
                    item.setPadding(40, 40, 40, 40);
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activityContext, WebViewActivity.class);
                            // An absolute URL is used as given; anything else is appended to the
                            // school server URL, so "intro.html" becomes that server URL followed
                            // by intro.html.
                            intent.putExtra("url", StringUtils.isUrl(module.URL) ? module.URL : ServerUrls.getSchoolServerUrl() + module.URL);
                            openActivity(intent);
                        }
                    });
                    moduleContainer.addView(item);
                }
            }

            @Override
            public void onError(String value_code, String msg, String content, Object reqCode) {
                showMessage(msg);
            }
        }).loadIndex();
    }

    @Override
    public void initListeners() {
    }

    @Override
    protected void onDestroy() {
        // Drops the callback set in initData before the base teardown runs.
        presenter.clearCallback();
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Accepts any intent, since the page reads no extras.
        return true;
    }
}
