/*
 * Shows a bottom-anchored, undimmed comment box with an emoticon panel and posts its text through
 * SocialRequests. The constructor loads or creates a CommentDraft for the given parentId, then
 * setupViews configures the window, restores the draft into the field and wires the toggle, field
 * and submit clicks. A TextWatcher caps input at 250 characters and copies the trimmed text into
 * currentDraft, so the draft holds what is typed. Submit sends draftText with the ids stored on
 * that draft. resetDraft lets one dialog instance switch targets; the draft cache is a field of
 * this instance, so drafts persist only as long as the dialog object does.
 */
package com.pelnevel.android.lyyd.social.market.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emoticonskeyboard.EmoticonsKeyBoardLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emoticonskeyboard.utils.EmoticonsUtils;
import com.pelnevel.android.lyyd.social.request.SocialRequests;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Bottom-anchored comment input dialog with an emoticon panel. Drafts are kept per parentId so
 * reopening for the same parentId restores unsent text.
 */
public class CommentDialog extends AbstractBaseDialog {

    private View dialogView;
    private TextView submitButton;
    private EmoticonsKeyBoardLayout emoticonLayout;
    private ImageView emoticonToggle;
    private EditText inputEdit;
    private CommentDraft currentDraft;
    /**
     * Caps the field at 250 characters and, after every edit, stores the field's trimmed text in
     * currentDraft.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        private int editStart ;
        private int editEnd ;
        private CharSequence temp;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keeps the whole new text so afterTextChanged can measure its length.
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = inputEdit.getSelectionStart();
            editEnd = inputEdit.getSelectionEnd();
            // Example: typing one character into 250 gives temp length 251 and restLength -1. The
            // range from just before the cursor to the selection end (the typed character) is
            // deleted, the field is rewritten and a toast is shown. setText fires this watcher
            // again, but the length is then back within the limit.
            int restLength = 250 - temp.length();
            if (restLength < 0) {
                try {
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    inputEdit.setText(s);
                    inputEdit.setSelection(tempSelection);
                    YBGToastUtil.showInfo(context, "评论字数在250字以内！");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Runs on every edit, over the limit or not. The draft stores the trimmed text, and
            // submit sends that text.
            if (currentDraft != null){
                currentDraft.draftText = inputEdit.getText().toString().trim();
            }
        }
    };
    /**
     * Its send callback is replaced on each submit tap, just before sendComment is called.
     */
    private SocialRequests commentApi;
    /**
     * Drafts keyed by parentId. SoftReference lets the GC drop drafts that are not in use;
     * currentDraft holds a strong reference, so the active draft stays. The map belongs to this
     * instance only.
     */
    private Map<String,SoftReference<CommentDraft>> draftCache = new HashMap<>();
    private CommentDialog.CommentSubmitListener submitListener;

    /**
     * The draft must be loaded before setupViews, because setupViews calls
     * applyDraft(currentDraft) and also uses the views that createContentView assigns.
     */
    public CommentDialog(Context context,String targetUserId,String targetUserType,String targetUserSchool,String parentId,String circleId
                            ,String replyName, CommentDialog.CommentSubmitListener submitListener) {
        super(context);
        this.submitListener = submitListener;
        this.commentApi = new SocialRequests();
        loadDraft(targetUserId, targetUserType, targetUserSchool, parentId, circleId, replyName);
        setupViews();
    }

    /**
     * Closes the emoticon panel and restores the plain toggle icon; does nothing when the panel is
     * already hidden.
     */
    private void hideEmoticons() {
        if (emoticonLayout.getVisibility() == View.VISIBLE){
            emoticonLayout.setVisibility(View.GONE);
            emoticonToggle.setImageResource(R.mipmap.school_edit_emotion);
        }
    }

