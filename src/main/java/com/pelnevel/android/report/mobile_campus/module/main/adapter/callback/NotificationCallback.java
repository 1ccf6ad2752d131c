/*
 * Callback that receives notifications through onNotification and inherits the forwarding of
 * position changes to the next listener.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter.callback;

import com.pelnevel.android.report.mobile_campus.module.main.entity.MainNotification;

public abstract class NotificationCallback extends ForwardingCallback {

    public NotificationCallback(PositionListener next) {
        super(next);
    }

    public abstract void onNotification(MainNotification entity);

}
