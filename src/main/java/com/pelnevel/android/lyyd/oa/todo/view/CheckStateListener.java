/*
 * Declares a callback that passes one boolean checked state to the listener.
 */
package com.pelnevel.android.lyyd.oa.todo.view;

public interface CheckStateListener {
    void onCheckChanged(boolean isChecked);
}
