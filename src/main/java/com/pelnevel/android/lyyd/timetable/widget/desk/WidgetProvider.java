/*
 * Drives a home-screen timetable widget that shows one week of courses in seven day columns, eight
 * sections at a time. Arrow buttons page it between sections 1–8, 9–16 and 17 onward. Broadcasts
 * arrive in onReceive or onUpdate, which check for a session, read layout sizes, set the page mode
 * and ask a TimeTableLoader, built with this provider as its callback, to load the saved
 * timetable. onCourseSections then either builds the week from a cached class schedule or passes
 * the personal week to the loader, and both routes run through assignColorsAndOverlaps and
 * renderTimetable into renderCourses. One RemoteViews field is shared by the grid, empty and login
 * states and is pushed to every instance of this provider.
 */
package com.pelnevel.android.lyyd.timetable.widget.desk;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baseapp.timetable.callback.TimetableCallback;
import com.pelnevel.android.lyyd.report.baseapp.timetable.presenter.TimeTableLoader;
import com.pelnevel.android.lyyd.report.baseapp.timetable.util.TimetableUtil;
import com.pelnevel.android.lyyd.report.baseapp.constants.AppActions;
import com.pelnevel.android.lyyd.report.baseapp.helper.EventLogWriter;
import com.pelnevel.android.lyyd.report.baseapp.cache.timetable.TimeTableCache;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CourseSectionsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfWeekEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.SingleDayCourseEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.WeekdayFormatter;
import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.presenter.RequestHolder;
import com.pelnevel.android.lyyd.timetable.entity.BJCache;
import com.pelnevel.android.lyyd.timetable.util.CourseUtil;
import com.pelnevel.android.lyyd.timetable.view.CustomTimetableActivity;
import com.pelnevel.android.lyyd.timetable.view.TimeTableLoginActivity;
import com.pelnevel.android.lyyd.timetable.view.TimetableActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Instance fields carry state from the entry point to the loader callbacks: context, the three
 * pixel sizes and displayMode must be set before a render runs. hasLowerSection and
 * hasExtendedSection are only ever set to true here, during renderCourses, and are then read by
 * updateArrowButtons.
 */
public class WidgetProvider extends AppWidgetProvider implements TimetableCallback {

    /**
     * Shared view tree for every state. renderTimetable, showEmptyState or showLoginState builds
     * it, whichever runs first, so the root tap target chosen at that moment stays for later
     * renders on this instance.
     */
    private RemoteViews remoteViews;
    /**
     * Set by each entry point before any loading or rendering; every RemoteViews, Intent and
     * AppWidgetManager call below reads it.
     */
    @Nullable
    private Context context;
    /**
     * Created afresh on each broadcast that has a session, with this provider as the callback
     * target.
     */
    private TimeTableLoader presenter;
    private RequestHolder timetableHelper;
    /**
     * Assigned only in onSingleDaySchedule; renderTimetable reads it for the grid's first weekday,
     * so the cached-class path in onCourseSections uses whatever value the field already holds.
     */
    private TermParamsEntity termParams;

    /**
     * 桌面Widget高度（显示8节课）
     */
    private int deskHeight = 0;

    /**
     * 每格课程格子占据行的高度
     */
    private int lineHeight = 0;

    /**
     * 每格课程格子的高度
     */
    private int itemHeight = 0;

    /**
     * 三种显示模式，0：显示前8节课，1：显示9到16节课,2：显示17节课以上
     */
    private int displayMode = 0;

    /**
     * 是否至少有1节课显示在9到16节，为了控制仅显示前8节课后，显示前8的箭头方向（中间部分）
     */
    private boolean hasLowerSection = false;

    /**
     * 是否至少有1节课显示在17节以上，为了控制仅显示前16节课后，显示前16的箭头方向（底部）
     */
    private boolean hasExtendedSection = false;

    /**
     * 自定义班级课表缓存中的班级名称和周次
     */
    @Nullable
    private String className, weekText;

    /**
     * Fourteen background colours; renderCourses picks one with colorIndex % 14, so index 15 wraps
     * to the second colour.
     */
    @NonNull
    private static int[] courseColors = new int[]{
            R.color.timetable_showcolor1,
            R.color.timetable_showcolor2,
            R.color.timetable_showcolor3,
            R.color.timetable_showcolor4,
            R.color.timetable_showcolor5,
            R.color.timetable_showcolor6,
            R.color.timetable_showcolor7,
            R.color.timetable_showcolor8,
            R.color.timetable_showcolor9,
            R.color.timetable_showcolor10,
            R.color.timetable_showcolor11,
            R.color.timetable_showcolor12,
            R.color.timetable_showcolor13,
            R.color.timetable_showcolor14
    };

