/*
 * Static helpers that manage a student timetable held in local storage. Term data comes from JSON
 * strings in TimeTableCache, which are parsed into TermParamsEntity lists, and section times come
 * from a CourseSectionsEntity list keyed by djj. Course rows live in the "timetable" table of the
 * ybg3.db database, and every query, check and delete is scoped to the current user through
 * SessionHelper.buildUserKeySuffix(). Date helpers convert a term's ksrq and jsrq strings into
 * week numbers, week start dates and weekday indices. They use Monday=1 to Sunday=7, which is the
 * same numbering stored in the timetable_xqj column.
 */
package com.pelnevel.android.lyyd.report.baseapp.timetable.util;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baseapp.cache.timetable.TimeTableCache;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CourseSectionsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.SingleDayCourseEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DBUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TimetableUtil {
    /**
     * Deletes every cached course row for the current user in the term identified by xn and xq. It
     * does nothing if either value is null or empty, so a blank argument can never widen the WHERE
     * clause to other terms.
     */
    public static void deleteCourses(String xn, String xq) {
        if (TextUtils.isEmpty(xn) || TextUtils.isEmpty(xq)) {
            return;
        }
        // Same user key used by the query methods below, so a delete only touches rows those
        // methods would return.
        String curuserid = SessionHelper.buildUserKeySuffix();
        String table = "timetable";
        String where = "timetable_curuserid=? and timetable_xn=? and timetable_xq=?";
        String[] args = new String[]{curuserid, xn, xq};
        DBUtil.deleteRows("ybg3.db", table, where, args);
    }

    /**
     * Builds a display string such as "08:00-09:40" from the sksj of section ksjc and the xksj of
     * section jsjc. Any failure gives "": non-numeric input, a section number missing from the map
     * (get returns null and the NullPointerException is caught), or an empty time on either side.
     */
    public static String buildTimeRange(String ksjc, String jsjc) {
        String timeRange;
        // The map is rebuilt from the cache on every call, so callers in a loop reparse the
        // section JSON each time.
        SparseArray<CourseSectionsEntity> sectionMap = getLocalCourseSectionMap();
        try {
            int ksjcInt = Integer.parseInt(ksjc);
            int jsjcInt = Integer.parseInt(jsjc);
            String startTime = sectionMap.get(ksjcInt).getSksj();
            String endTime = sectionMap.get(jsjcInt).getXksj();
            if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                timeRange = "";
            } else {
                timeRange = startTime + "-" + endTime;
            }
            return timeRange;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns a Calendar set to the first day of week curWeek, counting from the term's ksrq. Week
     * 1 is ksrq itself, and week 3 is ksrq plus 14 days. It returns null if ksrq cannot be parsed
     * or termParamsEntity is null, because the resulting exception is caught.
     */
    public static Calendar getWeekStartDate(TermParamsEntity termParamsEntity, int curWeek) {
        Calendar weekStartDate = Calendar.getInstance();
        // clear() wipes the current time of day so that only the parsed ksrq value remains in the
        // Calendar.
        weekStartDate.clear();
        try {
            Date curDate = DateUtil.dayFormat.parse(termParamsEntity.getKsrq());
            weekStartDate.setTime(curDate);
            // DAY_OF_YEAR addition rolls over month and year boundaries, so a term that spans a
            // new year still gets the right date.
            weekStartDate.add(Calendar.DAY_OF_YEAR, (curWeek - 1) * 7);
        } catch (Exception e) {
            weekStartDate = null;
        }
        return weekStartDate;
    }

    /**
     * Returns the first locally cached term whose dqxq is exactly "1". It returns null if the
     * cache is empty, cannot be parsed, or has no such entry.
     */
    public static TermParamsEntity getCurrentTermParams() {
        List<TermParamsEntity> termParamsEntityList = TimetableUtil.getLocalTermParams();
        if (termParamsEntityList != null && termParamsEntityList.size() > 0) {
            for (TermParamsEntity termParamsEntity : termParamsEntityList) {
                if ("1".equals(termParamsEntity.getDqxq())) {
                    return termParamsEntity;
                }
            }
        }
        return null;
    }

    /**
     *
     * <pre>根据传入日期计算当前学期的第几周。注：此处使用【计算时间差除7】进行计算。</pre>
     * @return int 不在学期范围内或日期无效时返回 -1
     */
    public static int calcCurrentWeek(TermParamsEntity termParamsEntity, Date selectedTime) {
        /*
         【计算当前周】
         当前日期减去开始日期的毫秒数，除以一周的毫秒数（以7天为周期循环），在循环周期内定位到具体周。
         */
        DebugPrinter.print("计算当前周_学期信息", new Gson().toJson(termParamsEntity));

        // 时间转毫秒数
        Calendar calendar = Calendar.getInstance();
        // Unlike the term bounds, this value keeps the time of day carried by selectedTime.
        calendar.setTime(selectedTime);
        long timeInMillis = calendar.getTime().getTime();

        // Both stay 0 when termParamsEntity is null, and a 0 from parseToMillis is treated as an
        // unusable date. Either way the method returns -1 below.
        long startDateInMillis = 0, endDateInMillis = 0;
        // 获取学期日期毫秒
        if (termParamsEntity != null) {
            startDateInMillis = DateUtil.parseToMillis(DateUtil.dayFormat, termParamsEntity.getKsrq());
            endDateInMillis = DateUtil.parseToMillis(DateUtil.dayFormat, termParamsEntity.getJsrq());
        }

        if (startDateInMillis == 0 || endDateInMillis == 0) {
            DebugPrinter.print("计算当前周", "ksrq == 0 || jsrq == 0");
            return -1;
        }

        // 【参数毫秒数】如果选择的日期不属于当前学期日期范围，不予计算。
        if (timeInMillis < startDateInMillis || timeInMillis > endDateInMillis) {
            // A date before the start or after the parsed end gives -1, so a valid result is
            // always 1 or more.
            return -1;
        }

        // 参数日期距学期开始的毫秒数
        long timeDiffInMillis = timeInMillis - startDateInMillis;
        // 86400000 ms is one day, so one week is 604800000 ms.
        long msInOneWeek = 86400000L * 7;

        // Truncating division gives the zero-based week. For example, 10 days after the start is
        // 864000000 ms, and 864000000 / 604800000 = 1. The selected day falls in week index 1,
        // which is reported as week 2 below.
        int weekResult = (int) (timeDiffInMillis / msInOneWeek);
        DebugPrinter.print("计算当前周", "今天减去开始日期 = " + timeDiffInMillis + "\n"+
                "7天间隔 = " + msInOneWeek + "\n"+
                "取余 = " + (timeDiffInMillis * 1.0 % msInOneWeek) +  "\n"+
                "整除 = " + weekResult
        );

        // 整除后加1，为第几周：由于计1不计0.所以由1开始计数。
        if (weekResult >= 0) {
            // Past the range check the quotient is never negative, so this step always turns index
            // 0 into week 1.
            weekResult++;
        }

        DebugPrinter.print("计算当前周_计算结果", weekResult + "");
        return weekResult;
    }

    /**
     *
     * <pre>获取输入日期是星期几（周一=1...周天=7）</pre>
     * @param date 输入日期
     * @return int
     */
    public static int getDayOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        // clear() resets every field before setTime, so the weekday comes only from the given
        // date.
        calendar.clear();
        calendar.setTime(date);
        // 系统默认周日为第一天，需反推。（周日=1,...,周一=2,...,周六=7）
        return toChineseWeekday(calendar.get(Calendar.DAY_OF_WEEK));
    }

    /**
     * 获取明天是星期几（周一=1...周天=7）
     */
    public static int getTomorrowOfWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar.add on DAY_OF_WEEK moves the date forward one day. On Sunday the result is
        // therefore Monday, which maps to 1.
        calendar.setTime(new Date());
        // 推算明天
        calendar.add(Calendar.DAY_OF_WEEK, 1);
        // 系统默认周日为第一天，需反推。（周日=1,...,周一=2,...,周六=7）
        return toChineseWeekday(calendar.get(Calendar.DAY_OF_WEEK));
    }

    /**
     * 获取今天是星期几（周一=1...周天=7）
     */
    public static int getTodayOfWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTime(new Date());
        // 系统默认周日为第一天，需反推。（周日=1,...,周一=2,...,周六=7）
        return toChineseWeekday(calendar.get(Calendar.DAY_OF_WEEK));
    }

    /**
     * 日历返回星期 [周日=1,...,周一=2,...,周六=7]
     * 中式返回星期 [周一=1,...,周日=7]
     *
     * @param dayOfWeek {@link Calendar#DAY_OF_WEEK} 的值
     */
    public static int toChineseWeekday(int dayOfWeek) {
        // Worked mapping: SUNDAY (1) gives 7, MONDAY (2) gives 1, and SATURDAY (7) gives 6.
        if (Calendar.SUNDAY == dayOfWeek) {
            return 7;
        }
        return dayOfWeek - 1;
    }

    /**
     * 获取时间戳差距最小值的学校学年参数实体
     */
    private static TermParamsEntity pickDefaultTerm(List<TermParamsEntity> termParamsEntityList) {
        // 拿当前时
        SimpleDateFormat dayFormat = DateUtil.dayFormat;
        // Today is formatted and then reparsed with the same dayFormat as ksrq and jsrq, so all
        // three millisecond values compare at the same granularity.
        String curTime = DateUtil.formatCurrentTime(dayFormat);
        long curTimeLong = DateUtil.parseToMillis(dayFormat, curTime);

        // time1 tracks the latest ksrq or jsrq on or before today. time2 tracks the earliest one
        // on or after today. Each records the list index of the term it came from.
        CandidateTerm time1 = null;
        CandidateTerm time2 = null;


        for (int i = 0; i < termParamsEntityList.size(); i++) {
            TermParamsEntity termParamsEntity = termParamsEntityList.get(i);

            String ksrqTime = termParamsEntity.getKsrq();
            String jsrqTime = termParamsEntity.getJsrq();
            long ksrqTimeLong = DateUtil.parseToMillis(dayFormat, ksrqTime);
            long jsrqTimeLong = DateUtil.parseToMillis(dayFormat, jsrqTime);

            // A term with either date unparseable is skipped entirely, so it can be neither
            // candidate.
            if (ksrqTimeLong == 0 || jsrqTimeLong == 0) {
                LogUtil.e(TimetableUtil.class, "GetTimeTableUtil.class getDefaultTermParamsEntity ksrq==0||jsrq==0 学期开始或结束日期解析错误");
                continue;
            }

            // 过去的时间，两个变量，寻找最贴近现在的时刻的项。
            if (curTimeLong >= ksrqTimeLong) {
                // Because the test is >=, a later list entry with an equal time replaces an
                // earlier one. For a single term whose dates are both in the past, the jsrq check
                // below runs second and replaces the ksrq candidate.
                if (time1 == null) {
                    time1 = new CandidateTerm(i, 1, ksrqTimeLong);
                } else {
                    if (ksrqTimeLong >= time1.getTime()) {
                        time1 = new CandidateTerm(i, 1, ksrqTimeLong);
                    }
                }
            }

            if (curTimeLong >= jsrqTimeLong) {
                if (time1 == null) {
                    time1 = new CandidateTerm(i, 2, jsrqTimeLong);
                } else {
                    if (jsrqTimeLong >= time1.getTime()) {
                        time1 = new CandidateTerm(i, 2, jsrqTimeLong);
                    }
                }
            }


            // 将来的时刻，两个变量，寻找最贴近现在的时刻的项。
            if (curTimeLong <= ksrqTimeLong) {
                // Because the test is <=, a later list entry with an equal future time wins here
                // as well.
                if (time2 == null) {
                    time2 = new CandidateTerm(i, 1, ksrqTimeLong);
                } else {
                    if (ksrqTimeLong <= time2.getTime()) {
                        time2 = new CandidateTerm(i, 1, ksrqTimeLong);
                    }
                }
            }

            // A term that is in progress has ksrq in the past and jsrq in the future. That term
            // can therefore set both time1 and time2.
            if (curTimeLong <= jsrqTimeLong) {
                if (time2 == null) {
                    time2 = new CandidateTerm(i, 2, jsrqTimeLong);
                } else {
                    if (jsrqTimeLong <= time2.getTime()) {
                        time2 = new CandidateTerm(i, 2, jsrqTimeLong);
                    }
                }
            }
        }

        // 寻找或结束
        if (time1 == null && time2 == null) {
            // Returns null when the list is empty or every entry was skipped for unparseable
            // dates.
            return null;
        }

        // All terms lie in the past, so the one whose start or end is most recent is used.
        if (time2 == null) {
            // 只有第一条，没有第二条
            return termParamsEntityList.get(time1.getIndex());
        }

        // All terms lie in the future, so the one starting or ending soonest is used.
        if (time1 == null) {
            // 只有第二条，没有第一条
            return termParamsEntityList.get(time2.getIndex());
        }

        // 均不为空的情况下，下标相同则取该项，否则取将来的项

        if (time1.getIndex() == time2.getIndex()) {
            // Example: term A spans days 0 to 130, term B spans days 180 to 320, and today is day
            // 200. B's start (180) is the nearest past time and B's end (320) is the nearest
            // future time. The indices match, so B is the term in progress.
            return termParamsEntityList.get(time1.getIndex());
        } else {
            // Between terms the upcoming one wins. With A on days 0 to 130, B on days 180 to 320
            // and today on day 150, time1 is A's end (130) and time2 is B's start (180), so B is
            // returned.
            return termParamsEntityList.get(time2.getIndex());
        }
    }

    /**
     *
     * <pre>获取开学日期是星期几</pre>
     * @param termParamsEntity 当前学期参数实体
     * @return int
     */
    public static int getStartWeekday(TermParamsEntity termParamsEntity) {
        // A null term and an unparseable ksrq both fall back to 7, the Sunday value.
        if (termParamsEntity == null) {
            return 7;
        }

        String ksrqTime = termParamsEntity.getKsrq();
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();

            Date curDate = DateUtil.dayFormat.parse(ksrqTime);
            calendar.setTime(curDate);
            int curDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            // Converts the Calendar value so that a Monday start gives 1 and a Sunday start gives
            // 7.
            return toWeekdayIndex(curDayOfWeek);

        } catch (ParseException e) {
            e.printStackTrace();
            return 7;
        }
    }

    /**
     *
     * <pre>将{@link Calendar#DAY_OF_WEEK}的返回值转化为中国周表示法。1-7表示周一到周日</pre>
     * @param dayOfWeek {@link Calendar#DAY_OF_WEEK}返回的值
     * @return int
     */
    private static int toWeekdayIndex(int dayOfWeek) {
        // Subtracting 1 shifts Monday (2) to 1. Sunday (1) becomes 0, which is then mapped to 7.
        int result;
        result = dayOfWeek - 1;
        if (result == 0) {
            result = 7;
        }
        return result;
    }

    /**
     *
     * <pre>获取{@link CourseSectionsEntity} 列表，解析失败就返回 null</pre>
     */
    public static ArrayList<CourseSectionsEntity> getLocalCourseSections() {
        ArrayList<CourseSectionsEntity> courseSectionsEntityArrayList = null;
        String courseSectionsStr = TimeTableCache.getCourseSections();
        try {
            // The cast assumes JsonUtils.parseList returns an ArrayList. Parse errors are logged
            // and leave the result null instead of being thrown.
            courseSectionsEntityArrayList =
                    (ArrayList<CourseSectionsEntity>) JsonUtils.parseList(courseSectionsStr, CourseSectionsEntity.class);
        } catch (Exception e) {
            String errMsg = e.toString();
            LogUtil.e(TimetableUtil.class, "GetTimeTableUtil.class getLocalCourseSections() " + errMsg);
        }
        return courseSectionsEntityArrayList;
    }

    public static SparseArray<CourseSectionsEntity> getLocalCourseSectionMap() {
        // The result is never null. A missing or empty cache gives an empty map.
        SparseArray<CourseSectionsEntity> result = new SparseArray<>();
        try {
            ArrayList<CourseSectionsEntity> list = getLocalCourseSections();
            if (list == null || list.isEmpty()) {
                return result;
            }
            // The map is keyed by the integer value of djj, and a duplicate djj overwrites the
            // earlier entry. A non-numeric djj stops the loop, but entries added before it are
            // kept.
            for (CourseSectionsEntity entity : list) {
                result.put(Integer.parseInt(entity.getDjj()), entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取本地缓存了的一周课表
     */
    public static ArrayList<SingleDayCourseEntity> getLocalWeekCourses(String xn, String xq, String djz) {
        // Always returns exactly seven SingleDayCourseEntity objects in weekday order 1 to 7. A
        // day with no rows still gets an empty course list, which hasAnyCourse depends on.
        ArrayList<SingleDayCourseEntity> singleDayCourseEntityList = new ArrayList<>();
        for (int weekday = 1; weekday < 8; weekday++) {
            // Runs one query per weekday, matching timetable_xqj against the weekday number as a
            // string. Each of the seven cursors is closed before the next query starts.
            Cursor cursor = DBUtil.query("ybg3.db",
                    "timetable",
                    null,
                    "timetable_curuserid=? and timetable_xn=? and timetable_xq=? and timetable_djz=? and timetable_xqj=?",
                    new String[]{SessionHelper.buildUserKeySuffix(), xn, xq, djz, weekday + ""}, null, null);

            SingleDayCourseEntity entity = new SingleDayCourseEntity();
            entity.setCurDayOfWeek(weekday);

            ArrayList<ScheduleOfTermEntity> courseInSingleDay = new ArrayList<>();

            // Each text column is read by name, and a SQL NULL is replaced with "" so that later
            // string operations do not need null checks.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    ScheduleOfTermEntity scheduleOfTermEntity = new ScheduleOfTermEntity();
                    String skdd = cursor.getString(cursor.getColumnIndex("timetable_skdd"));
                    if (skdd == null) {
                        skdd = "";
                    }
                    scheduleOfTermEntity.setSkdd(skdd);

                    String jsjc = cursor.getString(cursor.getColumnIndex("timetable_jsjc"));
                    if (jsjc == null) {
                        jsjc = "";
                    }
                    scheduleOfTermEntity.setJsjc(jsjc);

                    String xqj = cursor.getString(cursor.getColumnIndex("timetable_xqj"));
                    if (xqj == null) {
                        xqj = "";
                    }
                    scheduleOfTermEntity.setXqj(xqj);

                    String xlh = cursor.getString(cursor.getColumnIndex("timetable_xlh"));
                    if (xlh == null) {
                        xlh = "";
                    }
                    scheduleOfTermEntity.setXlh(xlh);

                    String ksjc = cursor.getString(cursor.getColumnIndex("timetable_ksjc"));
                    if (ksjc == null) {
                        ksjc = "";
                    }
                    scheduleOfTermEntity.setKsjc(ksjc);

                    String kcmc = cursor.getString(cursor.getColumnIndex("timetable_kcmc"));
                    if (kcmc == null) {
                        kcmc = "";
                    }
                    scheduleOfTermEntity.setKcmc(kcmc);

                    String kcdm = cursor.getString(cursor.getColumnIndex("timetable_kcdm"));
                    if (kcdm == null) {
                        kcdm = "";
                    }
                    scheduleOfTermEntity.setKcdm(kcdm);

                    String djzStr = cursor.getString(cursor.getColumnIndex("timetable_djz"));
                    if (djzStr == null) {
                        djzStr = "";
                    }
                    scheduleOfTermEntity.setDjz(djzStr);

                    String skdx = cursor.getString(cursor.getColumnIndex("timetable_skdx"));
                    if (skdx == null) {
                        skdx = "";
                    }
                    scheduleOfTermEntity.setSkdx(skdx);

                    String qsjsz = cursor.getString(cursor.getColumnIndex("timetable_qsjsz"));
                    if (qsjsz == null) {
                        qsjsz = "";
                    }
                    scheduleOfTermEntity.setQsjsz(qsjsz);

                    String dsz = cursor.getString(cursor.getColumnIndex("timetable_dsz"));
                    if (dsz == null) {
                        dsz = "";
                    }
                    scheduleOfTermEntity.setDsz(dsz);

                    String classid = cursor.getString(cursor.getColumnIndex("timetable_classid"));
                    if (classid == null) {
                        classid = "";
                    }
                    scheduleOfTermEntity.setClassid(classid);

                    String bjmc = cursor.getString(cursor.getColumnIndex("timetable_bjmc"));
                    if (bjmc == null) {
                        bjmc = "";
                    }
                    scheduleOfTermEntity.setBjmc(bjmc);

                    courseInSingleDay.add(scheduleOfTermEntity);
                }
            }

            // The cursor is closed even when it held no rows, so the open cursor does not outlive
            // the loop iteration.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

            // An empty list is attached rather than null when the day has no rows.
            entity.setCourseList(courseInSingleDay);
            singleDayCourseEntityList.add(entity);
        }

        return singleDayCourseEntityList;
    }


    /**
     * 获取本地缓存了的指定一天的课表
     */
    public static ArrayList<ScheduleOfTermEntity> getLocalScheduleOfTerm(String xn, String xq, String djz, int weekday) {
        // Returns the course rows for a single weekday (Monday=1 to Sunday=7) of week djz in term
        // xn/xq. The same user scoping and null-to-"" rules as getLocalWeekCourses apply.
        LogUtil.d(TimetableUtil.class, " getLocalScheduleOfTerm()：" + djz + " --" + weekday);
        String curuserid = SessionHelper.buildUserKeySuffix();
        ArrayList<ScheduleOfTermEntity> courseInSingleDay = new ArrayList<>();
        Cursor cursor = DBUtil.query("ybg3.db",
                "timetable",
                null,
                "timetable_curuserid=? and timetable_xn=? and timetable_xq=? and timetable_djz=? and timetable_xqj=?",
                new String[]{curuserid, xn, xq, djz, weekday + ""}, null, null);

        SingleDayCourseEntity entity = new SingleDayCourseEntity();
        entity.setCurDayOfWeek(weekday);

        // A null cursor or zero rows yields an empty list, never null.
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                ScheduleOfTermEntity scheduleOfTermEntity = new ScheduleOfTermEntity();
                String skdd = cursor.getString(cursor.getColumnIndex("timetable_skdd"));
                if (skdd == null) {
                    skdd = "";
                }
                scheduleOfTermEntity.setSkdd(skdd);

                String jsjc = cursor.getString(cursor.getColumnIndex("timetable_jsjc"));
                if (jsjc == null) {
                    jsjc = "";
                }
                scheduleOfTermEntity.setJsjc(jsjc);

                String xqj = cursor.getString(cursor.getColumnIndex("timetable_xqj"));
                if (xqj == null) {
                    xqj = "";
                }
                scheduleOfTermEntity.setXqj(xqj);

                String xlh = cursor.getString(cursor.getColumnIndex("timetable_xlh"));
                if (xlh == null) {
                    xlh = "";
                }
                scheduleOfTermEntity.setXlh(xlh);

                String ksjc = cursor.getString(cursor.getColumnIndex("timetable_ksjc"));
                if (ksjc == null) {
                    ksjc = "";
                }
                scheduleOfTermEntity.setKsjc(ksjc);

                String kcmc = cursor.getString(cursor.getColumnIndex("timetable_kcmc"));
                if (kcmc == null) {
                    kcmc = "";
                }
                scheduleOfTermEntity.setKcmc(kcmc);

                String kcdm = cursor.getString(cursor.getColumnIndex("timetable_kcdm"));
                if (kcdm == null) {
                    kcdm = "";
                }
                scheduleOfTermEntity.setKcdm(kcdm);

                String djzStr = cursor.getString(cursor.getColumnIndex("timetable_djz"));
                if (djzStr == null) {
                    djzStr = "";
                }
                scheduleOfTermEntity.setDjz(djzStr);

                String skdx = cursor.getString(cursor.getColumnIndex("timetable_skdx"));
                if (skdx == null) {
                    skdx = "";
                }
                scheduleOfTermEntity.setSkdx(skdx);

                String qsjsz = cursor.getString(cursor.getColumnIndex("timetable_qsjsz"));
                if (qsjsz == null) {
                    qsjsz = "";
                }
                scheduleOfTermEntity.setQsjsz(qsjsz);

                String dsz = cursor.getString(cursor.getColumnIndex("timetable_dsz"));
                if (dsz == null) {
                    dsz = "";
                }
                scheduleOfTermEntity.setDsz(dsz);

                String classid = cursor.getString(cursor.getColumnIndex("timetable_classid"));
                if (classid == null) {
                    classid = "";
                }
                scheduleOfTermEntity.setClassid(classid);

                String bjmc = cursor.getString(cursor.getColumnIndex("timetable_bjmc"));
                if (bjmc == null) {
                    bjmc = "";
                }
                scheduleOfTermEntity.setBjmc(bjmc);

                courseInSingleDay.add(scheduleOfTermEntity);
            }
        }

        // Closed only after all rows are copied into entities, because the entities hold plain
        // strings and not cursor references.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return courseInSingleDay;
    }


    /**
     * 获取本地缓存了的{@link TermParamsEntity} 列表，解析失败就返回 null
     */
    public static List<TermParamsEntity> getLocalTermParams() {
        // Stays null on any parse failure. Callers such as getTermParams and getNearestTerm must
        // therefore check for null as well as for an empty list.
        List<TermParamsEntity> termParamsEntityList = null;
        String termParamsStr = TimeTableCache.getTermParams();
        try {
            termParamsEntityList =
                    JsonUtils.parseList(termParamsStr, TermParamsEntity.class);
        } catch (Exception e) {
            String errMsg = e.toString();
            LogUtil.e(TimetableUtil.class, "GetTimeTableUtil.class getLocalTermParams() " + errMsg);
        }

        return termParamsEntityList;
    }

    public static TermParamsEntity getLocalCurrentTerm() {
        String jsonStr = TimeTableCache.getCurrentTerm();
        // A missing or empty cached string means no current term is recorded.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        TermParamsEntity termParamsEntity = new TermParamsEntity();

        try {
            // JSONObject.getString throws when a key is absent, so all six keys must be present.
            // If any one is missing the whole entity is dropped and null is returned.
            JSONObject jsonObject = new JSONObject(jsonStr);
            String xn = jsonObject.getString("xn");
            String xq = jsonObject.getString("xq");
            String ksrq = jsonObject.getString("ksrq");
            String jsrq = jsonObject.getString("jsrq");
            String dqxq = jsonObject.getString("dqxq");
            String xlh = jsonObject.getString("xlh");

            termParamsEntity.setXn(xn);
            termParamsEntity.setXq(xq);
            termParamsEntity.setKsrq(ksrq);
            termParamsEntity.setJsrq(jsrq);
            termParamsEntity.setDqxq(dqxq);
            termParamsEntity.setXlh(xlh);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return termParamsEntity;
    }

    /**
     * 获取当前学期的总周数
     */
    public static int calcTotalWeeks(TermParamsEntity termParamsEntity) {
        // A null term gives -1. A parse failure or any other exception also gives -1.
        if (termParamsEntity == null) {
            return -1;
        }

        String ksrqTime = termParamsEntity.getKsrq();
        String jsrqTime = termParamsEntity.getJsrq();
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();

            Date jsrqDate = DateUtil.dayFormat.parse(jsrqTime);
            calendar.setTime(jsrqDate);
            calendar.add(Calendar.DAY_OF_YEAR, 1);//结束日期当天也计入

            Date curDate = calendar.getTime();
            Date nextDate = DateUtil.dayFormat.parse(ksrqTime);

            // DateUtil.daysBetween receives the day after jsrq and then ksrq. Its result is
            // rounded up to whole weeks below.
            int days = DateUtil.daysBetween(curDate, nextDate);
            int weeks;
            // Any leftover day counts as a partial week. For example, 141 days gives 141 / 7 = 20
            // plus 1, which is 21 weeks, while 140 days gives exactly 20.
            if (days % 7 != 0) {
                weeks = (days / 7) + 1;
            } else {
                weeks = (days / 7);
            }

            return weeks;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 从本地存储的学期列表中选择开始日期不晚于今天且最近的学期。
     * 没有这样的学期时返回 null。
     */
    public static TermParamsEntity getNearestTerm() {
        List<TermParamsEntity> termParamsEntityList = TimetableUtil.getLocalTermParams();

        if (termParamsEntityList == null || termParamsEntityList.isEmpty()) {
            return null;
        }

        for (TermParamsEntity termParamsEntity : termParamsEntityList) {

        }

        // 拿当前时
        SimpleDateFormat dayFormat = DateUtil.dayFormat;
        String curTime = DateUtil.formatCurrentTime(dayFormat);
        // Today is reparsed through dayFormat so it compares on the same scale as each term's
        // ksrq.
        long curTimeLong = DateUtil.parseToMillis(dayFormat, curTime);

        // 定义最近的过去日期的毫秒时刻，以及对应的近过去日期的学期参数实体的下标
        long nearsetPastDateTime = -1;
        // -1 marks that no term has qualified yet. It is safe as a sentinel because valid parsed
        // times are compared only after the 0 check.
        int indexOfNearsetPast = -1;

        // 遍历获取最近的过去某天的学期对象的下标以及其日期的毫秒时刻
        for (int i = 0; i < termParamsEntityList.size(); i++) {
            TermParamsEntity termParamsEntity = termParamsEntityList.get(i);

            String ksrqTime = termParamsEntity.getKsrq();
            String jsrqTime = termParamsEntity.getJsrq();
            long ksrqTimeLong = DateUtil.parseToMillis(dayFormat, ksrqTime);
            long jsrqTimeLong = DateUtil.parseToMillis(dayFormat, jsrqTime);

            if (ksrqTimeLong == 0 || jsrqTimeLong == 0) {
                LogUtil.e(TimetableUtil.class, "GetTimeTableUtil.class getDefaultTermParamsEntity ksrq==0||jsrq==0 学期开始或结束日期解析错误");
                continue;
            }

            // 选择最近的过去
            if (ksrqTimeLong <= curTimeLong) {
                // Keeps the term with the largest ksrq on or before today. On a tie, the later
                // list entry wins because of >=. Future terms are ignored, so the result is null
                // if every term starts after today.
                if (nearsetPastDateTime == -1
                        || ksrqTimeLong >= nearsetPastDateTime) {
                    indexOfNearsetPast = i;
                    nearsetPastDateTime = ksrqTimeLong;
                }
            }
        }

        if (indexOfNearsetPast == -1) {
            return null;
        }
        return termParamsEntityList.get(indexOfNearsetPast);
    }


    /**
     * 根据学年和学期，将本地存储的列表数据转型为指定实体对象。
     * 如若学年或学期为空，则选择最近的默认学期。
     */
    public static TermParamsEntity getTermParams(String xn, String xq) {
        // With both xn and xq given, the result is an exact match on both fields. With either one
        // blank, pickDefaultTerm chooses by today's date.
        List<TermParamsEntity> termParamsEntityList = TimetableUtil.getLocalTermParams();

        // A null result means the cached list could not be parsed. An empty but parsed list
        // continues on and yields null below.
        if (termParamsEntityList == null) {
            return null;
        }

        if (TextUtils.isEmpty(xn) || TextUtils.isEmpty(xq)) {
            return pickDefaultTerm(termParamsEntityList);
        } else {
            // 【根据年份和学期获取参数实体】
            for (TermParamsEntity termParamsEntity : termParamsEntityList) {
                // Calling equals on the arguments is safe here because the isEmpty check above
                // already excluded null xn and xq. The first matching entry wins if the cache
                // holds duplicates.
                if (xn.equals(termParamsEntity.getXn()) && xq.equals(termParamsEntity.getXq())) {
                    return termParamsEntity;
                }
            }
            return null;
        }
    }

    /**
     * 计算 date 在当前周的第几天
     *
     * @param date 选中的 date
     * @return -1 表示此 date 不属于当前周。
     */
    public static int getDayIndexInWeek(Calendar weekStartDate, Date date) {
        // Both calendars are copied and then passed through clearTimeOfDay. This way the
        // weekStartDate passed in is not modified, and the comparison below depends on the day
        // only.
        Calendar oneDayOfWeek = Calendar.getInstance();
        oneDayOfWeek.clear();
        oneDayOfWeek.setTime(weekStartDate.getTime());
        DateUtil.clearTimeOfDay(oneDayOfWeek);

        Calendar curDayCal = Calendar.getInstance();
        curDayCal.clear();
        curDayCal.setTime(date);
        DateUtil.clearTimeOfDay(curDayCal);

        int result = -1;
        // 计算 date 在当前周的第几天
        for (int i = 0; i < 7; i++) {
            // Steps forward from the week start at most seven times. A date three days after
            // weekStartDate gives 2 if weekStartDate is day 0 of the sequence, because i counts 0,
            // 1, 2 for the first three matches. Any date outside the seven days gives -1.
            if (oneDayOfWeek.getTime().getTime() == curDayCal.getTime().getTime()) {
                result = i;
                break;
            }
            // 移到下一天
            oneDayOfWeek.add(Calendar.DAY_OF_YEAR, 1);
        }
        return result;
    }

    /**
     * 是否当前学期
     */
    public static boolean isCurrentTerm(String xn, String xq) {
        // The stored current term takes priority. The nearest past-starting term is used only when
        // no current term is cached or it fails to parse.
        TermParamsEntity currentTerm = getLocalCurrentTerm();
        TermParamsEntity nearestTerm = getNearestTerm();
        if (currentTerm != null) {
            // xn and xq must be non-null, because equals is called on them.
            return xn.equals(currentTerm.getXn()) && xq.equals(currentTerm.getXq());
        } else {
            // The fallback term must also have non-empty xn and xq. Otherwise the answer is false.
            if (nearestTerm == null || !isTermValid(nearestTerm)) {
                return false;
            }
            return xn.equals(nearestTerm.getXn()) && xq.equals(nearestTerm.getXq());
        }
    }

    /**
     * 是否是有效学期
     */
    public static boolean isTermValid(TermParamsEntity termParamsEntity) {
        // Only xn and xq are checked. The dates may still be unparseable for a term that passes
        // this test.
        if (termParamsEntity == null) {
            return false;
        }
        return !TextUtils.isEmpty(termParamsEntity.getXn()) && !TextUtils.isEmpty(termParamsEntity.getXq());
    }


    /**
     * 是否已缓存了当前用户该学期的课表
     */
    public static boolean hasLocalTimetable(String selectedXn, String selectedXq) {
        // Any row for this user and term counts as a cached timetable, whatever its week or
        // weekday.
        Cursor cursor = DBUtil.query("ybg3.db",
                "timetable",
                null,
                "timetable_curuserid=? and timetable_xn=? and timetable_xq=?",
                new String[]{SessionHelper.buildUserKeySuffix(), selectedXn, selectedXq}, null, null);
        // An empty result set fails moveToNext. That cursor is closed here before returning false,
        // so every path closes the cursor.
        if (cursor == null || !cursor.moveToNext()) {
            if (cursor != null) {
                cursor.close();
            }
            return false;
        }

        // getCount is read before close because the cursor cannot be used after it is closed.
        int courseCount = cursor.getCount();
        cursor.close();
        return courseCount > 0;
    }

    /**
     * 判断列表中是否有任意一天有课
     */
    public static boolean hasAnyCourse(List<SingleDayCourseEntity> singleDayCourseEntityList) {
        // The list and every day's course list must be non-null. Lists built by
        // getLocalWeekCourses satisfy this.
        for (SingleDayCourseEntity singleDayCourseEntity : singleDayCourseEntityList) {
            if (singleDayCourseEntity.getCourseList().size() > 0) {
                return true;
            }
        }

        return false;
    }



    /**
     * Holds one candidate date for pickDefaultTerm. It records the index of the term in the list,
     * which of the term's two dates matched, and that date's millisecond time.
     */
    public static class CandidateTerm {
        // 结构功能：代表候选的学期对象
        // 1. 只用作比较，不做类存储用

        private int index;
        /**
         * Set to 1 when the candidate came from ksrq and to 2 when it came from jsrq. Only index
         * and time are read by pickDefaultTerm.
         */
        private int type;
        private long time;

        // 构造函数
        public CandidateTerm (int index, int type, long time) {
            // index refers to the list passed to pickDefaultTerm and is valid only for that list.
            this.index = index;
            this.type = type;
            this.time = time;
        }

        public int getIndex() {
            return index;
        }

        public long getTime() {
            return time;
        }
    }
}
