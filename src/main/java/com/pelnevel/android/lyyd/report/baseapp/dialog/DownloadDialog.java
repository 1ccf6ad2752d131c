/*
 * Shows a centred update prompt, 80% of the screen wide, built from the title, body and two button
 * labels given to the constructor. The constructor only stores these values. onCreate sizes the
 * window and then calls initViews, which looks up the views and applies the texts. An empty left
 * label hides the left button and its divider and makes the dialog non-cancellable, so the right
 * button, whose click goes to the UpdateClickListener, is the only way forward.
 */
package com.pelnevel.android.lyyd.report.baseapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.pelnevel.android.lyyd.report.baseapp.R;

/** @ClassName: DownloadDialog
 * @Description: 版本更新提示：无取消按钮文字时为强制更新，不可取消
 */
public class DownloadDialog extends Dialog implements View.OnClickListener {

    /**
     * 点击“更新”按钮事件监听
     */
    public interface UpdateClickListener {
        /**
         * Receives the dialog itself so the caller can update or dismiss it, because this click
         * does not dismiss the dialog.
         */
        void onUpdateClick(DownloadDialog dialog);
    }

    //提示标题
    TextView titleView;
    //提示正文
    TextView contentView;
    //取消按钮
    TextView leftView;
    //确认按钮
    TextView rightView;
    //分割线
    View dividerView;

    /**
     * Raw texts from the constructor, applied once in initViews. There, null or empty button
     * labels fall back to default labels, and an empty leftText also switches the dialog to forced
     * mode.
     */
    String title;
    String content;
    String leftText;
    String rightText;

    //更新事件监听
    private UpdateClickListener listener;

    //进度布局
    LinearLayout progressLayout;
    //进度条
    ProgressBar progressBar;
    //进度文字显示
    TextView progressText;

    /**
     * Only stores the arguments; no view is touched until onCreate runs, and this class does not
     * reapply later changes to these fields.
     */
    public DownloadDialog(Context context, String title, String content, String leftContent, String rightContent,UpdateClickListener listener) {
        super(context, R.style.CustomDialog);
        this.title = title;
        this.content = content;
        this.leftText = leftContent;
        this.rightText = rightContent;
        this.listener = listener;
        
    }

    /**
     * Reads the full display width in pixels from the default display's metrics; the result is
     * only used to size the window.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The cast truncates the width to 80% of the screen, e.g. 1080 px gives 864 px.
        // setAttributes pushes the edited params back so the new size takes effect.
        params.width = (int) (getScreenWidth(getContext()) * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        // Views are looked up only after setContentView has inflated the layout.
        initViews();
    }

    private void initViews() {
        titleView = findView(R.id.tvTitle);
        contentView = findView(R.id.tvContent);
        progressLayout = findView(R.id.llProgress);
        progressBar = findView(R.id.mProgressBar);
        progressText = findView(R.id.tvProgress);
        leftView = findView(R.id.tvLeftView);
        rightView = findView(R.id.tvRightView);
        dividerView = findView(R.id.vLine);

        titleView.setText(title);
        //无title时，隐藏title
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        contentView.setText(content);
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the default
        // label.
        leftView.setText(TextUtils.isEmpty(leftText) ? "取消" : leftText);
        rightView.setText(TextUtils.isEmpty(rightText) ? "更新" : rightText);
        // Forced mode: with no left label, the right button is the only way on, because back
        // presses and outside taps are also blocked.
        if(TextUtils.isEmpty(leftText)){
            //隐藏取消按钮
            leftView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            //防止点返回或点击外界使dialog消失，强制更新提示
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }else{
            //显示取消按钮
            leftView.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            //不要求强制更新，可以点返回或点击外界使dialog消失
            setCanceledOnTouchOutside(true);
            setCancelable(true);
        }

        leftView.setOnClickListener(this);
        rightView.setOnClickListener(this);
    }

    /**
     * The cast is unchecked and goes to whatever type the caller assigns. A wrong type for the id
     * fails with ClassCastException at that assignment, and an unknown id yields null.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int resId) {
        return (T) findViewById(resId);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Only the left button dismisses. The right button leaves the dialog open and hands
        // control to the listener, and does nothing when no listener was given.
        if (i == R.id.tvLeftView) {
            //取消
            dismiss();

        } else if (i == R.id.tvRightView) {
            //更新
            if (listener != null) {
                listener.onUpdateClick(this);
            }
        }
    }
}