    /**
     * One column per weekday, ordered from the term's start weekday; renderCourses adds each
     * course box to the column index returned by CourseUtil.getWeekdayOffset.
     */
    @NonNull
    private int[] courseContainerIds = new int[]{
            R.id.timetable_desk_container_1,
            R.id.timetable_desk_container_2,
            R.id.timetable_desk_container_3,
            R.id.timetable_desk_container_4,
            R.id.timetable_desk_container_5,
            R.id.timetable_desk_container_6,
            R.id.timetable_desk_container_7
    };

    /**
     * Column headers in the same order as courseContainerIds, relabelled on every render.
     */
    @NonNull
    private int[] dayHeadIds = new int[]{
            R.id.timetable_desk_head_name1,
            R.id.timetable_desk_head_name2,
            R.id.timetable_desk_head_name3,
            R.id.timetable_desk_head_name4,
            R.id.timetable_desk_head_name5,
            R.id.timetable_desk_head_name6,
            R.id.timetable_desk_head_name7
    };

    /**
     * 节次数text的id
     */
    @NonNull
    private int[] timeItemIds = new int[]{
            R.id.timetable_desk_time_item_name1,
            R.id.timetable_desk_time_item_name2,
            R.id.timetable_desk_time_item_name3,
            R.id.timetable_desk_time_item_name4,
            R.id.timetable_desk_time_item_name5,
            R.id.timetable_desk_time_item_name6,
            R.id.timetable_desk_time_item_name7,
            R.id.timetable_desk_time_item_name8
    };

