/*
 * Turns a week's course records into per-weekday term entities, then walks each day's list to
 * merge courses that share a starting section, assigning color indices along the way.
 * groupByWeekday sorts records by xqj into seven days, converting each with toTermEntity, and
 * hands the seven days to markOverlaps. filterByWeekday offers the same conversion for a single
 * day. markOverlaps changes the course entities it receives but returns newly built day entities.
 */
package com.pelnevel.android.lyyd.timetable.widget.desk;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfWeekEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.SingleDayCourseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * ScheduleOfWeekEntity -> ScheduleOfTermEntity 转换 + 按weekday分组 + overlap 标记.
 */
public class ScheduleConverter {

    /** ScheduleOfWeekEntity -> ScheduleOfTermEntity 字段对应转换. */
    public static ScheduleOfTermEntity toTermEntity(ScheduleOfWeekEntity weekEntity) {
        // Fields with no week-level counterpart (classid, dsz, qsjsz) are set to empty strings,
        // and the week record's skls field is copied into skdx.
        ScheduleOfTermEntity termEntity = new ScheduleOfTermEntity();
        termEntity.setBjmc(weekEntity.bjmc);
        termEntity.setClassid("");
        termEntity.setDjz(weekEntity.djz);
        termEntity.setDsz("");
        termEntity.setKsjc(weekEntity.ksjc);
        termEntity.setJsjc(weekEntity.jsjc);
        termEntity.setKcmc(weekEntity.kcmc);
        termEntity.setSkdx(weekEntity.skls);
        termEntity.setXlh(weekEntity.xlh);
        termEntity.setSkdd(weekEntity.skdd);
        termEntity.setXqj(weekEntity.xqj);
        termEntity.setQsjsz("");
        termEntity.setKcdm(weekEntity.kcdm);
        return termEntity;
    }

    /** 处理课程重叠, 给每门课设定 colorIndex, 给重叠的课程设 overlay=true. */
    public static ArrayList<SingleDayCourseEntity> markOverlaps(ArrayList<SingleDayCourseEntity> singleDayList) {
        ArrayList<SingleDayCourseEntity> result = new ArrayList<>();
        // index runs across all days, not per day, so color indices keep growing through the week:
        // if day 1 hands out colors 0 to 4, day 2 starts at 5.
        int index = 0;
        for (SingleDayCourseEntity singleDay : singleDayList) {
            ArrayList<ScheduleOfTermEntity> courses = singleDay.getCourseList();
            ArrayList<ScheduleOfTermEntity> courseList = new ArrayList<>();
            // Both start at -1, so a day's first course with any start section of 0 or more takes
            // the first branch and is kept.
            int lastKSJC = -1;
            int lastJSJC = -1;
            // Each course is compared only with the last kept span, so the outcome depends on list
            // order; groupByWeekday keeps the input order within each day.
            for (ScheduleOfTermEntity m : courses) {
                // parseInt throws NumberFormatException if ksjc or jsjc is not an integer string.
                int curKSJC = Integer.parseInt(m.getKsjc());
                int curJSJC = Integer.parseInt(m.getJsjc());
                // Example with spans 1-2, 1-4, 3-4: 1-2 starts after -1 and is kept with color 0.
                // 1-4 has the same start and a later end, so it replaces 1-2, keeps color 0 and is
                // marked overlay. 3-4 starts before 4 but not at 1, so it matches no branch and is
                // not added, yet it becomes the comparison span and uses no index.
                if ((curKSJC == -1 && curJSJC == -1) || curKSJC > lastJSJC) {
                    m.setColorIndex(index);
                    courseList.add(m);
                    ++index;
                } else if (curKSJC == lastKSJC && curJSJC > lastJSJC) {
                    m.setColorIndex(courseList.get(courseList.size() - 1).getColorIndex());
                    m.setOverlay(true);
                    courseList.set(courseList.size() - 1, m);
                    ++index;
                } else if (curKSJC == lastKSJC && curJSJC <= lastJSJC) {
                    // A course with the same start that is no longer than the kept one is dropped
                    // and only the kept one is flagged; continue leaves the comparison span
                    // unchanged.
                    courseList.get(courseList.size() - 1).setOverlay(true);
                    ++index;
                    continue;
                }
                lastKSJC = curKSJC;
                lastJSJC = curJSJC;
            }
            // A new day entity is returned, while the input day entity keeps its unfiltered list.
            SingleDayCourseEntity todayCourse = new SingleDayCourseEntity();
            todayCourse.setCurDayOfWeek(singleDay.getCurDayOfWeek());
            todayCourse.setCourseList(courseList);
            result.add(todayCourse);
        }
        return result;
    }

