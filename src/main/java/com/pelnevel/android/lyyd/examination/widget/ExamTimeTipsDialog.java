/*
 * Builds a sure/cancel dialog that tells the user a classmate changed the exam time for a named
 * course, and passes the user's choice to a TipsDialogListener. The constructor does all the
 * setup: title padding and text, button labels and colors, click handlers, and a centered message
 * inflated into the content area. The overridden onSure is empty, so the buttons report only
 * through the listener.
 */
package com.pelnevel.android.lyyd.examination.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.examination.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractCustomContentSureCancelDialog;

/**
 * fun:考试时间被同学修改的提示对话框
 *
 */
public class ExamTimeTipsDialog extends AbstractCustomContentSureCancelDialog {

    private TipsDialogListener listener;//监听

    private String courseName = "";//课程名称

    public interface TipsDialogListener{
        void onSure();

        void onCancel();//取消监听
    }

    public ExamTimeTipsDialog(Context context, String courseName, TipsDialogListener listener) {
        super(context);
        this.courseName = courseName;
        this.listener = listener;

        //初始化标题
        setCornerRadius(getContext().getResources().getDimension(R.dimen.coner_radius_large));
        // 20dp is converted to pixels and used as both the top and bottom title padding; left and
        // right padding are kept as they are.
        int topMargin = DensityUtil2.dp2px(getContext(), 20.0f);
        titleView.setPadding(titleView.getPaddingLeft(), topMargin, titleView.getPaddingRight(), topMargin);
        setTitle(context.getString(R.string.examination_my_exam_dialogtipstitle));

        setCancelText(context.getString(R.string.cancel_normal));
        setCancelTextAppearance(R.style.LargeText_Red);
        setSureText(context.getString(R.string.sure_normal));
        setSureTextAppearance(R.style.LargeText_Blue);

        // The sure button calls onSure and the cancel button calls onCancel, each followed by
        // dismiss.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This refers to the constructor parameter, not the field; a null listener makes
                // either click throw before dismiss runs.
                listener.onCancel();
                dismiss();
            }
        });
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSure();
                dismiss();
            }
        });

        //初始化内容
        ((RelativeLayout)contentContainer).setGravity(Gravity.CENTER);
        // The layout's root view must be a TextView, since it is cast directly.
        TextView v = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.examination_dialogtips_content, null);
        // The message is the info1 string, then the course name, then the info2 string; a null
        // course name is joined as the text null.
        v.setText(getContext().getResources().getString(R.string.examination_my_examtimeeditbyclassmate_info1) + courseName + getContext().getResources().getString(R.string.examination_my_examtimeeditbyclassmate_info2));
        addContentView(v);
    }

    @Override
    public void onSure() {

    }

}