    /**
     * Rebuilds the grid for the current displayMode. It clears the columns, labels the eight
     * section rows and the week header, then places one box per visible course by turning its
     * start and end section into top and bottom padding inside a full-height column. Requires
     * remoteViews to exist, which renderTimetable guarantees; JELLY_BEAN is targeted for
     * RemoteViews.setViewPadding.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void renderCourses(int startDayOfWeek,
                               @NonNull ArrayList<SingleDayCourseEntity> singleDayCourseEntities,
                               int curWeek) {
        // Clearing first keeps boxes from an earlier render from stacking under the new ones,
        // since remoteViews may be reused.
        resetContainers();
        int i = 0;
        //重置课程节数id

        int startSection = 1;
        // Row labels start at the first section of the page, e.g. mode 1 labels the eight rows 9
        // to 16.
        if (displayMode == 1) {
            startSection = 9;
        } else if (displayMode == 2) {
            startSection = 17;
        }

        for (int itemTimeId : timeItemIds) {
            remoteViews.setTextViewText(itemTimeId, i + startSection + "");
            i++;
        }

        remoteViews.setTextViewText(R.id.timetable_desk_head_view, "第" + curWeek + "周");

        // Missing section settings or a week without courses switches the widget to the empty
        // panel and skips arrow handling.
        if (TimetableUtil.getLocalCourseSections() == null || !TimetableUtil.hasAnyCourse(singleDayCourseEntities)) {
            //当前没有课，显示“暂无课表”
            showEmptyState();
            return;
        }

        // Day names follow the term's start weekday: with start 1, rank 6 gives (6 + 1) % 7 = 0,
        // shown as Sunday, and the other ranks go through WeekdayFormatter.
        for (int rank = 0; rank < 7; rank++) {
            //重置顶部日期文本
            int dayOfWeek = (rank + startDayOfWeek) % 7;
            remoteViews.setTextViewText(dayHeadIds[rank], "周" + (dayOfWeek == 0 ? "日" : WeekdayFormatter.format(dayOfWeek)));

            // Reads the day by rank, so entities must hold at least seven days; the column a
            // course lands in is chosen later from its xqj, not from rank.
            ArrayList<ScheduleOfTermEntity> courseList = singleDayCourseEntities.get(rank).getCourseList();

            //当天没有课，直接跳过，不用渲染
            if (courseList == null || courseList.size() == 0) {
                continue;
            }

            for (ScheduleOfTermEntity scheduleOfTermEntity : courseList) {
                // Start and end sections arrive as strings; a non-numeric value throws
                // NumberFormatException out of the render.
                int startCur = Integer.parseInt(scheduleOfTermEntity.getKsjc());
                int endCur = Integer.parseInt(scheduleOfTermEntity.getJsjc());

                // Both flags are raised from the unclipped range before any skipping, so they
                // cover every course of the week and tell updateArrowButtons whether later pages
                // have content.
                if (startCur > 8 || endCur > 8) {
                    hasLowerSection = true;
                }

                if (startCur > 16 || endCur > 16) {
                    hasExtendedSection = true;
                }

                int currentContainerTopMargin = 0;
                int currentContainerBottomMargin = 0;

                // Page 1 example: a course from 3 to 4 with itemHeight 50 and deskHeight 400 gets
                // top padding 100 and bottom padding 400 - 200 = 200, leaving a 100-pixel box over
                // rows 3–4.
                if (displayMode == 0) {
                    //只显示前八节课

                    if (startCur > 8) {
                        continue;
                    }

                    // Courses running past row 8 are cut at 8 and flag the next page; an end of
                    // exactly 8 also raises the flag here.
                    if (endCur >= 8) {
                        endCur = 8;
                        hasLowerSection = true;
                    }

                    currentContainerTopMargin = (startCur - 1) * itemHeight;
                    currentContainerBottomMargin = deskHeight - itemHeight * endCur;
                } else if (displayMode == 1) {
                    //显示9到16节课

                    if (endCur <= 8 || startCur > 16) {
                        //结束节次<=8或者开始节次>16，当前课程不在9到16节范围内，continue
                        continue;
                    }

                    if (startCur <= 8) {
                        //开始节次<=8，将重置其起始为9（因为现在只显示9到16节）
                        startCur = 9;
                    }

                    if (endCur >= 16) {
                        //结束节次>=16，将重置为其结束为16
                        endCur = 16;

                        hasExtendedSection = true;
                    }

                    // Rows shift by eight so section 9 is row 0; with the sizes above, a course
                    // from 7 to 10 is clipped to 9–10 and gets top 0 and bottom 400 - 2 * 50 =
                    // 300.
                    currentContainerTopMargin = (startCur - 1 - 8) * itemHeight;
                    currentContainerBottomMargin = deskHeight - (endCur - 8) * itemHeight;

                } else {
                    //显示17节课以上

                    if (endCur <= 16) {
                        //结束节次<=16，当前课程不在17节以上范围内，continue
                        continue;
                    }

                    if (startCur <= 16) {
                        //开始节次<=16，将重置为17
                        startCur = 17;
                    }

                    // Rows shift by sixteen and the end is not clipped on this page; with the same
                    // sizes, a course from 17 to 18 gets top 0 and bottom 300.
                    currentContainerTopMargin = (startCur - 1 - 16) * itemHeight;
                    currentContainerBottomMargin = deskHeight - (endCur - 16) * itemHeight;
                }

                //课程格子中文字可显示的最大行数
                int itemContainerBlocks = 0;

                // Sets the maximum text lines for the box; lineHeight must already be read from
                // resources, since zero would divide by zero. When itemHeight / lineHeight is
                // exactly 2, itemHeight / (2 * lineHeight) is 1, so a two-section course gets 4
                // lines. Otherwise, e.g. itemHeight 50 and lineHeight 15, it gets 2 * 3 - 1 = 5
                // lines.
                if (itemHeight / lineHeight == 2) {
                    itemContainerBlocks = (endCur - startCur + 1) * (2 * (itemHeight / (2 * lineHeight)));
                } else {
                    itemContainerBlocks = (endCur - startCur + 1) * (itemHeight / lineHeight) - 1;
                }

                // Each course gets its own inflated box; padding on the outer layout places the
                // coloured view vertically within the column.
                RemoteViews itemCourseBox = new RemoteViews(context.getPackageName(), R.layout.mobile_campus_timetable_desk_course_box);
                itemCourseBox.setViewPadding(R.id.timetable_desk_view_course_box_linerr, 0, currentContainerTopMargin, 0, currentContainerBottomMargin);

                // The first span holds the course name and the second the location prefixed with
                // @, with the pixel line height filled in from lineHeight.
                itemCourseBox.setTextViewText(R.id.timetable_desk_view_course_box, Html.fromHtml(String.format(Locale.getDefault(), "<span style=\"line-height:%dpx; height:%dpx; overflow:hidden;\nword-break:keep-all;\nwhite-space:nowrap;\ntext-overflow:ellipsis;\">%s</span><br/><span style=\"overflow:hidden;\">%s</span>", lineHeight, lineHeight * 3, scheduleOfTermEntity.getKcmc(), "@" + scheduleOfTermEntity.getSkdd())));

                // colorIndex comes from assignColorsAndOverlaps and wraps at 14.
                itemCourseBox.setInt(R.id.timetable_desk_view_course_box, "setBackgroundResource", courseColors[scheduleOfTermEntity.getColorIndex() % 14]);

                itemCourseBox.setInt(R.id.timetable_desk_view_course_box, "setMaxLines", itemContainerBlocks);

                // The marker icon shows when assignColorsAndOverlaps merged another course with
                // the same start into this entry.
                if (scheduleOfTermEntity.isOverlay()) {
                    itemCourseBox.setViewVisibility(R.id.timetable_desk_view_course_box_iv, View.VISIBLE);
                } else {
                    itemCourseBox.setViewVisibility(R.id.timetable_desk_view_course_box_iv, View.GONE);
                }


                // The column is chosen from the course's own xqj relative to the grid's start
                // weekday, not from the day's rank in the list.
                int relativeIndex = CourseUtil.getWeekdayOffset(startDayOfWeek, Integer.parseInt(scheduleOfTermEntity.getXqj()));
                remoteViews.addView(courseContainerIds[relativeIndex], itemCourseBox);
            }
        }

        // Arrows are set after the loop because they depend on the flags raised while scanning
        // every course.
        updateArrowButtons();

        // Pushes the same view tree to every placed instance of this provider.
        AppWidgetManager.getInstance(context).updateAppWidget(new ComponentName(context, WidgetProvider.class), remoteViews);
    }

    /**
     * Converts a cached class-schedule row into the term-schedule shape the render path reads.
     * Fields with no counterpart are set to empty strings, and the colour index and overlay flag
     * are not touched here, so assignColorsAndOverlaps sets them.
     */
    @NonNull
    private ScheduleOfTermEntity toTermEntity(@NonNull ScheduleOfWeekEntity weekEntity) {
        ScheduleOfTermEntity entity = new ScheduleOfTermEntity();
        entity.setBjmc(weekEntity.bjmc);
        entity.setClassid("");
        entity.setDjz(weekEntity.djz);
        entity.setDsz("");
        entity.setKsjc(weekEntity.ksjc);
        entity.setJsjc(weekEntity.jsjc);
        entity.setKcmc(weekEntity.kcmc);
        entity.setSkdx(weekEntity.skls);
        entity.setXlh(weekEntity.xlh);
        entity.setSkdd(weekEntity.skdd);
        entity.setXqj(weekEntity.xqj);
        entity.setQsjsz("");
        entity.setKcdm(weekEntity.kcdm);
        return entity;
    }

