/*
 * Lets the user pick a font scale level on a slider, previews it on a sample text and saves it by
 * restarting the app. The fontSize field carries the chosen level through every step. initData
 * loads the stored level and positions the slider on it. Each slider change sets the level to
 * position + 1 and resizes the preview to 20 times that level's scale. The toolbar's save button
 * compares the level with the stored one and, if it differs, asks for confirmation, stores it and
 * restarts.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import com.pelnevel.android.report.mobile_campus.R;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.support.FontSizeUtil;
import com.pelnevel.android.lyyd.base.widget.ContentCancelSureDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmListener;
import com.pelnevel.android.report.mobile_campus.module.my.widget.FontResizeView;

public class FontSizeSettingActivity extends BaseActivityEx {
    private FontResizeView fontResizeView;
    private TextView previewText;
    /**
     * 1-based scale level; slider position 0 maps to level 1.
     */
    private int fontSize;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_font_size_setting;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder holder) {
        holder.setTitle("字体大小");
        TextView rightView = holder.showRightText("保存");
        rightView.setTextColor(Color.BLACK);
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFontSize();
            }
        });
    }

    @Override
    public void initListeners() {
        fontResizeView.setOnFontChangeListener(new FontResizeView.OnFontChangeListener() {
            @Override
            public void onFontChanged(float size, int position) {
                // Example: slider position 2 gives level 3, and the preview is set to 20 ×
                // scaleForLevel(3) sp.
                fontSize = position + 1;
                previewText.setTextSize(20f * FontSizeUtil.scaleForLevel(fontSize));
                float fontLarge = FontSizeUtil.scaleForLevel(fontSize);
                LogUtil.info(FontSizeSettingActivity.class, "字体大小：" + size + "字体缩放:" + fontLarge + " 当前坐标：" + position);
            }
        });
    }

    @Override
    public void initData() {
        previewText = findViewById(R.id.tv_show);
        fontResizeView = findViewById(R.id.font_resize_view);
        fontSize = FontSizeUtil.getFontScaleLevel();
        fontResizeView.setSliderGrade(fontSize);
        // Sets the preview size on a 10 ms delayed post instead of immediately, using the level
        // loaded just above.
        postContentDelayed(new Runnable() {
            @Override
            public void run() {
                previewText.setTextSize(20f * FontSizeUtil.scaleForLevel(fontSize));
            }
        }, 10L);

    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    private void applyFontSize() {
        // An unchanged level only shows the success toast; nothing is written and no restart
        // happens.
        if (fontSize == FontSizeUtil.getFontScaleLevel()) {
            ToastUtil.showMsgIfTopActivity(activityContext, "设置成功");
        } else {
            ContentCancelSureDialog dialog = new ContentCancelSureDialog(this.activityContext, new ConfirmListener() {
                @Override
                public void onConfirm() {
                    // The level is stored before the restart so the new launch reads it.
                    FontSizeUtil.setFontScaleLevel(fontSize);
                    // The launch intent can be null. With an intent, every activity is finished
                    // and the stack cleared before relaunching. Without one, every activity is
                    // finished and the process exits.
                    Intent i = getPackageManager().getLaunchIntentForPackage(getPackageName());
                    if (i != null) {
                        BaselibarayApplication.getApplication().finishAllActivities();
                        BaselibarayApplication.getApplication().getActivityStack().clear();
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    } else {
                        BaselibarayApplication.getApplication().finishAllActivities();
                        System.exit(0);
                    }
                }
            });
            // The level is saved only from onConfirm; dismissing the dialog keeps the old level.
            dialog.setMessage("新的字体大小需要重启应用才能生效");
            dialog.show();
        }
    }
}
