/*
 * Abstract base whose subclasses decide whether the session is usable.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.storage.session.state;

public abstract class SessionState {

    /**
     * session可用性
     */
    public abstract boolean isAvailable();

}
