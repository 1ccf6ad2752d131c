/*
 * Drives a home-screen widget that shows one schedule entry at a time. Broadcasts and update
 * requests arrive in onReceive and onUpdate, which show a login prompt when SessionHelper reports
 * no session key and otherwise ask TimeTableLoader, with this provider as its TimetableCallback,
 * to load the saved timetable. onCourseSections picks the day's entries from the cached JSON or
 * hands off to the loader, onTermSchedule stores them, and the show methods rewrite one shared
 * RemoteViews and push it to every instance of this provider. Arrow taps go to
 * DeskWidgetLaunchService, which relays them as broadcasts handled in onReceive.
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
import com.pelnevel.android.lyyd.report.baseapp.helper.EventLogWriter;
import com.pelnevel.android.lyyd.report.baseapp.cache.timetable.TimeTableCache;
import com.pelnevel.android.lyyd.report.baseapp.timetable.presenter.TimeTableLoader;
import com.pelnevel.android.lyyd.report.baseapp.timetable.util.TimetableUtil;
import com.pelnevel.android.lyyd.report.baseapp.timetable.callback.TimetableCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CourseSectionsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.SingleDayCourseEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.entity.BJCache;
import com.pelnevel.android.lyyd.timetable.presenter.RequestHolder;
import com.pelnevel.android.lyyd.timetable.view.CustomTimetableActivity;
import com.pelnevel.android.lyyd.timetable.view.TimeTableLoginActivity;
import com.pelnevel.android.lyyd.timetable.view.TimetableActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Home screen widget for displaying the current day's course.
 */

public class DayCourseWidgetProvider extends AppWidgetProvider implements TimetableCallback {
    /**
     * Created anew in onReceive and onUpdate before any load, and onCourseSections calls
     * loadSections on it when no usable cache exists, so that order must hold.
     */
    private TimeTableLoader presenter;
    private RequestHolder deskLauncher;

    /**
     * Built by whichever show method runs first in this instance; later show calls reuse it, so
     * that first call fixes the layout and the container's tap target.
     */
    private RemoteViews remoteViews;
    private Context context;

    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * The provider's own copies of the latest callback data; onTermSchedule clears and refills
     * them, and showCourse and updateNavButtons read schedules.
     */
    private ArrayList<CourseSectionsEntity> sections = new ArrayList<>();
    private ArrayList<ScheduleOfTermEntity> schedules = new ArrayList<>();
    /**
     * Index into schedules of the entry on screen, taken from the 'pos' extra of navigation
     * broadcasts (0 when absent) and clamped in showCourse.
     */
    private int currentPos = 0;

    private boolean unusedFlag = false;
    private int unusedCounter = 0;

    private TermParamsEntity termParams;
    /**
     * Both are cleared at the start of each onReceive and filled from the cached object in
     * onCourseSections; when both are non-empty, newly built views open CustomTimetableActivity
     * instead of TimetableActivity.
     */
    private String className;
    private String weekText;

