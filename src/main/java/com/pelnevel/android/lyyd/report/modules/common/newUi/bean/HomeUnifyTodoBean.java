package com.pelnevel.android.lyyd.report.modules.common.newUi.bean;

import com.pelnevel.android.lyyd.report.modules.common.newUi.widget.CustomUnifyTodoView;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

public class HomeUnifyTodoBean extends MultipleHomeBean {
    private MainList.Data16Bean data16Bean;
    private String id;
    /**
     * True from construction, so the item counts as expanded until setExpand(false);
     * isOpenCollapse starts false.
     */
    private boolean isExpand = true;
    private boolean isOpenCollapse;
    private String title;
    /**
     * Package-private, so same-package code can set or read the view without the accessors.
     */
    CustomUnifyTodoView unifyTodoView;

    public MainList.Data16Bean getData16Bean() {
        return this.data16Bean;
    }

    public String getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public CustomUnifyTodoView getUnifyTodoView() {
        return this.unifyTodoView;
    }

    @Override
    public int getItemType() {
        // Returns 11, the type code the adapter uses for this layout.
        return TYPE_UNIFY_TODO;
    }

    public boolean isExpand() {
        return this.isExpand;
    }

    public boolean isOpenCollapse() {
        return this.isOpenCollapse;
    }

    public void setData16Bean(MainList.Data16Bean data16Bean) {
        this.data16Bean = data16Bean;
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

    public void setUnifyTodoView(CustomUnifyTodoView unifyTodoView) {
        this.unifyTodoView = unifyTodoView;
    }
}
