/*
 * Deprecated screen that shows a lecture detail view above an editable evaluation view, titled for
 * editing with a save text on the toolbar. initData looks up both views and creates a presenter,
 * and initListeners attaches a delete listener to the evaluation view, so initData must already
 * have run or evaluateView is still null.
 */
package com.pelnevel.android.lyyd.supervise.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.supervise.R;
import com.pelnevel.android.lyyd.supervise.presenter.SupervisePresenter;
import com.pelnevel.android.lyyd.supervise.widget.LectureDetailView;
import com.pelnevel.android.lyyd.supervise.widget.LectureEvaluateEditView;

@Deprecated
public class SuperviseEditActivity extends BaseActivityEx
{

    private SupervisePresenter presenter;
    private LectureDetailView detailView;
    private LectureEvaluateEditView evaluateView;

    /**
     * Accepts every intent without reading extras, so the screen opens with no lecture data passed
     * in.
     */
    @Override
    public boolean handleIntent(Intent data)
    {
        return true;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder holder)
    {
        super.onToolbarCreated(holder);

        holder.setTitle("修改详情");

        // showRightText returns the toolbar's right-hand TextView, which is the view the save
        // click listener is set on.
        TextView textView = holder.showRightText("保存");

        textView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

            }
        });

    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.mobile_campus_supervise_activity_supervise_edit;
    }

    @Override
    public String getPageName()
    {
        return null;
    }

    @Override
    public void initListeners()
    {
        evaluateView.setOnDeleteClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

            }
        });
    }

    @Override
    public void initData()
    {
        detailView = (LectureDetailView) findView(R.id.supervise_edit_detail);
        evaluateView = (LectureEvaluateEditView) findView(R.id.supervise_edit_evaluate);

        presenter = new SupervisePresenter();

    }
}
