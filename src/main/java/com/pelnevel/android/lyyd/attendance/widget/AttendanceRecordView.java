/*
 * Shows a name and a count side by side in a small inflated layout; every constructor calls init,
 * so both text views exist before setData is called.
 */
package com.pelnevel.android.lyyd.attendance.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.inspection.R;

public class AttendanceRecordView extends FrameLayout {
    private TextView tvRecordName, tvRecordTimes;

    public AttendanceRecordView(@NonNull Context context) {
        super(context);
        init();
    }

    public AttendanceRecordView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AttendanceRecordView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.attendance_view_record, this, true);
        tvRecordName = findViewById(R.id.tvRecordName);
        tvRecordTimes = findViewById(R.id.tvRecordTimes);
    }

    /**
     * Both values are shown exactly as given; times is a String, so any formatting of the count is
     * up to the caller.
     */
    public void setData(String name, String times) {
        tvRecordName.setText(name);
        tvRecordTimes.setText(times);
    }
}
