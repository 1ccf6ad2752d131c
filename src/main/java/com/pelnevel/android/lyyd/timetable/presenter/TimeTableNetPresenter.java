/*
 * Fetches class lists, weekly schedules, term parameters and section times through
 * ScheduleRequestsImpl. Each caller's handler is wrapped in one that updates TimeTableCache first
 * and then forwards the callback. Class lists and weekly schedules share one cached JSON string, a
 * serialized BJCache. loadClasses replaces it with the class list, getScheduleOfTerm stores one
 * week's courses into it, and loadCachedCourses reads it back without the network to build seven
 * per-day course lists. Term parameters and course sections are cached as raw strings. Errors from
 * those two requests are relabelled with codes "0" and "1", and a null schedule is reported with
 * code "2".
 */
package com.pelnevel.android.lyyd.timetable.presenter;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.cache.timetable.TimeTableCache;
import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.data.source.repository.ScheduleQuery;
import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.data.source.repository.ScheduleQueryImpl;
import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.data.source.repository.ScheduleRequests;
import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.data.source.repository.ScheduleRequestsImpl;
import com.pelnevel.android.lyyd.report.baseapp.timetable.util.TimetableUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.Classes;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CourseSectionsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfWeekEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.SingleDayCourseEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.timetable.entity.BJCache;

import java.util.ArrayList;
import java.util.List;

public class TimeTableNetPresenter {
    private ScheduleRequests timetableApi;
    private ScheduleQuery courseApi;

    public TimeTableNetPresenter() {
        timetableApi = new ScheduleRequestsImpl();
        courseApi = new ScheduleQueryImpl();
    }

    /**
     * 加载班级列表
     */
    public void loadClasses(final ListResponseHandler<Classes> listener) {
        // Each callback is forwarded only when listener is non-null, so a null listener still lets
        // a successful reply be cached.
        timetableApi.getClassList(new ListResponseHandler<Classes>(Classes.class) {
            @Override
            public void onSuccess(String status, String msg, String content, ArrayList<Classes> arrayList, Object obj) {
                // A null or empty list returns early: the cache is not written and the listener
                // never receives onSuccess for this request.
                if (arrayList == null || arrayList.isEmpty()) {
                    return;
                }
                Classes classes = arrayList.get(0);
                BJCache bjCache = new BJCache();
                // A brand-new BJCache replaces the whole stored JSON: cacheWeek "1", the first
                // class's bjmc as cacheBJMC and the full class list. Because it is new, a week
                // schedule cached earlier is not carried over.
                bjCache.cacheWeek = String.valueOf(1);
                bjCache.cacheBJMC = arrayList.get(0).bjmc;
                bjCache.classes = arrayList;
                TimeTableCache.updateCacheBjSchedule(new Gson().toJson(bjCache));

                if (listener != null) {
                    listener.onSuccess(status, msg, content, arrayList, obj);
                }
            }

            @Override
            public void onError(String code, String msg, String content, Object obj) {
                if (listener != null) {
                    listener.onError(code, msg, content, obj);
                }
            }

            @Override
            public void onFinish(Object obj) {
                if (listener != null) {
                    listener.onFinish(obj);
                }
            }

            @Override
            public void onStart(Object obj) {
                super.onStart(obj);
                if (listener != null) {
                    listener.onStart(obj);
                }
            }
        });
    }

    private void saveScheduleCache(String classId, String weekNo, ArrayList<ScheduleOfWeekEntity> responseResult) {
        // Reads the current JSON and overwrites only cacheBJMC, cacheWeek and
        // scheduleOfWeekEntities, so the class list written by loadClasses is kept. cacheBJMC
        // receives the classId argument here, and loadCachedCourses compares it with classId. A
        // week saved for class "A", week "3" is therefore found again only by classId "A" and week
        // 3.
        BJCache bjCache = new Gson().fromJson(TimeTableCache.getCacheBjSchedule(), BJCache.class);
        bjCache.cacheBJMC = classId;
        bjCache.cacheWeek = String.valueOf(weekNo);
        bjCache.scheduleOfWeekEntities = responseResult;
        TimeTableCache.updateCacheBjSchedule(new Gson().toJson(bjCache));
    }

