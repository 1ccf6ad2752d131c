/*
 * Defines a fixed set of page states for the state view, each pairing a drawable resource with a
 * string resource for the tip text; CampusPageStateViewAdapter reads both through the two getters
 * when it binds an empty or error view.
 */
package com.pelnevel.android.lyyd.base.base.statecontroller;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.PageState;

public enum CampusPage implements PageState{
    EMPTY_MSG(R.mipmap.empty_message,R.string.empty_messages),
    EMPTY_FOLLOW(R.mipmap.empty_attentioin,R.string.no_following),
    EMPTY_FAN(R.mipmap.empty_fans,R.string.no_follower),
    /**
     * Many entries reuse R.string.empty and differ only by drawable; EMPTY_SCHEDULE and
     * EMPTY_SCHEDULE_TODAY share both resources, so only their identity tells them apart.
     */
    EMPTY(R.mipmap.mobile_campus_page_empty,R.string.empty),
    EMPTY_ARTICLE(R.mipmap.mobile_campus_page_article,R.string.empty),
    EMPTY_MEETING(R.mipmap.mobile_campus_page_meeting,R.string.empty),
    EMPTY_MESSAGE(R.mipmap.mobile_campus_page_message,R.string.empty),
    EMPTY_NOTICE(R.mipmap.mobile_campus_page_notice,R.string.empty),
    EMPTY_SCHEDULE(R.mipmap.mobile_campus_page_schedule,R.string.empty),
    EMPTY_SCHEDULE_TODAY(R.mipmap.mobile_campus_page_schedule,R.string.empty),
    EMPTY_SEARCH(R.mipmap.empty_search_result,R.string.empty),
    EMPTY_READING(R.mipmap.mobile_campus_reading_icon_books,R.string.mobile_campus_tips_page_reading),
    ERROR_DEVELOP(R.mipmap.mobile_campus_page_develop,R.string.empty),
    ERROR(R.mipmap.mobile_campus_page_error,R.string.empty),
    /**
     * The adapter shows a retry view only for this entry.
     */
    ERROR_NETWORK(R.mipmap.mobile_campus_page_internet,R.string.empty),
    POST_DELETED(R.mipmap.page_empty_content,R.string.mobile_campus_tips_page_post_deleted)
    ;

    /**
     * Both resource fields are set once by the constructor and have no setters.
     */
    @DrawableRes
    private int drawable;
    @StringRes
    private int tips;

    CampusPage(@DrawableRes int drawable, @StringRes int tips) {
        this.drawable = drawable;
        this.tips = tips;
    }

    @DrawableRes
    public int getDrawable() {
        return drawable;
    }

    @StringRes
    public int getTips() {
        return tips;
    }
}