    /**
     * 初始化视图
     */
    private void setupViews() {
        // Removes dimming and animation, then makes the window full width, content height and
        // pinned to the bottom.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        disableAnimations();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
        // The watcher is attached before applyDraft, so restored draft text also passes through
        // the 250-character cap and is written back to draftText in trimmed form.
        inputEdit.addTextChangedListener(textWatcher);
        applyDraft(currentDraft);
        emoticonLayout.setBuilder(EmoticonsUtils.getBuilder(context));
        emoticonLayout.setEditText(inputEdit);
        //唤起键盘
        UiUtils.showSoftKeyboardDelayed(context, inputEdit, 300);

        emoticonToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps between the soft keyboard and the emoticon panel: it either hides the
                // keyboard and shows the panel, or hides the panel and shows the keyboard. The
                // icon shows which of the two is up.
                if (emoticonLayout.getVisibility() == View.GONE) {
                    UiUtils.hideSoftKeyboardForView(context, inputEdit);
                    emoticonLayout.setVisibility(View.VISIBLE);
                    emoticonToggle.setImageResource(R.mipmap.school_edit_emotion_hover);
                } else {
                    hideEmoticons();
                    //唤起键盘
                    UiUtils.showSoftKeyboard(context, inputEdit);
                }
            }
        });
         // Tapping the field while the panel is open closes the panel, as hideEmoticons does.
         inputEdit.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 if (emoticonLayout.getVisibility() == View.VISIBLE){
                     emoticonLayout.setVisibility(View.GONE);
                     emoticonToggle.setImageResource(R.mipmap.school_edit_emotion);
                 }
             }
         });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks empty or whitespace-only text. The check reads the field, but the send
                // uses currentDraft.draftText, which the watcher keeps equal to the trimmed field.
                if (!TextUtils.isEmpty(inputEdit.getText().toString().trim()) && currentDraft != null) {
                    commentApi.setSendCommentCallback(new ResultAdapter<String>(String.class) {

                        // Disabling the button in onStart and enabling it again in onFinish stops
                        // a second tap from sending while a request is running.
                        @Override
                        public void onFinish(Object requestTag) {
                            super.onFinish(requestTag);
                            submitButton.setEnabled(true);
                        }

                        @Override
                        public void onStart(Object requestTag) {
                            super.onStart(requestTag);
                            submitButton.setEnabled(false);
                        }

                        // On error the dialog stays open and keeps its text and draft.
                        @Override
                        public void onError(String error, String errMsg, String target, Object requestTag) {
                            super.onError(error, errMsg, target, requestTag);
                        }

                        @Override
                        public void onSuccess(String resultCode, String resultMsg, String errMsg, final String result, Object requestTag) {
                            // The field and draft are cleared only when the result is the string
                            // "true". The listener gets the raw result and the dialog closes on
                            // every onSuccess, so any other result keeps its draft text for the
                            // next open.
                            if (!TextUtils.isEmpty(result) && "true".equals(result)){
                                inputEdit.setText("");
                                currentDraft.draftText = "";
                            }
                            if (submitListener != null){
                                submitListener.onSubmitted(result);
                            }
                            CommentDialog.this.dismiss();
                        }
                    }).sendComment(currentDraft.circleId, currentDraft.draftText, currentDraft.targetUserId, currentDraft.targetUserType, currentDraft.targetUserSchool, currentDraft.parentId);
                } else {
                    YBGToastUtil.showInfo(context,context.getString(R.string.input_can_not_be_empty));
                }
            }
        });
    }

    /**
     * Drafts are keyed by parentId alone. A cached draft keeps its original ids and reply name even
     * if the new arguments differ.
     */
    private void loadDraft(String targetUserId,String targetUserType,String targetUserSchool,String parentId,String circleId
                                ,String replyName) {

        // 读取缓存的草稿
        if (draftCache.containsKey(parentId)) {
            // 从软引用获取缓存的草稿数据
            SoftReference<CommentDraft> reference = draftCache.get(parentId);
            // A key whose draft was collected gets a new, empty draft built from the current
            // arguments.
            if (reference == null || reference.get() == null) {
                CommentDraft preComment = new CommentDraft(targetUserId,targetUserType,targetUserSchool,parentId,circleId,replyName);
                draftCache.put(parentId, new SoftReference<>(preComment));
                currentDraft = draftCache.get(parentId).get();
            } else {
                currentDraft = reference.get();
            }
        } else {
            // 初始化
            CommentDraft preComment = new CommentDraft(targetUserId,targetUserType,targetUserSchool,parentId,circleId,replyName);
            draftCache.put(parentId, new SoftReference<>(preComment));
            currentDraft = draftCache.get(parentId).get();
        }
    }

    /**
     * A null draft clears hint and text. Otherwise the hint is the reply string followed by
     * replyName when one is set, and saved text is restored with the cursor at its end, so typing
     * continues after it.
     */
    private void applyDraft(CommentDraft draft) {
        if (draft == null) {
            inputEdit.setHint("");
            inputEdit.setText("");
        } else {
            if (!TextUtils.isEmpty(draft.replyName)) {
                inputEdit.setHint(context.getString(R.string.reply) + draft.replyName);
            } else {
                inputEdit.setHint("");
            }
            if (!TextUtils.isEmpty(draft.draftText)){
                inputEdit.setText(!TextUtils.isEmpty(draft.draftText) ? draft.draftText : "");
                inputEdit.setSelection(inputEdit.getText().toString().length());
            } else {
                inputEdit.setText("");
            }
        }
    }

    /**
     * Reuses this dialog for another target. It loads or creates the draft for parentId and refills
     * the field and hint.
     */
    public void resetDraft(String targetUserId,String targetUserType,String targetUserSchool,String parentId,String circleId
            ,String replyName){
        // loadDraft must run before applyDraft so the field shows the new target's draft. The
        // previous draft stays in draftCache under its own parentId.
        loadDraft(targetUserId, targetUserType, targetUserSchool, parentId, circleId, replyName);
        applyDraft(currentDraft);
        //唤起键盘
        UiUtils.showSoftKeyboardDelayed(context, inputEdit, 300);
    }

    @Override
    protected View createContentView() {
        // Inflates the layout and looks up the views only once; later calls return the same
        // dialogView, so the fields never point at a second inflated copy.
        if (dialogView == null){
            dialogView = getLayoutInflater().inflate(R.layout.comment_dialog, null);
            submitButton = (TextView) dialogView.findViewById(R.id.comment_dialog_tv_submit_comment_btn);
            emoticonLayout = (EmoticonsKeyBoardLayout)dialogView.findViewById(R.id.comment_dialog_expressions_layout);
            emoticonToggle = (ImageView) dialogView.findViewById(R.id.comment_dialog_iv_show_expressions_btn);
            inputEdit = (EditText) dialogView.findViewById(R.id.comment_dialog_et_input_comment);
        }
        return dialogView;
    }

    /**
     * Holds the send arguments for one parentId plus the unsent text. draftText starts empty, is
     * written by the text watcher and is cleared on a "true" send result.
     */
    class CommentDraft {
        public String targetUserId;
        public String targetUserType;
        public String targetUserSchool;
        public String parentId;
        public String circleId;
        public String replyName;
        public String draftText;

        CommentDraft(String targetUserId,String targetUserType,String targetUserSchool,String parentId,String circleId,String replyName){
            this.targetUserId = targetUserId;
            this.targetUserType = targetUserType;
            this.targetUserSchool = targetUserSchool;
            this.parentId = parentId;
            this.circleId = circleId;
            this.replyName = replyName;
            this.draftText = "";
        }
    }

    /**
     * Called after each successful send response with its raw result string, just before the
     * dialog dismisses.
     */
    public interface CommentSubmitListener {
        void onSubmitted(String result);
    }
}
