/*
 * Row that combines a situation text with detail and report buttons split by a shared divider,
 * plus a notice area with a count badge. Callers hide parts, set the badge count and route the
 * three clicks to one ReportButtonListener; isHidden reports when detail, report and notice are
 * all gone.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.BaseItemView;

public class ReportButtonView extends BaseItemView {
    private TextView situationText;
    private LinearLayout reportLayout;
    private LinearLayout detailLayout;
    private ViewGroup noticeContainer;
    private View divider;
    private TextView noticeText;

    public ReportButtonView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.mobile_campus_meeting_view_detail_report_btn, parent, false);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        situationText = view.findViewById(R.id.tvSituation);
        reportLayout = view.findViewById(R.id.layoutReport);
        detailLayout = view.findViewById(R.id.layoutDetail);
        noticeContainer = view.findViewById(R.id.fl_notice);
        divider = view.findViewById(R.id.divider);
        noticeText = view.findViewById(R.id.tv_notice);
    }

    public void hideNotice() {
        noticeContainer.setVisibility(View.GONE);
    }

    public void hideDetail() {
        detailLayout.setVisibility(View.GONE);
        // The divider is shared, so hiding either the detail or the report removes it.
        divider.setVisibility(View.GONE);
    }

    public void hideReport() {
        reportLayout.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
    }

    public boolean isHidden() {
        // Only these three parts count; the divider and situation text do not, so calling
        // hideDetail, hideReport and hideNotice together makes this true.
        return detailLayout.getVisibility() == View.GONE
                && reportLayout.getVisibility() == View.GONE
                && noticeContainer.getVisibility() == View.GONE;
    }

    public void setNoticeCount(int count) {
        // The badge shows only for positive counts, and its text is still set while it is hidden.
        // Values above 999 read "999+", so 1000 shows "999+" and 999 shows "999".
        noticeText.setVisibility((count > 0) ? View.VISIBLE : View.GONE);
        if (count <= 999)
            noticeText.setText("" + count);
        else
            noticeText.setText("999+");
    }

    public void setListener(ReportButtonListener listener) {
        // Each call replaces all three click listeners; the listener must be non-null, since every
        // click calls it without a check.
        detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDetailClicked();
            }
        });
        reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReportClicked();
            }
        });
        noticeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNoticeClicked();
            }
        });
    }

    public interface ReportButtonListener {
        void onDetailClicked();

        void onReportClicked();

        void onNoticeClicked();
    }
}
