/*
 * Bottom-anchored dialog for replying to one feedback entry with text and up to nine photos. The
 * constructor stores the user and feedback identifiers and the callback, then runs init, which
 * sizes the window, wires the horizontal photo list and calls bindListeners. createContentView
 * supplies the views that init and the listeners use. Submitting sends the trimmed text and the
 * adapter's photo paths through FeedbackService and, on a success response, clears the form,
 * notifies the ReplyCallback and dismisses. Photos are picked in another activity, so the host
 * must forward that result to onActivityResult, which appends the returned paths to the adapter.
 */
package com.pelnevel.android.lyyd.feedback.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.feedback.R;
import com.pelnevel.android.lyyd.feedback.adapter.FeedbackReplyPhotoAdapter;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.photo.PhotoBrowserLauncher;
import com.pelnevel.android.lyyd.report.baseapp.photo.PhotoPickerIntents;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.click.throttle.ThrottledClickListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.feedback.service.FeedbackService;

import java.util.ArrayList;
import java.util.List;

/***
 * 反馈意见回复Dialog
 */
public class FeedbackReplyDialog extends AbstractBaseDialog {
    // 请求相机或其他获取照片页面时候的request code
    private static final int PICK_PHOTOS_REQUEST_CODE = 59733;

    private View rootView;
    private EditText contentEdit;
    private TextView submitView;
    private TextView selectPicView;
    private RecyclerView photoRecycler;
    /**
     * Holds the selected photo paths; its data list is both what the recycler shows and what
     * submitReply sends, so it is the one record of the reply's photos.
     */
    private FeedbackReplyPhotoAdapter photoAdapter;

    private FeedbackService replyApi;
    private String userId;
    private String userName;
    private String feedbackId;
    private FeedbackReplyDialog.ReplyCallback replyListener;

    /**
     * init must run after super(context) because it uses the inherited context field and the view
     * fields that createContentView fills.
     */
    public FeedbackReplyDialog(Context context, String userId, String userName, String feedbackId, FeedbackReplyDialog.ReplyCallback replyListener) {
        super(context);
        this.userId = userId;
        this.userName = userName;
        this.feedbackId = feedbackId;
        this.replyListener = replyListener;
        init();
    }

    /**
     * Expects createContentView to have already filled the view fields, since photoRecycler and
     * contentEdit are used here without a null check.
     */
    private void init() {
        disableAnimations();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Full width with wrap-content height and bottom gravity makes the dialog sit as a panel
        // along the bottom of the screen.
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);

        // 初始化图片列表RecyclerView
        photoAdapter = new FeedbackReplyPhotoAdapter();
        photoRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        photoRecycler.setAdapter(photoAdapter);

        // 显示键盘
        UiUtils.showSoftKeyboardDelayed(context, contentEdit, 300L);
        replyApi = new FeedbackService();

