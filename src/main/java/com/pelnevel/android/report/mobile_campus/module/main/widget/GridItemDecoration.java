/*
 * Draws the lines of a grid around RecyclerView cells laid out by a GridLayoutManager, and
 * reserves item offsets so those lines have room. For each attached child, drawDividers classifies
 * the cell with the four isFirst/isLast helpers. It then paints inner dividers after cells that
 * are not last in their row or column, optional outer border strips along the grid's edges, and
 * small rectangles that fill the gaps where strips meet. applyItemOffsets reuses the same helpers
 * and splits the divider space evenly across spans. Sizes, colours, drawables, enabled flags and
 * orientation are inherited fields, read again on every pass.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The class passes its own type to the superclass, and its own setters, setColors and
 * setDividerSizes, return this so calls can be chained.
 */
public class GridItemDecoration extends RecyclerItemDecoration<GridItemDecoration> {

    /**
     * Optional drawable for the inner vertical divider to the right of each non-last-column cell;
     * while it is null, that strip is filled with dividerColor2.
     */
    private Drawable rightDivider;

    /**
     * Pixel thickness of inner vertical dividers between columns. It also sets the per-gap amount
     * in the vertical offset math and the width of junction squares. Defaults to 1 and is replaced
     * by setDividerSizes.
     */
    private int dividerWidth = 1;
    /**
     * Fill colour of inner vertical dividers when rightDivider is null, replaced by setColors. Its
     * default equals the 0xffdddddd value that the gap-filling code below treats as if no
     * spaceColor had been chosen.
     */
    private int dividerColor2 = 0xffdddddd;

    /**
     * direction goes to the superclass unchanged; the layout axis used below is the inherited
     * orientation field.
     */
    public GridItemDecoration(int direction) {
        super(direction);
    }

