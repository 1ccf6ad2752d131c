/*
 * Lays out a week's courses as boxes positioned by margins inside a FrameLayout that is seven
 * columns wide. Column width comes from the measured width, and row height is set from outside.
 * setCourses checks the input and stores it in cache fields; addCourseBoxes then copies the cache
 * into the cur fields, rebuilds every box view, adds the boxes and plays a staggered show
 * animation. While that animation runs, isBusy blocks rebuilds and hasNewCourses remembers a later
 * call so finishTheAddCourseBoxes can replay it. Within a day, a course starting inside the
 * previous box's span is merged into that box or folded into its tag list.
 */
package com.pelnevel.android.lyyd.timetable.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.SingleDayCourseEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.util.CourseUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * @className: CourseBox
 * @classDescription: 课程容器的控件
 */
public class CourseBox extends FrameLayout implements View.OnClickListener {

    // 单个课程的高度
    private int singleBoxHeight;
    // 单个课程的宽度
    public int singleBoxWidth;
    /**
     * Number of day columns; onMeasure divides the measured width by it, so each box is one
     * seventh of the container wide.
     */
    private final int columnCount = 7;

    // 动画、一周星期偏移、日期、课程session数量等缓存变量
    private boolean cacheIsTurnOnShowAnim = true;
    /**
     * setCourses stores a value here only after checking it is 1 to 7; sortDatsListAndCopyList
     * treats it as the 1-based position in the incoming list of the day shown first.
     */
    private int cacheFirstShowDayOfWeek = 7;
    /**
     * Holds the caller's list itself, and each rebuild drains it: sortDatsListAndCopyList removes
     * every element while filling curSingleDayTimetableList.
     */
    private List<SingleDayCourseEntity> cacheSingleDayTimetableList;
    private int cacheTodayInCurWeekIndex;
    private int cacheCourseSessionCount;

    // 当前使用的动画、一周星期偏移、日期、课程session数量等
    private List<SingleDayCourseEntity> curSingleDayTimetableList = new ArrayList<>();
    private boolean curIsTurnOnShowAnim = true;
    private int curFirstShowDayOfWeek = 7;
    private int curTodayInCurWeekIndex;
    private int curCourseSessionCount;

    // 课程背景颜色
    public static int[] boxBgColorResIdArray = {R.color.timetable_showcolor1, R.color.timetable_showcolor2,
            R.color.timetable_showcolor3, R.color.timetable_showcolor4, R.color.timetable_showcolor5,
            R.color.timetable_showcolor6, R.color.timetable_showcolor7, R.color.timetable_showcolor8,
            R.color.timetable_showcolor9, R.color.timetable_showcolor10, R.color.timetable_showcolor11,
            R.color.timetable_showcolor12, R.color.timetable_showcolor13, R.color.timetable_showcolor14};
    /**
     * Maps a course name (kcmc) to its palette index so every box of the same course gets the same
     * colour within one rebuild; it is cleared and the counter restarts at -1 on each rebuild.
     */
    private HashMap<String, Integer> curColorMap = new HashMap<>();
    private int curColorIndex = -1;

    // 有新的课程数据等待添加的标记
    private boolean hasNewCourses = false;
    // 忙碌标识
    private boolean isBusy = false;
    /**
     * Created on the thread that constructs the view; it only posts the end-of-animation callback,
     * which then runs back on that thread.
     */
    private Handler handler = new Handler();
    // 课程容器的View
    private List<View> curCourseBoxViewList = new ArrayList<>();
    // 课程容器的监听器
    private OnCourseBoxClickListener mOnCourseBoxClickListener;

    public CourseBox(Context context) {
        this(context, null);
    }

    public CourseBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 将课程视图添加到布局中
    private void addCourseBoxViewList() {
        for (View view : curCourseBoxViewList) {
            LogUtil.log(34, "addCourseBoxViewList");
            addView(view);
        }
    }

    // 添加课程视图
    private void addCourseBoxes() {
        // While a rebuild is still animating nothing happens here, but hasNewCourses stays true.
        // finishTheAddCourseBoxes calls this method again once the current animation's delay has
        // passed, so only the latest setCourses data is drawn.
        if (!isBusy) {
            // 拷贝复制数据到当前数据，并刷新状态
            copyCacheDataToCurDataAndRefreshState();

            addTodayBg();

            // 初始化当前课程容器视图
            initCourseBoxViewList();

            // 添加初始化后的课程视图集合到布局中
            addCourseBoxViewList();

            // 开始课程显示动画
            startCourseBoxAnimation();
        }
    }

