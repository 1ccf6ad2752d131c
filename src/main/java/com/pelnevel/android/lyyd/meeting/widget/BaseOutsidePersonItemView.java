/*
 * An abstract vertical item made of label-plus-input lines, used to enter one outside person. The
 * constructors set the orientation and layout params, then call the subclass's init, which builds
 * its lines with addInputView and keeps the returned fields. Subclasses supply the name, phone and
 * mail strings and a validity check, using getEditViewString and the toast helpers. A line built
 * with needDelete gets a minus icon that removes this whole item from its parent.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;

public abstract class BaseOutsidePersonItemView extends LinearLayout {

    /**
     * Holds only the most recent delete icon; each needDelete call replaces it.
     */
    private ImageView iv_delete;

    public BaseOutsidePersonItemView(@NonNull Context context) {
        super(context);
        configView();
        init();
    }

    public BaseOutsidePersonItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        configView();
        init();
    }

    private void configView() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(new LinearLayoutCompat.LayoutParams(layoutParams));
    }

    /**
     * Runs from the base constructor before the subclass's field initializers. A field that is
     * assigned here and also has an initializer in the subclass ends up with the initializer's
     * value.
     */
    abstract void init();

    abstract String getNameString();

    abstract String getPhoneString();

    abstract String getMailString();

    abstract boolean isDataLegal();

    protected AppCompatEditText addInputView(String viewName, boolean needDelete) {
        // A non-empty name gets a full-width colon appended; an empty or null name gives a blank
        // label.
        String showMsg = TextUtils.isEmpty(viewName) ? "" : viewName + "：";
        LinearLayout ll = new LinearLayout(getContext());
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextView tvText = new TextView(getContext());
        tvText.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvText.setText(showMsg);
        tvText.setTextColor(getResources().getColor(R.color.common_color_1));
        tvText.setTextSize(16);
        ll.addView(tvText);

        AppCompatEditText etContent = new AppCompatEditText(getContext());
        etContent.setBackgroundDrawable(null);
        etContent.setTextColor(getResources().getColor(R.color.common_color_1));
        etContent.setTextSize(16);
        int padding = DensityUtil2.dpToPx(getContext(), 12.0F);
        etContent.setPadding(0, padding, 0, padding);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Weight 1 lets the field take all the width left after the label and the optional icon.
        layoutParams.weight = 1;
        etContent.setLayoutParams(layoutParams);
        ll.addView(etContent);
        // A newly added deletable line takes focus at once, so the user can start typing in its
        // field.
        if (needDelete) {
            etContent.setFocusable(true);
            etContent.setFocusableInTouchMode(true);
            etContent.requestFocusFromTouch();
            etContent.requestFocus();
        }

        if (needDelete) {
            iv_delete = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams1.gravity = Gravity.CENTER_VERTICAL;
            int margin = DensityUtil2.dpToPx(getContext(), 2.0F);
            layoutParams1.setMargins(margin, 0, margin, 0);
            iv_delete.setImageResource(R.mipmap.mobile_campus_meeting_minus);
            iv_delete.setLayoutParams(layoutParams1);
            iv_delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keyboard is hidden first because the focused field is about to leave the
                    // hierarchy. The whole item is removed, not just this line, and this needs the
                    // parent to be a ViewGroup.
                    UiUtils.hideSoftKeyboard2(getContext());
                    ((ViewGroup) getParent()).removeView(BaseOutsidePersonItemView.this);
                }
            });
            ll.addView(iv_delete);
        }

        addView(ll);
        return etContent;
    }

    protected String getEditViewString(AppCompatEditText etContent) {
        // Returns an empty string for a null field and trims whitespace, so a field holding only
        // spaces reads as empty.
        return etContent == null ? "" : etContent.getText().toString().trim();
    }

    protected void showToast(String msg) {
        // Null or empty messages are ignored, so callers can pass an optional message without
        // checking it first.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtil.showMsgIfTopActivity(getContext(), msg);
    }

    protected void showEmptyToast() {
        ToastUtil.showMsgIfTopActivity(getContext(), "外部人员数据不能有空项");
    }
}