    /**
     * Builds a new per-day list in which each non-overlapping course gets the next colour index
     * and courses sharing a start section collapse into one entry marked as overlay. Each course
     * is compared only with the last remembered range, so the result depends on the order of each
     * day's input. The course objects themselves are changed through setColorIndex and setOverlay.
     */
    @NonNull
    private ArrayList<SingleDayCourseEntity> assignColorsAndOverlaps(
            @NonNull ArrayList<SingleDayCourseEntity> entities
    ) {
        ArrayList<SingleDayCourseEntity> temp = new ArrayList<>();
        // Shared across all days so colours keep advancing through the week instead of restarting
        // each day.
        int colorIndex = 0;
        for (SingleDayCourseEntity entity : entities) {
            ArrayList<ScheduleOfTermEntity> courses = entity.getCourseList();
            ArrayList<ScheduleOfTermEntity> courseList = new ArrayList<>();
            // The -1 starting values make the first course of a day with a start of 0 or more take
            // the new-slot branch.
            int lastStartCur = -1;
            int lastEndCur = -1;
            for (ScheduleOfTermEntity course : courses) {
                int startCur = Integer.parseInt(course.getKsjc());
                int endCur = Integer.parseInt(course.getJsjc());
                // New slot: the course starts after the last remembered range ends, or has -1 for
                // both sections.
                if ((startCur == -1 && endCur == -1) || (startCur > lastEndCur)) {
                    course.setColorIndex(colorIndex);
                    courseList.add(course);
                    colorIndex++;
                    lastStartCur = startCur;
                    lastEndCur = endCur;
                } else if (startCur == lastStartCur && endCur > lastEndCur) {
                    // Same start but longer: this course replaces the kept one, inherits its
                    // colour and is marked overlay, while colorIndex still advances; e.g. 1–2 then
                    // 1–4 leaves one entry 1–4 with the first course's colour.
                    course.setColorIndex(courseList.get(courseList.size() - 1).getColorIndex());
                    course.setOverlay(true);
                    courseList.set(courseList.size() - 1, course);
                    colorIndex++;
                    lastStartCur = startCur;
                    lastEndCur = endCur;
                } else if (startCur == lastStartCur && endCur <= lastEndCur) {
                    // Same start, not longer: the kept course is marked overlay and this one is
                    // dropped.
                    courseList.get(courseList.size() - 1).setOverlay(true);
                    colorIndex++;
                } else {
                    // Partial overlap with a different start: the course is dropped but becomes
                    // the range the next course is compared with; after 1–4, a course 3–4 is
                    // dropped and a following 5–6 is kept since 5 > 4.
                    lastStartCur = startCur;
                    lastEndCur = endCur;
                }
            }

            // Copies only the weekday and the filtered list into a fresh day entity.
            SingleDayCourseEntity SingleDayCourseEntity = new SingleDayCourseEntity();
            SingleDayCourseEntity.setCurDayOfWeek(entity.getCurDayOfWeek());
            SingleDayCourseEntity.setCourseList(courseList);

            temp.add(SingleDayCourseEntity);
        }

        return temp;
    }

