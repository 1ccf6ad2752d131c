/*
 * Carries the result of a relationship query as two strings, a note name and a status.
 * FriendshipPresenter.getRelationship passes it unchanged from its response handler to the
 * listener.
 */
package com.pelnevel.android.lyyd.social.friendship.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class RelationObj implements INotProguard {

    /**
     * noteName : string
     * status : string
     */

    private String noteName;
    private String status;

    public String getNoteName() {
        return noteName;
    }

    public void setNoteName(String noteName) {
        this.noteName = noteName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