    /**
     * 绘制分割线
     */
    @Override
    protected void drawDividers(Canvas c, RecyclerView parent, RecyclerView.State state) {

        // The cast is unchecked, so a non-grid layout manager fails here with ClassCastException,
        // while applyItemOffsets rejects it with IllegalStateException.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        // 获取数据的数量
        int itemCount = parent.getAdapter().getItemCount();

        // Only attached children are visited, so only on-screen cells get lines; itemCount, the
        // full adapter size, still lets isLastColumn find the real final span group even when it
        // is off screen.
        int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            View child = parent.getChildAt(i);
            // 获取到每一个位置
            int position = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
            // 每个View的LayoutParams
            ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The helpers swap axes with orientation, so row and column here always mean the rows
            // and columns seen on screen.
            boolean firstRow = isFirstRow(layoutManager, position);
            boolean firstColumn = isFirstColumn(layoutManager, position);

            // Top border: a strip horizontalDividerSize tall just above the cell's top margin, as
            // wide as the cell plus its side margins. For a child with top 100, topMargin 0 and
            // size 2 it covers y 98 to 100. It is drawn for every first-row cell whatever the
            // flags, while applyItemOffsets reserves that room only when rightEnabled is set.
            if (firstRow) {
                int left = child.getLeft() - lp.leftMargin;
                int right = child.getRight() + lp.rightMargin;
                int top = child.getTop() - lp.topMargin - horizontalDividerSize;
                int bottom = child.getTop() - lp.topMargin;
                if (horizontalDrawable != null) {
                    horizontalDrawable.setBounds(left, top, right, bottom);
                    horizontalDrawable.draw(c);
                } else {
                    paint.setColor(rightColor);
                    c.drawRect(left, top, right, bottom, paint);
                }
            }

            // Left border: a strip verticalDividerSize wide against the cell's left margin edge,
            // covering the cell's full height with margins, drawn with verticalDrawable or
            // leftColor; like the top border, no enabled flag gates it here.
            if (firstColumn) {
                int left = child.getLeft() - lp.leftMargin - verticalDividerSize;
                int right = child.getLeft() - lp.leftMargin;
                int top = child.getTop() - lp.topMargin;
                int bottom = child.getBottom() + lp.bottomMargin;
                if (verticalDrawable != null) {
                    verticalDrawable.setBounds(left, top, right, bottom);
                    verticalDrawable.draw(c);
                } else {
                    paint.setColor(leftColor);
                    c.drawRect(left, top, right, bottom, paint);
                }
            }

            // These two results decide, for the bottom and right sides of the cell, whether an
            // inner divider or an outer border is drawn.
            boolean lastRow = isLastRow(layoutManager, itemCount, position);
            boolean lastColumn = isLastColumn(layoutManager, itemCount, position);
            // Inner horizontal divider below the cell, dividerSize tall and as wide as the cell.
            // For bottom 200, bottomMargin 0 and dividerSize 1 it covers y 200 to 201, the space
            // computeVerticalOffsets leaves under non-last rows in a vertical grid.
            if (!lastRow) {  // 不是最后一行
                int left = child.getLeft() - lp.leftMargin;
                int right = child.getRight() + lp.rightMargin;
                int top = child.getBottom() + lp.bottomMargin;
                int bottom = top + dividerSize;
                if (topDrawable != null) {
                    topDrawable.setBounds(left, top, right, bottom);
                    topDrawable.draw(c);
                } else {
                    paint.setColor(dividerColor);
                    c.drawRect(left, top, right, bottom, paint);
                }
            } else {
                // Bottom edge of the grid. In this class topEnabled governs the bottom border and
                // rightEnabled the top one, both here and in the offset code. The strip is
                // horizontalDividerSize tall, drawn with rightDrawable or topColor.
                if (topEnabled) {
                    int left = child.getLeft() - lp.leftMargin;
                    int right = child.getRight() + lp.rightMargin;
                    int top = child.getBottom() + lp.bottomMargin;
                    int bottom = top + horizontalDividerSize;
                    if (rightDrawable != null) {
                        rightDrawable.setBounds(left, top, right, bottom);
                        rightDrawable.draw(c);
                    }else {
                        paint.setColor(topColor);
                        c.drawRect(left, top, right, bottom, paint);
                    }
                }
            }

            // Inner vertical divider to the right of the cell, dividerWidth wide and as tall as
            // the cell with its margins.
            if (!lastColumn) { // 不是最后一列
                int left = child.getRight() + lp.rightMargin;
                int right = left + dividerWidth;
                int top = child.getTop() - lp.topMargin;
                int bottom = child.getBottom() + lp.bottomMargin;
                if (rightDivider != null) {
                    rightDivider.setBounds(left, top, right, bottom);
                    rightDivider.draw(c);
                } else {
                    paint.setColor(dividerColor2);
                    c.drawRect(left, top, right, bottom, paint);
                }
            } else {
                // Right edge of the grid: bottomEnabled governs the right border,
                // verticalDividerSize wide, drawn with bottomDrawable or bottomColor.
                if (bottomEnabled) {
                    int left = child.getRight() + lp.rightMargin;
                    int right = left + verticalDividerSize;
                    int top = child.getTop() - lp.topMargin;
                    int bottom = child.getBottom() + lp.bottomMargin;
                    if (bottomDrawable != null) {
                        bottomDrawable.setBounds(left, top, right, bottom);
                        bottomDrawable.draw(c);
                    } else {
                        paint.setColor(bottomColor);
                        c.drawRect(left, top, right, bottom, paint);
                    }
                }
            }

            // Junction square below and to the right of the cell, dividerWidth by dividerSize.
            // Each inner strip stops at the cell's margin edges, so without it the crossing point
            // of two inner dividers would stay unpainted. It uses leftDrawable or
            // horizontalDividerColor.
            if (!lastRow && !lastColumn) {
                int left = child.getRight() + lp.rightMargin;
                int right = left + dividerWidth;
                int top = child.getBottom() + lp.bottomMargin;
                int bottom = top + dividerSize;
                if (leftDrawable != null) {
                    leftDrawable.setBounds(left, top, right, bottom);
                    leftDrawable.draw(c);
                } else {
                    paint.setColor(horizontalDividerColor);
                    c.drawRect(left, top, right, bottom, paint);
                }
            }

            /************************** 绘制空白点处的分割线 ********************************/

            if (firstRow && !lastColumn) {
                // The blocks from here fill the slots that outer borders leave open, since each
                // border strip covers only its own cell. This one fills the slot in the top border
                // above the inner vertical divider, dividerWidth wide, only when the top border is
                // enabled.
                if (rightEnabled) {
                    int left2 = child.getRight() + lp.rightMargin;
                    int right2 = left2 + dividerWidth;
                    int top2 = child.getTop() - lp.topMargin - horizontalDividerSize;
                    int bottom2 = child.getTop() - lp.topMargin;
                    if (spaceDrawable != null) {
                        spaceDrawable.setBounds(left2, top2, right2, bottom2);
                        spaceDrawable.draw(c);
                    } else {
                        // Colour choice shared by every gap block: spaceDrawable first, then
                        // spaceColor unless it equals 0xffdddddd. In that case the slot takes the
                        // adjoining border's drawable or colour, so the border reads as one
                        // unbroken line.
                        if (0xffdddddd != spaceColor) {
                            paint.setColor(spaceColor);
                            c.drawRect(left2, top2, right2, bottom2, paint);
                        } else {
                            if (horizontalDrawable != null) {
                                horizontalDrawable.setBounds(left2, top2, right2, bottom2);
                                horizontalDrawable.draw(c);
                            } else {
                                paint.setColor(rightColor);
                                c.drawRect(left2, top2, right2, bottom2, paint);
                            }
                        }
                    }
                }
            }

            // Slot in the left border beside the inner horizontal divider below this cell,
            // dividerSize tall, falling back to the left border's verticalDrawable or leftColor.
            if (firstColumn && !lastRow) {
                if (leftEnabled) {
                    int left2 = child.getLeft() - lp.rightMargin - verticalDividerSize;
                    int right2 = child.getLeft() - lp.rightMargin;
                    int top2 = child.getBottom() + lp.bottomMargin;
                    int bottom2 = top2 + dividerSize;
                    if (spaceDrawable != null) {
                        spaceDrawable.setBounds(left2, top2, right2, bottom2);
                        spaceDrawable.draw(c);
                    } else {
                        if (0xffdddddd != spaceColor) {
                            paint.setColor(spaceColor);
                            c.drawRect(left2, top2, right2, bottom2, paint);
                        } else {
                            if (verticalDrawable != null) {
                                verticalDrawable.setBounds(left2, top2, right2, bottom2);
                                verticalDrawable.draw(c);
                            } else {
                                paint.setColor(leftColor);
                                c.drawRect(left2, top2, right2, bottom2, paint);
                            }
                        }
                    }
                }
            }

            // Slot in the right border beside the inner horizontal divider, drawn only when
            // bottomEnabled turns the right border on.
            if (lastColumn && !lastRow) {
                if (bottomEnabled) {
                    int left2 = child.getRight() + lp.rightMargin;
                    int right2 = left2 + verticalDividerSize;
                    int top2 = child.getBottom() + lp.bottomMargin;
                    int bottom2 = top2 + dividerSize;
                    if (spaceDrawable != null) {
                        spaceDrawable.setBounds(left2, top2, right2, bottom2);
                        spaceDrawable.draw(c);
                    } else {
                        if (0xffdddddd != spaceColor) {
                            paint.setColor(spaceColor);
                            c.drawRect(left2, top2, right2, bottom2, paint);
                        } else {
                            if (bottomDrawable != null) {
                                bottomDrawable.setBounds(left2, top2, right2, bottom2);
                                bottomDrawable.draw(c);
                            } else {
                                paint.setColor(bottomColor);
                                c.drawRect(left2, top2, right2, bottom2, paint);
                            }
                        }
                    }
                }
            }

            // Slot in the bottom border under the inner vertical divider, dividerWidth wide and
            // horizontalDividerSize tall.
            if (lastRow && !lastColumn) {
                if (topEnabled) {
                    int left2 = child.getRight() + lp.rightMargin;
                    int right2 = left2 + dividerWidth;
                    int top2 = child.getBottom() + lp.bottomMargin;
                    int bottom2 = top2 + horizontalDividerSize;
                    if (spaceDrawable != null) {
                        spaceDrawable.setBounds(left2, top2, right2, bottom2);
                        spaceDrawable.draw(c);
                    } else {
                        if (0xffdddddd != spaceColor) {
                            paint.setColor(spaceColor);
                            c.drawRect(left2, top2, right2, bottom2, paint);
                        } else {
                            if (rightDrawable != null) {
                                rightDrawable.setBounds(left2, top2, right2, bottom2);
                                rightDrawable.draw(c);
                            } else {
                                paint.setColor(topColor);
                                c.drawRect(left2, top2, right2, bottom2, paint);
                            }
                        }
                    }
                }
            }

            // Each of the four outer corners needs both adjoining borders enabled and is
            // verticalDividerSize by horizontalDividerSize. This is the top-left one, coloured
            // like the top border.
            if (firstRow && firstColumn) {
                if (rightEnabled && leftEnabled) {
                    int left2 = child.getLeft() - lp.rightMargin - verticalDividerSize;
                    int right2 = child.getLeft() - lp.rightMargin;
                    int top2 = child.getTop() - lp.topMargin - horizontalDividerSize;
                    int bottom2 = child.getTop() - lp.topMargin;
                    if (spaceDrawable != null) {
                        spaceDrawable.setBounds(left2, top2, right2, bottom2);
                        spaceDrawable.draw(c);
                    } else {
                        if (0xffdddddd != spaceColor) {
                            paint.setColor(spaceColor);
                            c.drawRect(left2, top2, right2, bottom2, paint);
                        } else {
                            if (horizontalDrawable != null) {
                                horizontalDrawable.setBounds(left2, top2, right2, bottom2);
                                horizontalDrawable.draw(c);
                            } else {
                                paint.setColor(rightColor);
                                c.drawRect(left2, top2, right2, bottom2, paint);
                            }
                        }
                    }
                }
            }

            // Top-right corner, coloured like the top border.
            if (firstRow && lastColumn) {
                if (rightEnabled && bottomEnabled) {
                    int left2 = child.getRight() + lp.rightMargin;
                    int right2 = left2 + verticalDividerSize;
                    int top2 = child.getTop() - lp.topMargin - horizontalDividerSize;
                    int bottom2 = child.getTop() - lp.topMargin;
                    if (spaceDrawable != null) {
                        spaceDrawable.setBounds(left2, top2, right2, bottom2);
                        spaceDrawable.draw(c);
                    } else {
                        if (0xffdddddd != spaceColor) {
                            paint.setColor(spaceColor);
                            c.drawRect(left2, top2, right2, bottom2, paint);
                        } else {
                            if (horizontalDrawable != null) {
                                horizontalDrawable.setBounds(left2, top2, right2, bottom2);
                                horizontalDrawable.draw(c);
                            } else {
                                paint.setColor(rightColor);
                                c.drawRect(left2, top2, right2, bottom2, paint);
                            }
                        }
                    }
                }
            }

            // Bottom-right corner, coloured like the bottom border.
            if (lastRow && lastColumn) {
                if (topEnabled && bottomEnabled) {
                    int left2 = child.getRight() + lp.rightMargin;
                    int right2 = left2 + verticalDividerSize;
                    int top2 = child.getBottom() + lp.bottomMargin;
                    int bottom2 = top2 + horizontalDividerSize;
                    if (spaceDrawable != null) {
                        spaceDrawable.setBounds(left2, top2, right2, bottom2);
                        spaceDrawable.draw(c);
                    } else {
                        if (0xffdddddd != spaceColor) {
                            paint.setColor(spaceColor);
                            c.drawRect(left2, top2, right2, bottom2, paint);
                        } else {
                            if (rightDrawable != null) {
                                rightDrawable.setBounds(left2, top2, right2, bottom2);
                                rightDrawable.draw(c);
                            } else {
                                paint.setColor(topColor);
                                c.drawRect(left2, top2, right2, bottom2, paint);
                            }
                        }
                    }
                }
            }

            // Bottom-left corner, coloured like the bottom border.
            if (lastRow && firstColumn) {
                if (topEnabled && leftEnabled) {
                    int left2 = child.getLeft() - lp.rightMargin - verticalDividerSize;
                    int right2 = child.getLeft() - lp.rightMargin;
                    int top2 = child.getBottom() + lp.bottomMargin;
                    int bottom2 = top2 + horizontalDividerSize;
                    if (spaceDrawable != null) {
                        spaceDrawable.setBounds(left2, top2, right2, bottom2);
                        spaceDrawable.draw(c);
                    } else {
                        if (0xffdddddd != spaceColor) {
                            paint.setColor(spaceColor);
                            c.drawRect(left2, top2, right2, bottom2, paint);
                        } else {
                            if (rightDrawable != null) {
                                rightDrawable.setBounds(left2, top2, right2, bottom2);
                                rightDrawable.draw(c);
                            } else {
                                paint.setColor(topColor);
                                c.drawRect(left2, top2, right2, bottom2, paint);
                            }
                        }

                    }
                }
            }


            /************************** 绘制空白点处的分割线 ********************************/

        }
    }

    /**
     * 设置item的偏移
     */
    @Override
    protected void applyItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Called for each item during layout to fill outRect; any layout manager that is not a
        // GridLayoutManager is rejected with IllegalStateException in the final else.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            //Grid的布局
            GridLayoutManager manager = (GridLayoutManager) layoutManager;

            //对整体布局进行设置
            GridLayoutManager.SpanSizeLookup sizeLookup = manager.getSpanSizeLookup();
            // The position drives the span lookup, which gives this item's span size and its index
            // within its row (vertical) or column (horizontal).
            int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
            // groupCount is the adapter size, which isLastColumn compares against.
            int groupCount = parent.getAdapter().getItemCount();
            int spanCount = manager.getSpanCount();
            final int childSpanSize = sizeLookup.getSpanSize(position);
            int spanIndex = sizeLookup.getSpanIndex(position, spanCount);

            boolean isFirstColumn = isFirstColumn(manager, position);
            boolean isFirstRow = isFirstRow(manager, position);
            boolean isLastColumn = isLastColumn(manager, groupCount, position);
            boolean isLastRow = isLastRow(manager, groupCount, position);

            // left is read only by the horizontal branch and top only by the vertical one;
            // rightEnabled gates the top border, matching drawDividers.
            boolean left = isFirstColumn && leftEnabled;
            boolean top = isFirstRow && rightEnabled;

            if (orientation == GridLayoutManager.VERTICAL) {

                // Vertical: spans are columns, so the width to share is the inner gaps, spanCount
                // - 1 times dividerWidth, plus one verticalDividerSize for each enabled side
                // border (leftEnabled for left, bottomEnabled for right). For example, three spans
                // with dividerWidth 3 and no borders give 6.
                if (leftEnabled && bottomEnabled) {
                    computeVerticalOffsets(outRect, spanCount, childSpanSize, spanIndex, isLastRow, top, (spanCount - 1) * dividerWidth + verticalDividerSize * 2, isLastColumn);

                } else if (!(leftEnabled || bottomEnabled)) {
                    computeVerticalOffsets(outRect, spanCount, childSpanSize, spanIndex, isLastRow, top, (spanCount - 1) * dividerWidth, isLastColumn);

                } else {
                    computeVerticalOffsets(outRect, spanCount, childSpanSize, spanIndex, isLastRow, top, ((spanCount - 1) * dividerWidth) + verticalDividerSize, isLastColumn);

                }
            } else {
                // Horizontal mirrors this along the height: inner gaps use dividerSize, and each
                // enabled top (rightEnabled) or bottom (topEnabled) border adds
                // horizontalDividerSize.
                if (rightEnabled && topEnabled) {
                    computeHorizontalOffsets(outRect, spanCount, childSpanSize, spanIndex, isLastColumn, isLastRow, left, (spanCount - 1) * dividerSize + horizontalDividerSize * 2);

                } else if (!(rightEnabled || topEnabled)) {
                    computeHorizontalOffsets(outRect, spanCount, childSpanSize, spanIndex, isLastColumn, isLastRow, left, (spanCount - 1) * dividerSize);

                } else {
                    computeHorizontalOffsets(outRect, spanCount, childSpanSize, spanIndex, isLastColumn, isLastRow, left, ((spanCount - 1) * dividerSize) + horizontalDividerSize);
                }
            }
        } else {
            throw new IllegalStateException("The RecyclerView.LayoutManager is not GridLayoutManager.");
        }
    }

    /**
     * Vertical: span index 0 is the leftmost column. Horizontal: spans run down the screen, so the
     * leftmost column is span group 0.
     */
    private boolean isFirstColumn(GridLayoutManager layoutManager, int pos) {

        int spanCount = layoutManager.getSpanCount();

        GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
        //获取当前位置的 列数标记
        int spanIndex = spanSizeLookup.getSpanIndex(pos, spanCount);
        // 获取当前所在分组的索引
        int spanGroupIndex = spanSizeLookup.getSpanGroupIndex(pos, spanCount);

        if (orientation == GridLayoutManager.VERTICAL) {
            return spanIndex == 0;
        } else {
            return spanGroupIndex == 0;
        }
    }

    /**
     * Mirror of isFirstColumn: a vertical grid takes group 0 as the top row, a horizontal one
     * takes span index 0.
     */
    private boolean isFirstRow(GridLayoutManager layoutManager, int pos) {
        int spanCount = layoutManager.getSpanCount();

        GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();

        int spanGroupIndex = layoutManager.getSpanSizeLookup().getSpanGroupIndex(pos, spanCount);

        int spanIndex = spanSizeLookup.getSpanIndex(pos, spanCount);

        if (orientation == GridLayoutManager.VERTICAL) {
            return spanGroupIndex == 0;
        } else {
            return spanIndex == 0;
        }
    }

    /**
     * Tells whether the cell touches the grid's right edge, on screen terms.
     */
    private boolean isLastColumn(GridLayoutManager layoutManager, int groupCount, int pos) {
        GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();

        int spanCount = layoutManager.getSpanCount();

        int cIndex = lookup.getSpanIndex(pos, spanCount); //当前的位置只索引

        int spanSize = lookup.getSpanSize(pos); //包含的数量

        if (orientation == GridLayoutManager.VERTICAL){

            // The cell is last when its spans end at spanCount; for example, index 1 with size 2
            // in 3 spans gives 3. A short final row never reaches that, so with 7 single-span
            // items in 3 spans item 6 is not last and gets an inner divider to its right.
            return cIndex + spanSize == spanCount;
        }else {
            // Horizontal case: a cell is in the last column when its span group is the group of
            // the final item. With single-span items, 10 items and 3 spans, only pos 9 is last.
            return lookup.getSpanGroupIndex(pos, spanCount) == lookup.getSpanGroupIndex(groupCount - 1, spanCount);
        }
    }

    /**
     * The vertical case finds the first item of the cell's row, then adds span sizes from there to
     * the end of the items; the row is last only if all remaining items fit in it.
     */
    private boolean isLastRow(GridLayoutManager layoutManager, int groupCount, int pos) {
        GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
        int spanCount = layoutManager.getSpanCount();
        int surplusSpanSize,childSize;
        if (orientation == GridLayoutManager.VERTICAL) {

            // Walks back until span index 0, which marks the first item of the cell's row.
            int p = pos;
            while (true){
                if (p < 10000){
                    if (lookup.getSpanIndex(p, spanCount) == 0) {
                        break;
                    }else{
                        p -= 1;
                    }
                }else {
                    p = -1;
                    break;
                }
            }

            // Example with 3 spans and 7 single-span items: from pos 4 the walk stops at 3, and
            // the sum over items 3 to 6 reaches 4 > 3, so the result is false; from pos 6 the sum
            // is 1, so true. The break only ends the count early once it has overflowed.
            surplusSpanSize = 0;
            for (int j = p; j < layoutManager.getItemCount(); j++) {
                surplusSpanSize += lookup.getSpanSize(j);
                if (j < layoutManager.getItemCount() - 1) {
                    // 有溢出的部分，不属于最后一行
                    if (surplusSpanSize > spanCount) {
                        break;
                    }
                }

            }
            return surplusSpanSize <= spanCount;

        } else {
            //当前选中的位置索引 + 包含的跨度
            childSize = lookup.getSpanIndex(pos, spanCount) + lookup.getSpanSize(pos);

            // Horizontal: spans run down the screen, so a cell whose spans end at spanCount sits
            // on the bottom row; with 3 spans, index 2 and size 1 give 3, so true.
            return childSize == spanCount;
        }


    }

    /**
     * 计算竖直方向 间距
     */
    private void computeVerticalOffsets(Rect outRect, int spanCount, int childSpanSize, int spanIndex, boolean lastRow, boolean top, int totalSpanSize, boolean lastColumn) {
        //竖排的时候 水平方向固定存在的
        int averageSize = totalSpanSize / spanCount;
        // Each cell gives up averageSize of width so all columns stay equal, and left grows by
        // dividerWidth - averageSize per span index so each gap between neighbours adds up to
        // dividerWidth. With 3 spans, dividerWidth 3 and no borders, averageSize is 2 and
        // left/right are 0/2, 1/1 and 2/0, giving gaps of 3. Integer division drops any remainder.
        int left = (dividerWidth - averageSize) * spanIndex + (leftEnabled ? verticalDividerSize : 0);
        int right = averageSize - left;
        // A wide item takes its right inset from the last span it covers. In the example above,
        // span index 0 with span size 2 gives right 2 - 1 = 1, the same as a single cell at index
        // 1.
        if (childSpanSize != 1) {
            right = averageSize - ((spanIndex + childSpanSize - 1) * (dividerWidth - averageSize) + (leftEnabled ? verticalDividerSize : 0));
        }
        // The last column's right inset is the right border width, or 0, instead of the shared
        // formula.
        if (lastColumn) {
            right = bottomEnabled ? verticalDividerSize : 0;
        }
        int t = top ? horizontalDividerSize : 0;
        // The top inset applies only to first-row cells with the top border on. The bottom inset
        // is the inner divider height, or on the last row the bottom border height when
        // topEnabled.
        outRect.set(left, t, right, !lastRow ? dividerSize : (topEnabled ? horizontalDividerSize : 0));
    }

    /**
     * 计算横向方向 间距
     */
    private void computeHorizontalOffsets(Rect outRect, int spanCount, int childSpanSize, int spanIndex, boolean lastColumn, boolean lastRow, boolean left, int totalSpanSize) {
        int averageSize = totalSpanSize / spanCount;
        // Same scheme turned sideways: cells in a column share the height, so the span index steps
        // top and bottom by dividerSize - averageSize, and rightEnabled adds the top border.
        int top = (dividerSize - averageSize) * spanIndex + (rightEnabled ? horizontalDividerSize : 0);
        int bottom = averageSize - top;
        if (childSpanSize != 1) {
            bottom = averageSize - ((spanIndex + childSpanSize - 1) * (dividerSize - averageSize) + (rightEnabled ? horizontalDividerSize : 0));
        }
        // On the bottom row the bottom inset is the bottom border, horizontalDividerSize when
        // topEnabled, else 0.
        if (lastRow) {
            bottom = topEnabled ? horizontalDividerSize : 0;
        }
        // The left inset applies only to the first column when the left border is on. The right
        // inset is the inner divider width, or on the last column the right border width when
        // bottomEnabled.
        int t = left ? verticalDividerSize : 0;
        outRect.set(t, top, !lastColumn ? dividerWidth : bottomEnabled ? verticalDividerSize : 0, bottom);
    }

    /**
     * Colours used when no drawable is set: dividerColor for inner horizontal dividers,
     * dividerColor2 for inner vertical ones, horizontalDividerColor for junction squares. Returns
     * this for chaining.
     */
    public GridItemDecoration setColors(int dividerColor,int dividerColor2, int horizontalDividerColor) {
        this.dividerColor = dividerColor;
        this.dividerColor2 = dividerColor2;
        this.horizontalDividerColor = horizontalDividerColor;
        return this;
    }

    /**
     * dividerSize is the inner horizontal divider height and dividerWidth the inner vertical
     * divider width; both drive drawing and the offset math.
     */
    public GridItemDecoration setDividerSizes(int dividerSize, int dividerWidth) {
        this.dividerSize = dividerSize;
        this.dividerWidth = dividerWidth;
        return this;
    }
}