    /**
     * Ensures remoteViews exists, then renders with the grid's first weekday taken from the
     * termParams field. When the tree is first built, tapping the widget opens TimetableActivity,
     * or CustomTimetableActivity when both className and weekText are non-empty, which happens
     * only after onCourseSections read them from the class cache.
     */
    private void renderTimetable(
            @NonNull ArrayList<SingleDayCourseEntity> entities,
            int week
    ) {
        Intent intent;
        PendingIntent pending;

        if (remoteViews == null) {
            if (TextUtils.isEmpty(className) || TextUtils.isEmpty(weekText)) {
                intent = new Intent(context, TimetableActivity.class);
            } else {
                intent = new Intent(context, CustomTimetableActivity.class);
            }
            // Request code 0 and no flags; this PendingIntent is only built when the view tree is
            // new.
            pending = PendingIntent.getActivity(context, 0, intent, 0);

            remoteViews = new RemoteViews(context.getPackageName(), R.layout.mobile_campus_timetable_timetable_desk);
            remoteViews.setOnClickPendingIntent(R.id.timitable_desk_layout, pending);
        }
        renderCourses(TimetableUtil.getStartWeekday(termParams), entities, week);
    }

    /**
     * 重置Widget内容区容器区域
     */
    private void resetContainers() {
        remoteViews.setViewVisibility(R.id.desk_widget_timetable_empty, View.GONE);
        remoteViews.setViewVisibility(R.id.desk_widget_timetable_login, View.GONE);
        remoteViews.setViewVisibility(R.id.timetable_desk_container_box, View.VISIBLE);

        // Clears all seven day columns; removeAllViews is recorded on the RemoteViews ahead of the
        // course boxes that renderCourses adds later, so the old boxes are removed first.
        for (int i = 0; i < 7; i++) {
            remoteViews.removeAllViews(courseContainerIds[i]);
        }
    }

    /**
     * Sets the up and down arrows for the current page: blue with a tap handler where a
     * neighbouring page can be shown, grey otherwise. Each handler starts DeskWidgetLaunchService
     * with an action that onReceive maps to a display mode. They all share request code 0 and
     * FLAG_UPDATE_CURRENT, but their differing actions keep the PendingIntents distinct.
     */
    private void updateArrowButtons() {
        Intent intent;
        PendingIntent pending;

        // Last page: up returns to sections 9–16; down is grey and gets no handler here.
        if (displayMode == 2) {
            intent = new Intent(context, DeskWidgetLaunchService.class).setAction(AppActions.ACTION_UP_TO_MIDDLE_SECTIONS);
            pending = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.timetable_desk_up_layout, pending);

            remoteViews.setImageViewResource(R.id.timetable_desk_up, R.mipmap.arrow_up_blue_desk_widget);
            remoteViews.setImageViewResource(R.id.timetable_desk_down, R.mipmap.arrow_down_grey_desk_widget);
        } else if (displayMode == 1) {
            // Middle page: up always returns to sections 1–8.
            intent = new Intent(context, DeskWidgetLaunchService.class).setAction(AppActions.ACTION_SHOW_FIRST_SECTIONS);
            Intent lastSectionsIntent = new Intent(context, DeskWidgetLaunchService.class).setAction(AppActions.ACTION_SHOW_LAST_SECTIONS);
            pending = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.timetable_desk_up_layout, pending);
            remoteViews.setImageViewResource(R.id.timetable_desk_up, R.mipmap.arrow_up_blue_desk_widget);