    // 拷贝缓存数据到当前数据，并刷新状态
    private void copyCacheDataToCurDataAndRefreshState() {
        // 清空当前数据
        curSingleDayTimetableList.clear();
        curCourseBoxViewList.clear();
        // Removes the previous boxes before the new ones are built, so a rebuild never stacks two
        // sets of boxes.
        this.removeAllViews();
        curColorMap.clear();
        curColorIndex = -1;
        // 按周起始日排序并拷贝
        sortDatsListAndCopyList(curSingleDayTimetableList, cacheSingleDayTimetableList, cacheFirstShowDayOfWeek);
        curIsTurnOnShowAnim = cacheIsTurnOnShowAnim;
        curFirstShowDayOfWeek = cacheFirstShowDayOfWeek;
        curTodayInCurWeekIndex = cacheTodayInCurWeekIndex;
        curCourseSessionCount = cacheCourseSessionCount;
        // 改变状态
        this.isBusy = true;
        // Clearing the flag here means a setCourses call during the coming animation sets it again
        // and causes exactly one more rebuild; isBusy, set just above, holds that rebuild back
        // until the animation ends.
        this.hasNewCourses = false;
    }

    // 动画结束相关处理
    private void finishTheAddCourseBoxes() {
        this.isBusy = false;
        // isBusy is released before this check so the nested addCourseBoxes call can proceed.
        if (hasNewCourses) {
            addCourseBoxes();
        }
    }

    // 获取课程容器视图的内容
    private String getCourseBoxContent(ScheduleOfTermEntity courseEntity) {
        // Example: name "Math" and place "A101" give "Math\n@A101", two lines in the box; a null
        // course gives an empty string.
        return courseEntity == null ? "" : courseEntity.getKcmc() + "\n@" + courseEntity.getSkdd();
    }

    // 获取已折叠的课程标签
    private List<ScheduleOfTermEntity> getFoldCourseTag(RelativeLayout curLayoutRelative) {
        List<ScheduleOfTermEntity> list;
        // On the first conflict the box's single-course tag becomes an ArrayList holding that
        // course and is stored back on the view. Later conflicts then append to the same list, and
        // onClick sees the folded form.
        if (curLayoutRelative.getTag() instanceof ArrayList) {
            list = (List<ScheduleOfTermEntity>) curLayoutRelative.getTag();
        } else {
            list = new ArrayList<>();
            list.add((ScheduleOfTermEntity) curLayoutRelative.getTag());
            curLayoutRelative.setTag(list);
        }
        return list;
    }

    // 获取折叠标签视图ImageView
    private ImageView getFoldTagImageView() {
        RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pinned to the box's right edge as the marker that the box holds more than one course.
        tvParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(tvParams);
        imageView.setImageResource(R.mipmap.mobile_campus_timetable_course_box_multi_tag);
        return imageView;
    }

