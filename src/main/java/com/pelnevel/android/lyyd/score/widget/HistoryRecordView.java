/*
 * Shows saved search records in a ListView with a footer that clears them. All three constructors
 * end in initView. initView wires an adapter whose empty callback hides the whole view, inflates
 * the list and attaches the footer. setData toggles the footer and forwards the records, and a
 * footer click clears stored history, empties the list and hides the view.
 */
package com.pelnevel.android.lyyd.score.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.score.R;
import com.pelnevel.android.lyyd.score.adapter.HistoryRecordAdapter;
import com.pelnevel.android.lyyd.score.presenter.StudentSearchPresenter;
import com.pelnevel.android.lyyd.score.entity.HistoryRecord;

import java.util.Collections;
import java.util.List;

/**
 * 搜索历史记录列表，底部提供清空历史记录的按钮
 */
public class HistoryRecordView extends FrameLayout {
    private ListView history_record_lv;
    private HistoryRecordAdapter adapter;
    private View footerView;

    public HistoryRecordView(@NonNull Context context) {
        this(context, null);
    }

    public HistoryRecordView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistoryRecordView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    public void initView() {
        adapter = new HistoryRecordAdapter(new HistoryRecordAdapter.RecordCallback() {
            @Override
            public void onEmptyChanged(boolean isEmpty) {
                // This callback only hides the view; nothing in this class shows it again when
                // records return.
                if (isEmpty) {
                    setVisibility(GONE);
                }
            }
        });
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_score_history_record, this, true);
        history_record_lv = (ListView) view.findViewById(R.id.history_record_lv);
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_score_history_record_footer, history_record_lv, false);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops stored history first, then empties the adapter so the list matches, then
                // hides the view.
                StudentSearchPresenter.clearHistory();
                setData(Collections.<HistoryRecord>emptyList());
                setVisibility(GONE);
            }
        });
        // The footer is added before setAdapter, the order ListView requires for footers on older
        // platform versions.
        history_record_lv.addFooterView(footerView);
        history_record_lv.setAdapter(adapter);
    }

    public void setData(List<HistoryRecord> historyRecords) {
        // The footer shows only for a non-empty list. Null or empty hides it, and a null list is
        // still passed to the adapter as is.
        if (historyRecords != null && historyRecords.size() != 0) {
            footerView.setVisibility(VISIBLE);
        } else {
            footerView.setVisibility(GONE);
        }
        adapter.setData(historyRecords);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        if (history_record_lv != null) {
            history_record_lv.setOnItemClickListener(onItemClickListener);
        }
    }
}
