/*
 * Answers requests that arrive as changed data items over the Wearable data layer. A "request" on
 * "/phone_wear_connect" gets an immediate status reply. A "start" on "/wear_send" starts a
 * background load of today's courses for the current week. That load posts its list to the
 * handler, which pairs each course with its section time range, turns the list into JSON with Gson
 * and sends it on "/phone_send" to the node behind the remembered start event. onCreate fills
 * termParams, currentWeek and courseSections first. onDataChanged then sets apiClient and
 * pendingStartEvent, and the handler reads both later.
 */
package com.pelnevel.android.lyyd.timetable.wear;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.data.FreezableUtils;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;
import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baseapp.cache.warning.WarnFlagCache;
import com.pelnevel.android.lyyd.report.baseapp.timetable.util.TimetableUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CourseSectionsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DataLayerListenerService extends WearableListenerService
{
    private TermParamsEntity termParams;
    /**
     * Maps section number to section entity, filled in onCreate. formatCourseTime looks up the
     * parsed ksjc and jsjc values here.
     */
    private SparseArray<CourseSectionsEntity> courseSections;
    /**
     * Rebuilt and connected on every onDataChanged call. The handler sends the course reply
     * through whichever client was set last.
     */
    private GoogleApiClient apiClient;
    /**
     * Reused across requests; the handler clears it before building each reply.
     */
    private List<SingleCourse> courses = new ArrayList<>();
    private int currentWeek;
    /**
     * The "start" event whose sending node receives the course list on "/phone_send".
     */
    private DataEvent pendingStartEvent;

    /**
     * Loads today's courses off the calling thread. The ISO weekday (Monday 1 to Sunday 7) is
     * taken now, and the term and week come from onCreate. The result is posted with code 5648681,
     * the case the handler listens for.
     */
    private void fetchCoursesAsync()
    {
        final int weekday = WeekDayUtils.getIsoDayOfWeek();
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                if (handler != null)
                {
                    handler.obtainMessage(5648681,
                            TimetableUtil.getLocalScheduleOfTerm(
                                    termParams.getXn(),
                                    termParams.getXq(),
                                    currentWeek + "",
                                    weekday)).sendToTarget();
                }
            }
        }).start();
    }


    /**
     * Replies to the node that wrote the data item, whose id is the host part of the item's URI.
     * The text goes out as bytes in the platform default charset, and the send result is not
     * awaited.
     */
    private void sendWearMessage(String status, DataEvent evt, String path, GoogleApiClient apiClient)
    {
        String nodeId = evt.getDataItem().getUri().getHost();
        String resp = status;
        Wearable.MessageApi.sendMessage(apiClient, nodeId, path, resp.getBytes());
    }

    /**
     * Builds "start-end" from the start time of section ksjc and the end time of section jsjc. For
     * example, sections 1 to 2 at 08:00 and 09:35 give "08:00-09:35". It returns "" for a null
     * course or when either time stays empty.
     */
    private String formatCourseTime(ScheduleOfTermEntity course)
    {
        if (course == null)
        {
            return "";
        }
        String ksjc = course.getKsjc();
        String jsjc = course.getJsjc();

        String startCourseTime = "";
        String endCourseTime = "";
        // A non-numeric index or a missing section throws here. The exception is printed, and the
        // times stay empty unless the list below supplies them.
        try
        {
            CourseSectionsEntity startCourseSectionsEntity = courseSections
                    .get(Integer.parseInt(ksjc));
            startCourseTime = startCourseSectionsEntity.getSksj();
            CourseSectionsEntity endCourseSectionsEntity = courseSections
                    .get(Integer.parseInt(jsjc));
            endCourseTime = endCourseSectionsEntity.getXksj();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        StringBuilder courseTime = new StringBuilder();
        {
            // Matches from the stored section list overwrite the values taken from the map, so
            // when both exist the list wins.
            List<CourseSectionsEntity> list = TimetableUtil
                    .getLocalCourseSections();
            if (list != null && !list.isEmpty())
            {
                for (CourseSectionsEntity e : list)
                {
                    if (e.getDjj().equals(ksjc))
                    {
                        startCourseTime = e.getSksj();
                    }
                    else if (e.getDjj().equals(jsjc))
                    {
                        endCourseTime = e.getXksj();
                    }
                }
            }
            if (TextUtils.isEmpty(startCourseTime)
                    || TextUtils.isEmpty(endCourseTime))
            {
                return "";
            }
            else
            {
                courseTime.append(startCourseTime).append('-').append(endCourseTime);
            }
        }
        return courseTime.toString();
    }

    /**
     * True only when a current user exists and its session key is non-empty.
     */
    protected final boolean isLoggedIn()
    {
        return UserSession.getCurrentUser() != null
                && !TextUtils.isEmpty(UserSession.getCurrentUser()
                .getSession_key());
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEvents)
    {
        super.onDataChanged(dataEvents);
        // Freezing copies the events, since the buffer is only valid during this callback.
        List events = FreezableUtils.freezeIterable(dataEvents);
        apiClient = new GoogleApiClient.Builder(this)
                .addApi(Wearable.API)
                .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener()
                {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult)
                    {
                    }
                })
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks()
                {
                    @Override
                    public void onConnected(Bundle bundle)
                    {
                    }

                    @Override
                    public void onConnectionSuspended(int i)
                    {
                    }
                })
        .build();

        // Blocks for up to 30 seconds. If the connection fails, every event in this batch is
        // dropped with only a log line.
        ConnectionResult connectionResult =
                apiClient.blockingConnect(30, TimeUnit.SECONDS);
        if (!connectionResult.isSuccess()) {
            Log.e("Android Wear Test", "Failed to connect to GoogleApiClient.shit!!!!!!!!!!!!");
            return;
        }

        for (Object event : events)
        {
            DataEvent evt = (DataEvent) event;
            // Deleted items are ignored; only changed items carry requests.
            if (evt.getType() == DataEvent.TYPE_DELETED)
            {
            }
            else if (evt.getType() == DataEvent.TYPE_CHANGED)
            {
                DataMap dataMapItem = DataMapItem.fromDataItem(evt.getDataItem()).getDataMap();
                String path = evt.getDataItem().getUri().getPath();
                if ("/wear_send".equals(path))
                {
                    String data = dataMapItem.get("data");
                    if ("start".equals(data))
                    {
                        // The reply is sent later from the handler, which reads pendingStartEvent
                        // to find the target node.
                        fetchCoursesAsync();
                        pendingStartEvent = evt;
                    }
                }
                else if ("/phone_wear_connect".equals(path))
                {
                    String data = dataMapItem.get("connect");
                    if ("request".equals(data))
                    {
                        // Checks run in order, login before the warn flag. Each failure sends its
                        // own status and moves on to the next event, so "connected" goes out only
                        // when both pass.
                        if (!isLoggedIn())
                        {
                            sendWearMessage("no_login", evt,
                                    "/phone_wear_connect", apiClient);
                            continue;
                        }
                        if (!WarnFlagCache.isWarnWatchHaveClass())
                        {
                            sendWearMessage("no_notication", evt,
                                    "/phone_wear_connect", apiClient);
                            continue;
                        }
                        sendWearMessage("connected", evt, "/phone_wear_connect",
                                apiClient);
                    }
                }
            }
        }
    }

    /**
     * Built without a looper argument, so it is bound to the looper of the thread that constructs
     * the service and handles the fetched list there.
     */
    public Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 5648681:
                    try
                    {
                        // A null list throws at size() and the catch below swallows it, so no
                        // reply is sent for that request.
                        List<ScheduleOfTermEntity> list = (List<ScheduleOfTermEntity>) msg.obj;
                        courses.clear();
                        if (list.size() > 0)
                        {
                            for (ScheduleOfTermEntity course : list)
                            {
                                SingleCourse singleCourse = new SingleCourse();
                                singleCourse.setName(course.getKcmc());
                                singleCourse.setTeacher(course.getSkdx());
                                singleCourse.setPlace(course.getSkdd());
                                // Courses without a resolvable time are left out. The field
                                // is cleared for each request, so only this reply's courses are
                                // sent.
                                if (!"".equals(formatCourseTime(course)))
                                {
                                    singleCourse.setTime(formatCourseTime(course));
                                    courses.add(singleCourse);
                                }
                            }
                        }
                        Gson gson = new Gson();
                        // A day with no usable courses still gets a reply, the JSON "[]".
                        sendWearMessage(gson.toJson(courses), pendingStartEvent,
                                "/phone_send", apiClient);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Loads the term, its current week for today and the section map once per service
        // instance. fetchCoursesAsync and formatCourseTime rely on these being set.
        termParams = TimetableUtil.getTermParams("", "");
        currentWeek = TimetableUtil.calcCurrentWeek(termParams, new Date(
                System.currentTimeMillis()));
        courseSections = TimetableUtil.getLocalCourseSectionMap();
    }
}