    // 获取新的课程视图
    private RelativeLayout getTheNewCourseBox(int dayOfWeek, ScheduleOfTermEntity courseEntity, int theStartIndex, int theEndIndex) {
        // topMargin = singleBoxHeight*(theStartIndex-1)
        // leftMargin = singleBoxWidth*(dayOfWeek相对于curFirstShowDayOfWeek的偏移)
        // height = singleBoxHeight*(theEndIndex - theStartIndex + 1)
        // width = singleBoxWidth
        RelativeLayout box = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.course_box_item, null);
        // Example: sessions 3 to 4 with singleBoxHeight 100 give lastsCount 2, a 200 px tall box
        // and a top margin of 200 px, so session 1 sits at the container's top.
        int lastsCount = theEndIndex - theStartIndex + 1;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(singleBoxWidth, singleBoxHeight * lastsCount);
        // The left margin is singleBoxWidth times the column offset that
        // CourseUtil.getWeekdayOffset returns for this day relative to curFirstShowDayOfWeek.
        layoutParams.setMargins(singleBoxWidth * CourseUtil.getWeekdayOffset(curFirstShowDayOfWeek, dayOfWeek),
                singleBoxHeight * (theStartIndex - 1), 0, 0);
        box.setLayoutParams(layoutParams);
        // setCourseShowColor set the colour index just before this call, keeping it within the
        // palette's bounds.
        box.setBackgroundColor(getResources().getColor(boxBgColorResIdArray[courseEntity.getColorIndex()]));
        // The tag carries the course to onClick; getFoldCourseTag may later replace it with a
        // list.
        box.setTag(courseEntity);
        TextView contentTv = (TextView) box.findViewById(R.id.course_box_item_tv_course_base_info);
        contentTv.setText(getCourseBoxContent(courseEntity));
        contentTv.setLines(/*每个session有三行*/3 * lastsCount);
        box.setOnClickListener(this);
        return box;
    }

    // 初始化课程容器视图集合
    private void initCourseBoxViewList() {
        for (SingleDayCourseEntity theDayOfWeekEntity : curSingleDayTimetableList) {
            initSinleDayCourseBoxView(theDayOfWeekEntity);
        }
    }

    // 初始化一天的课程视图，需要考虑冲突课程的展示——课程合并和折叠等处理
    private void initSinleDayCourseBoxView(SingleDayCourseEntity theDayOfWeekEntity) {

        // preEndIndex starts at -1, so for any start session of zero or more, the first valid
        // course of each day opens a new box. It never reaches back into the previous day's last
        // box.
        int preStartIndex = -1, preEndIndex = -1;

        for (ScheduleOfTermEntity courseEntity : theDayOfWeekEntity.getCourseList()) {
            if (!CourseUtil.isCourseValid(courseEntity)) {
                continue;
            }

            // 课程起始节数和结束节数
            int theStartIndex = Integer.parseInt(courseEntity.getKsjc());
            int theEndIndex = Integer.parseInt(courseEntity.getJsjc());

            // 设置课程的展示色
            setCourseShowColor(courseEntity);

            // 处理冲突
            if (theStartIndex > preEndIndex) {
                curCourseBoxViewList.add(getTheNewCourseBox(theDayOfWeekEntity.getCurDayOfWeek(), courseEntity, theStartIndex, theEndIndex));
                preStartIndex = theStartIndex;
                preEndIndex = theEndIndex;
            } else {
                RelativeLayout curLayoutRelative = (RelativeLayout) curCourseBoxViewList.get(curCourseBoxViewList.size() - 1);
                List<ScheduleOfTermEntity> list = getFoldCourseTag(curLayoutRelative);
                // 起始相同，但结束不同，合并
                if (theStartIndex == preStartIndex && theEndIndex > preEndIndex) {
                    // The merged course goes to the front of the list, matching the box, which now
                    // shows its text and colour.
                    list.add(0, courseEntity);
                    modifyLastCourseBoxState(curLayoutRelative, theDayOfWeekEntity.getCurDayOfWeek(), courseEntity,
                            theStartIndex, theEndIndex);
                    preEndIndex = theEndIndex;
                } else {// 时长有交错部分，折叠
                    // A folded course leaves the box's size, text and colour unchanged; it is
                    // reachable only through the list passed to onFoldedCourseClick.
                    list.add(courseEntity);
                }
                // 增加折叠图标显示
                if (curLayoutRelative.getChildCount() <= 1) {
                    curLayoutRelative.addView(getFoldTagImageView());
                }
            }
        }
    }

    // 修改最后一个课程容器的状态，用于课程的合并，而不是折叠
    private void modifyLastCourseBoxState(RelativeLayout curLayoutRelative, int dayOfWeekIndex,
                                          ScheduleOfTermEntity courseEntity, int theStartIndex, int theEndIndex) {
        // Rebuilds the layout params with the merged span, using the same size and margin formula
        // as getTheNewCourseBox; the TextView's line count is left as it was.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(singleBoxWidth, singleBoxHeight * (theEndIndex - theStartIndex + 1));
        layoutParams.setMargins(singleBoxWidth * CourseUtil.getWeekdayOffset(curFirstShowDayOfWeek, dayOfWeekIndex),
                singleBoxHeight * (theStartIndex - 1), 0, 0);
        curLayoutRelative.setLayoutParams(layoutParams);
        // Relies on the inflated item keeping its TextView as child 0; the fold icon is appended
        // after it.
        TextView contentTv = (TextView) curLayoutRelative.getChildAt(0);
        contentTv.setText(getCourseBoxContent(courseEntity));
        curLayoutRelative.setBackgroundColor(getResources().getColor(boxBgColorResIdArray[courseEntity.getColorIndex()]));
    }

    // 指定课程展示的颜色
    private void setCourseShowColor(ScheduleOfTermEntity courseEntity) {
        // Example: names A, B, A get indices 0, 1, 0; the fifteenth distinct name wraps back to 0
        // because the palette has fourteen colours.
        Integer colorIndex = curColorMap.get(courseEntity.getKcmc());
        if (null != colorIndex) {
            courseEntity.setColorIndex(colorIndex);
        } else {
            ++curColorIndex;
            if (curColorIndex == boxBgColorResIdArray.length) {
                curColorIndex = 0;
            }
            courseEntity.setColorIndex(curColorIndex);
            curColorMap.put(courseEntity.getKcmc(), curColorIndex);
        }
    }

    // 按照周起始日排序
    private void sortDatsListAndCopyList(List<SingleDayCourseEntity> dstList, List<SingleDayCourseEntity> srcList, int mFirstDayOfWeek) {
        // Example with seven days and mFirstDayOfWeek 2: index is 1, the first loop moves elements
        // 1 to 6 in order and the second loop moves element 0, giving days 2–7 then day 1. With 7
        // the order is day 7, then days 1–6. A list shorter than mFirstDayOfWeek is copied in its
        // original order.
        int index = mFirstDayOfWeek - 1;
        while (srcList.size() > index) {
            dstList.add(srcList.remove(index));
        }
        while (srcList.size() > 0) {
            dstList.add(srcList.remove(0));
        }
    }

    // 开始课程显示动画
    private void startCourseBoxAnimation() {
        if (curIsTurnOnShowAnim) {
            // Shuffling a copy changes only the order in which boxes appear, not
            // curCourseBoxViewList, which the fold logic has already finished using.
            List<View> list = new ArrayList<>(curCourseBoxViewList);
            Collections.shuffle(list);
            int index = 0;
            for (; index < list.size(); ++index) {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.course_box_show_anim);
                // Each box starts one full duration after the one before, so boxes appear one at a
                // time.
                animation.setStartOffset(index * animation.getDuration());
                list.get(index).startAnimation(animation);
            }
            // The finish callback waits for every staggered animation plus 200 ms. With 10 boxes
            // and a 300 ms animation, the last box starts at 2700 ms and isBusy clears at 3200 ms;
            // with no boxes the callback fires after 200 ms.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishTheAddCourseBoxes();
                }
            }, index * (AnimationUtils.loadAnimation(getContext(), R.anim.course_box_show_anim).getDuration()) + 200);
        } else {
            // Without animation the rebuild completes at once, clearing isBusy and replaying any
            // pending data immediately.
            finishTheAddCourseBoxes();
        }
    }

    @Override
    public void onClick(View v) {
        // Only box views register this listener; fold icons are plain children without one.
        if (v instanceof RelativeLayout && mOnCourseBoxClickListener != null) {
            if (v.getTag() instanceof ArrayList) {
                // setBackgroundColor leaves a ColorDrawable as the background, so this cast holds
                // for every box; the colour passed is that of the box's front course.
                mOnCourseBoxClickListener.onFoldedCourseClick((List<ScheduleOfTermEntity>) v.getTag(), ((ColorDrawable) v.getBackground()).getColor());
            } else {
                mOnCourseBoxClickListener.onCourseClick((ScheduleOfTermEntity) v.getTag());
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Integer division drops any remainder, leaving up to six pixels unused; boxes that
        // already exist keep the width they were built with.
        singleBoxWidth = getMeasuredWidth() / columnCount;
    }

    // 设置课程数据
    public void setCourses(List<SingleDayCourseEntity> singleDayTimetableList, boolean isTurnOnShowAnim,
                           int firstShowDayOfWeek, int todayInCurWeekIndex, int courseSessionCount) {
        // Any rejection logs and returns before touching the cache, so the previous timetable
        // stays on screen.
        if (null == singleDayTimetableList || firstShowDayOfWeek <= 0 || firstShowDayOfWeek > 7) {
            LogUtil.e(CourseBox.class, "setCourses singleDayTimetableList == null||(firstShowDayOfWeek<=0||firstShowDayOfWeek>7)");
            return;
        }
        for (SingleDayCourseEntity entity : singleDayTimetableList) {
            if (null == entity || null == entity.getCourseList()) {
                LogUtil.e(CourseBox.class, "setCourses null==entity||null==entity.getCourseList()");
                return;
            }
        }

        // Storing into cache fields rather than cur fields lets a call arrive mid-animation
        // without disturbing the rebuild in progress.
        cacheSingleDayTimetableList = singleDayTimetableList;
        cacheIsTurnOnShowAnim = isTurnOnShowAnim;
        cacheFirstShowDayOfWeek = firstShowDayOfWeek;
        cacheTodayInCurWeekIndex = todayInCurWeekIndex;
        cacheCourseSessionCount = courseSessionCount;

        hasNewCourses = true;
        this.addCourseBoxes();
    }

    /**
     * Must be set before setCourses, because box heights and top margins are computed from it at
     * rebuild time.
     */
    public void setSingleBoxHeight(int singleBoxHeight) {
        this.singleBoxHeight = singleBoxHeight;
    }

    public void setOnCourseBoxClickListener(OnCourseBoxClickListener onCourseBoxClickListener) {
        this.mOnCourseBoxClickListener = onCourseBoxClickListener;
    }

    /**
     * The host implements this to receive box taps; onCourseClick gets the single course of a box
     * with no conflicts.
     */
    public interface OnCourseBoxClickListener {
        void onCourseClick(ScheduleOfTermEntity courseEntity);

        // 折叠课程的点击，同时传递折叠后的背景色
        void onFoldedCourseClick(List<ScheduleOfTermEntity> courseEntityList, int theBackgroundColor);
    }

    // 今天所在的背景，当前为空实现
    private void addTodayBg() {
    }

}
