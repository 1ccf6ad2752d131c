/*
 * Radio button that, once enableToggle(true) is called, flips between checked and unchecked on
 * each toggle. Otherwise it keeps the standard radio behavior, where toggling only checks.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class ToggleRadioButton extends AppCompatRadioButton {
    private boolean enableToggle = false;

    public ToggleRadioButton(Context context) {
        this(context, null);
    }

    public ToggleRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect on the next toggle call; false restores the standard behavior.
     */
    public void enableToggle(boolean enable) {
        this.enableToggle = enable;
    }

    @Override
    public void toggle() {
        if (enableToggle) {
            setChecked(!isChecked());
        } else {
            super.toggle();
        }
    }
}
