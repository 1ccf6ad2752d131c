/*
 * Adapts a grid of week numbers from 1 to maxWeek and tracks which weeks are chosen in a boolean
 * array indexed by week minus one. Each cell's background is picked from its chosen neighbours in
 * the same row, so consecutive chosen weeks render as one joined strip. Toggling a week updates
 * that cell and its two neighbours directly through cached view references. The bulk select
 * methods rewrite the array and refresh the whole grid. Running counts of chosen odd and even
 * weeks are kept in step with every change, and getOddEvenState reads them.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.OddEvenWeek;

import java.util.Set;
import java.util.TreeSet;

public class ChooseCourseWeekAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;

    /**
     * columnNum must match the grid's column count, because it decides which positions count as
     * row edges.
     */
    private int columnNum; // 列数
    private int maxWeek; // 最大周数

    /**
     * For example, week 3 is stored at index 2.
     */
    private boolean weekChosenStateArray[]; // 各个周的选中状态数组[下标 + 1 = 周数]

    // 统计当前已选奇偶周数量
    private int chosenOddWeekCount;
    /**
     * The parity here is that of the week number, not the index: index 1 is week 2 and counts as
     * even.
     */
    private int chosenEvenWeekCount;

    /**
     * Maps each position to the TextView currently showing it, or null when no view shows it.
     * notifiyItemDataChanged uses this to repaint cells without rebuilding the grid.
     */
    private View[] weekNumViewArray; // 各个周数本item的引用

    public ChooseCourseWeekAdapter(Context context, int columnNum, int maxWeek, Set<Integer> chosenWeeks) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.columnNum = columnNum;
        // A negative maxWeek is clamped to 0, which gives an empty grid.
        this.maxWeek = maxWeek < 0 ? 0 : maxWeek;

        weekChosenStateArray = new boolean[this.maxWeek];
        for (int i = 0; i < weekChosenStateArray.length; i++) {
            weekChosenStateArray[i] = false;
        }
        weekNumViewArray = new View[this.maxWeek];

        chosenOddWeekCount = chosenEvenWeekCount = 0;

	if (chosenWeeks == null) {
	    return;
	}
        // Each chosen week marks its array slot and bumps the counter for its parity. For example,
        // {2, 5} sets indices 1 and 4, giving even=1 and odd=1.
        for (int chosenWeek: chosenWeeks) {
            // The loop stops at the first week beyond maxWeek. Because the loop breaks instead of
            // skipping, any weeks after that one in iteration order are ignored too.
            if (chosenWeek > weekChosenStateArray.length) {
                break;
            }
            weekChosenStateArray[chosenWeek - 1] = true;
            if (chosenWeek % 2 == 0) {
                ++chosenEvenWeekCount;
            } else {
                ++chosenOddWeekCount;
            }
        }
    }

    @Override
    public int getCount() {
        return maxWeek;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * Returns a transparent background for an unchosen week. For a chosen week, it rounds each end
     * of a run that has no chosen neighbour. With columnNum 7 and weeks 3, 4 and 5 chosen, pos 2
     * gets the left-round background, pos 3 gets the plain colour, and pos 4 gets the right-round
     * one. At a left edge (pos % 7 == 0) only the next cell is checked, and at a right edge (pos
     * 6, 13, …) only the previous cell is checked, so runs never join across rows.
     */
    private int getBgResId(int pos) {
        if (!weekChosenStateArray[pos]) {
            return android.R.color.transparent;
        }

        // 选中
        if (isStickToLeftEdge(pos)) {
            // 此项靠近游左侧边界
            if (pos + 2 <= weekChosenStateArray.length
                    && weekChosenStateArray[pos + 1]) {
                // 下个相邻选项需要高亮
                return R.drawable.choose_course_week_item_left_round_bg;
            } else {
                // 下个相邻选项不需要高亮
                return R.drawable.choose_course_week_item_left_right_round_bg;
            }
        } else if (isStickToRightEdge(pos)) {
            // 此项靠近右侧边界
            if (weekChosenStateArray[pos - 1]) {
                // 上个相邻选项需要高亮
                return R.drawable.choose_course_week_item_right_round_bg;
            } else {
                // 上个相邻选项不需要高亮
                return R.drawable.choose_course_week_item_left_right_round_bg;
            }
        } else if (pos == weekChosenStateArray.length - 1) {
            // 最后项
            if (weekChosenStateArray[pos - 1]) {
                // 上个相邻选项需要高亮
                return R.drawable.choose_course_week_item_right_round_bg;
            } else {
                // 上个相邻选项不需要高亮
                return R.drawable.choose_course_week_item_left_right_round_bg;
            }
        } else {
            // 此项非靠近左右侧边界
            if (weekChosenStateArray[pos - 1] && weekChosenStateArray[pos + 1]) {
                // Both neighbours are chosen, so a square fill joins this cell to both sides.
                return R.color.common_color_12; // 连续高亮
            } else if (weekChosenStateArray[pos - 1]) {
                // 上个相邻选项需要高亮
                return R.drawable.choose_course_week_item_right_round_bg;
            } else if (weekChosenStateArray[pos + 1]) {
                // Only the next neighbour is chosen, so the left end is rounded.
                return R.drawable.choose_course_week_item_left_round_bg;
            } else {
                // 相邻选项都不需要高亮
                return R.drawable.choose_course_week_item_left_right_round_bg;
            }
        }
    }

    private boolean isStickToLeftEdge(int position) {
        if (position % columnNum == 0) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isStickToRightEdge(int position) {
        if ((position + 1) % columnNum == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * When a recycled view is reused for a new position, its old slot in weekNumViewArray is
     * cleared and it is recorded under the new position. This keeps the array pointing only at
     * views that are currently bound.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.choose_course_week_item, null);
            tv = (TextView) convertView.findViewById(R.id.choose_course_week_item_tv_week_num);
            convertView.setTag(tv);
            weekNumViewArray[position] = tv;
        } else {
            tv = (TextView) convertView.getTag();

            for (int i = 0; i < weekNumViewArray.length; ++i) {
                if (tv.equals(weekNumViewArray[i])) {
                    weekNumViewArray[i] = null;
                    weekNumViewArray[position] = tv;
                    break;
                }
            }
        }
        // Shows the week number, which is position + 1.
        tv.setText("" + (position + 1));
        tv.setBackgroundResource(getBgResId(position));
        tv.setSelected(weekChosenStateArray[position]);

        return convertView;
    }

    /**
     * When continu is true, the cells at position + 1 and position − 1 are repainted as well,
     * because their backgrounds depend on this cell's state. They are called with false so the
     * refresh does not spread further. Positions out of range, or with no bound view, are skipped.
     */
    private void notifiyItemDataChanged(int position, boolean continu) {
        if (position < 0 || position > getCount() - 1) {
            return;
        }
        View v = weekNumViewArray[position];
        if (v == null) {
            return;
        }

        v.setSelected(weekChosenStateArray[position]);
        v.setBackgroundResource(getBgResId(position));
        if (continu) {
            notifiyItemDataChanged(position + 1, false);
            notifiyItemDataChanged(position - 1, false);
        }
    }

    // 反转某个索引项的选中状态
    public void reverseWeekChosenState(int position) {
        // Flips one week, repaints it and its neighbours, then adjusts the counter for its parity.
        // Position 3 is week 4, so the even counter changes.
        if (position < 0 || position > getCount() - 1) {
            return;
        }
        weekChosenStateArray[position] = !weekChosenStateArray[position];
        notifiyItemDataChanged(position, true);
        if ((position + 1) % 2 == 0) {
            if (weekChosenStateArray[position]) {
                ++chosenEvenWeekCount;
            } else {
                --chosenEvenWeekCount;
            }
        } else {
            if (weekChosenStateArray[position]) {
                ++chosenOddWeekCount;
            } else {
                --chosenOddWeekCount;
            }
        }
    }

    // 选中所有
    public void selectAllWeeks() {
        if (weekChosenStateArray == null) {
            return;
        }

        for (int i = 0; i < weekChosenStateArray.length; ++i) {
            weekChosenStateArray[i] = true;
        }
        notifyDataSetChanged();
        // For maxWeek 5 this gives even=2 (weeks 2 and 4) and odd=3 (weeks 1, 3 and 5).
        chosenEvenWeekCount = maxWeek / 2;
        chosenOddWeekCount = maxWeek / 2 + maxWeek % 2;
    }

    // 选中所有偶数周
    public void selectAllEvenWeeks() {
        if (weekChosenStateArray == null) {
            return;
        }

        // Index 0, 2, 4… holds the odd weeks 1, 3, 5…, so they are cleared, and the odd indices,
        // which are the even weeks, are set.
        for (int i = 0; i < weekChosenStateArray.length; i += 2) {
            weekChosenStateArray[i] = false;
        }
        for (int i = 1; i < weekChosenStateArray.length; i += 2) {
            weekChosenStateArray[i] = true;
        }
        notifyDataSetChanged();
        chosenEvenWeekCount = maxWeek / 2;
        chosenOddWeekCount = 0;
    }

    // 选中所有奇数周
    public void selectAllOddWeeks() {
        if (weekChosenStateArray == null) {
            return;
        }

        for (int i = 0; i < weekChosenStateArray.length; i += 2) {
            weekChosenStateArray[i] = true;
        }
        for (int i = 1; i < weekChosenStateArray.length; i += 2) {
            weekChosenStateArray[i] = false;
        }
        notifyDataSetChanged();
        chosenOddWeekCount = maxWeek / 2 + maxWeek % 2;
        chosenEvenWeekCount = 0;
    }

    // 不选中
    public void selectNoneWeek() {
        if (weekChosenStateArray == null) {
            return;
        }

        for (int i = 0; i < weekChosenStateArray.length; ++i) {
            weekChosenStateArray[i] = false;
        }
        notifyDataSetChanged();
        chosenOddWeekCount = chosenEvenWeekCount = 0;
    }

    /**
     * If both parities have chosen weeks, the state is ALL_WEEK only when every week is chosen,
     * and MESS_WEEK otherwise. Otherwise the even count is compared with maxWeek / 2 first, then
     * the odd count with its ceiling. For example, with maxWeek 5 and odd=3, even=0, the result is
     * ALL_ODD_WEEK.
     */
    public OddEvenWeek getOddEvenState() {
        if (chosenOddWeekCount > 0 && chosenEvenWeekCount > 0) {
            if (chosenOddWeekCount + chosenEvenWeekCount == maxWeek) {
                return OddEvenWeek.ALL_WEEK;
            } else {
                return OddEvenWeek.MESS_WEEK;
            }
        }

        if (chosenEvenWeekCount == maxWeek / 2) {
            return OddEvenWeek.ALL_EVEN_WEEK;
        } else if (chosenOddWeekCount == (maxWeek / 2 + maxWeek % 2)) {
            return OddEvenWeek.ALL_ODD_WEEK;
        } else {
            return OddEvenWeek.MESS_WEEK;
        }
    }

    // 获取选中周号列表
    public Set<Integer> getChosenWeeks() {
        // A TreeSet returns the week numbers in ascending order.
        Set<Integer> chosenWeeks = new TreeSet<Integer>();

        for (int i = 0; i < weekChosenStateArray.length; ++i) {
            if (weekChosenStateArray[i]) {
                chosenWeeks.add(i + 1);
            }
        }
        return chosenWeeks;
    }

}
