/*
 * Sits between a view and ScheduleApi. Each public request method starts one ScheduleApi call with
 * its own anonymous handler, and that handler relays onStart, onSuccess, onError and onFinish to
 * the listener field set for that reply type. The listener is read when each event arrives, not
 * when the request starts, so setting or clearing a listener while a request is in flight decides
 * whether that request's later events are seen. Before relaying success, the course-sections and
 * term-info reads also refresh TimeTableCache.
 */
package com.pelnevel.android.lyyd.schedule.presenter;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baseapp.timetable.util.TimetableUtil;
import com.pelnevel.android.lyyd.report.baseapp.cache.timetable.TimeTableCache;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.schedule.api.ScheduleApi;
import com.pelnevel.android.lyyd.schedule.entity.CourseDetail;
import com.pelnevel.android.lyyd.schedule.entity.OaScheduleDetail;
import com.pelnevel.android.lyyd.schedule.entity.ScheduleDetail;
import com.pelnevel.android.lyyd.schedule.entity.ScheduleItem;

import java.util.ArrayList;

/**
 * stringCallback is shared by eight request methods: the two adds, two updates, two deletes, and
 * the sections and term reads. If a view fires two of these at once, both sets of events arrive
 * interleaved on that one listener in the order the replies come in.
 */
public class SchedulePresenter {
    /**
     * One ScheduleApi per presenter, created in the constructor, so every request this presenter
     * starts uses the same URL config.
     */
    private ScheduleApi api;

    public SchedulePresenter() {
        api = new ScheduleApi();
    }

    /**
     * 课程详情回调
     */
    private ObjectResponseHandler<CourseDetail> courseDetailCallback;

    /**
     * String响应回调
     */
    private ObjectResponseHandler<String> stringCallback;
    /**
     * 任意类型回调
     */
    private ObjectResponseHandler<?> anyCallback;
    /**
     * 日程详情回调
     */
    private ObjectResponseHandler<ScheduleDetail> scheduleDetailCallback;
    /**
     * 日程条目回调
     */
    private ResponseAdapter<ScheduleItem> scheduleItemsCallback;
    /**
     * 日程列表回调
     */
    private ListResponseHandler<ScheduleItem> scheduleListCallback;
    /**
     * Receives getOaScheduleDetail events only. Like every listener field here, it may be null, in
     * which case those events are dropped.
     */
    private ObjectResponseHandler<OaScheduleDetail> oaScheduleDetailCallback;


    public void addPersonalCourse(String courseName, String courseWeek, String courseUnit, String courseDay, String courseRoom) {
        // The request starts at once; the anonymous handler keeps no state of its own and only
        // relays events to stringCallback.
        api.addPersonalCourse(courseName, courseWeek, courseUnit, courseDay, courseRoom, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String operation, String code, String message, String response, Object extra) {
                // The null check is made per event, so success is dropped silently if no listener
                // is set or clearCallbacks ran before the reply arrived.
                if (stringCallback != null) {
                    stringCallback.onSuccess(operation, code, message, response, extra);
                }
            }

            @Override
            public void onError(String operation, String code, String message, Object extra) {
                if (stringCallback != null) {
                    stringCallback.onError(operation, code, message, extra);
                }
            }

            @Override
            public void onFinish(Object tag) {
                // Every relay handler in this class runs super.onFinish before the listener's
                // onFinish. onStart, onSuccess and onError never call the base class.
                super.onFinish(tag);
                if (stringCallback != null) {
                    stringCallback.onFinish(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                // The tag is passed to the listener unchanged, as in every relay here.
                if (stringCallback != null) {
                    stringCallback.onStart(tag);
                }
            }
        });
    }

