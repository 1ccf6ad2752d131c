/*
 * Enumerates the empty and error page variants, each pairing a drawable resource with a tip string
 * resource, plus an optional extra message that a renderer reads once and then clears. Enum
 * constants are single shared instances, so extra() writes onto the constant itself, and a message
 * set by one caller is seen by the next reader of that constant until PageRenderer resets it with
 * extra(null).
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.pelnevel.android.lyyd.report.baselibrary.R;

public enum Page implements PageState {

    EMPTY(R.mipmap.no_report, R.string.empty),
    EMPTY_MSG(R.mipmap.empty_message, R.string.empty_messages),
    EMPTY_FOLLOW(R.mipmap.empty_fans, R.string.no_following),
    EMPTY_FAN(R.mipmap.empty_fans, R.string.no_follower),
    ERROR(R.mipmap.empty_error, R.string.error_page_tips_new),
    ERROR_RECORD_DELETED(R.mipmap.empty_error, R.string.inspection_delete_record),
    NETWORK_ERROR(R.mipmap.error_net, R.string.network_error_in_webview),
    EMPTY_SCORE(R.mipmap.empty_score, R.string.empty_score),
    EMPTY_LIBRARY(R.mipmap.empty_library, R.string.empty_library_report),
    EMPTY_EXAM_COMING(R.mipmap.empty_exam_comming, R.string.empty),
    EMPTY_EXAM_FINISH(R.mipmap.empty_exam_finish, R.string.empty),
    EMPTY_SEARCH_RESULT(R.mipmap.empty_search_result, R.string.empty_search_result);

    @StringRes
    private int tipsId;

    @DrawableRes
    private int drawable;

    /**
     * Held on the shared constant once extra() sets it; null means there is no extra message.
     */
    private String extraMessage;

    private Page(@DrawableRes int drawable, @StringRes int tipsId) {
        this.tipsId = tipsId;
        this.drawable = drawable;
    }

    /**
     * Returns the same constant so the call can be chained inline, as in Page.ERROR.extra("404").
     */
    public Page extra(String extraMessage) {
        this.extraMessage = extraMessage;
        return this;
    }

    @DrawableRes
    public int getDrawable() {
        return drawable;
    }

    public String getExtraMessage() {
        return extraMessage;
    }

    @StringRes
    public int getTips() {
        return tipsId;
    }
}
