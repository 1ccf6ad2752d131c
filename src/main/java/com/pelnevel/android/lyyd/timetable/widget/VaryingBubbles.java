/*
 * Horizontally scrolling view that draws adapter items as round text bubbles in fixed clusters,
 * with nine data bubbles and five decorative ones per part. onMeasure derives every bubble
 * diameter and the part width from the container height. setAdapter rebuilds all bubbles from
 * those sizes, placing parts outward from a central column, then posts showBubblesRunnable, which
 * scrolls to the first part and animates the bubbles into view. Taps on data bubbles go to
 * OnBubbleClickListener with the item's adapter index.
 */
package com.pelnevel.android.lyyd.timetable.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.timetable.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程气泡视图
 */
public class VaryingBubbles extends HorizontalScrollView implements View.OnClickListener {
    //每个区间分页占有效气泡数
    private final int VALID_BUBBLE_COUNT_A_PART = 9;
    //每个区间中占气泡尺寸的空气泡的数量
    private final int INVALID_BUBBLE_COUNT_A_PART = 5;
    //大、中、小、超小气泡的尺寸
    //大气泡直径
    private int largeSizeBubbleDiameter;
    //中等大小气泡直径
    private int mediumSizeBubbleDiameter;
    //小气泡直径
    private int smallSizeBubbleDiameter;
    //迷你气泡直径
    private int miniSizeBubbleDiameter;
    //超小气泡直径
    private int superMiniSizeBubbleDiameter;
    //每个分区占有的宽度
    private int partWidth;
    //分区数量
    private int partCount;
    //气泡适配器
    private TimetableListAdapter adapter;
    //气泡填充容器
    private ViewGroup mBubblesContainer;
    //存放气泡视图列表
    private List<View> bubbleViewList = new ArrayList<>();

