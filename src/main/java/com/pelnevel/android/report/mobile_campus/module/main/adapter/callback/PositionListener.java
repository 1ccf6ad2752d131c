/*
 * Receives an int position each time an implementer reports that it changed.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter.callback;

public interface PositionListener {
    void onPositionChanged(int position);
}
