/*
 * Describes the home screen's unify-notification item: an id, a title, one MainList.Data17Bean
 * payload, expand and collapse flags and a CustomUnifyNotificationView reference. Every accessor
 * reads or writes one field with no checks, so nulls pass through unchanged.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.bean;

import com.pelnevel.android.lyyd.report.modules.common.newUi.widget.CustomUnifyNotificationView;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

public class HomeUnifyNotificationBean extends MultipleHomeBean {
    private MainList.Data17Bean data17Bean;
    private String id;
    /**
     * Defaults to true, so the item first reads as expanded; isOpenCollapse, by contrast, defaults
     * to false.
     */
    private boolean isExpand = true;
    private boolean isOpenCollapse;
    private String title;
    /**
     * Package-private, unlike the other fields, so classes in this package can reach the view
     * directly.
     */
    CustomUnifyNotificationView unifyNotificationView;

    public MainList.Data17Bean getData17Bean() {
        return this.data17Bean;
    }

    public String getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public CustomUnifyNotificationView getUnifyNotificationView() {
        return this.unifyNotificationView;
    }

    @Override
    public int getItemType() {
        // Returns 17, the value the adapter matches to pick this layout.
        return TYPE_UNIFY_NOTIFICATION;
    }

    public boolean isExpand() {
        return this.isExpand;
    }

    public boolean isOpenCollapse() {
        return this.isOpenCollapse;
    }

    public void setData17Bean(MainList.Data17Bean data17Bean) {
        this.data17Bean = data17Bean;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOpenCollapse(boolean isOpenCollapse) {
        this.isOpenCollapse = isOpenCollapse;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnifyNotificationView(CustomUnifyNotificationView unifyNotificationView) {
        this.unifyNotificationView = unifyNotificationView;
    }
}
