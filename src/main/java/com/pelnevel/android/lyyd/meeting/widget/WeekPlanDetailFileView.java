/*
 * Lists a meeting's attachments. setData() creates a WeekPlanDetailFileItemView for each
 * attachment, labels it with FILENAME and appends it to the container. Clicking a row passes that
 * attachment's FILENAME and DOWNLOAD_URL to the registered OnDownloadListener. The listener is
 * read at click time, so it can be set before or after setData().
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.meeting.entity.MeetingObj;

import java.util.List;

public class WeekPlanDetailFileView extends FrameLayout {

    private TextView tvTitle;
    private LinearLayout layoutContainer;

    public WeekPlanDetailFileView(@NonNull Context context) {
        super(context);
        init();
    }

    public WeekPlanDetailFileView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_meeting_view_weekplan_file, this, true);
        tvTitle = findViewById(R.id.tvTitle);
        layoutContainer = findViewById(R.id.layoutContainer);
    }

    public void setData(List<MeetingObj.ATTACHMENTLISTBean> list) {
        // Rows are only appended, so calling setData() twice shows both lists one after the other;
        // a null list throws in the for-each.
        for (MeetingObj.ATTACHMENTLISTBean bean : list) {
            final MeetingObj.ATTACHMENTLISTBean attachment = bean;
            WeekPlanDetailFileItemView itemView = new WeekPlanDetailFileItemView(getContext());
            itemView.setData(bean.FILENAME);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener registered, the click does nothing.
                    if (null != onDownloadListener) {
                        onDownloadListener.onDownload(attachment.FILENAME,attachment.DOWNLOAD_URL);
                    }
                }
            });
            layoutContainer.addView(itemView);
        }
    }

    private OnDownloadListener onDownloadListener;

    public void setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
    }

    /**
     * Callback that receives the clicked attachment's file name as title and its download URL.
     */
    public interface OnDownloadListener{
        void onDownload(String title,String url);
    }
}
