/*
 * Bottom-anchored input dialog for writing a comment or reply, with an emoticon panel that takes
 * turns with the soft keyboard, and submission through PublishPresenter. The constructor binds a
 * CommentInfo2 draft for the target before wiring the views. The text watcher then keeps that
 * draft's content in step with the input box and caps it at 250 chars. Drafts are cached per
 * commentId behind soft references, so resetComment can point the same dialog at another target
 * and later bring back unsent text. The presenter reports back through the LoadingView methods,
 * which clear a successful draft, pass the result on and close the dialog.
 */
package com.pelnevel.android.lyyd.social.social.weiget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emoticonskeyboard.EmoticonsKeyBoardLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emoticonskeyboard.utils.EmoticonsUtils;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.presenter.PublishPresenter;
import com.pelnevel.android.lyyd.social.social.view.contract.LoadingView;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 留言/回复对话框
 */
public class CommentDialog extends AbstractBaseDialog implements LoadingView {

    /**
     * 评论内容最大长度
     */
    private static final int COMMENT_MAX_LENGTH = 250;

    /**
     * 输入框TextWatcher
     */
    private TextWatcher textWatcher = new TextWatcher() {
        private int selectionStart;
        private int selectionEnd;
        // Holds the full text from the latest onTextChanged; afterTextChanged measures its length
        // against the cap.
        private CharSequence temp;
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = commentEditText.getSelectionStart();
            // Both positions are read after the edit, so they sit just past the newly typed input.
            selectionEnd = commentEditText.getSelectionEnd();
            // Length is counted in char units. Example: with the cursor at the end of 251 chars,
            // the range 250..251 is deleted and the cursor moves to 250, so the char just before
            // the cursor is removed.
            if (COMMENT_MAX_LENGTH - temp.length() < 0) {
                try {
                    // 删除多余输入的字
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    // The delete and this setText re-enter the watcher; in the example the nested
                    // pass sees 250 chars, so no further trimming happens.
                    commentEditText.setText(s);
                    commentEditText.setSelection(tempSelection);
                    // 显示文字已超出
                    YBGToastUtil.showInfo(context, "评论字数在"+COMMENT_MAX_LENGTH+"字以内！");
                } catch (Exception e) {
                    // A failure while trimming is only logged; the text may then stay over the
                    // limit, but the draft sync below still runs.
                    e.printStackTrace();
                }
            }
            // Copies the trimmed text into the bound draft on every edit; submit and the cached
            // draft read this value, not the box.
            if(currentComment != null) {
                currentComment.content = commentEditText.getText().toString().trim();
            }
        }
    };

    /**
     * 表情键盘布局
     */
    private EmoticonsKeyBoardLayout keyboardLayout;

    /**
     * 表情按钮
     */
    private ImageView expressionsButton;

    /**
     * 评论输入框
     */
    private EditText commentEditText;

    /**
     * 提交评论按钮
     */
    private TextView submitButton;

    /**
     * Receives the presenter's result; may be null, which onSubmitResult checks before calling it.
     */
    private CommentCallback listener;

    /**
     * 根View
     */
    private View rootView;

    /**
     * Presenter
     */
    private PublishPresenter presenter;

    /**
     * 当前评论信息实体
     */
    private CommentInfo2 currentComment;

    /**
     * 评论对应评论集
     */
    private Map<String, SoftReference<CommentInfo2>> commentCache = new HashMap<>();

    /**
     * 评论提交后回调接口
     */
    public interface CommentCallback {
        void onResult(String result);
    }

    /**
     * Order matters: bindComment must set currentComment before setupViews fills the input from
     * it, and setupViews uses the view fields assigned in createContentView.
     */
    public CommentDialog(Context context,
                         String resourceId,
                         String resourceType,
                         String ownerId,
                         String commentId,
                         String replyToId,
                         String replyToName,
                         CommentCallback listener) {
        super(context);
        this.listener = listener;
        this.presenter = new PublishPresenter(this, context);
        bindComment(resourceId, resourceType, ownerId, commentId, replyToId, replyToName);
        setupViews();
    }

    /**
     * 初始化View
     */
    private void setupViews() {
        // No dim behind the dialog; the window spans the full width, is sized to its content and
        // is pinned to the screen bottom.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        disableAnimations();

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);

        // 输入框TextChangeListener
        commentEditText.addTextChangedListener(textWatcher);

        // Runs after the watcher is attached, so loading the draft text also passes through the
        // watcher and re-syncs content.
        updateInput(currentComment);
        keyboardLayout.setBuilder(EmoticonsUtils.defaultBuilder(context));
        keyboardLayout.setEditText(commentEditText);
        UiUtils.showSoftKeyboardDelayed(context, commentEditText, 300L);
        expressionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emoticon panel and soft keyboard take turns: opening the panel hides the
                // keyboard and switches to the hover icon, and closing it brings the keyboard
                // back.
                if (keyboardLayout.getVisibility() == View.GONE) {
                    UiUtils.hideSoftKeyboardForView(context, commentEditText);
                    keyboardLayout.setVisibility(View.VISIBLE);
                    expressionsButton.setImageResource(R.mipmap.school_edit_emotion_hover);
                } else {
                    hideExpressions();
                    UiUtils.showSoftKeyboard(context, commentEditText);
                }
            }
        });
        commentEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the input while the panel is open closes the panel and restores the
                // normal icon.
                if (keyboardLayout.getVisibility() == View.VISIBLE) {
                    keyboardLayout.setVisibility(View.GONE);
                    expressionsButton.setImageResource(R.mipmap.school_edit_emotion);
                }
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String contnet = commentEditText.getText().toString().trim();
                // Emptiness is tested on the trimmed box text, while the body actually sent is
                // currentComment.content, which the watcher keeps equal to that trimmed text.
                if(!TextUtils.isEmpty(contnet) && currentComment != null) {
                    presenter.publishPost(currentComment.content,
                            currentComment.replyToId,
                            currentComment.resourceId,
                            currentComment.resourceType,
                            currentComment.ownerId,
                            currentComment.commentId);
                } else {
                    YBGToastUtil.showInfo(context, context.getString(R.string.input_can_not_be_empty));
                }
            }
        });
    }

    /**
     * 绑定相关资源数据
     */
    private void bindComment(String resourceId,
                             String resourceType,
                             String ownerId,
                             String commentId,
                             String replyToId,
                             String replyToName) {
        // 在缓存中查找是否有当前评论的数据
        if(commentCache.containsKey(commentId)) {
            // The garbage collector may clear a soft reference, so a key can still be present with
            // an empty reference; a fresh empty draft then replaces it and any unsent text is
            // lost.
            SoftReference<CommentInfo2> ref = commentCache.get(commentId);
            if(ref != null && ref.get() != null) {
                currentComment = ref.get();
            } else {
                CommentInfo2 comment = new CommentInfo2(
                        resourceId, resourceType, ownerId,
                        commentId, replyToId, replyToName);
                commentCache.put(commentId, new SoftReference<CommentInfo2>(comment));
                // currentComment keeps a strong reference, so the draft in use stays alive while
                // it is bound.
                currentComment = commentCache.get(commentId).get();
            }
        } else {
            // First time this commentId is seen, a new empty draft is cached. HashMap allows a
            // null key, so every null commentId shares one entry.
            CommentInfo2 comment = new CommentInfo2(
                    resourceId, resourceType, ownerId,
                    commentId, replyToId, replyToName);
            commentCache.put(commentId, new SoftReference<CommentInfo2>(comment));
            currentComment = commentCache.get(commentId).get();
        }
    }

    /**
     * 更新界面display
     */
    private void updateInput(CommentInfo2 item) {
        if(item == null) {
            commentEditText.setHint("");
            commentEditText.setText("");
        } else {
            // 设置评论提示
            if(!TextUtils.isEmpty(item.replyToName)) {
                // The hint is the reply string followed by the target's name, shown only when a
                // name was given.
                commentEditText.setHint(context.getString(R.string.reply) + item.replyToName);
            } else {
                commentEditText.setHint("");
            }
            // 设置文字缓存
            if(!TextUtils.isEmpty(item.content)) {
                String comment = "";
                if(!TextUtils.isEmpty(item.content)) {
                    comment = item.content;
                }
                commentEditText.setText(comment);
                // Puts the cursor at the end of the restored draft.
                commentEditText.setSelection(commentEditText.getText().toString().length());
            } else {
                commentEditText.setText("");
            }
        }
    }

    /**
     * 隐藏表情键盘
     */
    private void hideExpressions() {
        if (keyboardLayout.getVisibility() == View.VISIBLE) {
            keyboardLayout.setVisibility(View.GONE);
            expressionsButton.setImageResource(R.mipmap.school_edit_emotion);
        }
    }

    /**
     * 复位Comment
     */
    public void resetComment(String resourceId,
                             String resourceType,
                             String ownerId,
                             String commentId,
                             String replyToId,
                             String replyToName) {
        // Reuses the open dialog for another target. The outgoing draft already lives in its
        // cached entity through the watcher, and the new target's draft, if still cached, is
        // loaded into the box.
        bindComment(resourceId, resourceType, ownerId, commentId, replyToId, replyToName);
        updateInput(currentComment);
        UiUtils.showSoftKeyboardDelayed(context, commentEditText, 300L);
    }



    // ----------------------------------------------------------------
    // -------------------------- LoadingView --------------------------
    // ----------------------------------------------------------------
    @Override
    public void setSubmitEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    @Override
    public void onSubmitResult(String result) {
        // Only the exact string "true" counts as success and clears the draft; any other result
        // keeps the text cached for a retry on the same commentId. The listener is called and the
        // dialog dismissed in every case.
        if(!TextUtils.isEmpty(result) && "true".equals(result)) {
            // 评论成功，清除缓存
            commentEditText.setText("");
            currentComment.content = "";
        }
        // 回调结果
        if(listener != null) {
            listener.onResult(result);
        }
        dismiss();
    }



    // ----------------------------------------------------------------
    // --------------------- AbstractBaseDialog -----------------------
    // ----------------------------------------------------------------
    @Override
    protected View createContentView() {
        // Inflates and looks up the views only once; later calls return the same root and view
        // fields.
        if(rootView == null) {
            // 根View，加载comment_dialog布局
            rootView = getLayoutInflater().inflate(R.layout.comment_dialog, null);
            // 评论按钮
            submitButton = rootView.findViewById(R.id.comment_dialog_tv_submit_comment_btn);
            // 表情布局
            keyboardLayout = rootView.findViewById(R.id.comment_dialog_expressions_layout);
            // 表情按钮
            expressionsButton = rootView.findViewById(R.id.comment_dialog_iv_show_expressions_btn);
            // 输入框
            commentEditText = rootView.findViewById(R.id.comment_dialog_et_input_comment);
        }
        return rootView;
    }



    /**
     * 留言、回复数据实体类
     */
    class CommentInfo2 {
        // 资源ID
        public String resourceId;
        // 资源类型
        public String resourceType;
        // 资源所属人
        public String ownerId;
        // 评论ID
        public String commentId;
        // 回复至用户ID
        public String replyToId;
        // 回复至用户姓名
        public String replyToName;
        // 评论内容
        public String content;

        /**
         * Content starts as an empty string rather than null, so a new draft leaves the box empty
         * and TextUtils checks stay simple.
         */
        CommentInfo2(String resourceId,
                     String resourceType,
                     String ownerId,
                     String commentId,
                     String replyToId,
                     String replyToName) {
            this.resourceId = resourceId;
            this.resourceType = resourceType;
            this.ownerId = ownerId;
            this.commentId = commentId;
            this.replyToId = replyToId;
            this.replyToName = replyToName;
            this.content = "";
        }
    }

}