        // Listeners are bound only after photoAdapter and replyApi exist, because the item click
        // listener is set on the adapter and the submit handler calls replyApi.
        bindListeners();
    }

    private void bindListeners() {
        // 文本输入框字符限制
        contentEdit.addTextChangedListener(textWatcher);

        // 点击提交按钮
        submitView.setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onThrottledClick(View v) {
                // Whitespace-only text counts as empty and shows a toast instead of sending; the
                // same trimmed text is what gets submitted.
                if (!TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
                    // The loading indicator shown here is hidden in onFinish.
                    UiUtils.showLoading2(context, false);
                    replyApi.setSubmitWithFilesCallback(new ObjectResponseHandler<Boolean>(Boolean.class) {
                        @Override
                        public void onFinish(Object arg) {
                            UiUtils.dismissLoading2();
                        }

                        @Override
                        public void onError(String statusCode, String message, String errorMsg, Object arg) {
                            ToastUtil.showMsgIfTopActivity(context, errorMsg);
                        }

                        @Override
                        public void onSuccess(String statusCode, String message, String debugMsg, Boolean data, Object arg) {
                            // Success needs both statusCode "0" and a true data flag; any other
                            // combination, such as "0" with false, shows the failure toast and
                            // keeps the text and photos for another try.
                            if ("0".equals(statusCode) && data) {
                                // 清空文本、图片，并通知回复成功
                                photoAdapter.clear();
                                photoAdapter.notifyDataSetChanged();
                                contentEdit.setText("");
                                // replyListener is called without a null check, so the constructor
                                // needs a non-null callback.
                                replyListener.onReplySent();
                                dismiss();
                            } else {
                                ToastUtil.showMsgIfTopActivity(context, "回复失败");
                            }
                        }
                    }).submitReply(userId, userName, contentEdit.getText().toString().trim(), feedbackId, photoAdapter.getData());
                } else {
                    YBGToastUtil.showInfo(context, context.getString(R.string.input_can_not_be_empty));
                }
            }
        });
        // 点击选择图片按钮
        selectPicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) context).requestPermissionsCode126(new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        // Nine is the photo cap: with 4 photos already chosen the picker is asked
                        // for at most 9 - 4 = 5 more, and with 9 it is not opened at all.
                        if (photoAdapter.getItemCount() >= 9) {
                            ToastUtil.showMsgIfTopActivity(context, "当前选择图片数已经达到最大值9张");
                            return;
                        }

                        // 传递剩余可选择的最大数
                        ((BaseActivity) context).startActivityForResult(
                                PhotoPickerIntents.createPickIntent(
                                        context,
                                        9 - photoAdapter.getItemCount() < 0 ? 0 : 9 - photoAdapter.getItemCount()
                                ),
                                PICK_PHOTOS_REQUEST_CODE
                        );
                    }
                });
            }
        });
        // 点击回复图片item
        photoAdapter.setOnItemClickListener(new FeedbackReplyPhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 浏览大图
                ArrayList<String> photois = new ArrayList<>();
                for (int i = 0; i < photoAdapter.getData().size(); i++) {
                    photois.add(photoAdapter.getPhoto(i));
                }
                PhotoBrowserLauncher.launch((Activity) context, photois, position, BrowsePhotosActivity.ExtraOperation.NONE);
            }
        });
    }

    /**
     * 文本输入框输入监听
     */
    private TextWatcher textWatcher = new TextWatcher() {
        // Full text after the latest change, read by afterTextChanged for the length check.
        private CharSequence lastText;
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            lastText = s;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            selectionStart = contentEdit.getSelectionStart();
            selectionEnd = contentEdit.getSelectionEnd();

            // At 300 characters or more, the character just before the cursor is removed; e.g.
            // typing the 300th character at the end leaves the cursor at 300, deletes range 299 to
            // 300 and brings the length back to 299.
            int tempNum = 300 - lastText.length();
            if (tempNum <= 0) {
                try {
                    editable.delete(selectionStart - 1, selectionEnd);
                    // setText 会再次触发本监听，先保存光标位置
                    int tempSelection = selectionStart;
                    // setText runs this watcher again before returning, so text still at or over
                    // the limit is trimmed again in that nested pass; the saved cursor position is
                    // then put back.
                    contentEdit.setText(editable);
                    contentEdit.setSelection(tempSelection);
                    YBGToastUtil.showInfo(context, "回复字数在300字以内！");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 按钮的状态
            updateSubmitState(!TextUtils.isEmpty(contentEdit.getText().toString().trim()));
        }
    };

    /**
     * Enabled shows white text, disabled shows the fixed color literal below.
     */
    private void updateSubmitState(boolean enable) {
        submitView.setEnabled(enable);
        submitView.setTextColor(enable ?
                Color.WHITE : Color.parseColor("#005CA1")
        );
    }

    @Override
    protected View createContentView() {
        // Inflates once and caches rootView, so repeated calls return the same views and the
        // fields stay bound to what is shown.
        if (rootView == null) {
            rootView = getLayoutInflater().inflate(R.layout.mobile_campus_feedback_reply_dialog,
                    null);
            contentEdit = rootView
                    .findViewById(R.id.et_content);
            submitView = rootView
                    .findViewById(R.id.tv_submit);
            selectPicView = rootView
                    .findViewById(R.id.tv_select_pic);
            photoRecycler = rootView
                    .findViewById(R.id.rv_pic);
        }
        return rootView;
    }

    /**
     * Not an override: the dialog receives no activity results itself, so the host activity must
     * pass its result here. Paths under "SELECTED_PHOTOS" are appended after the existing ones
     * before one refresh.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == PICK_PHOTOS_REQUEST_CODE) {
            List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            for (String photic : photos) {
                photoAdapter.getData().add(photic);
            }
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void show() {
        // The keyboard is requested again after 300 ms on each show; the null check covers a show
        // before the content view has been created.
        super.show();
        if (contentEdit != null) {
            UiUtils.showSoftKeyboardDelayed(context, contentEdit, 300L);
        }
    }

    /**
     * 反馈回复成功回调
     */
    public interface ReplyCallback {
        void onReplySent();
    }
}
