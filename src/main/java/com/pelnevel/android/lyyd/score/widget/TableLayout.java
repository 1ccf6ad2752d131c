/*
 * Wraps a TableView and a tvScore text view, and attaches one TableViewAdapter when the view is
 * constructed. setData replaces the adapter's items from a list of FailAndPass, and
 * setSearchScoreListener forwards clicks on tvScore.
 */
package com.pelnevel.android.lyyd.score.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrencoskun.tableview.TableView;
import com.pelnevel.android.lyyd.score.R;
import com.pelnevel.android.lyyd.score.adapter.TableViewAdapter;
import com.pelnevel.android.lyyd.score.entity.FailAndPass;

import java.util.ArrayList;
import java.util.List;

/**
 * 表格视图
 */
public class TableLayout extends FrameLayout {
    private TableView table;
    private TextView tvScore;
    private TableViewAdapter adapter;

    public TableLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public TableLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Context context = getContext();
        LayoutInflater.from(context).inflate(R.layout.mobile_campus_score_view_table, this, true);

        table = (TableView) findViewById(R.id.table);
        tvScore = (TextView) findViewById(R.id.tvScore);

        adapter = new TableViewAdapter(context);
        table.setAdapter(adapter);
    }

    /**
     * Each FailAndPass adds its clazz as a row header, in list order. The column-header and cell
     * lists go to the adapter as built here, without entries, and an empty input gives no rows.
     */
    public void setData(ArrayList<FailAndPass> failAndPasses) {
        ArrayList<String> columnsHeaderData = new ArrayList<>();
        ArrayList<String> rowHeaderData = new ArrayList<>();
        ArrayList<List<FailAndPass>> allCellsData = new ArrayList<>();
        for (FailAndPass failAndPass : failAndPasses) {
            rowHeaderData.add(failAndPass.clazz);
        }
        adapter.setAllItems(columnsHeaderData, rowHeaderData, allCellsData);
    }

    public void setSearchScoreListener(OnClickListener onClickListener) {
        tvScore.setOnClickListener(onClickListener);
    }

    private void setFailAndPass() {

    }
}
