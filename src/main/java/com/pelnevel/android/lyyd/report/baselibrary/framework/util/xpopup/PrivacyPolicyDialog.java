/*
 * Centered XPopup that shows policy text with two buttons, turning each 《用户协议》 and 《隐私政策》 into a
 * clickable span. Every tap goes to one OnPrivacyPolicyListener. Content must be set before the
 * popup is created, because onCreate reads it once. The listener is read at tap time, so it can be
 * set later. Neither button dismisses the dialog here; the listener decides.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.pelnevel.android.lyyd.report.baselibrary.R;

/**
 * 隐私政策弹窗：内容中的《用户协议》《隐私政策》可点击，左右两个按钮
 */
public class PrivacyPolicyDialog extends CenterPopupView {
    private String content;
    private OnPrivacyPolicyListener listener;

    public interface OnPrivacyPolicyListener {
        void onUserAgreementClick(PrivacyPolicyDialog dialog);

        void onPrivacyPolicyClick(PrivacyPolicyDialog dialog);

        void onLeftButtonClick(PrivacyPolicyDialog dialog);

        void onRightButtonClick(PrivacyPolicyDialog dialog);
    }

    public PrivacyPolicyDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_privacy_policy;
    }

    @Override
    protected void onCreate() {
        TextView contentView = findViewById(R.id.tvContent);
        // Null content becomes empty text, which leaves no links.
        SpannableString text = new SpannableString(content == null ? "" : content);
        linkAll(text, "《用户协议》", true);
        linkAll(text, "《隐私政策》", false);
        contentView.setText(text);
        // Without LinkMovementMethod, the ClickableSpans would not receive taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.tvLeftBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLeftButtonClick(PrivacyPolicyDialog.this);
                }
            }
        });
        findViewById(R.id.tvRightBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightButtonClick(PrivacyPolicyDialog.this);
                }
            }
        });
    }

    private void linkAll(SpannableString text, String word, final boolean agreement) {
        // Spans don't change the characters, so offsets found in this snapshot still match the
        // text.
        String s = text.toString();
        // Searching again from the end of the last match marks every non-overlapping occurrence.
        // In 见《用户协议》和《用户协议》, the spans cover 1–7 and 8–14.
        for (int i = s.indexOf(word); i >= 0; i = s.indexOf(word, i + word.length())) {
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (listener == null) {
                        return;
                    }
                    // The flag fixed in onCreate picks the callback: true for the user agreement
                    // phrase, false for the privacy policy phrase.
                    if (agreement) {
                        listener.onUserAgreementClick(PrivacyPolicyDialog.this);
                    } else {
                        listener.onPrivacyPolicyClick(PrivacyPolicyDialog.this);
                    }
                }
            }, i, i + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public void setContentText(String content) {
        this.content = content;
    }

    public void setOnConfirmListener(OnPrivacyPolicyListener listener) {
        this.listener = listener;
    }
}
