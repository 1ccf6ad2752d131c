/*
 * Holds a welcome page configuration: a timestamp, one default page and a list of custom pages,
 * each page being a picture string with start and end times in snake_case fields.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.bean;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class WelcomePageConfigBean implements INotProguard {
    long system_time;
    WelcomePageBean defaultPage;
    /**
     * Unset until setCustomPage is called, so getCustomPage returns null on a fresh object.
     */
    List<WelcomePageBean> customPage;

    public List<WelcomePageBean> getCustomPage() {
        return customPage;
    }

    public WelcomePageBean getDefaultPage() {
        return defaultPage;
    }

    public long getSystem_time() {
        return system_time;
    }

    public void setCustomPage(List<WelcomePageBean> customPage) {
        this.customPage = customPage;
    }

    public void setDefaultPage(WelcomePageBean defaultPage) {
        this.defaultPage = defaultPage;
    }

    public void setSystem_time(long system_time) {
        this.system_time = system_time;
    }

    /**
     * Non-static inner class, so each instance keeps a reference to an enclosing
     * WelcomePageConfigBean and Java code can create it only as outer.new WelcomePageBean().
     */
    public class WelcomePageBean implements INotProguard {
        long end_time;
        String pic;
        long start_time;

        /**
         * Explicit public no-argument constructor; fields keep their defaults of zero and null
         * until set.
         */
        public WelcomePageBean() {
        }

        public long getEnd_time() {
            return end_time;
        }

        public String getPic() {
            return pic;
        }

        public long getStart_time() {
            return start_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }
    }
}