    /**
     * 分组按照周一到周日
     *
     * @param scheduleOfWeekEntities
     */
    private ArrayList<SingleDayCourseEntity> groupByWeekday(List<ScheduleOfWeekEntity> scheduleOfWeekEntities) {
        // Converts first, then buckets by xqj. The result always holds seven days, index 1
        // (Monday) to 7 (Sunday), and each list may be empty.
        ArrayList<SingleDayCourseEntity> dayCourses = new ArrayList<>();
        ArrayList<ScheduleOfTermEntity> scheduleOfTermEntities = convertToTermEntities(scheduleOfWeekEntities);

        ArrayList<ScheduleOfTermEntity> mondayList = new ArrayList<>();
        ArrayList<ScheduleOfTermEntity> tuesdayList = new ArrayList<>();
        ArrayList<ScheduleOfTermEntity> wednesdayList = new ArrayList<>();
        ArrayList<ScheduleOfTermEntity> thursdayList = new ArrayList<>();
        ArrayList<ScheduleOfTermEntity> fridayList = new ArrayList<>();
        ArrayList<ScheduleOfTermEntity> saturdayList = new ArrayList<>();
        ArrayList<ScheduleOfTermEntity> sundayList = new ArrayList<>();

        for (ScheduleOfTermEntity entity : scheduleOfTermEntities) {
            String xqj = entity.getXqj();
            // xqj values outside "1" to "7" fall to default and are dropped, so such a course
            // appears on no day. A null xqj makes this string switch throw NullPointerException.
            // Courses keep their input order within a day.
            switch (xqj) {
                case "1":
                    mondayList.add(entity);
                    break;
                case "2":
                    tuesdayList.add(entity);
                    break;
                case "3":
                    wednesdayList.add(entity);
                    break;
                case "4":
                    thursdayList.add(entity);
                    break;
                case "5":
                    fridayList.add(entity);
                    break;
                case "6":
                    saturdayList.add(entity);
                    break;
                case "7":
                    sundayList.add(entity);
                    break;
                default:
                    break;
            }
        }

        // The indices 1..7 match the xqj buckets, so an empty input still yields seven
        // SingleDayCourseEntity objects with empty course lists.
        for (int index = 1; index < 8; index++) {
            SingleDayCourseEntity e = new SingleDayCourseEntity();
            e.setCurDayOfWeek(index);
            switch (index) {
                case 1:
                    e.setCourseList(mondayList);
                    break;
                case 2:
                    e.setCourseList(tuesdayList);
                    break;
                case 3:
                    e.setCourseList(wednesdayList);
                    break;
                case 4:
                    e.setCourseList(thursdayList);
                    break;
                case 5:
                    e.setCourseList(fridayList);
                    break;
                case 6:
                    e.setCourseList(saturdayList);
                    break;
                case 7:
                    e.setCourseList(sundayList);
                    break;
                default:
                    break;
            }
            dayCourses.add(e);
        }
        return dayCourses;
    }

    public ArrayList<ScheduleOfTermEntity> convertToTermEntities(List<ScheduleOfWeekEntity> scheduleOfWeekEntities) {
        // Maps field by field, one output per input in the same order. skls goes into skdx, djz
        // fills both djz and qsjsz, and dsz is set to an empty string.
        ArrayList<ScheduleOfTermEntity> scheduleOfTermEntities = new ArrayList<>();
        for (ScheduleOfWeekEntity entity : scheduleOfWeekEntities) {
            ScheduleOfTermEntity scheduleOfTermEntity = new ScheduleOfTermEntity();
            scheduleOfTermEntity.setSkdd(entity.skdd);
            scheduleOfTermEntity.setJsjc(entity.jsjc);
            scheduleOfTermEntity.setXqj(entity.xqj);
            scheduleOfTermEntity.setXlh(entity.xlh);
            scheduleOfTermEntity.setKsjc(entity.ksjc);
            scheduleOfTermEntity.setKcmc(entity.kcmc);
            scheduleOfTermEntity.setKcdm(entity.kcdm);
            scheduleOfTermEntity.setDjz(entity.djz);
            scheduleOfTermEntity.setSkdx(entity.skls);
            scheduleOfTermEntity.setQsjsz(entity.djz);
            scheduleOfTermEntity.setDsz("");
            scheduleOfTermEntity.setBjmc(entity.bjmc);
            scheduleOfTermEntities.add(scheduleOfTermEntity);
        }
        return scheduleOfTermEntities;
    }

    /**
     * 查询指定的某一周中所有课程信息
     *
     * @param xn
     * @param xq
     * @param classId
     * @param weekNo
     * @param listener
     */
    public void getScheduleOfTerm(String xn, String xq, final String classId, final String weekNo,
                                  final ListResponseHandler<ScheduleOfTermEntity> listener) {
        // classId and weekNo are final because the anonymous handler captures them for the cache
        // write after the reply arrives.
        timetableApi.getScheduleList(xn, xq, classId, weekNo, new ListResponseHandler<ScheduleOfWeekEntity>(ScheduleOfWeekEntity.class) {
            @Override
            public void onSuccess(String status, String msg, String content, ArrayList<ScheduleOfWeekEntity> responseResult, Object obj) {
                // A null list is reported through onError with code "2" and nothing is cached. An
                // empty list is not null, so it is cached and delivered as an empty result.
                if (responseResult == null) {
                    if (listener != null) {
                        listener.onError(String.valueOf(2),
                                "系统错误",
                                "",
                                obj);
                    }
                    LogUtil.e(TimeTableNetPresenter.class,
                            "TimeTableNetPresenter.class getScheduleOfTerm  onSuccess  responseResult==null");
                    return;
                }

                // 缓存这一周的课程
                saveScheduleCache(classId, weekNo, responseResult);
                // The week is cached before conversion, so the cache is already written when the
                // listener's onSuccess runs. The listener receives ScheduleOfTermEntity objects,
                // not the raw week entities.
                ArrayList<ScheduleOfTermEntity> weekCourses = convertToTermEntities(responseResult);

                if (listener != null) {
                    listener.onSuccess(status, msg, content, weekCourses, obj);
                }
            }

            @Override
            public void onError(String code, String msg, String content, Object obj) {
                if (listener != null) {
                    listener.onError(code, msg, content, obj);
                }
            }

            @Override
            public void onFinish(Object obj) {
                if (listener != null) {
                    listener.onFinish(obj);
                }
            }

            @Override
            public void onStart(Object obj) {
                super.onStart(obj);
                if (listener != null) {
                    listener.onStart(obj);
                }
            }
        });
    }

