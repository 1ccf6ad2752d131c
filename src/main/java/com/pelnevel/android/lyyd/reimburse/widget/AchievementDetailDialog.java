/*
 * Shows a modal detail dialog with one person text field and a confirm button that dismisses it.
 * The dialog is built with the BaseDialog style and a 0.8 ratio, and its content comes from
 * createContentView. The view lookups run after super(...) returns, and setPeople writes into the
 * cached text view.
 */
package com.pelnevel.android.lyyd.reimburse.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.reimburse.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;

public class AchievementDetailDialog extends AbstractBaseDialog {

    private TextView peopleText;

    public AchievementDetailDialog(Context context) {
        super(context, R.style.BaseDialog, 0.8f);
        findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Cached once here so that setPeople does not need a view lookup on each call.
        peopleText = findViewById(R.id.tvPeople);
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.mobile_campus_reimburse_dialog_detail_achievement, null);
    }

    public void setPeople(String name) {
        peopleText.setText(name);
    }
}
