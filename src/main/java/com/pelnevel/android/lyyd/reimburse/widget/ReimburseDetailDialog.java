/*
 * Shows a read-only detail dialog for one Reimbursed record. The constructor wires the confirm
 * button to dismiss and caches eleven text views from the inflated layout. fillDetail then copies
 * the record's fields into those views. It can only be called after construction, and calling it
 * again overwrites every field with another record.
 */
package com.pelnevel.android.lyyd.reimburse.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.reimburse.R;
import com.pelnevel.android.lyyd.reimburse.entity.Reimbursed;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReimburseDetailDialog extends AbstractBaseDialog {


    /**
     * These fields are looked up once in the constructor and reused by each fillDetail call.
     */
    private TextView numText;
    private TextView businessNumText;
    private TextView businessTypeText;
    private TextView moneyText;
    private TextView expenseNameText;
    private TextView expenseDayText;
    private TextView expenseTypeText;
    private TextView departNumText;
    private TextView projectNumText;
    private TextView contentText;
    private TextView titleText;

    public ReimburseDetailDialog(Context context) {
        super(context, R.style.BaseDialog, 0.8f);
        findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        numText = findViewById(R.id.tvNum);
        businessNumText = findViewById(R.id.tvBusinessNum);
        businessTypeText = findViewById(R.id.tvBusinessType);
        moneyText = findViewById(R.id.tvMoney);
        expenseNameText = findViewById(R.id.tvExpenseName);
        expenseDayText = findViewById(R.id.tvExpenseDay);
        expenseTypeText = findViewById(R.id.tvExpenseType);
        departNumText = findViewById(R.id.tvDepartNum);
        projectNumText = findViewById(R.id.tvProjectNum);
        contentText = findViewById(R.id.tvContent);
        titleText = findViewById(R.id.tvTitle);
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.mobile_campus_reimburse_dialog_detail, null);
    }

    /**
     * A null info throws on the first field access, before any view changes. AMOUNT and
     * DEPT_NUMBER pass through String.valueOf so that setText receives their text form.
     */
    public void fillDetail(Reimbursed info) {
        numText.setText(info.SUB_NUMBER);
        businessNumText.setText(info.BUSINESS_NUMBER);
        businessTypeText.setText(info.BUSINESS_TYPE);
        moneyText.setText(String.valueOf(info.AMOUNT));
        expenseNameText.setText(info.REIMBURSE_PEOPLE);
        // REIMBURSE_DATE is read as milliseconds since the epoch and shown as year-month-day.
        // SimpleDateFormat uses the device's default time zone, so the same value can show a
        // different day on devices in different zones.
        String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date(info.REIMBURSE_DATE));
        expenseDayText.setText(dateStr);
        expenseTypeText.setText(info.REIMBURSE_TYPE);
        departNumText.setText(String.valueOf(info.DEPT_NUMBER));
        projectNumText.setText(info.PROJECT_NUMBER);
        contentText.setText(info.DESC);
        titleText.setText(info.PROJECT_NAME);
    }
}
