/*
 * Sets item offsets for a GridLayoutManager list backed by a BaseSectionQuickAdapter so that every
 * column in a section carries the same total horizontal offset, gaps between columns equal the
 * column spacing, and each section gets extra space above its first row and below its last.
 * getItemOffsets binds to the parent's adapter when it first sees it or when it changes, and
 * registers an observer that rebuilds the section ranges on onChanged. It converts the dp values
 * to pixels once, then places each non-header item by its 1-based index within its section.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.widget;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供GridLayoutManager分组和布局的间隔设计
 * 使GridLayoutManager布局的单项元素实现平分间距关系，同时能够突出分组(Section)间的相对独立关系，使用前,应该确保适配器继承BaseSectionQuickAdapter
 *
 */
public class GridSectionAverageGapItemDecoration extends RecyclerView.ItemDecoration {

    /*间距参数，单位dp*/
    private float columnSpacing;//单位dp，单项在水平方向上的宽度，对于GridLayoutManager，在多个Item共享一行时起效
    private float rowSpacing;//单位dp，单项在垂直方向上的高度，对于GridLayoutManager，在多个Item共享一列时起效
    private float edgeSpacing;//单位dp，一行Item中的第一项与行首的距离及最后一项与行末的距离。第一项右偏移 = averageGap - left，最后一项右偏移 = edgeSpacing，最后一项左偏移 = averageGap - right，中间项左偏移 = columnSpacing - (averageGap - edgeSpacing)。

    /*绘制参数*/
    private int columnSpacingPx;
    private int rowSpacingPx;
    private int edgeSpacingPx;
    // 每一项左右偏移之和
    private int averageGap;

    private List<Section> sections;// 保存分段坐标

    //Section 上下间隔，单位dp
    private float sectionSpacing;
    //Section 上下间隔，最终绘制效果，单位像素
    private int sectionSpacingPx;

    /**
     * Only a full onChanged notification rebuilds sections; the range callbacks inherited from
     * AdapterObserver are empty.
     */
    private RecyclerView.AdapterDataObserver dataObserver;
    private BaseSectionQuickAdapter adapter;

    /**
     * Inclusive range of data positions holding the non-header items between headers; start 1 and
     * end 4 give size 4.
     */
    private class Section {
        public int startPosition = 0;
        public int endPosition = 0;

        public boolean contains(int position) {
            return position >= startPosition && position <= endPosition;
        }

        public int size() {
            return endPosition - startPosition + 1;
        }

        @Override
        public String toString() {
            return "Section{" +
                    "startPos=" + startPosition +
                    ", endPos=" + endPosition +
                    '}';
        }
    }


    /**
     * Linear scan returning the first section whose inclusive range covers the position, or null.
     */
    private Section findSection(int position) {
        for (Section section : sections) {
            if (section.contains(position)) return section;
        }
        return null;
    }

    /**
     * position is the 1-based index inside the section; the last row holds the remainder, or a
     * full row when size divides evenly. Size 7, span 3: remainder 1, so only index 7; size 6:
     * indices 4 to 6.
     */
    private boolean isLastRow(int position, int spanCount, int size) {
        final int remainder = size % spanCount;
        return position > size - (remainder != 0 ? remainder : spanCount);
    }

    /**
     * Each header closes the running section just before itself and opens a new one just after it;
     * [H, a, b, H, c] yields 1..2 and 4..4. An empty adapter leaves one 0..0 entry.
     */
    private void buildSections() {
        if (adapter != null) {
            sections.clear();
            Section section = new Section();
            int position = 0, lastPosition = 0, maxCounts = adapter.getItemCount();
            Object item;
            while (position < maxCounts) {
                // Reads the current item, records its index in lastPosition and advances position
                // in one step.
                item = adapter.getItem(lastPosition = position++);
                if (item instanceof SectionEntity && ((SectionEntity) item).isHeader) {
                    if (position - 1 != 0) {// 这里利用了段首肯定是Header(Group)的设定来判定，此时Section的end位置为Header的前一个元素
                        section.endPosition = lastPosition - 1;
                        sections.add(section);
                    }
                    section = new Section();
                    section.startPosition = position;// 这里利用了段首肯定是Header(Group)的设定来判定，此时Section的start位置为position的下一个元素
                } else section.endPosition = lastPosition;
            }
            // Appends the section still open when the loop ends.
            if (!sections.contains(section)) sections.add(section);
        }
    }

