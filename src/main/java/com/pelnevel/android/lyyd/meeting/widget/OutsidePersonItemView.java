/*
 * An outside-person entry made of stacked rows, each row a label followed by a text field, plus a
 * check of the entered values. It is marked @Deprecated. addInputView builds one label-and-field
 * row and returns the field. The three getters read the name, phone and mail fields as strings.
 * isDatalegal checks that the fields are filled in and that the phone and mail have a valid
 * format, and shows a toast for each failure it reports.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StringUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;

/**
 * 外部人员输入条目
 */
@Deprecated
public class OutsidePersonItemView extends LinearLayout {

    /**
     * The name, phone and mail fields; any of them may be null, and the getters and checks treat
     * null as absent.
     */
    private AppCompatEditText et_name;
    private AppCompatEditText et_tel;
    private AppCompatEditText et_mail;
    /**
     * The set of fields that isDatalegal requires to be non-empty.
     */
    private AppCompatEditText[] etViews;
    /**
     * A small image view that addInputView prepares when asked for a deletable row.
     */
    private ImageView iv_delete;

    public OutsidePersonItemView(@NonNull Context context, int inputType) {
        super(context);
        init(inputType);
    }

    public OutsidePersonItemView(@NonNull Context context, @Nullable AttributeSet attrs, int inputType) {
        super(context, attrs);
        init(inputType);
    }

    /**
     * Builds a horizontal row with a 16sp label and a borderless 16sp text field, adds it to group
     * and returns the field.
     */
    @NonNull
    private AppCompatEditText addInputView(ViewGroup group, String hint, boolean isDeleted) {
        // A non-empty hint gets a full-width colon, so "姓名" shows as "姓名：". An empty or null hint
        // gives a blank label.
        hint = TextUtils.isEmpty(hint) ? "" : hint + "：";
        LinearLayout inputView = new LinearLayout(getContext());
        inputView.setOrientation(LinearLayout.HORIZONTAL);
        inputView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextView hintText = new TextView(getContext());
        hintText.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        hintText.setText(hint);
        hintText.setTextColor(getResources().getColor(R.color.common_color_1));
        hintText.setTextSize(16);
        inputView.addView(hintText);

        AppCompatEditText editView = new AppCompatEditText(getContext());
        editView.setBackgroundDrawable(null);
        editView.setTextColor(getResources().getColor(R.color.common_color_1));
        editView.setTextSize(16);
        // Adds 12dp of space above and below the text inside the field, converted to pixels for
        // this screen.
        int padding = DensityUtil2.dp2px(getContext(), 12);
        editView.setPadding(0, padding, 0, padding);
        // A width of zero with weight 1 lets the field take all the width left over after the
        // label.
        LayoutParams ll_params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        ll_params.weight = 1;
        editView.setLayoutParams(ll_params);
        // With isDeleted set, the new field takes focus, and iv_delete is set up as a centred
        // image with 2dp margins on each side.
        if (isDeleted) {
            editView.setFocusable(true);
            editView.setFocusableInTouchMode(true);
            editView.requestFocusFromTouch();
            editView.requestFocus();
            iv_delete = new ImageView(getContext());
            LayoutParams iv_params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            iv_params.gravity = Gravity.CENTER_VERTICAL;
            int margin = DensityUtil2.dp2px(getContext(), 2);
            iv_params.setMargins(margin, 0, margin, 0);
            iv_delete.setLayoutParams(iv_params);
            iv_delete.setImageResource(R.mipmap.mobile_campus_meeting_add_small);
        }
        inputView.addView(editView);
        group.addView(inputView);
        return editView;
    }

    private void init(int inputType) {
        setOrientation(VERTICAL);
    }

    /**
     * A null field reads as an empty string, so the three getters do not return null for a field
     * that is absent.
     */
    private String getEditViewString(AppCompatEditText editText) {
        if (editText == null) {
            return "";
        }
        return editText.getText().toString();
    }

    public String getMailString() {
        return getEditViewString(et_mail);
    }

    public String getNameString() {
        return getEditViewString(et_name);
    }

    public String getPhoneString() {
        return getEditViewString(et_tel);
    }

    /**
     * The checks run in order: every entry in etViews must be non-null and non-empty, then the
     * phone must pass StringUtils.isMobileNumber, then the mail must pass StringUtils.isEmail. The
     * first failure returns false. A null etViews or a null entry fails without a toast.
     */
    public boolean isDatalegal() {
        if (etViews == null) {
            return false;
        }
        for (AppCompatEditText etView : etViews) {
            if (etView == null) {
                return false;
            }
            // An empty field triggers a toast only while this screen is the top activity, and the
            // loop stops at that field.
            if (TextUtils.isEmpty(etView.getText().toString())) {
                ToastUtil.showMsgIfTopActivity(getContext(), "外部人员数据不能有空项");
                return false;
            }
        }
        // The format checks skip a field that is null, so an entry without a phone field passes
        // this step.
        if (et_tel != null && !StringUtils.isMobileNumber(getEditViewString(et_tel))) {
            ToastUtil.showMsgIfTopActivity(getContext(), "外部人员手机格式不对");
            return false;
        }
        if (et_mail != null && !StringUtils.isEmail(getEditViewString(et_mail))) {
            ToastUtil.showMsgIfTopActivity(getContext(), "外部人员邮箱格式不对");
            return false;
        }
        return true;
    }
}
