/*
 * Holds one weekly time slot of a course: day number, place, start and end section, and the set of
 * week numbers it meets in, plus a flags byte recording whether weeks were assigned (init) and
 * whether day or sections were changed after construction (dirty). getWeekText renders the weeks:
 * a single run of consecutive weeks becomes one range, otherwise formatWeeks splits odd and even
 * weeks into separate runs that step by two.
 */
package com.pelnevel.android.lyyd.timetable.entity;

import java.util.TreeSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 某门课程的上课时间范围实体
 */
public class WeekRange {

    private int dayOfWeek;
    private String place;
    private int startSection;
    private int endSection;
    private Set<Integer> weeks; // 某门课程的所有上课周次

    /**
     * Bit masks on flags. Dirty is set by setDayOfWeek, setStartSection and setEndSection, but
     * not by setPlace.
     */
    private final byte flagInit = 0x01;
    /**
     * Each mask is one distinct bit, so both states fit in flags independently.
     */
    private final byte flagDirty = 0x02;

    private byte flags;

    public WeekRange(int dayOfWeek) {
        // Constructor assignments set neither flag; only the setters do.
        this.flags = 0;
        // getWeekText and formatWeeks rely on ascending iteration, which TreeSet gives; a set
        // passed to setWeeks needs the same order.
        this.weeks = new TreeSet<>();
        this.dayOfWeek = dayOfWeek;
    }

    /**
     * 返回存在的上课时间的格式化字符串，单双周分开显示
     */
    private String formatWeeks() {
        if (weeks == null || weeks.size() == 0) {
            return null;
        }
        final StringBuilder builder = new StringBuilder();
        // m..n is the open odd-week run and p..q the open even-week run; -1 means no run has
        // started yet.
        int m = -1, n = -1;
        int p = -1, q = -1;
        for (int week : weeks) {
            if ((week % 2) == 1) {
                if (m >= 0) {
                    // Within one parity neighbouring weeks differ by 2, so the run grows only when
                    // the next week equals its end plus 2.
                    if (n + 2 == week) {
                        n = week;
                    } else {
                        // Closing a run: a single week prints bare, a longer run prints as
                        // start-end with its parity label.
                        if (m == n) {
                            builder.append(m).append(",");
                        } else {
                            builder.append(m).append("-").append(n).append("（单周）,");
                        }
                        m = n = week;
                    }
                } else {
                    m = n = week;
                }
            } else {
                if (p >= 0) {
                    if (q + 2 == week) {
                        q = week;
                    } else {
                        if (p == q) {
                            builder.append(p).append(",");
                        } else {
                            builder.append(p).append("-").append(q).append("（双周）,");
                        }
                        p = q = week;
                    }
                } else {
                    p = q = week;
                }
            }
        }
        // Flushes the last open runs, odd before even, so output is grouped by parity rather than
        // week order. Trace {1,3,5,8,10,11}: 11 breaks the odd run, giving "1-5（单周）,"; then "11,"
        // and "8-10（双周）," are appended, and trimming yields "1-5（单周）,11,8-10（双周）".
        if (m > 0) {
            if (m == n) {
                builder.append(m).append(",");
            } else {
                builder.append(m).append("-").append(n).append("（单周）,");
            }
        }
        if (q > 0) {
            if (p == q) {
                builder.append(p).append(",");
            } else {
                builder.append(p).append("-").append(q).append("（双周）,");
            }
        }
        // Drops the comma that ends the last appended run.
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }


    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public int getEndSection() {
        return endSection;
    }

    public String getPlace() {
        return place;
    }

    public int getStartSection() {
        return startSection;
    }

    public Set<Integer> getWeeks() {
        return weeks;
    }

    /**
     * 获取周次文本，例如：1-11,13
     */
    public String getWeekText() {
        if (weeks == null) {
            return null;
        }
        // Null or empty weeks give null.
        Iterator<Integer> iterator = weeks.iterator();
        if (!iterator.hasNext()) {
            return null;
        }
        int preWeek = iterator.next(), currWeek;
        boolean isSmooth = true;
        // Stops at the first gap larger than one; isSmooth stays true only if every step is +1,
        // leaving preWeek at the largest week. Example: {1,2,3,4} gives "1-4", {5} gives "5", and
        // {1,2,3,5} goes to formatWeeks and gives "1-5（单周）,2".
        while (iterator.hasNext()) {
            if ((currWeek = iterator.next()) > preWeek + 1) {
                isSmooth = false;
                preWeek = currWeek;
                break;
            }
            preWeek = currWeek;
        }
        if (isSmooth) {
            // A fresh iterator yields the smallest week, the start of the single run.
            int start = weeks.iterator().next();
            return start == preWeek ? "" + start : start + "-" + preWeek;
        } else {
            return formatWeeks();
        }
    }

    public boolean isDirty() {
        // A bit counts as set when the masked value is non-zero.
        return (flags & flagDirty) > 0;
    }


    public boolean isInitialized() {
        return (flags & flagInit) > 0;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
        // Nothing in this class clears a flag once set, so dirty stays true for the object's life.
        this.flags |= flagDirty;
    }

    public void setEndSection(int endSection) {
        this.endSection = endSection;
        this.flags |= flagDirty;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setWeeks(Set<Integer> weeks) {
        this.weeks = weeks;
        // Marks initialized even when the set is null or empty, in which case getWeekText returns
        // null.
        this.flags |= flagInit;
    }

    public void setStartSection(int startSection) {
        this.startSection = startSection;
        this.flags |= flagDirty;
    }

}
