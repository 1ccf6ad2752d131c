/*
 * Holds one timetable entry being edited: a course name, a place, a weekday, a start and end
 * section, and a set of week numbers. describeWeeks turns the week set into display text after
 * sorting a copy with a TreeSet. A gap-free run becomes a single range, and any other set goes to
 * formatWeeks, which builds separate odd-week and even-week runs. dataSet records whether
 * setDayOfWeek has been called since construction.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * A new instance starts on day 1 from section 1 to section 1 with an empty week set, and dataSet
 * stays false until setDayOfWeek is called.
 */
public class WeekSelection {

    private int dayOfWeek;
    private int startSection;
    /**
     * Held by reference: setWeeks stores the caller's set and getWeeks returns it, so outside
     * changes show up in the next describeWeeks call; it may also be null.
     */
    private Set<Integer> weeks;
    private boolean dataSet;
    private String courseName;
    private int endSection;
    private String place;

    public WeekSelection() {
        weeks = new HashSet<>();
        dayOfWeek = 1;
        startSection = 1;
        endSection = 1;
    }

    // 按单双周分别合并连续区间
    private String formatWeeks() {
        if (weeks == null || weeks.size() <= 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // -1 marks a parity that has no run yet.
        int odd_first = -1, odd_last = -1, even_first = -1, even_last = -1;
        // Weeks are walked in ascending order, which the run merging relies on.
        for (int week_index : new TreeSet<>(weeks)) {
            boolean odd = week_index % 2 == 1;
            if (odd) {
                if (odd_first >= 0) {
                    if (odd_last + 2 == week_index) {
                        odd_last = week_index;
                        continue;
                    } else {
                        // A one-week run prints as the bare number; a longer run prints as
                        // first-last with its parity tag. Each is followed by a comma.
                        sb.append(odd_first == odd_last ? "" + odd_first + "," : odd_first + "-" + odd_last + "（单周）,");
                    }
                }
                odd_first = week_index;
                odd_last = odd_first;
            } else {
                if (even_first >= 0) {
                    if (even_last + 2 == week_index) {
                        even_last = week_index;
                        continue;
                    } else {
                        sb.append(even_first == even_last ? "" + even_first + "," : even_first + "-" + even_last + "（双周）,");
                    }
                }
                even_first = week_index;
                even_last = even_first;
            }
        }
        // The last open run of each parity is still pending after the loop, so it is appended
        // here, odd before even; {2,4,7} therefore gives "7,2-4（双周）".
        if (odd_first > 0) {
            if (odd_first == odd_last) {
                sb.append(odd_first).append(",");
            } else {
                sb.append(odd_first).append("-").append(odd_last).append("（单周）,");
            }
        }
        if (even_last > 0) {
            if (even_first == even_last) {
                sb.append(even_first).append(",");
            } else {
                sb.append(even_first).append("-").append(even_last).append("（双周）,");
            }
        }
        // Drops the trailing comma left by the last appended item.
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    public String getCourseName() {
        return courseName;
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

    // 连续的周显示为区间，否则按单双周分组显示
    public String describeWeeks() {
        if (weeks == null) {
            return null;
        }
        boolean isCont = true;
        Integer last_index = null;
        // Sorting a copy leaves the stored set untouched, so its own iteration order does not
        // matter.
        Set<Integer> sortedWeeks = new TreeSet<>(weeks);
        for (int item : sortedWeeks) {
            if (last_index == null) {
                last_index = item;
                continue;
            } else {
                if (item > last_index + 1) {
                    isCont = false;
                    last_index = item;
                    break;
                }
                last_index = item;
            }
        }
        if (isCont) {
            // An empty set passes the loop with isCont still true, so it is caught here.
            if (weeks.size() <= 0) {
                return null;
            } else {
                int first = sortedWeeks.iterator().next();
                return first == last_index ? "" + first : "" + first + "-" + last_index;
            }
        } else {
            return formatWeeks();
        }
    }

    public int getStartSection() {
        return startSection;
    }

    public Set<Integer> getWeeks() {
        return weeks;
    }

    public boolean isDataSet() {
        return dataSet;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
        // Only the day of week marks the data as set; setStartSection and setWeeks do not change
        // dataSet.
        dataSet = true;
    }

    public void setEndSection(int endSection) {
        this.endSection = endSection;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setStartSection(int startSection) {
        this.startSection = startSection;
    }

    public void setWeeks(Set<Integer> weeks) {
        this.weeks = weeks;
    }
}
