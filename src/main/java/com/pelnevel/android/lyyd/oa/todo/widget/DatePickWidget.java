/*
 * A form field that shows and edits one date. init reads the JSON in fieldRule for the stored
 * format (dataType), the display format (datePicker) and an optional term range, and showReadOnly
 * and showEditable render fieldValue through those formats. A tap opens DateTimePickerDialog, and
 * the chosen value is reformatted for display, copied into entity.fieldValue and used to refresh
 * the week text before the OnDateChangedListener is told. getData and checkNotLaterThan both read
 * the displayed text rather than a stored Date, so what the user sees is what gets saved and
 * compared.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.todo.entity.base.FormEntity;
import com.pelnevel.android.lyyd.report.baseapp.timetable.util.TimetableUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class DatePickWidget<T extends FormEntity> extends BaseFormWidget<T> {

    private TextView titleView;
    private TextView contentView, tagView;
    private ImageView arrowView;
    private SimpleDateFormat pickerFormat;
    private SimpleDateFormat inputFormat;
    private OnDateChangedListener changeListener;
    /**
     * Built in init only when fieldRule holds relateName together with non-empty KSRQ and JSRQ;
     * while it is null the week text stays empty.
     */
    private TermParamsEntity termParams;
    private String relateName;
    private String weekText;
    private boolean clickable = true;
    private boolean required = true;
    private boolean visibleFlag = true;
    private boolean enabledFlag = true;
    private boolean validFlag = true;

    /**
     * Called after the picker has already updated the display, the entity and the week text, so a
     * listener reading the widget sees the new date.
     */
    public interface OnDateChangedListener {
        void onChanged(DatePickWidget datePickWidget);
    }

    public DatePickWidget(Context context, ViewGroup parent) {
        super(context, parent);

    }

    /**
     * Builds text of the form 第N周星期X: for example, if calcCurrentWeek returns 3 and getDayOfWeek
     * returns 2, the result is 第3周星期二. Without term parameters it clears the text instead.
     */
    private void updateWeekText(Date date) {
        if (termParams != null) {
            weekText = "第" +
                    TimetableUtil.calcCurrentWeek(termParams, date) +
                    "周星期" + weekdayToChinese(TimetableUtil.getDayOfWeek(date));
        } else {
            weekText = "";
        }
    }

    /**
     * Empty content shows the placeholder ---. With both formats present the content is parsed
     * with inputFormat and redisplayed in pickerFormat; if either format is missing, or parsing
     * fails, the raw content is shown unchanged.
     */
    private void showDate(String content, SimpleDateFormat inputFormat, SimpleDateFormat pickerFormat) {
        if (TextUtils.isEmpty(content)) {
            contentView.setText("---");
        } else {
            if (inputFormat != null && pickerFormat != null) {
                try {
                    Date date = inputFormat.parse(content);
                    contentView.setText(pickerFormat.format(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                    contentView.setText(content);
                }
            } else {
                contentView.setText(content);
            }
        }
    }


    /**
     * Opens the picker seeded with the text currently shown, or with the current time in
     * DateUtil.minuteFormat when the view has no text.
     */
    private void showDatePicker(Context context, final TextView view) {
        String value;
        if (TextUtils.isEmpty(view.getText().toString())) {
            value = DateUtil.formatCurrentTime(DateUtil.minuteFormat);
        } else {
            value = view.getText().toString();
        }
        DateTimePickerDialog picker = new DateTimePickerDialog(context, 365, value, new DateTimePickerDialog.OnDateTimeSelectedListener() {
            @Override
            public void onDateTimeChosen(String type, SimpleDateFormat sdf, String text) {
                // The dialog reports its own format, so the chosen text is parsed with sdf and
                // shown in pickerFormat, falling back to the raw text when pickerFormat is null.
                showDate(text, sdf, pickerFormat);
                view.setTag(contentView.getText().toString());
                // The entity gets the displayed text, not the dialog's text, so the stored value
                // follows pickerFormat just as getData does.
                if (entity != null)
                    entity.fieldValue = contentView.getText().toString();
                try {
                    // A parse failure here only leaves the previous week text in place; the
                    // display and the entity are already updated.
                    updateWeekText(sdf.parse(text));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (changeListener != null) {
                    changeListener.onChanged(DatePickWidget.this);
                }
            }
        });
        picker.show();
    }

    public void setContentEnabled(boolean enabled) {
        contentView.setEnabled(enabled);
    }

    public void setOnChangedListener(OnDateChangedListener listener) {
        this.changeListener = listener;
    }

    @Override
    public String getEmptyMessage() {
        return "请填写" + entity.fieldScreenName;
    }


    /**
     * Reads fieldRule as a JSON map. Any failure, such as malformed JSON, a non-string value or a
     * fieldValue that inputFormat cannot parse, is caught and printed, and the formats set before
     * it stay in place. Returns true in every case.
     */
    @Override
    public boolean init(T fieldItemData) {
        this.entity = fieldItemData;
        if (!TextUtils.isEmpty(fieldItemData.fieldRule)) {
            String content = fieldItemData.fieldRule;
            try {
                Map<String, Object> map = JsonUtils.parseJsonToMap(content);
                if (map.containsKey("dataType")) {
                    inputFormat = new SimpleDateFormat((String) map.get("dataType"));
                }
                if (map.containsKey("datePicker")) {
                    pickerFormat = new SimpleDateFormat((String) map.get("datePicker"));
                }
                if (map.containsKey("relateName")) {
                    relateName = (String) map.get("relateName");
                    String ksrq = (String) map.get("KSRQ");
                    String jsrq = (String) map.get("JSRQ");
                    if (!TextUtils.isEmpty(ksrq) && !TextUtils.isEmpty(jsrq)) {
                        termParams = new TermParamsEntity();
                        termParams.setKsrq(ksrq);
                        termParams.setJsrq(jsrq);
                        // Parses the stored value with inputFormat, so dataType has to be in the
                        // same rule for the week text to be computed; otherwise the catch below
                        // ends init with weekText unset.
                        updateWeekText(inputFormat.parse(fieldItemData.fieldValue));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * A field passes when there is no entity, when it is marked nullable, or when fieldValue is
     * non-empty; the picker callback keeps fieldValue current, so this reflects choices made since
     * init.
     */
    @Override
    public boolean isValid() {
        return entity == null
                || "true".equals(entity.fieldNullable)
                || !TextUtils.isEmpty(entity.fieldValue);
    }

    @Override
    public T getData() {
        if (entity == null) {
            return null;
        }
        // Overwrites the value with the displayed text, so the returned value is in pickerFormat
        // whenever one is set. The empty placeholder is stored as an empty value.
        String text = contentView.getText().toString();
        entity.fieldValue = "---".equals(text) ? "" : text;
        return entity;
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.mobile_campus_oa_widget_datepick_layout, parent, false);
    }

    @Override
    protected void bindViews(View root) {
        super.bindViews(root);
        titleView = root.findViewById(R.id.date_name);
        contentView = root.findViewById(R.id.date_content);
        arrowView = root.findViewById(R.id.date_arrow);
        tagView = root.findViewById(R.id.text_tag);
    }

    /**
     * Only locks the content view in read-only mode; the required tag is set in showReadOnly and
     * showEditable instead.
     */
    @Override
    protected void showRequiredState(T entity) {
        if (isReadOnly()) {
            setContentEnabled(false);
        }
    }

    @Override
    protected void showReadOnly(T entity) {
        if ("true".equals(entity.fieldNullable)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
        }
        titleView.setText(entity.fieldScreenName);
        arrowView.setVisibility(View.GONE);
        showDate(entity.fieldValue, inputFormat, pickerFormat);
    }

    @Override
    protected void showEditable(final T entity) {
        arrowView.setVisibility(View.VISIBLE);
        titleView.setText(entity.fieldScreenName);
        if ("true".equals(entity.fieldNullable)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
        }
        showDate(entity.fieldValue, inputFormat, pickerFormat);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read-only mode is checked on every tap, so the listener can stay attached after
                // the widget switches to read-only.
                if (isReadOnly()) {
                    return;
                }
                showDatePicker(context, contentView);
            }
        });
    }


    /**
     * Both getters return an empty string rather than null when nothing was set.
     */
    public String getRelateName() {
        return TextUtils.isEmpty(relateName) ? "" : relateName;
    }

    public String getWeekText() {
        return TextUtils.isEmpty(weekText) ? "" : weekText;
    }


    public boolean hasRelateName() {
        return !TextUtils.isEmpty(relateName);
    }

    /**
     * Compares the displayed times of this widget and other, both parsed with
     * DateUtil.minuteFormat. It returns false and shows a toast only when this one is strictly
     * later; equal times pass, and text that fails to parse, such as the --- placeholder, leaves
     * the result true.
     */
    public boolean checkNotLaterThan(DatePickWidget other) {
        Date t1, t2;
        boolean b = true;
        String msg = "";
        try {
            t1 = DateUtil.minuteFormat.parse(contentView.getText().toString().trim());
            t2 = DateUtil.minuteFormat.parse(other.contentView.getText().toString().trim());
            if (t1.getTime() > t2.getTime()) {
                b = false;
                msg = entity.fieldScreenName + "不能晚于" + other.entity.fieldScreenName;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (!b) {
            ToastUtil.showMsgIfTopActivity(context, msg);
        }
        return b;
    }

    /**
     * Expects 1 to 7 with 7 mapped to 日; any other number, zero included, yields the string -1,
     * which updateWeekText puts into the week text as it is.
     */
    public String weekdayToChinese(int weekday) {
        String str;
        if (weekday == 1) {
            str = "一";
        } else if (weekday == 2) {
            str = "二";
        } else if (weekday == 3) {
            str = "三";
        } else if (weekday == 4) {
            str = "四";
        } else if (weekday == 5) {
            str = "五";
        } else if (weekday == 6) {
            str = "六";
        } else if (weekday == 7) {
            str = "日";
        } else {
            str = "-1";
        }
        return str;
    }

}
