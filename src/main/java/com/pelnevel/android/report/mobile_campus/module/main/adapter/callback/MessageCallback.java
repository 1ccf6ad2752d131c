/*
 * Callback that receives schedule entries through onSchedule and inherits the forwarding of
 * position changes to the next listener.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter.callback;

import com.pelnevel.android.report.mobile_campus.module.main.entity.MainMessageItem;

public abstract class MessageCallback extends ForwardingCallback {

    public MessageCallback(PositionListener next) {
        super(next);
    }

    public abstract void onSchedule(MainMessageItem.DataScheduleBean entity);

}
