/*
 * Base for callbacks that pass each position change on to an optional next PositionListener and do
 * nothing when none was given.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter.callback;

public abstract class ForwardingCallback implements PositionListener {

    private PositionListener next;

    public ForwardingCallback(PositionListener next) {
        this.next = next;
    }

    @Override
    public void onPositionChanged(int position) {
        if(next != null) {
            next.onPositionChanged(position);
        }
    }
}
