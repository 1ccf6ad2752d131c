// Stand-in for alibaba vlayout: a grid layout manager that gives each DelegateAdapter section its span, offsets and background.
package com.alibaba.android.vlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VirtualLayoutManager extends GridLayoutManager {
    DelegateAdapter adapter;

    /**
     * Offsets and backgrounds come from an ItemDecoration here, so a section's margins, padding
     * and gaps become per-item offsets, unlike vlayout, which lays out each section and its
     * margins itself.
     */
    private final RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            DelegateAdapter.Section section = findSection(parent.getChildAdapterPosition(view));
            if (section != null) {
                section.helper.getItemOffsets(outRect, section.index, section.count);
            }
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            Rect bounds = new Rect();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                DelegateAdapter.Section section = findSection(parent.getChildAdapterPosition(child));
                if (section != null) {
                    getDecoratedBoundsWithMargins(child, bounds);
                    section.helper.drawBackground(c, bounds, section.index, section.count);
                }
            }
        }
    };

    public VirtualLayoutManager(Context context) {
        super(context, 1);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                DelegateAdapter.Section section = findSection(position);
                return section == null ? getSpanCount() : getSpanCount() / section.helper.getSpanCount();
            }
        });
    }

    private DelegateAdapter.Section findSection(int position) {
        return adapter == null || position == RecyclerView.NO_POSITION ? null : adapter.findSection(position);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.removeItemDecoration(decoration);
        view.addItemDecoration(decoration);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        view.removeItemDecoration(decoration);
        super.onDetachedFromWindow(view, recycler);
    }
}
