/*
 * A dialog the user cannot cancel, showing how many urgent items are waiting, with the number in a
 * highlight colour. It has a next button that hands the dialog to a listener and a close button
 * that dismisses it. The views are bound in onCreate, which Dialog runs during the first show.
 * That is why showCount calls show() before it touches countText.
 */
package com.pelnevel.android.lyyd.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnevel.android.lyyd.base.R;
import com.noober.background.view.BLTextView;

public class UrgentMessageDialog extends Dialog {

    TextView countText;
    BLTextView nextButton;
    ImageView closeButton;

    OnNextClickListener nextClickListener;

    public UrgentMessageDialog(@NonNull Context context) {
        super(context);
    }

    public void showCount(int count) {
        show();
        SpannableString spanText = new SpannableString("您有 " + count  + " 条急件待处理");
        // The span covers only the digits: the prefix "您有 " has length 3, so for count 12 the
        // highlighted range is [3, 5).
        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#1B68B7")), "您有 ".length(), "您有 ".length() + (count + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        countText.setText(spanText);
    }

    public void setOnNextClickListener(OnNextClickListener onNextClickListener) {
        nextClickListener = onNextClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.mobile_campus_urgent_message_dialog, null);
        countText = view.findViewById(R.id.tvCount);
        nextButton = view.findViewById(R.id.tvNext);
        closeButton = view.findViewById(R.id.ivClose);
        setContentView(view);
        // Neither the back key nor an outside tap closes the dialog; only the close button or the
        // listener can.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        this.getWindow().setBackgroundDrawableResource(R.color.transparent);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nextClickListener != null) {
                    // The dialog is passed in so the listener can decide whether to dismiss it;
                    // the dialog stays open if no listener is set.
                    nextClickListener.onNextClick(UrgentMessageDialog.this);
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrgentMessageDialog.this.dismiss();
            }
        });
    }

    public interface OnNextClickListener {
        void onNextClick(Dialog dialog);
    }
}