    /** 按 xqj 过滤课程并转为 TermEntity 列表. */
    public static ArrayList<ScheduleOfTermEntity> filterByWeekday(List<ScheduleOfWeekEntity> list, String weekday) {
        ArrayList<ScheduleOfTermEntity> res = new ArrayList<>();
        for (ScheduleOfWeekEntity entity : list) {
            // Exact string match on xqj, e.g. weekday "3"; a null xqj throws NullPointerException.
            if (entity.xqj.equals(weekday)) {
                res.add(toTermEntity(entity));
            }
        }
        return res;
    }

    /** 一次性把 7 天分组, 然后跑 markOverlaps (返回其处理后的列表). */
    public static ArrayList<SingleDayCourseEntity> groupByWeekday(List<ScheduleOfWeekEntity> list) {
        SingleDayCourseEntity day1 = new SingleDayCourseEntity(); day1.setCurDayOfWeek(1);
        SingleDayCourseEntity day2 = new SingleDayCourseEntity(); day2.setCurDayOfWeek(2);
        SingleDayCourseEntity day3 = new SingleDayCourseEntity(); day3.setCurDayOfWeek(3);
        SingleDayCourseEntity day4 = new SingleDayCourseEntity(); day4.setCurDayOfWeek(4);
        SingleDayCourseEntity day5 = new SingleDayCourseEntity(); day5.setCurDayOfWeek(5);
        SingleDayCourseEntity day6 = new SingleDayCourseEntity(); day6.setCurDayOfWeek(6);
        SingleDayCourseEntity day7 = new SingleDayCourseEntity(); day7.setCurDayOfWeek(7);

        ArrayList<ScheduleOfTermEntity> courses1 = new ArrayList<>();
        ArrayList<ScheduleOfTermEntity> courses2 = new ArrayList<>();
        ArrayList<ScheduleOfTermEntity> courses3 = new ArrayList<>();
        ArrayList<ScheduleOfTermEntity> courses4 = new ArrayList<>();
        ArrayList<ScheduleOfTermEntity> courses5 = new ArrayList<>();
        ArrayList<ScheduleOfTermEntity> courses6 = new ArrayList<>();
        ArrayList<ScheduleOfTermEntity> courses7 = new ArrayList<>();

        for (ScheduleOfWeekEntity m : list) {
            // A switch on a null String throws NullPointerException; any xqj outside "1" to "7" is
            // skipped without error.
            switch (m.xqj) {
                case "1": courses1.add(toTermEntity(m)); break;
                case "2": courses2.add(toTermEntity(m)); break;
                case "3": courses3.add(toTermEntity(m)); break;
                case "4": courses4.add(toTermEntity(m)); break;
                case "5": courses5.add(toTermEntity(m)); break;
                case "6": courses6.add(toTermEntity(m)); break;
                case "7": courses7.add(toTermEntity(m)); break;
            }
        }
        day1.setCourseList(courses1);
        day2.setCourseList(courses2);
        day3.setCourseList(courses3);
        day4.setCourseList(courses4);
        day5.setCourseList(courses5);
        day6.setCourseList(courses6);
        day7.setCourseList(courses7);
        ArrayList<SingleDayCourseEntity> data = new ArrayList<>();
        // Days are added in order 1 to 7, so result index i holds day i+1.
        data.add(day1); data.add(day2); data.add(day3); data.add(day4);
        data.add(day5); data.add(day6); data.add(day7);
        // The list built by markOverlaps is returned, so overlapping courses are merged or dropped
        // and the entities carry the colorIndex and overlay marks.
        return markOverlaps(data);
    }
}
