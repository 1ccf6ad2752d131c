/*
 * Renders a home-screen widget that shows one day's courses for a school week, three courses per
 * page, with arrows that step between days and pages. Every refresh, from onUpdate or from an
 * action handled in onReceive, rebuilds the whole RemoteViews in updateWidget. A user who is not
 * logged in sees a login prompt. Otherwise courses come from WeekCoursePresenter, or from a
 * locally cached class schedule when one is stored, and fillWeekView lays them out. The selected
 * day and page sit in fields, but each arrow intent also carries them as "today" and "page"
 * extras, which onReceive reads back before it steps.
 */
package com.pelnevel.android.lyyd.timetable.widget.desk;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baseapp.constants.AppActions;
import com.pelnevel.android.lyyd.report.baseapp.cache.timetable.TimeTableCache;
import com.pelnevel.android.lyyd.report.baseapp.timetable.util.TimetableUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.account.LoginState;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.SingleDayCourseEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.entity.BJCache;
import com.pelnevel.android.lyyd.timetable.presenter.WeekCoursePresenter;
import com.pelnevel.android.lyyd.timetable.view.CustomTimetableActivity;
import com.pelnevel.android.lyyd.timetable.view.TimeTableLoginActivity;
import com.pelnevel.android.lyyd.timetable.view.TimetableActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WeekCourseWidgetProvider extends AppWidgetProvider {
    /**
     * Zero-based index into the three-course chunks built by fillWeekView; it must stay below the
     * chunk count, or partition.get fails.
     */
    private int currentPage = 0;//当前页数
    /**
     * Zero-based weekday index, 0 to 6, into weekdayNames and the day list; -1 means no day is
     * chosen yet, and updateWidget then replaces it with today.
     */
    private int currentDay = -1;//当前的哪一天
    /**
     * Seven weekday characters, indexed by currentDay and shown after the day prefix in tvDay.
     */
    public final static char[] weekdayNames = {0x4E00, 0x4e8c, 0x4e09, 0x56db, 0x4e94, 0x516d, 0x65e5};

    /**
     * Appends one prebuilt course or empty-row RemoteViews into the container view res of the
     * widget layout.
     */
    private void addChildView(int res, RemoteViews rv, RemoteViews group) {
        rv.addView(res, group);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        if (!TextUtils.isEmpty(action)) {
            // Both fields are overwritten from the extras before stepping. The day-arrow intents
            // carry no "page" extra, so changing day resets the page to 0; a day of 3 with next
            // day gives 4 and page 0.
            currentPage = intent.getIntExtra("page", 0);
            currentDay = intent.getIntExtra("today", -1);
            if (action.equals(AppActions.ACTION_PREVIOUS_DAY)) {  //上一天
                // Clamped at 0, so previous day on the first weekday leaves it unchanged.
                currentDay = currentDay > 0 ? --currentDay : currentDay;
                LogUtil.log(WeekCourseWidgetProvider.class, currentDay + "");
            } else if (action.equals(AppActions.ACTION_NEXT_DAY)) {//下一天
                // Clamped at 6, the last index of weekdayNames.
                currentDay = currentDay < 6 ? ++currentDay : currentDay;
                LogUtil.log(WeekCourseWidgetProvider.class, currentDay + "");
            } else if (action.equals(AppActions.ACTION_PREVIOUS_PAGE)) {//上一页
                currentPage = currentPage > 0 ? --currentPage : 0;
                LogUtil.d(WeekCourseWidgetProvider.class, currentPage + "");
            } else if (action.equals(AppActions.ACTION_NEXT_PAGE)) {//下一页
                // Increments with no upper check here; the next-page intent is only wired while a
                // later page exists.
                LogUtil.d(WeekCourseWidgetProvider.class, ++currentPage + "");
            }

            // Runs for every non-empty action, including ones not matched above, which simply
            // redraw with the state read from the extras.
            refreshWidget(context);
        }
    }

    private void updateWidget(final Context context) {
        // A fresh RemoteViews is built on every refresh, and its container is emptied so rows from
        // an earlier draw are not kept.
        final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.mobile_campus_timetable_desk_week);
        views.removeAllViews(R.id.layoutContainer);

        // These placeholders give every clickable view a default pending intent with an empty
        // Intent; the branches below replace the ones that should act.
        views.setOnClickPendingIntent(R.id.imgTop, PendingIntent.getService(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT));
        views.setOnClickPendingIntent(R.id.imgBottom, PendingIntent.getService(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT));
        views.setOnClickPendingIntent(R.id.imgLeft, PendingIntent.getService(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT));
        views.setOnClickPendingIntent(R.id.imgRight, PendingIntent.getService(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT));
        views.setOnClickPendingIntent(R.id.layoutContainer, PendingIntent.getActivity(context, 0, new Intent(), 0));
        //判断是否登录
        if (!LoginState.isLoggedIn()) {
            views.setViewVisibility(R.id.tvLogin, View.VISIBLE);
            views.setOnClickPendingIntent(R.id.layoutContainer, PendingIntent.getActivity(context, 0, new Intent(context, TimeTableLoginActivity.class), 0));
        } else {
            views.setViewVisibility(R.id.tvLogin, View.GONE);

            // getTodayOfWeek() - 1 turns the day number into the 0-based index used by weekdayNames
            // and the day list.
            if (currentDay == -1) {//当前日期
                currentDay = TimetableUtil.getTodayOfWeek() - 1;
            }
            //本地缓存课表
            Gson gson = new Gson();
            // Gson returns null when no schedule JSON is cached, and the null cache then selects
            // the presenter's data and TimetableActivity below.
            final BJCache cache = gson.fromJson(TimeTableCache.getCacheBjSchedule(), BJCache.class);
            final WeekCoursePresenter presenter = new WeekCoursePresenter();

            presenter.loadWeekCourses(new WeekCoursePresenter.WeekCalculator() {
                @Override
                public int calculateWeek(TermParamsEntity entity) {
                    return TimetableUtil.calcCurrentWeek(entity, new Date(System.currentTimeMillis()));
                }
            }, new WeekCoursePresenter.WeekCoursesCallback() {
                @Override
                public void onWeekLoaded(int currentWeek, ArrayList<SingleDayCourseEntity> entities) {
                    LogUtil.d(WeekCourseWidgetProvider.class, "");
                    if (cache != null) {
                        //当前班级名称
                        String bjmc = cache.cacheBJMC;
                        String cacheWeek = cache.cacheWeek;
                        if (!TextUtils.isEmpty(cacheWeek) && !TextUtils.isEmpty(bjmc)) {//缓存课表
                            // A cached schedule is used only when both the class name and week are
                            // non-empty; its entries are regrouped by weekday and replace the
                            // loaded list in place. Integer.parseInt throws if the cached week is
                            // not numeric.
                            ArrayList<SingleDayCourseEntity> scheduleOfWeekEntities = ScheduleConverter.groupByWeekday(cache.scheduleOfWeekEntities);
                            entities.clear();
                            entities.addAll(scheduleOfWeekEntities);
                            currentWeek = Integer.parseInt(cacheWeek);
                        }
                    }
                    // The entities handed on must have an entry for every index up to currentDay,
                    // since fillWeekView reads list.get(currentDay).
                    fillWeekView(currentWeek, entities, views, presenter, context);
                }
            });

            // Tapping the course area opens CustomTimetableActivity when a cached schedule exists,
            // otherwise TimetableActivity.
            views.setOnClickPendingIntent(R.id.layoutContainer, PendingIntent.getActivity(context, 0, cache != null ? new Intent(context, CustomTimetableActivity.class) : new Intent(context, TimetableActivity.class), 0));

            // The arrows send the current day index as "today", so the receiver steps from the day
            // on screen rather than from its own field.
            Intent yesterday = new Intent(context, DeskWidgetLaunchService.class).setAction(AppActions.ACTION_PREVIOUS_DAY);
            yesterday.putExtra("today", currentDay);
            Intent tomorrow = new Intent(context, DeskWidgetLaunchService.class).setAction(AppActions.ACTION_NEXT_DAY);
            tomorrow.putExtra("today", currentDay);

            // Days 1 to 5 get the _b image on both arrows. Day 0 changes only the left image and
            // day 6 only the right, each to its _g variant; the other arrow keeps its layout
            // image.
            if (currentDay > 0 && currentDay < 6) {
                views.setImageViewResource(R.id.imgLeft, R.mipmap.mobile_campus_timetable_widget_timetable_last_s_b);
                views.setImageViewResource(R.id.imgRight, R.mipmap.mobile_campus_timetable_widget_timetable_nest_s_b);
            } else if (currentDay == 0) {
                views.setImageViewResource(R.id.imgLeft, R.mipmap.mobile_campus_timetable_widget_timetable_last_s_g);
            } else if (currentDay == 6) {
                views.setImageViewResource(R.id.imgRight, R.mipmap.mobile_campus_timetable_widget_timetable_nest_s_g);
            }
            // Every service pending intent uses request code 0; they stay apart because their
            // actions differ, and FLAG_UPDATE_CURRENT replaces the extras of an existing one with
            // the latest day and page.
            views.setOnClickPendingIntent(R.id.imgLeft, PendingIntent.getService(context, 0, yesterday, PendingIntent.FLAG_UPDATE_CURRENT));
            views.setOnClickPendingIntent(R.id.imgRight, PendingIntent.getService(context, 0, tomorrow, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        // 更新Widget
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        ComponentName name = new ComponentName(context, WeekCourseWidgetProvider.class);
        // Updating by ComponentName pushes the same views to every placed instance of this widget.
        manager.updateAppWidget(name, views);
    }

    private void fillWeekView(int currentWeek, final ArrayList<SingleDayCourseEntity> list, RemoteViews rvView, WeekCoursePresenter presenter, Context context) {
        // Both titles are set before the course check, so a day with no courses still shows its
        // week and weekday.
        rvView.setTextViewText(R.id.tvWeek, "第" + String.valueOf(currentWeek) + "周");
        rvView.setTextViewText(R.id.tvDay, "星期" + weekdayNames[currentDay]);

        ArrayList<ScheduleOfTermEntity> courseList = list.get(currentDay).getCourseList();
        if (!courseList.isEmpty()) {
            // Splits the day's courses into chunks of three; seven courses give pages of sizes 3,
            // 3 and 1.
            List<List<ScheduleOfTermEntity>> partition = presenter.partition(courseList, 3);
            int size = partition.get(currentPage).size();

            List<ScheduleOfTermEntity> mList = partition.get(currentPage);
            for (ScheduleOfTermEntity courseEntity : mList) {
                RemoteViews group = buildCourseView(context, courseEntity);
                addChildView(R.id.layoutContainer, rvView, group);
            }

            int today = TimetableUtil.getTodayOfWeek() - 1;//今天
            // On the last page, with fewer than three rows, and only when the shown day is today,
            // an extra empty row is appended. With seven courses on today, page 2 holds one course
            // plus the empty row.
            if (currentPage == partition.size() - 1 && size < 3 && currentDay == today) {
                RemoteViews emptyView = buildEmptyView(context);
                addChildView(R.id.layoutContainer, rvView, emptyView);
            }
            if (partition.size() > 1) {
                // With several pages, the first page gets the _g up image, the last gets the _g
                // down image, and middle pages get _b on both. A single page gets _g on both.
                if (currentPage > 0 && currentPage < partition.size() - 1) {
                    rvView.setImageViewResource(R.id.imgTop, R.mipmap.mobile_campus_timetable_widget_timetable_last_b);
                    rvView.setImageViewResource(R.id.imgBottom, R.mipmap.mobile_campus_timetable_widget_timetable_next_b);
                } else if (currentPage == 0) {
                    rvView.setImageViewResource(R.id.imgTop, R.mipmap.mobile_campus_timetable_widget_timetable_last_g);
                    rvView.setImageViewResource(R.id.imgBottom, R.mipmap.mobile_campus_timetable_widget_timetable_next_b);
                } else if (currentPage == partition.size() - 1) {
                    rvView.setImageViewResource(R.id.imgTop, R.mipmap.mobile_campus_timetable_widget_timetable_last_b);
                    rvView.setImageViewResource(R.id.imgBottom, R.mipmap.mobile_campus_timetable_widget_timetable_next_g);
                }
            } else {
                rvView.setImageViewResource(R.id.imgTop, R.mipmap.mobile_campus_timetable_widget_timetable_last_g);
                rvView.setImageViewResource(R.id.imgBottom, R.mipmap.mobile_campus_timetable_widget_timetable_next_g);
            }

            Intent top = new Intent(context, DeskWidgetLaunchService.class).setAction(AppActions.ACTION_PREVIOUS_PAGE);//上一页按钮
            top.putExtra("page", currentPage);
            top.putExtra("today", currentDay);
            Intent bottom = new Intent(context, DeskWidgetLaunchService.class).setAction(AppActions.ACTION_NEXT_PAGE);//下一页按钮
            bottom.putExtra("page", currentPage);
            bottom.putExtra("today", currentDay);

            // The down arrow is wired only while a later page exists. The up arrow is also wired
            // on page 0, where onReceive clamps it back to 0. On a single page both keep the empty
            // placeholder intents.
            if (partition.size() > 1 && currentPage < partition.size() - 1) {
                rvView.setOnClickPendingIntent(R.id.imgTop, PendingIntent.getService(context, 0, top, PendingIntent.FLAG_UPDATE_CURRENT));
                rvView.setOnClickPendingIntent(R.id.imgBottom, PendingIntent.getService(context, 0, bottom, PendingIntent.FLAG_UPDATE_CURRENT));
            } else if (partition.size() > 1 && currentPage == partition.size() - 1) {
                rvView.setOnClickPendingIntent(R.id.imgTop, PendingIntent.getService(context, 0, top, PendingIntent.FLAG_UPDATE_CURRENT));
            }
        } else {
            // An empty day reuses the login text view to show the no-courses message in a
            // different colour, since the container gets no rows.
            rvView.setTextColor(R.id.tvLogin, context.getResources().getColor(R.color.common_color_1));
            rvView.setTextViewText(R.id.tvLogin, "没有课了！！！");
            rvView.setViewVisibility(R.id.tvLogin, View.VISIBLE);
        }
    }

    private RemoteViews buildCourseView(Context context, ScheduleOfTermEntity courseTable) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.mobile_campus_timetable_view_weekcourse);
        // The section range joins the two values with a hyphen, so values 1 and 2 give "1-2".
        String ksjcjsjc = courseTable.getKsjc() + "-" + courseTable.getJsjc();
        remoteViews.setTextViewText(R.id.tvCourseSection, ksjcjsjc);//开始节次-结束节次
        remoteViews.setTextViewText(R.id.tvTitle, courseTable.getKcmc());//课程名称
        remoteViews.setTextViewText(R.id.tvLocation, courseTable.getSkdd());//上课地点
        remoteViews.setTextViewText(R.id.tvTeacher, courseTable.getSkdx());//上课对象
        return remoteViews;
    }


    private RemoteViews buildEmptyView(Context context) {
        // Inflates the fixed empty-row layout with no data bound to it.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.view_weekcourse_empty);
        return remoteViews;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // A fresh draw with the field defaults shows today's page 0, because a currentDay of -1
        // resolves to today in updateWidget.
        refreshWidget(context);
    }

    private void refreshWidget(final Context context) {
        // Both onReceive and onUpdate go through here, so every redraw takes the same path.
        updateWidget(context);
    }
}