    public void checkTermParams(final ObjectResponseHandler<String> listener) {
        timetableApi.getTermParams(new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String status, String msg, String content, String data, Object obj) {
                // The cached string is rewritten only when it differs from data, which skips a
                // redundant write when the server repeats its value. The listener gets data either
                // way.
                if (!TimeTableCache.getTermParams().equals(data)) {
                    TimeTableCache.updateTermParams(data);
                }
                if (listener != null) {
                    listener.onSuccess(status, msg, content, data, obj);
                }
            }

            @Override
            public void onError(String code, String msg, String content, Object obj) {
                if (listener != null) {
                    // The server's code is replaced by "0" before forwarding, so listeners can
                    // tell a term-parameter failure from a course-section one, which uses "1". The
                    // original code survives only in the log line.
                    listener.onError(String.valueOf(0), msg, content, obj);
                }
                LogUtil.e(TimeTableNetPresenter.class, "TimeTableNetPresenter.class  checkTermParams onFail  errorCode=" + code + ",message=" + msg + ",result=" + content);
            }

            @Override
            public void onFinish(Object obj) {
                if (listener != null) {
                    listener.onFinish(obj);
                }
            }

            // Unlike loadClasses and getScheduleOfTerm, this request and checkCourseSections also
            // forward onComplete.
            @Override
            public void onComplete(Object obj) {
                if (listener != null) {
                    listener.onComplete(obj);
                }
            }

            @Override
            public void onStart(Object obj) {
                super.onStart(obj);
                if (listener != null) {
                    listener.onStart(obj);
                }
            }
        });
    }

    public void checkCourseSections(final ObjectResponseHandler<String> listener) {
        timetableApi.getCourseSections(new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String status, String msg, String content, String data, Object obj) {
                if (!TimeTableCache.getCourseSections().equals(data)) {
                    TimeTableCache.updateCourseSections(data);
                }
                if (listener != null) {
                    listener.onSuccess(status, msg, content, data, obj);
                }
            }

            @Override
            public void onError(String code, String msg, String content, Object obj) {
                if (listener != null) {
                    listener.onError(String.valueOf(1), msg, content, obj);
                }
                LogUtil.e(TimeTableNetPresenter.class, "TimeTableNetPresenter.class  checkCourseSections onFail  errorCode=" + code + ",message=" + msg + ",result=" + content);
            }

            @Override
            public void onFinish(Object obj) {
                if (listener != null) {
                    listener.onFinish(obj);
                }
            }

            @Override
            public void onComplete(Object obj) {
                if (listener != null) {
                    listener.onComplete(obj);
                }
            }

            @Override
            public void onStart(Object obj) {
                super.onStart(obj);
                if (listener != null) {
                    listener.onStart(obj);
                }
            }
        });
    }

    /**
     * Runs synchronously on local data only. Term params for xn and xq and the stored sections
     * come from TimetableUtil, and the week's courses come from the BJCache JSON written by
     * saveScheduleCache.
     */
    public void loadCachedCourses(String xn, String xq, int week, String classId, TimetableCallback callback) {
        TermParamsEntity termParams = TimetableUtil.getTermParams(xn, xq);
        ArrayList<CourseSectionsEntity> courseSections = TimetableUtil.getLocalCourseSections();

        List<ScheduleOfWeekEntity> weekEntities = new ArrayList<>();
        BJCache cache = new Gson().fromJson(TimeTableCache.getCacheBjSchedule(), BJCache.class);
        if (cache != null) {
            // The cached week is used only when both keys match: for example, classId "A" and week
            // 3 against cacheBJMC "A" and cacheWeek "3". A mismatch or missing cache leaves an
            // empty list, which groupByWeekday turns into seven empty days.
            if (classId.equals(cache.cacheBJMC) && cache.cacheWeek.equals(String.valueOf(week))) {
                weekEntities = cache.scheduleOfWeekEntities;
            }
        }
        ArrayList<SingleDayCourseEntity> dayCourses = groupByWeekday(weekEntities);
        LogUtil.d(TimeTableNetPresenter.class, "读取本地课程缓存");
        callback.onLoaded(termParams, courseSections, dayCourses);
    }

    /**
     * Receives all three results of loadCachedCourses in a single call.
     */
    public interface TimetableCallback {
        void onLoaded(TermParamsEntity termParams,
                      ArrayList<CourseSectionsEntity> sections,
                      ArrayList<SingleDayCourseEntity> dayCourses);
    }
}