            // Down is offered only when some course reaches past section 16.
            if (hasExtendedSection) {
                remoteViews.setImageViewResource(R.id.timetable_desk_down, R.mipmap.arrow_down_blue_desk_widget);
                pending = PendingIntent.getService(context, 0, lastSectionsIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setOnClickPendingIntent(R.id.timetable_desk_down_layout, pending);
            } else {
                remoteViews.setImageViewResource(R.id.timetable_desk_down, R.mipmap.arrow_down_grey_desk_widget);
            }
        } else {
            // First page: up is grey with no handler; down goes to sections 9–16 only when some
            // course reaches past section 8.
            intent = new Intent(context, DeskWidgetLaunchService.class).setAction(AppActions.ACTION_DOWN_TO_MIDDLE_SECTIONS);
            remoteViews.setImageViewResource(R.id.timetable_desk_up, R.mipmap.arrow_up_grey_desk_widget);

            if (hasLowerSection) {
                remoteViews.setImageViewResource(R.id.timetable_desk_down, R.mipmap.arrow_down_blue_desk_widget);
                pending = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setOnClickPendingIntent(R.id.timetable_desk_down_layout, pending);
            } else {
                remoteViews.setImageViewResource(R.id.timetable_desk_down, R.mipmap.arrow_down_grey_desk_widget);
            }
        }
    }

    /**
     * Shows the empty panel instead of the grid and pushes it. If no view tree exists yet, it is
     * built with the same tap-target rule as renderTimetable, so this can run before any render.
     */
    private void showEmptyState() {
        if (remoteViews == null) {
            Intent intent;
            if (TextUtils.isEmpty(className) || TextUtils.isEmpty(weekText)) {
                intent = new Intent(context, TimetableActivity.class);
            } else {
                intent = new Intent(context, CustomTimetableActivity.class);
            }
            PendingIntent pending = PendingIntent.getActivity(context, 0, intent, 0);

            remoteViews = new RemoteViews(context.getPackageName(), R.layout.mobile_campus_timetable_timetable_desk);
            remoteViews.setOnClickPendingIntent(R.id.timitable_desk_layout, pending);
        }
        remoteViews.setViewVisibility(R.id.desk_widget_timetable_empty, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.desk_widget_timetable_login, View.GONE);
        remoteViews.setViewVisibility(R.id.timetable_desk_container_box, View.GONE);
        AppWidgetManager.getInstance(context).updateAppWidget(new ComponentName(context, WidgetProvider.class), remoteViews);
    }

    /**
     * Shows the login panel. When this method builds the view tree, tapping the widget opens
     * TimeTableLoginActivity, but a tree already built by another path keeps its earlier tap
     * target.
     */
    private void showLoginState() {
        if (remoteViews == null) {
            Intent intent = new Intent(context, TimeTableLoginActivity.class);
            PendingIntent pending = PendingIntent.getActivity(context, 0, intent, 0);

            remoteViews = new RemoteViews(context.getPackageName(), R.layout.mobile_campus_timetable_timetable_desk);
            remoteViews.setOnClickPendingIntent(R.id.timitable_desk_layout, pending);
        }
        remoteViews.setViewVisibility(R.id.desk_widget_timetable_login, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.desk_widget_timetable_empty, View.GONE);
        remoteViews.setViewVisibility(R.id.timetable_desk_container_box, View.GONE);
        AppWidgetManager.getInstance(context).updateAppWidget(new ComponentName(context, WidgetProvider.class), remoteViews);
    }

    /**
     * Loader callback with the term settings and sections. It computes the current week from the
     * clock, then renders a cached class schedule when one exists, or hands the term and week back
     * to the loader for the personal timetable.
     */
    @Override
    public void onCourseSections(@Nullable TermParamsEntity termParams, @Nullable ArrayList<CourseSectionsEntity> sectionsEntities) {
        // Missing term data or sections show the empty panel rather than leaving an older grid.
        if (termParams == null || sectionsEntities == null) {
            showEmptyState();
            return;
        }
        int calcCurWeek = TimetableUtil.calcCurrentWeek(termParams, new Date(System.currentTimeMillis()));
        // A result of -1 from calcCurrentWeek is treated as no week to show.
        if (calcCurWeek == -1) {
            showEmptyState();
            return;
        }

        // The cached class schedule is stored as JSON; when it yields no object, the personal
        // timetable is used instead.
        BJCache bjCache = new Gson().fromJson(TimeTableCache.getCacheBjSchedule(), BJCache.class);
        if (bjCache != null) {
            className = bjCache.cacheBJMC;
            weekText = bjCache.cacheWeek;

            // A cache object without a class name or week text shows the empty panel and does not
            // fall back to the personal timetable.
            if (TextUtils.isEmpty(className) || TextUtils.isEmpty(weekText)) {
                showEmptyState();
            } else {
                // Builds seven day entities numbered 1 (Monday) to 7 (Sunday) and sorts each
                // cached row into a day by its xqj string; rows with any other value are ignored.
                ArrayList<SingleDayCourseEntity> entities = new ArrayList<>();
                SingleDayCourseEntity monday = new SingleDayCourseEntity();
                monday.setCurDayOfWeek(1);
                SingleDayCourseEntity tuesday = new SingleDayCourseEntity();
                tuesday.setCurDayOfWeek(2);
                SingleDayCourseEntity wednesday = new SingleDayCourseEntity();
                wednesday.setCurDayOfWeek(3);
                SingleDayCourseEntity thursday = new SingleDayCourseEntity();
                thursday.setCurDayOfWeek(4);
                SingleDayCourseEntity friday = new SingleDayCourseEntity();
                friday.setCurDayOfWeek(5);
                SingleDayCourseEntity Saturday = new SingleDayCourseEntity();
                Saturday.setCurDayOfWeek(6);
                SingleDayCourseEntity sunday = new SingleDayCourseEntity();
                sunday.setCurDayOfWeek(7);

                ArrayList<ScheduleOfTermEntity> mondayCourses = new ArrayList<>();
                ArrayList<ScheduleOfTermEntity> tuesdayCourses = new ArrayList<>();
                ArrayList<ScheduleOfTermEntity> wednesdayCourses = new ArrayList<>();
                ArrayList<ScheduleOfTermEntity> thursdayCourses = new ArrayList<>();
                ArrayList<ScheduleOfTermEntity> fridayCourses = new ArrayList<>();
                ArrayList<ScheduleOfTermEntity> saturdayCourses = new ArrayList<>();
                ArrayList<ScheduleOfTermEntity> sundayCourses = new ArrayList<>();
                for (ScheduleOfWeekEntity weekEntity : bjCache.scheduleOfWeekEntities) {
                    switch (weekEntity.xqj) {
                        case "1":
                            mondayCourses.add(toTermEntity(weekEntity));
                            break;
                        case "2":
                            tuesdayCourses.add(toTermEntity(weekEntity));
                            break;
                        case "3":
                            wednesdayCourses.add(toTermEntity(weekEntity));
                            break;
                        case "4":
                            thursdayCourses.add(toTermEntity(weekEntity));
                            break;
                        case "5":
                            fridayCourses.add(toTermEntity(weekEntity));
                            break;
                        case "6":
                            saturdayCourses.add(toTermEntity(weekEntity));
                            break;
                        case "7":
                            sundayCourses.add(toTermEntity(weekEntity));
                            break;
                    }
                }
                monday.setCourseList(mondayCourses);
                tuesday.setCourseList(tuesdayCourses);
                wednesday.setCourseList(wednesdayCourses);
                thursday.setCourseList(thursdayCourses);
                friday.setCourseList(fridayCourses);
                Saturday.setCourseList(saturdayCourses);
                sunday.setCourseList(sundayCourses);

                entities.add(monday);
                entities.add(tuesday);
                entities.add(wednesday);
                entities.add(thursday);
                entities.add(friday);
                entities.add(Saturday);
                entities.add(sunday);

                // Cached rows go through the same colour and overlap pass as the personal route,
                // and the week shown is the one computed from the clock, not the cache's weekText.
                ArrayList<SingleDayCourseEntity> temp = assignColorsAndOverlaps(entities);
                // Rendering errors on this path are printed and swallowed, leaving the widget as
                // it was last pushed.
                try {
                    renderTimetable(temp, calcCurWeek);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Personal timetable path: the loader gets the term data, sections and current week.
            presenter.loadWeekSections(termParams, sectionsEntities, calcCurWeek);
        }
    }

    @Override
    public void onTermSchedule(TermParamsEntity termParams, ArrayList<CourseSectionsEntity> sectionsEntities, int week, ArrayList<ScheduleOfTermEntity> scheduleOfTermEntities) {
    }

    /**
     * Receives the personal week as day entities. Storing termParams first matters because
     * renderTimetable reads the field for the grid's start weekday. Unlike the cached path, errors
     * here are not caught.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onSingleDaySchedule(TermParamsEntity termParams, ArrayList<CourseSectionsEntity> sectionsEntities, int week, @NonNull ArrayList<SingleDayCourseEntity> entities) {
        this.termParams = termParams;
        ArrayList<SingleDayCourseEntity> temp = assignColorsAndOverlaps(entities);
        renderTimetable(temp, week);
    }

    /**
     * Records a removal event in statistics and the event log; context is stored as on every entry
     * point.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        this.context = context;
        StatisticsUtil.countEvent(context, "course_delete_widget");
        EventLogWriter.writeLog("course_delete_widget");
    }

    /**
     * Records an add event in statistics and the event log, in the same way as onDeleted.
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        this.context = context;
        StatisticsUtil.countEvent(context, "course_add_widget");
        EventLogWriter.writeLog("course_add_widget");
    }

    /**
     * Entry point for every broadcast; super.onReceive first hands the standard widget broadcasts
     * to onUpdate, onEnabled and onDeleted. Without a session, the login panel is shown. Otherwise
     * a new loader is built, the pixel sizes are read, and each paging, refresh or clock-change
     * action reloads the saved timetable, since the current week depends on the date.
     */
    @Override
    public void onReceive(@Nullable Context context, @NonNull Intent intent) {
        super.onReceive(context, intent);
        if (context == null) {
            return;
        }
        this.context = context;
        // With no session key, nothing is loaded.
        if (!SessionHelper.hasSessionKey()) {
            showLoginState();
            return;
        }
        String action = intent.getAction();
        presenter = new TimeTableLoader(this);
        timetableHelper = new RequestHolder();
        // These sizes feed the padding and line maths in renderCourses and must be read before any
        // load starts.
        deskHeight = (int) context.getResources().getDimension(R.dimen.timetable_desk_height);
        lineHeight = (int) context.getResources().getDimension(R.dimen.px_to_dip_22);
        itemHeight = (int) context.getResources().getDimension(R.dimen.timetable_desk_item_height);

        // Cleared so the tap target and the cached-class decision come from this broadcast's cache
        // read, not an earlier one.
        className = null;
        weekText = null;

        // Paging actions only change displayMode before the reload draws that page, and both
        // middle-page actions set mode 1.
        if (AppActions.ACTION_SHOW_FIRST_SECTIONS.equals(action)) {
            //显示1到8节
            displayMode = 0;
            presenter.loadSavedTimeTable("", "");

        } else if (AppActions.ACTION_UP_TO_MIDDLE_SECTIONS.equals(action)) {
            //显示9到16节
            displayMode = 1;
            presenter.loadSavedTimeTable("", "");

        } else if (AppActions.ACTION_DOWN_TO_MIDDLE_SECTIONS.equals(action)) {
            //显示9到16节
            displayMode = 1;
            presenter.loadSavedTimeTable("", "");

        } else if (AppActions.ACTION_SHOW_LAST_SECTIONS.equals(action)) {
            //显示17节以上
            displayMode = 2;
            presenter.loadSavedTimeTable("", "");

        } else if (AppActions.ACTION_REFRESH_WIDGET.equals(action)) {
            //刷新课表

            presenter.loadSavedTimeTable("", "");

        } else if ("android.intent.action.TIME_SET".equals(action) ||
                "android.intent.action.DATE_CHANGED".equals(action)) {
            //时间和日期有改变
            presenter.loadSavedTimeTable("", "");

        } else if (action.equals(AppActions.ACTION_SHOW_LOGIN)) {
            //显示未登录状态
            showLoginState();

        } else if (action.equals(AppActions.ACTION_RELOAD_TIMETABLE)) {
            //刷新课表内容
            presenter.loadSavedTimeTable("", "");
        }
    }

    /**
     * Handles periodic and placement updates: it reads the pixel sizes, then shows the login panel
     * or reloads the saved timetable. displayMode is not set here, so an instance that has had no
     * paging action renders sections 1–8.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onUpdate(@NonNull Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        deskHeight = (int) context.getResources().getDimension(R.dimen.timetable_desk_height);
        lineHeight = (int) context.getResources().getDimension(R.dimen.px_to_dip_22);
        itemHeight = (int) context.getResources().getDimension(R.dimen.timetable_desk_item_height);

        this.context = context;

        if (!SessionHelper.hasSessionKey()) {
            showLoginState();
        } else {
            presenter = new TimeTableLoader(this);
            presenter.loadSavedTimeTable("", "");
        }
        timetableHelper = new RequestHolder();
    }
}
