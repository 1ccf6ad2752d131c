/*
 * Shows one person's attendance for a month: a profile header, day-by-day rows, and counts of each
 * kind of irregular record. initData loads the current month with the person id taken from the
 * intent's "id" extra. Picking a month in the bottom dialog picker reloads with that month. Each
 * load formats the month as "yyyy-MM", sets a new detail listener on the presenter and requests
 * the data. On success the listener fills the header, replaces the rows in DayAttendanceAdapter
 * and rebuilds the record views. In onFinish it switches the state view between content and empty
 * based on how many rows the adapter holds.
 */
package com.pelnevel.android.lyyd.attendance.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import attendance.presenter.AttendancePresenter;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.pelnevel.android.lyyd.attendance.entity.AttendanceByDayBean;
import com.pelnevel.android.lyyd.attendance.entity.AttendanceDetail;
import com.pelnevel.android.lyyd.attendance.widget.AttendanceDateStateView;
import com.pelnevel.android.lyyd.attendance.widget.AttendanceRecordView;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.inspection.R;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AttendancePersonalActivity extends BaseActivityEx {
    private TextView dateView;
    private ListView listView;
    private DayAttendanceAdapter adapter;
    private MultiStateView stateView;

    private ImageView avatarView;
    private TextView nameView;
    private TextView departmentView;
    private TextView dayAttendanceView;
    private TextView monthDaysView;
    private TextView tipsView;

    private LinearLayout recordContainer;

    private AttendancePresenter presenter;

    private TimePickerView datePicker;

    /**
     * Read from the "id" extra and passed unchanged to every requestDetail call; it stays null if
     * the extra is absent.
     */
    private String personId;

    @Override
    protected int getLayoutId() {
        return R.layout.attendance_activity_personal;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder holder) {
        super.onToolbarCreated(holder);
        holder.setTitle("考勤月历");
    }

    @Override
    public void initData() {
        dateView = (TextView) findView(R.id.tvDate);
        listView = (ListView) findView(R.id.listView);
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        nameView = (TextView) findView(R.id.tvName);
        departmentView = (TextView) findView(R.id.tvDepartment);
        dayAttendanceView = (TextView) findView(R.id.tvDay1);
        monthDaysView = (TextView) findView(R.id.tvDay2);
        tipsView = (TextView) findView(R.id.tvTips);
        avatarView = (ImageView) findView(R.id.img);
        recordContainer = (LinearLayout) findView(R.id.layoutContainer);

        adapter = new DayAttendanceAdapter();
        listView.setAdapter(adapter);

        // The same "yyyy-MM" string is shown in the date label and sent as the month to load.
        String format = DateUtil.formatCurrentTime(new SimpleDateFormat("yyyy-MM"));
        dateView.setText(format);

        presenter = new AttendancePresenter();

        // The picker is built here, and the date label's click handler in initListeners shows it.
        initDatePicker();

        loadAttendance(format, personId);
    }

    @Override
    public void initListeners() {
        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker.show(v);
            }
        });
    }

    @Override
    public boolean handleIntent(Intent intent) {
        personId = intent.getStringExtra("id");
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    private void loadAttendance(String month, String personId) {
        // Each call sets a fresh listener before requestDetail, so the month and person in this
        // request decide what the callbacks display.
        presenter.setDetailListener(new ResultAdapter<AttendanceDetail>(AttendanceDetail.class) {

            @Override
            public void onSuccess(String url, String msg, String status, AttendanceDetail result, Object extra) {
                // The avatar address is the school server base URL followed by the relative imgUrl
                // from the reply.
                ImageUtils.displayImageWithListener(0, ServerUrls.getSchoolServerUrl() + result.imgUrl, avatarView, ImageUtils.avatarDisplayOptions(true),null);
                nameView.setText(result.userName);
                departmentView.setText(result.departmentName);
                dayAttendanceView.setText("正常打卡" + result.dayOfAttendance + "天");
                monthDaysView.setText("月需打卡" + result.days + "天");
                String text = "班次；" + result.classes + "    考勤组：" + result.attendanceGroup;
                tipsView.setText(text);
                // The day list is replaced by the new month's rows, and the adapter notifies the
                // ListView.
                adapter.setItems(result.attendanceByDay);

                // Clearing first keeps the previous month's record views from piling up on each
                // reload.
                recordContainer.removeAllViews();
                for (AttendanceDetail.ErrorRecordBean item : result.errorRecord) {
                    AttendanceRecordView v = new AttendanceRecordView(activityContext);
                    // Each record shows its name and its count with a "次" suffix; for example,
                    // errorDetailTimes 3 gives "3次".
                    v.setData(item.errorDetailName, item.errorDetailTimes + "次");
                    recordContainer.addView(v);
                }
            }

            @Override
            public void onError(String requestURL, String msg, String resultCode, Object extra) {
                super.onError(requestURL, msg, resultCode, extra);
            }

            @Override
            public void onFinish(Object result) {
                super.onFinish(result);
                if (adapter.getCount() > 0) {
                    setupStateView(stateView);
                } else {
                    showEmpty(stateView);
                }
            }
        }).requestDetail(month, personId);
    }

    private void initDatePicker() {
        // Selecting a date writes it to the label as "yyyy-MM" and reloads that month for the same
        // person.
        datePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String format = new SimpleDateFormat("yyyy-MM").format(date);
                dateView.setText(format);
                loadAttendance(format, personId);
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(true)
                .build();
        // The cancel button is looked up inside the picker's own layout to recolour its text.
        Button btnCancel = (Button) datePicker.findViewById(R.id.btnCancel);
        btnCancel.setTextColor(Color.parseColor("#333333"));

        Dialog dialog = datePicker.getDialog();
        if (dialog != null) {
            // The picker content is stretched to full width, anchored to the bottom, with no side
            // margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            datePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                // The window slides in from the bottom and sits at the bottom of the screen,
                // matching the container gravity set above.
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }


    /**
     * Backs the day list; its row count also decides whether the screen shows content or the empty
     * state.
     */
    static class DayAttendanceAdapter extends BaseAdapter {

        private List<AttendanceByDayBean> items;

        @Override
        public int getCount() {
            // Before the first setItems, or with a null list, there are no rows and the screen
            // shows empty.
            return items == null ? 0 : items.size();
        }

        @Override
        public AttendanceByDayBean getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row has the same id, 0; the ListView does not rely on stable ids here.
            return 0;
        }

        /**
         * Keeps the caller's list rather than a copy and refreshes the rows.
         */
        public void setItems(List<AttendanceByDayBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            ViewHolder holder;
            // A new row inflates the layout and caches its two child views in a ViewHolder tag; a
            // recycled row reuses that holder.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.attendance_view_date, parent, false);
                holder.dateStateView = convertView.findViewById(R.id.attendanceDateStateView);
                holder.dateText = convertView.findViewById(R.id.tvDate);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            AttendanceByDayBean item = getItem(position);
            holder.dateText.setText(item.date);
            // The date text comes from item.date, and the state widget receives the whole day
            // bean.
            holder.dateStateView.setData(item);
            return convertView;
        }

        /**
         * Holds a row's child views so recycled rows skip findViewById.
         */
        static class ViewHolder {
            AttendanceDateStateView dateStateView;
            TextView dateText;
        }
    }


}
