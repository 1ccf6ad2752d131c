/*
 * Holds a scan routing result as a type string plus an action object that carries a message, a url
 * and yymc, each reached through accessors. The action is null until setAction is called, so
 * readers must check it before reading its fields.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 *  扫一扫 统一路由 bean
 */

public class ScanUnifyRouteBean implements INotProguard{
    private String type;
    private ScanUnifyRouteActionBean action;

    public ScanUnifyRouteActionBean getAction() {
        return action;
    }

    public String getType() {
        return type;
    }

    public void setAction(ScanUnifyRouteActionBean action) {
        this.action = action;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Declared as an inner, non-static class, so creating one with new needs an enclosing
     * instance, written as bean.new ScanUnifyRouteActionBean().
     */
    public class ScanUnifyRouteActionBean implements INotProguard{
        private String msg;
        private String url;
        private String yymc;

        public String getMsg() {
            return msg;
        }

        public String getUrl() {
            return url;
        }

        public String getYymc() {
            return yymc;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setYymc(String yymc) {
            this.yymc = yymc;
        }
    }
}