    public void addSchedule(String startTime, String endTime, String title, String content, String remind, String color, String address, String remindTime) {
        // Same relay pattern as addPersonalCourse; the result arrives on stringCallback with
        // nothing in this class marking it as coming from addSchedule.
        api.addSchedule(startTime, endTime, title, content, remind, color, address, remindTime, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String operation, String code, String message, String response, Object extra) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(operation, code, message, response, extra);
                }
            }

            @Override
            public void onError(String operation, String code, String message, Object extra) {
                if (stringCallback != null) {
                    stringCallback.onError(operation, code, message, extra);
                }
            }

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                if (stringCallback != null) {
                    stringCallback.onFinish(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                if (stringCallback != null) {
                    stringCallback.onStart(tag);
                }
            }
        });
    }

    public void getCourseSections() {
        api.getCourseSections(new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String operation, String code, String message, String response, Object extra) {
               // Compares the reply text with the cached sections and writes the cache only when
               // they differ. An identical reply causes no cache write, and the listener is called
               // in both cases.
               if(!TimeTableCache.getCourseSections().equals(response))
               {
                   TimeTableCache.updateCourseSections(response);
               }
                // Relayed after the cache update, so a listener that reads TimeTableCache in
                // onSuccess already sees the new sections.
                if (stringCallback != null) {
                    stringCallback.onSuccess(operation, code, message, response, extra);
                }
            }

            @Override
            public void onError(String operation, String code, String message, Object extra) {
                if (stringCallback != null) {
                    stringCallback.onError(operation, code, message, extra);
                }
            }

            @Override
            public void onFinish(Object tag) {
                // As in every relay here, the base onFinish runs even when no listener is set.
                super.onFinish(tag);
                if (stringCallback != null) {
                    stringCallback.onFinish(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                if (stringCallback != null) {
                    stringCallback.onStart(tag);
                }
            }
        });
    }

    public void deletePersonalCourse(String xlh) {
        // Deletes the course named by xlh; the result is reported on stringCallback like the add
        // calls.
        api.deletePersonalCourse(xlh, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String operation, String code, String message, String response, Object extra) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(operation, code, message, response, extra);
                }
            }

            @Override
            public void onError(String operation, String code, String message, Object extra) {
                if (stringCallback != null) {
                    stringCallback.onError(operation, code, message, extra);
                }
            }

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                if (stringCallback != null) {
                    stringCallback.onFinish(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                if (stringCallback != null) {
                    stringCallback.onStart(tag);
                }
            }
        });
    }

    public void deleteSchedule(String xlh) {
        // Same as deletePersonalCourse but against the schedule delete endpoint; a view listening
        // on stringCallback cannot tell the two apart from this class alone.
        api.deleteSchedule(xlh, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String operation, String code, String message, String response, Object extra) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(operation, code, message, response, extra);
                }
            }

            @Override
            public void onError(String operation, String code, String message, Object extra) {
                if (stringCallback != null) {
                    stringCallback.onError(operation, code, message, extra);
                }
            }

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                if (stringCallback != null) {
                    stringCallback.onFinish(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                if (stringCallback != null) {
                    stringCallback.onStart(tag);
                }
            }
        });
    }

    public void getCourseDetail(String courseSN, String teacherName, String courseName) {
        // The handler is typed with CourseDetail.class, and its events go only to
        // courseDetailCallback.
        api.getCourseDetail(courseSN, teacherName, courseName, new ObjectResponseHandler<CourseDetail>(CourseDetail.class) {
            @Override
            public void onSuccess(String operation, String code, String message, CourseDetail response, Object extra) {
                // A view that listens only on stringCallback hears nothing from this request.
                if (courseDetailCallback != null) {
                    courseDetailCallback.onSuccess(operation, code, message, response, extra);
                }
            }

            @Override
            public void onError(String operation, String code, String message, Object extra) {
                if (courseDetailCallback != null) {
                    courseDetailCallback.onError(operation, code, message, extra);
                }
            }

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                if (courseDetailCallback != null) {
                    courseDetailCallback.onFinish(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                if (courseDetailCallback != null) {
                    courseDetailCallback.onStart(tag);
                }
            }
        });
    }

    public void getScheduleDetail(String xlh) {

        // Typed with ScheduleDetail.class; its events go to scheduleDetailCallback only.
        api.getScheduleDetail(xlh, new ObjectResponseHandler<ScheduleDetail>(ScheduleDetail.class) {
            @Override
            public void onSuccess(String operation, String code, String message, ScheduleDetail response, Object extra) {
                if (scheduleDetailCallback != null) {
                    scheduleDetailCallback.onSuccess(operation, code, message, response, extra);
                }
            }

            @Override
            public void onError(String operation, String code, String message, Object extra) {
                if (scheduleDetailCallback != null) {
                    scheduleDetailCallback.onError(operation, code, message, extra);
                }
            }

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                if (scheduleDetailCallback != null) {
                    scheduleDetailCallback.onFinish(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                if (scheduleDetailCallback != null) {
                    scheduleDetailCallback.onStart(tag);
                }
            }
        });
    }

    public void getOaScheduleDetail(String xlh) {
        // OA details use their own listener field, separate from scheduleDetailCallback, even
        // though both requests take only an xlh.
        api.getOaScheduleDetail(xlh, new ObjectResponseHandler<OaScheduleDetail>(OaScheduleDetail.class) {
            @Override
            public void onSuccess(String operation, String code, String message, OaScheduleDetail response, Object extra) {
                if (oaScheduleDetailCallback != null) {
                    oaScheduleDetailCallback.onSuccess(operation, code, message, response, extra);
                }
            }

            @Override
            public void onError(String operation, String code, String message, Object extra) {
                if (oaScheduleDetailCallback != null) {
                    oaScheduleDetailCallback.onError(operation, code, message, extra);
                }
            }

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                if (oaScheduleDetailCallback != null) {
                    oaScheduleDetailCallback.onFinish(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                if (oaScheduleDetailCallback != null) {
                    oaScheduleDetailCallback.onStart(tag);
                }
            }
        });
    }

    public void getScheduleListByMonth(String month) {
        // The only list request. onSuccess receives an ArrayList of ScheduleItem and passes it to
        // scheduleListCallback as is.
        api.getScheduleListByMonth(month, new ListResponseHandler<ScheduleItem>(ScheduleItem.class) {
            @Override
            public void onSuccess(String operation, String code, String message, ArrayList<ScheduleItem> response, Object extra) {
                if (scheduleListCallback != null) {
                    scheduleListCallback.onSuccess(operation, code, message, response, extra);
                }
            }

            @Override
            public void onError(String operation, String code, String message, Object extra) {
                if (scheduleListCallback != null) {
                    scheduleListCallback.onError(operation, code, message, extra);
                }
            }

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                if (scheduleListCallback != null) {
                    scheduleListCallback.onFinish(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                if (scheduleListCallback != null) {
                    scheduleListCallback.onStart(tag);
                }
            }
        });
    }

    public void getTermInfo() {
        api.getTermInfo(new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String operation, String code, String message, String response, Object extra) {
                // Only a reply whose text differs from the cached term params is parsed and
                // stored; an identical reply leaves the cache alone.
                if(!TimeTableCache.getTermParams().equals(response))
                {
                    TermParamsEntity entity = null;
                    // If parsing throws, the stack trace is printed and entity stays null.
                    try {
                         entity =JsonUtils.parseObject(response,TermParamsEntity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Stores a fresh Gson serialization of the parsed entity, not the raw reply,
                    // so the stored text follows TermParamsEntity's fields. When entity is null,
                    // Gson writes the text null.
                    TimeTableCache.setCurrentTerm(new Gson().toJson(entity));

                    if (TimetableUtil.isTermValid(TimetableUtil.getTermParams("",""))) {
                        LogUtil.d(SchedulePresenter.class,"");
                    }
                }
                // Called whether or not the cache changed, and only after any cache write has
                // finished.
                if (stringCallback != null) {
                    stringCallback.onSuccess(operation, code, message, response, extra);
                }
            }

            @Override
            public void onError(String operation, String code, String message, Object extra) {
                if (stringCallback != null) {
                    stringCallback.onError(operation, code, message, extra);
                }
            }

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                if (stringCallback != null) {
                    stringCallback.onFinish(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                if (stringCallback != null) {
                    stringCallback.onStart(tag);
                }
            }
        });

    }
    /**
     * 清除回调
     */
    public void clearCallbacks() {
        // Nulls all seven listener fields through their setters. Replies still in flight
        // afterwards reach no listener, though each handler's base onFinish still runs.
        setAnyCallback(null);
        setCourseDetailCallback(null);
        setStringCallback(null);
        setScheduleDetailCallback(null);
        setScheduleItemsCallback(null);
        setScheduleListCallback(null);
        setOaScheduleDetailCallback(null);
    }

    /**
     * Each setter returns this so several listeners can be chained in one statement; passing null
     * turns that listener off.
     */
    public SchedulePresenter setCourseDetailCallback(ObjectResponseHandler<CourseDetail> courseDetailCallback) {
        this.courseDetailCallback = courseDetailCallback;
        return this;
    }

    public SchedulePresenter setAnyCallback(ObjectResponseHandler<?> anyCallback) {
        this.anyCallback = anyCallback;
        return this;
    }

    public SchedulePresenter setScheduleListCallback(ListResponseHandler<ScheduleItem> scheduleListCallback) {
        this.scheduleListCallback = scheduleListCallback;
        return this;
    }

    public SchedulePresenter setOaScheduleDetailCallback(ObjectResponseHandler<OaScheduleDetail> oaScheduleDetailCallback) {
        this.oaScheduleDetailCallback = oaScheduleDetailCallback;
        return this;
    }

    public SchedulePresenter setScheduleDetailCallback(ObjectResponseHandler<ScheduleDetail> scheduleDetailCallback) {
        this.scheduleDetailCallback = scheduleDetailCallback;
        return this;
    }

    public SchedulePresenter setStringCallback(ObjectResponseHandler<String> stringCallback) {
        this.stringCallback = stringCallback;
        return this;
    }

    public SchedulePresenter setScheduleItemsCallback(ResponseAdapter<ScheduleItem> scheduleItemsCallback) {
        this.scheduleItemsCallback = scheduleItemsCallback;
        return this;
    }

    /**
     * xlh picks the course to change; the five course fields go to ScheduleApi as given, with no
     * empty-value check here.
     */
    public void updateCourse(String xlh, String courseName
            , String courseWeek
            , String courseUnit
            , String courseDay
            , String courseRoom) {
        // Reports on stringCallback, the same listener the add and delete calls use.
        api.updateCourse(xlh, courseName, courseWeek, courseUnit, courseDay, courseRoom, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String operation, String code, String message, String response, Object extra) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(operation, code, message, response, extra);
                }
            }

            @Override
            public void onError(String operation, String code, String message, Object extra) {
                if (stringCallback != null) {
                    stringCallback.onError(operation, code, message, extra);
                }
            }

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                if (stringCallback != null) {
                    stringCallback.onFinish(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                if (stringCallback != null) {
                    stringCallback.onStart(tag);
                }
            }
        });
    }

    /**
     * xlh picks the entry to change; all eight schedule fields go to ScheduleApi unchanged and in
     * the same order as addSchedule.
     */
    public void updateSchedule(String xlh, String startTime
            , String endTime
            , String title
            , String content
            , String remind
            , String color
            , String address
            , String remindTime) {
        // Same relay pattern as the other write calls: super.onFinish first, then stringCallback
        // if it is set.
        api.updateSchedule(xlh, startTime, endTime, title, content, remind, color, address, remindTime, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String operation, String code, String message, String response, Object extra) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(operation, code, message, response, extra);
                }
            }

            @Override
            public void onError(String operation, String code, String message, Object extra) {
                if (stringCallback != null) {
                    stringCallback.onError(operation, code, message, extra);
                }
            }

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                if (stringCallback != null) {
                    stringCallback.onFinish(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                if (stringCallback != null) {
                    stringCallback.onStart(tag);
                }
            }
        });
    }
}