    /**
     * This single FrameLayout child holds every bubble, each placed by absolute left and top
     * margins; setAdapter replaces its width with partWidth times partCount.
     */
    public VaryingBubbles(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBubblesContainer = new FrameLayout(getContext());
        addView(mBubblesContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Only data bubbles get this listener, and each carries its global adapter index as an Integer
     * tag, so the cast holds for every view that reaches here.
     */
    @Override
    public void onClick(View view) {
        if (mOnBubbleClickListener != null) {
            mOnBubbleClickListener.onBubbleClick(view, (Integer) view.getTag());
        }
    }

    private OnBubbleClickListener mOnBubbleClickListener;

    public void setOnBubbleClickListener(OnBubbleClickListener onBubbleClickListener) {
        mOnBubbleClickListener = onBubbleClickListener;
    }

    /**
     * Children are measured after super.onMeasure so the container's measured height is current.
     * Example with height 500: baseUnit 50, large 175, medium 140, small 125, mini 96, super-mini
     * 53, partWidth 490. setAdapter reads these fields, so it relies on a measure pass having run
     * first.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        //算出大、中、小、超小气泡的尺寸
        int measureHeight = mBubblesContainer.getMeasuredHeight();
        //以容器高度的十分之一为基本单位
        int baseUnit = measureHeight / 10;
        largeSizeBubbleDiameter = (int) (3.5 * baseUnit);
        mediumSizeBubbleDiameter = (int) (2.8 * baseUnit);
        smallSizeBubbleDiameter = (int) (2.5 * baseUnit);
        // Mini and super-mini are derived from the already truncated small size, not from
        // baseUnit.
        miniSizeBubbleDiameter = (int) (smallSizeBubbleDiameter / 1.3);
        superMiniSizeBubbleDiameter = (int) (miniSizeBubbleDiameter / 1.8);
        partWidth = (int) (largeSizeBubbleDiameter * 2.8);
    }

    /**
     * 为气泡适配器赋值并展示气泡
     *
     * @param adapter 气泡适配器
     */
    public void setAdapter(TimetableListAdapter adapter) {
        //清除之前等待显示气泡的等待队列
        handler.removeCallbacks(showBubblesRunnable);
        this.adapter = adapter;
        //清除气泡的动画
        for (View bubbleView : bubbleViewList) {
            bubbleView.clearAnimation();
        }
        // Old bubbles are cancelled, detached and dropped from the list together; removing the
        // runnable first means no queued show pass can index into the rebuilt list.
        mBubblesContainer.removeAllViews();
        bubbleViewList.clear();
        // A null or empty adapter leaves the container empty and posts nothing. Otherwise
        // partCount is the ceiling of count over nine, e.g. 20 items give 2 + 1 = 3 parts.
        if (null != adapter && adapter.getCount() > 0) {
            //气泡与父容器顶部的间距4dp
            int paddingTop = DensityUtil2.dip2px(getContext(), 4);
            //获取分区的数量
            partCount = adapter.getCount() / VALID_BUBBLE_COUNT_A_PART + (adapter.getCount() % VALID_BUBBLE_COUNT_A_PART == 0 ? 0 : 1);
            //设置气泡容器的宽度
            mBubblesContainer.setLayoutParams(new FrameLayout.LayoutParams(partWidth * partCount, ViewGroup.LayoutParams.MATCH_PARENT));
            //气泡内边距6dp
            int bubbleTextPadding = DensityUtil2.dip2px(getContext(), 6);
            // centerPartPos is the column for part 0: 1 for three parts and also 1 for four parts,
            // which leaves the extra column on the right.
            centerPartPos = partCount % 2 == 0 ? partCount / 2 - 1 : partCount / 2;
            // Parts alternate around the centre: with three parts and centre 1, part 0 takes
            // column 1, part 1 column 2 and part 2 column 0; with four, part 3 takes column 3.
            // Each column from 0 to partCount - 1 is used once.
            for (int partIndex = 0; partIndex < partCount; partIndex++) {
                int pos = -1;
                if (partIndex % 2 == 0) {//偶数分区
                    pos = centerPartPos - partIndex / 2;
                } else {//奇数分区
                    pos = centerPartPos + partIndex / 2 + 1;
                }
                //九个有效气泡
                for (int index = 0; index < VALID_BUBBLE_COUNT_A_PART; index++) {
                    TextView bubbleView = new TextView(getContext());
                    bubbleView.setVisibility(INVISIBLE);
                    FrameLayout.LayoutParams bubbleLayoutParams;
                    //气泡在分区内的排版位置
                    int adapterPosition = -1;
                    // adapterPosition is a layout slot from 0 to 8, not a data index. Part 0 fills
                    // slots 4, 5, 3, 6, 2, 7, 1, 8, 0, so its items grow out from the middle slot;
                    // odd parts fill 8 down to 0 and later even parts fill 0 up to 8.
                    if (partIndex == 0) {//第一个分区从中间向两侧排布
                        if (index % 2 == 0) {
                            adapterPosition = 4 - index / 2;
                        } else {
                            adapterPosition = 4 + index / 2 + 1;
                        }
                    } else if (partIndex % 2 == 1) {//奇数分区倒序
                        adapterPosition = VALID_BUBBLE_COUNT_A_PART - index - 1;
                    } else {//偶数分区顺序
                        adapterPosition = index;
                    }
                    //布局排版
                    switch (adapterPosition) {
                        // Each slot's left margin is measured back from partWidth * (1 + pos), the
                        // right edge of its column; slot 0 in column 0 with the sizes above sits
                        // at 490 - 175 = 315.
                        case 0:
                            bubbleLayoutParams = new FrameLayout.LayoutParams(largeSizeBubbleDiameter, largeSizeBubbleDiameter);
                            bubbleLayoutParams.setMargins(partWidth * (1 + pos) - largeSizeBubbleDiameter, paddingTop, 0, 0);
                            break;

                        case 1:
                            bubbleLayoutParams = new FrameLayout.LayoutParams(smallSizeBubbleDiameter, smallSizeBubbleDiameter);
                            bubbleLayoutParams.setMargins((int) (partWidth * (1 + pos) - smallSizeBubbleDiameter - 2.5 * paddingTop), largeSizeBubbleDiameter, 0, 0);
                            break;

                        case 2:
                            bubbleLayoutParams = new FrameLayout.LayoutParams(largeSizeBubbleDiameter, largeSizeBubbleDiameter);
                            bubbleLayoutParams.setMargins(partWidth * (1 + pos) - largeSizeBubbleDiameter - 3 * paddingTop, largeSizeBubbleDiameter + smallSizeBubbleDiameter, 0, 0);
                            break;

                        case 3:
                            bubbleLayoutParams = new FrameLayout.LayoutParams(smallSizeBubbleDiameter, smallSizeBubbleDiameter);
                            bubbleLayoutParams.setMargins(partWidth * (1 + pos) - largeSizeBubbleDiameter - smallSizeBubbleDiameter + 2 * paddingTop, paddingTop / 3, 0, 0);
                            break;

                        case 4:
                            bubbleLayoutParams = new FrameLayout.LayoutParams(smallSizeBubbleDiameter, smallSizeBubbleDiameter);
                            bubbleLayoutParams.setMargins((int) (partWidth * (1 + pos) - 2 * smallSizeBubbleDiameter - 1.5 * paddingTop), (int) (largeSizeBubbleDiameter + smallSizeBubbleDiameter * .3), 0, 0);
                            break;

                        case 5:
                            bubbleLayoutParams = new FrameLayout.LayoutParams(largeSizeBubbleDiameter, largeSizeBubbleDiameter);
                            bubbleLayoutParams.setMargins(partWidth * (1 + pos) - 2 * smallSizeBubbleDiameter + 2 * paddingTop - largeSizeBubbleDiameter, smallSizeBubbleDiameter + paddingTop, 0, 0);
                            break;

                        case 6:
                            bubbleLayoutParams = new FrameLayout.LayoutParams(mediumSizeBubbleDiameter, mediumSizeBubbleDiameter);
                            bubbleLayoutParams.setMargins((int) (partWidth * (1 + pos) - smallSizeBubbleDiameter * 2 - mediumSizeBubbleDiameter * .75), smallSizeBubbleDiameter + paddingTop + largeSizeBubbleDiameter, 0, 0);
                            break;

                        case 7:
                            bubbleLayoutParams = new FrameLayout.LayoutParams(mediumSizeBubbleDiameter, mediumSizeBubbleDiameter);
                            bubbleLayoutParams.setMargins((int) (partWidth * (1 + pos) - smallSizeBubbleDiameter * 2 - mediumSizeBubbleDiameter * 1.75), (int) (largeSizeBubbleDiameter * 1.5), 0, 0);
                            break;

                        case 8:
                            bubbleLayoutParams = new FrameLayout.LayoutParams(mediumSizeBubbleDiameter, mediumSizeBubbleDiameter);
                            bubbleLayoutParams.setMargins(partWidth * (1 + pos) - largeSizeBubbleDiameter - smallSizeBubbleDiameter + 2 * paddingTop - superMiniSizeBubbleDiameter - mediumSizeBubbleDiameter, paddingTop * 2, 0, 0);
                            break;

                        default:
                            bubbleLayoutParams = new FrameLayout.LayoutParams(smallSizeBubbleDiameter, smallSizeBubbleDiameter);
                            break;
                    }
                    bubbleView.setLayoutParams(bubbleLayoutParams);
                    //添加气泡
                    mBubblesContainer.addView(bubbleView);
                    bubbleViewList.add(bubbleView);
                    // The global index runs part by part in fill order, so part 1 index 3 is item
                    // 12. Past the last item the bubble keeps only its background, with no text,
                    // tag or click listener.
                    int currentGlobalPos = partIndex * VALID_BUBBLE_COUNT_A_PART + index;
                    if (currentGlobalPos >= adapter.getCount()) {
                        //没有数据的位置只显示气泡背景
                        bubbleView.setBackgroundResource(R.mipmap.blue_circle_with_shadow);
                        continue;
                    }
                    //设置气泡数据、样式
                    String bubbleText = adapter.getItemText(currentGlobalPos);
                    bubbleView.setPadding(bubbleTextPadding, bubbleTextPadding, bubbleTextPadding, bubbleTextPadding);
                    bubbleView.setText(bubbleText);
                    bubbleView.setGravity(Gravity.CENTER);
                    // Text is fixed to two lines and cut with an ellipsis, so long text stays
                    // inside the circle.
                    bubbleView.setLines(2);
                    bubbleView.setBackgroundResource(R.mipmap.blue_circle_with_shadow);
                    bubbleView.setEllipsize(TextUtils.TruncateAt.END);
                    bubbleView.setTextColor(getContext().getResources().getColor(android.R.color.white));
                    //设置气泡点击事件
                    bubbleView.setTag(currentGlobalPos);
                    bubbleView.setOnClickListener(this);
                }
                //五个空气泡
                for (int bubbleIndex = 0; bubbleIndex < INVALID_BUBBLE_COUNT_A_PART; bubbleIndex++) {
                    // The five decorative bubbles are plain views that are never clickable, sized
                    // mini or super-mini and placed by the same right-edge rule.
                    View bubbleView = new View(getContext());
                    bubbleView.setVisibility(INVISIBLE);
                    FrameLayout.LayoutParams bubbleLayoutParams;
                    switch (bubbleIndex) {
                        case 0:
                            bubbleLayoutParams = new FrameLayout.LayoutParams(miniSizeBubbleDiameter, miniSizeBubbleDiameter);
                            bubbleLayoutParams.setMargins((int) (partWidth * (1 + pos) - largeSizeBubbleDiameter - miniSizeBubbleDiameter + 4 * bubbleTextPadding), smallSizeBubbleDiameter, 0, 0);
                            break;

                        case 1:
                            bubbleLayoutParams = new FrameLayout.LayoutParams(miniSizeBubbleDiameter, miniSizeBubbleDiameter);
                            bubbleLayoutParams.setMargins(partWidth * (1 + pos) - 2 * smallSizeBubbleDiameter + 2 * paddingTop - largeSizeBubbleDiameter - miniSizeBubbleDiameter, 2 * paddingTop + mediumSizeBubbleDiameter, 0, 0);
                            break;

                        case 2:
                            bubbleLayoutParams = new FrameLayout.LayoutParams(miniSizeBubbleDiameter, miniSizeBubbleDiameter);
                            bubbleLayoutParams.setMargins((int) (partWidth * (1 + pos) - 2 * smallSizeBubbleDiameter - .75 * mediumSizeBubbleDiameter - miniSizeBubbleDiameter + 2 * paddingTop), (int) (largeSizeBubbleDiameter * 1.5 + mediumSizeBubbleDiameter), 0, 0);
                            break;

                        case 3:
                            bubbleLayoutParams = new FrameLayout.LayoutParams(superMiniSizeBubbleDiameter, superMiniSizeBubbleDiameter);
                            bubbleLayoutParams.setMargins((int) (partWidth * (1 + pos) - 2 * smallSizeBubbleDiameter - .75 * mediumSizeBubbleDiameter - miniSizeBubbleDiameter - superMiniSizeBubbleDiameter), (int) (largeSizeBubbleDiameter * 1.5 + mediumSizeBubbleDiameter), 0, 0);
                            break;

                        case 4:
                            bubbleLayoutParams = new FrameLayout.LayoutParams(superMiniSizeBubbleDiameter, superMiniSizeBubbleDiameter);
                            bubbleLayoutParams.setMargins(partWidth * (1 + pos) - largeSizeBubbleDiameter - smallSizeBubbleDiameter + 2 * paddingTop - superMiniSizeBubbleDiameter, (int) (paddingTop * 3 + miniSizeBubbleDiameter * 0.5), 0, 0);
                            break;

                        default:
                            bubbleLayoutParams = new FrameLayout.LayoutParams(miniSizeBubbleDiameter, miniSizeBubbleDiameter);
                            break;
                    }
                    bubbleView.setLayoutParams(bubbleLayoutParams);
                    bubbleView.setBackgroundResource(R.mipmap.blue_circle_with_shadow);
                    mBubblesContainer.addView(bubbleView);
                    // Each part adds 9 text bubbles and then 5 plain ones, so list indices 0 to 8
                    // are part 0's data bubbles in fill order and 9 to 13 are its decorations;
                    // showBubblesRunnable depends on this order.
                    bubbleViewList.add(bubbleView);
                }
            }
            // Bubbles stay invisible until this runs 200 ms later. At least one part exists here,
            // so the list holds 14 or more views for the runnable's fixed indices.
            handler.postDelayed(showBubblesRunnable, 200);
        }
    }

    private int centerPartPos = 0;
    /**
     * Bound to the looper of the thread that constructs this view, so the runnable runs on that
     * thread.
     */
    private Handler handler = new Handler();
    private Runnable showBubblesRunnable = new Runnable() {
        @Override
        public void run() {
            // The scroll x works out to centerPartPos * partWidth, which puts part 0's column at
            // the left edge: three parts of 490 give 735 - 245 = 490, and four give 980 - 490 =
            // 490.
            scrollTo(partCount * partWidth / 2 - (partCount % 2 == 0 ? partWidth : partWidth / 2), 0);
            //前9个气泡依次动画显示，随后5个直接显示，其余气泡淡入
            int index = 0;
            for (index = 0; index < 9; index++) {
                bubbleViewList.get(index).setVisibility(VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.course_box_show_anim);
                animation.setInterpolator(new DecelerateInterpolator());
                // Each of part 0's nine data bubbles starts index full durations after the first,
                // so they appear one after another in fill order from the middle slot outward.
                animation.setStartOffset(index * animation.getDuration());
                bubbleViewList.get(index).startAnimation(animation);
            }
            for (index = 9; index < 14; index++) {
                bubbleViewList.get(index).setVisibility(VISIBLE);
            }
            // One 2000 ms fade-in Animation instance is shared by every remaining bubble, so they
            // all fade in together.
            Animation animation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
            animation.setDuration(2000);
            for (int i = 14; i < bubbleViewList.size(); i++) {
                bubbleViewList.get(i).setVisibility(VISIBLE);
                bubbleViewList.get(i).startAnimation(animation);
            }
        }
    };

    public interface OnBubbleClickListener {
        /**
         * position is the global adapter index stored in the tapped bubble's tag.
         */
        void onBubbleClick(View bubbleView, int position);
    }
}