    /**
     * Moves the observer from the old adapter to the new one and rebuilds sections at once; the
     * argument is dereferenced, so it must be non-null.
     */
    private void setAdapter(BaseSectionQuickAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = adapter;
        this.adapter.registerAdapterDataObserver(dataObserver);
        buildSections();
    }

    // 将dp单位转换得到的单位是像素的近似值
    private void computePixelSpacing(RecyclerView parent, final int span) {
        DisplayMetrics dm = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            parent.getDisplay().getMetrics(dm);
        }
        columnSpacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, columnSpacing, dm);
        rowSpacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rowSpacing, dm);
        edgeSpacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, edgeSpacing, dm);
        sectionSpacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sectionSpacing, dm);
        // Left plus right offset that every item receives. Span 3, edge 12 px, column 9 px: (24 +
        // 18) / 3 = 14, so columns get 12/2, 7/7 and 2/12, and each neighbouring right plus left
        // sums to 9. Integer division drops any remainder.
        averageGap = (2 * edgeSpacingPx + (span - 1) * columnSpacingPx) / span;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager) || !(parent.getAdapter() instanceof BaseSectionQuickAdapter)) {
            super.getItemOffsets(outRect, view, parent, state);
            return;// 解耦不支持的情况
        }
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        BaseSectionQuickAdapter sectionQuickAdapter = (BaseSectionQuickAdapter) parent.getAdapter();
        if (this.adapter != sectionQuickAdapter) setAdapter(sectionQuickAdapter);// 适配中断重连
        final int spanCount = gridLayoutManager.getSpanCount();// 允许最多的列数
        // Child positions include the adapter's header layouts, which are subtracted to index the
        // data list the sections use.
        final int position = parent.getChildAdapterPosition(view) - adapter.getHeaderLayoutCount();// header + 正常项
        final SectionEntity item = (SectionEntity) adapter.getItem(position);
        if (item == null || item.isHeader) {// 对于异常的View，不设置任何边距
            outRect.set(0, 0, 0, 0);
            return;
        }
        Section section = findSection(position);
        // Converts on first use only; later calls reuse these values and the averageGap computed
        // with the span count at that time.
        if (columnSpacingPx < 0 || rowSpacingPx < 0) computePixelSpacing(parent, spanCount);
        outRect.top = rowSpacingPx;// 上下和顶部都设置为不动权重
        outRect.bottom = 0;
        // remainder 1 marks the first column and 0 the last. With span 1 it is always 0 and
        // averageGap is twice the edge, so both sides get the edge spacing.
        final int absoluteIndex = position + 1 - section.startPosition, remainder = absoluteIndex % spanCount;
        if (remainder == 1) {
            outRect.left = edgeSpacingPx;// 首项
            outRect.right = averageGap - outRect.left;// 固定余留权重
        } else if (remainder == 0) {
            outRect.left = averageGap - edgeSpacingPx;// 固定权重
            outRect.right = edgeSpacingPx;// 尾项
        } else {
            outRect.left = columnSpacingPx - (averageGap - edgeSpacingPx);// 确保弹性值
            outRect.right = averageGap - outRect.left;// 固定余留权重
        }
        // The section's first row takes the section spacing on top instead of the row spacing.
        if (absoluteIndex - spanCount <= 0) {// 批量分组，取第一页时的余留项(即第一行)
            outRect.top = sectionSpacingPx;
        }
        // Only the last row gets bottom space; other rows keep 0 and rely on the next row's top.
        if (isLastRow(absoluteIndex, spanCount, section.size())) {// 批量分组，取最后一页时的余留项(即最后一行)
            outRect.bottom = sectionSpacingPx;
        }
    }


    /**
     * 垂直方向的间隔与列数(列数由布局类型体现)无关.
     *
     * @param columnSpacing
     * @param rowSpacing
     */
    public GridSectionAverageGapItemDecoration(float columnSpacing, float rowSpacing, float edgeSpacing, float sectionSpacing) {
        this.columnSpacing = columnSpacing;
        this.rowSpacing = rowSpacing;
        this.edgeSpacing = edgeSpacing;
        this.sectionSpacing = sectionSpacing;
        // -1 marks the pixel values as unconverted, because the display metrics come from the
        // RecyclerView passed to getItemOffsets.
        this.columnSpacingPx = -1;
        this.rowSpacingPx = -1;
        this.sections = new ArrayList<Section>();
        this.dataObserver = new AdapterObserver() {
            @Override
            public void onChanged() {
                buildSections();
            }
        };
    }
}
