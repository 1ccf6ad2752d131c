/*
 * Loads what the meeting screens need on entry: the current day or week, and the teacher's term.
 * Each load method calls TermApi with an internal handler that forwards callbacks to an optional
 * listener set through the chainable setters. Setters should therefore be called before a load for
 * the listener to see onStart. loadTerm also rewrites the term in TimeTableCache when the returned
 * JSON differs from the cached value, before passing the raw JSON on.
 */
package com.pelnevel.android.lyyd.meeting.presenter;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.meeting.api.TermApi;
import com.pelnevel.android.lyyd.meeting.entity.CurrentDay;
import com.pelnevel.android.lyyd.report.baseapp.timetable.util.TimetableUtil;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.cache.timetable.TimeTableCache;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 进入会议业务必要数据加载，学期参数直接缓存
 */
public class MeetingDataLoader {
    private TermApi api = new TermApi();

    /**
     * Both listener fields are read when each callback fires, not when the request starts. A null
     * listener means those events are dropped.
     */
    private ObjectResponseHandler<String> termListener;
    private ObjectResponseHandler<CurrentDay> currentDayListener;

    public void loadCurrentDay() {
        api.getCurrentOrWeek(new ObjectResponseHandler<CurrentDay>(CurrentDay.class) {
            @Override
            public void onStart(Object tag) {
                // Only onStart, onError and onSuccess are forwarded here; onFinish is not
                // overridden, so currentDayListener receives no onFinish from this load.
                if (null != currentDayListener)
                    currentDayListener.onStart(tag);
            }

            @Override
            public void onError(String aliasd, String netCode, String msg, Object tag) {
                if (null != currentDayListener)
                    currentDayListener.onError(aliasd, netCode, msg, tag);
            }

            @Override
            public void onSuccess(String aliasd, String netCode, String msg, CurrentDay currentDay, Object tag) {
                if (null != currentDayListener)
                    currentDayListener.onSuccess(aliasd, netCode, msg, currentDay, tag);
            }
        });
    }

    public void loadTerm() {
        api.getTermInfoForTeacher(new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onStart(Object tag) {
                if (null != termListener)
                    termListener.onStart(tag);
            }

            @Override
            public void onFinish(Object tag) {
                // super.onFinish runs first, so the base handler's own finish step happens before
                // termListener is told.
                super.onFinish(tag);
                if (null != termListener)
                    termListener.onFinish(tag);
            }

            @Override
            public void onError(String aliasd, String netCode, String msg, Object tag) {
                if (null != termListener)
                    termListener.onError(aliasd, netCode, msg, tag);
            }

            @Override
            public void onSuccess(String aliasd, String netCode, String msg, String termJson, Object tag) {
                // The cache is rewritten only when the returned JSON string differs from the
                // cached term params; on an identical string it is left alone.
                if (!TimeTableCache.getTermParams().equals(termJson)) {
                    TermParamsEntity termParams = null;
                    try {
                        // A parse failure is only printed, so termParams stays null and the
                        // caching below still runs.
                        termParams = JsonUtils.parseObject(termJson, TermParamsEntity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // 同时缓存当前学期对象及学期列表
                    String newTermString = new Gson().toJson(termParams);
                    TimeTableCache.setCurrentTerm(newTermString);

                    // The same single term is also stored as a one-element list, so for one
                    // returned term the list JSON is that object inside brackets.
                    List<TermParamsEntity> termParamsEntities = new ArrayList<>();
                    termParamsEntities.add(termParams);
                    String newTermsParamsString = new Gson().toJson(termParamsEntities);
                    TimeTableCache.updateTermParams(newTermsParamsString);
                    boolean termValid = TimetableUtil.isTermValid(TimetableUtil.getTermParams("", ""));
                    if (termValid) {
                        LogUtil.debug(MeetingDataLoader.class, "");
                    }
                }
                // The raw termJson is forwarded, not the re-serialized copy, whether or not the
                // cache was updated.
                if (null != termListener)
                    termListener.onSuccess(aliasd, netCode, msg, termJson, tag);
            }
        });
    }

    /**
     * Returns this so calls can chain, e.g. new
     * MeetingDataLoader().setCurrentDayListener(h).loadCurrentDay().
     */
    public MeetingDataLoader setCurrentDayListener(ObjectResponseHandler<CurrentDay> currentDayListener) {
        this.currentDayListener = currentDayListener;
        return this;
    }

    public MeetingDataLoader setTermListener(ObjectResponseHandler<String> termListener) {
        this.termListener = termListener;
        return this;
    }
}
