// Stand-in for evrencoskun TableView: lays the adapter's corner, headers and cells out as a scrollable grid.
package com.evrencoskun.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.List;

public class TableView extends FrameLayout {
    private final TableLayout table;
    private AbstractTableAdapter adapter;

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        table = new TableLayout(context);
        // The whole grid sits in one pair of scroll views, so headers scroll away with the cells;
        // the library keeps the column header row and row header column pinned.
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        horizontal.addView(table);
        ScrollView vertical = new ScrollView(context);
        vertical.addView(horizontal);
        addView(vertical, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(AbstractTableAdapter adapter) {
        this.adapter = adapter;
        adapter.setTableView(this);
        refresh();
    }

    public void refresh() {
        // Every refresh rebuilds all views with no recycling, unlike the library's RecyclerView
        // lists.
        table.removeAllViews();
        if (adapter == null) {
            return;
        }
        List columns = adapter.getColumnHeaderItems();
        List rows = adapter.getRowHeaderItems();
        List<List> cells = adapter.getCellItems();
        TableRow header = new TableRow(getContext());
        View corner = adapter.onCreateCornerView();
        header.addView(corner != null ? corner : new View(getContext()));
        for (int c = 0; c < columns.size(); c++) {
            AbstractViewHolder holder = (AbstractViewHolder) adapter.onCreateColumnHeaderViewHolder(header, adapter.getColumnHeaderItemViewType(c));
            adapter.onBindColumnHeaderViewHolder(holder, columns.get(c), c);
            header.addView(holder.itemView);
        }
        table.addView(header);
        for (int r = 0; r < rows.size(); r++) {
            TableRow row = new TableRow(getContext());
            AbstractViewHolder rowHolder = (AbstractViewHolder) adapter.onCreateRowHeaderViewHolder(row, adapter.getRowHeaderItemViewType(r));
            adapter.onBindRowHeaderViewHolder(rowHolder, rows.get(r), r);
            row.addView(rowHolder.itemView);
            List rowCells = r < cells.size() ? cells.get(r) : null;
            for (int c = 0; rowCells != null && c < rowCells.size(); c++) {
                AbstractViewHolder cell = (AbstractViewHolder) adapter.onCreateCellViewHolder(row, adapter.getCellItemViewType(c));
                adapter.onBindCellViewHolder(cell, rowCells.get(c), c, r);
                row.addView(cell.itemView);
            }
            table.addView(row);
        }
    }
}