    private void showCourse() {
        if (remoteViews == null) {
            // If either value is null or empty, taps open TimetableActivity; the custom screen
            // needs both.
            final Intent timetableIntent;
            if (TextUtils.isEmpty(className) || TextUtils.isEmpty(weekText))
                timetableIntent = new Intent(context, TimetableActivity.class);
            else
                timetableIntent = new Intent(context, CustomTimetableActivity.class);
            final PendingIntent coursePendingIntent = PendingIntent.getActivity(context, 0, timetableIntent, 0);

            remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.mobile_campus_timetable_layout_day_course_appwidget);
            remoteViews.setOnClickPendingIntent(R.id.day_course_appwidget_container, coursePendingIntent);
        }
        remoteViews.setViewVisibility(R.id.day_course_appwidget_content, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.day_course_appwidget_login, View.GONE);
        remoteViews.setViewVisibility(R.id.day_course_appwidget_empty, View.GONE);
        final int scheduleSize = schedules.size();
        // With 3 entries, a 'pos' of 5 becomes 2 and a negative one becomes 0; with no entries the
        // value is kept and no text is written.
        if (currentPos < 0) {
            currentPos = 0;
        } else if (schedules != null && schedules.size() > 0 && currentPos >= schedules.size()) {
            currentPos = scheduleSize - 1;
        }
        if (scheduleSize > 0 && currentPos < scheduleSize) {
            final ScheduleOfTermEntity schedule = schedules.get(currentPos);
            if (schedule != null) {
                // The section label joins getKsjc and getJsjc, so 3 and 4 give "3-4节"; a null
                // entry leaves the views with their previous text.
                remoteViews.setTextViewText(R.id.day_course_appwidget_section, String.format("%s-%s节", schedule.getKsjc(), schedule.getJsjc()));
                remoteViews.setTextViewText(R.id.day_course_appwidget_course, schedule.getKcmc());
                remoteViews.setTextViewText(R.id.day_course_appwidget_location, schedule.getSkdd());
                remoteViews.setTextViewText(R.id.day_course_appwidget_teacher, schedule.getSkdx());
            }
        }
        updateNavButtons();
        // Updating by ComponentName replaces the views of every placed instance of this provider,
        // so all copies show the same entry.
        AppWidgetManager.getInstance(context).updateAppWidget(
                new ComponentName(context, DayCourseWidgetProvider.class), remoteViews);
    }

    /**
     * Both lists must be non-empty for a course to show; currentWeek is not consulted.
     */
    private void refreshSchedule(ArrayList<ScheduleOfTermEntity> schedules,
                                 ArrayList<CourseSectionsEntity> sections, int currentWeek) {
        if (schedules == null || schedules.isEmpty()
                || sections == null || sections.isEmpty()) {
            showEmptyState();
        } else {
            showCourse();
        }
    }

    private void updateNavButtons() {
        // With zero or one entry there is nowhere to move, so both taps are removed and both
        // arrows take the _g icons.
        if (schedules == null || schedules.isEmpty() || schedules.size() == 1) {
            remoteViews.setOnClickPendingIntent(R.id.previous_course_button, null);
            remoteViews.setOnClickPendingIntent(R.id.next_course_button, null);
            remoteViews.setImageViewResource(R.id.previous_course_icon, R.mipmap.mobile_campus_timetable_widget_timetable_last_g);
            remoteViews.setImageViewResource(R.id.next_course_icon, R.mipmap.mobile_campus_timetable_widget_timetable_next_g);
        } else {
            final int scheduleSize = schedules.size();
            final PendingIntent previousCoursePendingIntent;
            final PendingIntent nextCoursePendingIntent;
            // With 3 entries, position 0 offers only next with pos 1, position 2 only previous
            // with pos 1, and position 1 previous pos 0 and next pos 2; with 2 entries the first
            // two branches cover both positions.
            if (currentPos == 0) {
                remoteViews.setOnClickPendingIntent(R.id.previous_course_button, null);
                previousCoursePendingIntent = null;
                // All these PendingIntents share request code 0; previous and next stay distinct
                // because their actions differ, and FLAG_UPDATE_CURRENT rewrites the 'pos' extra
                // of an existing one with the same action instead of keeping a stale index.
                nextCoursePendingIntent = PendingIntent.getService(context, 0,
                        new Intent(context, DeskWidgetLaunchService.class)
                                .setAction(AppActions.nextCourseAction)
                                .putExtra("pos", currentPos + 1),
                        PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setOnClickPendingIntent(R.id.next_course_button, nextCoursePendingIntent);
                remoteViews.setImageViewResource(R.id.previous_course_icon, R.mipmap.mobile_campus_timetable_widget_timetable_last_g);
                remoteViews.setImageViewResource(R.id.next_course_icon, R.mipmap.mobile_campus_timetable_widget_timetable_next_b);
            } else if (currentPos == scheduleSize - 1) {
                remoteViews.setOnClickPendingIntent(R.id.next_course_button, null);
                previousCoursePendingIntent = PendingIntent.getService(context, 0,
                        new Intent(context, DeskWidgetLaunchService.class)
                                .setAction(AppActions.previousCourseAction)
                                .putExtra("pos", currentPos - 1),
                        PendingIntent.FLAG_UPDATE_CURRENT);
                nextCoursePendingIntent = null;
                remoteViews.setOnClickPendingIntent(R.id.previous_course_button, previousCoursePendingIntent);
                remoteViews.setImageViewResource(R.id.previous_course_icon, R.mipmap.mobile_campus_timetable_widget_timetable_last_b);
                remoteViews.setImageViewResource(R.id.next_course_icon, R.mipmap.mobile_campus_timetable_widget_timetable_next_g);
            } else {
                previousCoursePendingIntent = PendingIntent.getService(context, 0,
                        new Intent(context, DeskWidgetLaunchService.class)
                                .setAction(AppActions.previousCourseAction)
                                .putExtra("pos", currentPos - 1),
                        PendingIntent.FLAG_UPDATE_CURRENT);
                nextCoursePendingIntent = PendingIntent.getService(context, 0,
                        new Intent(context, DeskWidgetLaunchService.class)
                                .setAction(AppActions.nextCourseAction)
                                .putExtra("pos", currentPos + 1),
                        PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setOnClickPendingIntent(R.id.previous_course_button, previousCoursePendingIntent);
                remoteViews.setOnClickPendingIntent(R.id.next_course_button, nextCoursePendingIntent);
                remoteViews.setImageViewResource(R.id.previous_course_icon, R.mipmap.mobile_campus_timetable_widget_timetable_last_b);
                remoteViews.setImageViewResource(R.id.next_course_icon, R.mipmap.mobile_campus_timetable_widget_timetable_next_b);
            }
        }
    }

    /**
     * Hides the course panel with INVISIBLE, which keeps its space in the layout, shows the empty
     * panel and disables both arrows; a newly built container's tap target is chosen as in
     * showCourse.
     */
    private void showEmptyState() {
        if (remoteViews == null) {
            final Intent timetableIntent;
            if (TextUtils.isEmpty(className) || TextUtils.isEmpty(weekText))
                timetableIntent = new Intent(context, TimetableActivity.class);
            else
                timetableIntent = new Intent(context, CustomTimetableActivity.class);
            final PendingIntent coursePendingIntent = PendingIntent.getActivity(context, 0, timetableIntent, 0);

            remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.mobile_campus_timetable_layout_day_course_appwidget);
            remoteViews.setOnClickPendingIntent(R.id.day_course_appwidget_container, coursePendingIntent);
        }
        remoteViews.setViewVisibility(R.id.day_course_appwidget_content, View.INVISIBLE);
        remoteViews.setViewVisibility(R.id.day_course_appwidget_login, View.GONE);
        remoteViews.setViewVisibility(R.id.day_course_appwidget_empty, View.VISIBLE);

        remoteViews.setOnClickPendingIntent(R.id.previous_course_button, null);
        remoteViews.setOnClickPendingIntent(R.id.next_course_button, null);
        remoteViews.setImageViewResource(R.id.previous_course_icon, R.mipmap.arrow_up_grey_desk_widget);
        remoteViews.setImageViewResource(R.id.next_course_icon, R.mipmap.arrow_down_grey_desk_widget);

        AppWidgetManager.getInstance(context).updateAppWidget(
                new ComponentName(context, DayCourseWidgetProvider.class), remoteViews);
    }

    /**
     * Only when this instance has no views yet does it build the timetable_desk layout with a tap
     * that opens TimeTableLoginActivity; views already built by another show method keep their
     * layout and tap target.
     */
    private void showLoginPrompt() {
        if (remoteViews == null) {
            final Intent loginIntent = new Intent(context, TimeTableLoginActivity.class);
            final PendingIntent loginPendingIntent = PendingIntent.getActivity(context, 0, loginIntent, 0);
            remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.mobile_campus_timetable_timetable_desk);
            remoteViews.setOnClickPendingIntent(R.id.timitable_desk_layout, loginPendingIntent);
        }
        remoteViews.setViewVisibility(R.id.day_course_appwidget_content, View.INVISIBLE);
        remoteViews.setViewVisibility(R.id.day_course_appwidget_login, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.day_course_appwidget_empty, View.GONE);

        remoteViews.setOnClickPendingIntent(R.id.previous_course_button, null);
        remoteViews.setOnClickPendingIntent(R.id.next_course_button, null);
        remoteViews.setImageViewResource(R.id.previous_course_icon, R.mipmap.arrow_up_grey_desk_widget);
        remoteViews.setImageViewResource(R.id.next_course_icon, R.mipmap.arrow_down_grey_desk_widget);

        AppWidgetManager.getInstance(context).updateAppWidget(
                new ComponentName(context, DayCourseWidgetProvider.class), remoteViews);
    }

    /**
     * super.onReceive dispatches the standard widget broadcasts to onUpdate, onEnabled and
     * onDisabled before the checks below run, which is why those methods set context themselves.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (context == null) {
            return;
        }
        this.context = context;

        className = null;
        weekText = null;
        // Without a session key every action, navigation included, ends at the login prompt and
        // nothing is loaded.
        if (!SessionHelper.hasSessionKey()) {
            showLoginPrompt();
            return;
        }

        final String action = intent.getAction();
        presenter = new TimeTableLoader(this);
        deskLauncher = new RequestHolder();
        // Previous and next share one path: the target index comes from the 'pos' extra and
        // showCourse applies it once the reloaded data arrives.
        if (AppActions.previousCourseAction.equals(action)) {
            currentPos = intent.getIntExtra("pos", 0);
            presenter.loadSavedTimeTable("", "");
        } else if (AppActions.nextCourseAction.equals(action)) {
            currentPos = intent.getIntExtra("pos", 0);
            presenter.loadSavedTimeTable("", "");
        } else if (AppActions.dataChangeAction.equals(action)) {
            presenter.loadSavedTimeTable("", "");
        } else if (Intent.ACTION_TIME_CHANGED.equals(action) ||
                Intent.ACTION_DATE_CHANGED.equals(action)) {
            presenter.loadSavedTimeTable("", "");
        } else if (action.equals(AppActions.logoutAction)) {
            showLoginPrompt();
        } else if (action.equals(AppActions.loginAction)) {
            presenter.loadSavedTimeTable("", "");
        }
    }

    /**
     * Mirrors the session check in onReceive but leaves currentPos untouched, so an update shows
     * this instance's current index, 0 when it is new.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        this.context = context;
        if (!SessionHelper.hasSessionKey()) {
            showLoginPrompt();
        } else {
            presenter = new TimeTableLoader(this);
            presenter.loadSavedTimeTable("", "");
        }
        deskLauncher = new RequestHolder();
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        // Runs when the last widget of this provider is removed and records that event; onEnabled
        // records the first placement the same way.
        super.onDisabled(context);
        this.context = context;
        StatisticsUtil.countEvent(this.context, "course_delete_widget");
        EventLogWriter.writeLog("course_delete_widget");
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        this.context = context;
        StatisticsUtil.countEvent(this.context, "course_add_widget");
        EventLogWriter.writeLog("course_add_widget");
    }

    /**
     * clear and addAll keep the same list objects that showCourse and updateNavButtons read,
     * copying the delivered elements into them before deciding what to display.
     */
    @Override
    public void onTermSchedule(TermParamsEntity params, ArrayList<CourseSectionsEntity> sections, int currentWeek, ArrayList<ScheduleOfTermEntity> schedules) {
        this.termParams = params;
        this.sections.clear();
        this.sections.addAll(sections);
        this.schedules.clear();
        this.schedules.addAll(schedules);
        refreshSchedule(this.schedules, this.sections, currentWeek);
    }

    @Override
    public void onSingleDaySchedule(TermParamsEntity params, ArrayList<CourseSectionsEntity> sections, int currentWeek,  ArrayList<SingleDayCourseEntity> schedule) {
    }

    /**
     * A null argument or a current week of -1 shows the empty panel; otherwise the cached
     * selection is used when complete, else the loader is asked for the day's data.
     */
    @Override
    public void onCourseSections(TermParamsEntity params, ArrayList<CourseSectionsEntity> sections) {
        if (params == null || sections == null) {
            showEmptyState();
            return;
        }
        final int currentWeek = TimetableUtil.calcCurrentWeek(params, new Date(System.currentTimeMillis()));
        final Calendar calendar = Calendar.getInstance();

        // Monday = 1 ... Sunday = 7
        int scheduleDay = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday 1 through Saturday 7, so Wednesday (4) maps to 3 and Sunday (1)
        // maps to 7.
        scheduleDay = scheduleDay == Calendar.SUNDAY ? 7 : scheduleDay - 1;

        if (currentWeek != -1) {
            final Gson gson = new Gson();
            // When Gson yields no object the code falls through to presenter.loadSections.
            final BJCache cache = gson.fromJson(TimeTableCache.getCacheBjSchedule(), BJCache.class);
            if (cache != null) {
                className = cache.cacheBJMC;
                weekText = cache.cacheWeek;
                // With both fields set, the day's entries come from
                // ScheduleConverter.filterByWeekday using the day as a string such as "3", and the
                // return below keeps the loader from also running, even when nothing matched.
                if (!TextUtils.isEmpty(className) && !TextUtils.isEmpty(weekText)) {
                    final ArrayList<ScheduleOfTermEntity> weekdayEntities = ScheduleConverter.filterByWeekday(cache.scheduleOfWeekEntities, String.valueOf(scheduleDay));
                    if (weekdayEntities != null && weekdayEntities.size() > 0) {
                        onTermSchedule(params, sections, currentWeek, weekdayEntities);
                    } else {
                        showEmptyState();
                    }
                    return;
                }
            }
            presenter.loadSections(params, sections, currentWeek, scheduleDay);
        } else {
            showEmptyState();
        }
    }
}
