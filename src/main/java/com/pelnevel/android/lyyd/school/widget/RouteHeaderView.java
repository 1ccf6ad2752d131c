/*
 * Route-planning header with start and end text fields, a swap control and walk, ride and drive
 * check boxes, all reporting to one RouteHeaderListener. Pressing search or done in a field sends
 * its trimmed text to onSearch tagged SEARCH_START or SEARCH_END, the swap control exchanges the
 * stored names and calls onSwitch, and each check box makes itself the only checked one and calls
 * onRouteSelected with its ROUTE_ constant. The listener is read at event time, so events before
 * setRouteHeaderListener are dropped.
 */
package com.pelnevel.android.lyyd.school.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.school.R;

/**
 * Description ：路线规划头部View
 */
public class RouteHeaderView extends FrameLayout {

    //步行
    public static int ROUTE_WALK = 1;
    //骑行
    public static int ROUTE_RIDE = 2;
    //开车
    public static int ROUTE_DRIVE = 3;
    //搜索起点
    public static int SEARCH_START = 4;
    //搜索终点
    public static int SEARCH_END = 5;
    //起点
    private EditText ed_start;
    //终点
    private EditText ed_end;
    //转换
    private RelativeLayout rl_switch;
    //步行
    private CheckBox cb_walk;
    //骑车
    private CheckBox cb_ride;
    //开车
    private CheckBox cb_drive;
    //路线选择
    private LinearLayout ll_route_select;
    //路线规划监听
    private RouteHeaderListener routeHeaderListener;
    //起点名称
    private String startName = "";
    //终点名称
    private String endName = "";
    private Context mContext;

    public RouteHeaderView(@NonNull Context context) {
        super(context);
        init();
    }

    public RouteHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void findView() {
        ed_start = findViewById(R.id.ed_start);
        ed_end = findViewById(R.id.ed_end);
        rl_switch = findViewById(R.id.rl_switch);
        cb_walk = findViewById(R.id.cb_walk);
        cb_ride = findViewById(R.id.cb_ride);
        ll_route_select = findViewById(R.id.ll_route_select);
        cb_drive = findViewById(R.id.cb_drive);
    }

    /**
     * 初始化
     */
    private void init() {
        mContext = getContext();
        // The layout is attached to this view so findView can locate its widgets, and setListener
        // must come after findView because it uses the fields findView fills.
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_school_route_plan_head, this, true);
        findView();
        setListener();
    }

    /**
     * 输入监听
     */
    private TextView.OnEditorActionListener routeSearchListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only search and done are handled; returning false for any other action leaves it to
            // the default editor handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                String name = v.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    // Empty or whitespace-only input shows a toast and calls no listener, but the
                    // keyboard is still hidden and the action consumed.
                    YBGToastUtil.showInfo(mContext, mContext.getString(R.string.input_can_not_be_empty));
                } else {
                    if (routeHeaderListener != null) {
                        // The view id decides which search type is reported, so one listener
                        // instance serves both fields.
                        if (v.getId() == R.id.ed_start) {
                            routeHeaderListener.onSearch(name, SEARCH_START);
                        } else if (v.getId() == R.id.ed_end) {
                            routeHeaderListener.onSearch(name, SEARCH_END);
                        }
                    }
                }
                UiUtils.hideSoftKeyboard2(mContext);
                return true;
            }
            return false;
        }
    };


    /**
     * 搜索路线
     */
    private void searchRoute(int searchType) {
        // Does nothing when no listener is set, though the check box states have already changed.
        if (routeHeaderListener != null) {
            routeHeaderListener.onRouteSelected(searchType);
        }
    }

    /**
     * 路线规划监听
     */
    public interface RouteHeaderListener {
        void onSearch(String name, int id);

        void onSwitch();

        void onRouteSelected(int type);
    }

    /**
     * 事件监听
     */
    private void setListener() {
        ed_start.setOnEditorActionListener(routeSearchListener);
        ed_end.setOnEditorActionListener(routeSearchListener);
        rl_switch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The swap uses startName and endName, which only setStartName and setEndName
                // fill, so text typed into a field since then is replaced by the stored names.
                String temp = startName;
                startName = endName;
                endName = temp;
                ed_start.setText(startName);
                ed_end.setText(endName);
                if (routeHeaderListener != null) {
                    routeHeaderListener.onSwitch();
                }
            }
        });

        cb_walk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles itself before its click listener runs, so forcing true keeps
                // a box checked when it is clicked again, and clearing the other two makes the
                // three act as one choice.
                cb_walk.setChecked(true);
                cb_ride.setChecked(false);
                cb_drive.setChecked(false);
                searchRoute(RouteHeaderView.ROUTE_WALK);
            }
        });

        cb_ride.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_ride.setChecked(true);
                cb_walk.setChecked(false);
                cb_drive.setChecked(false);
                searchRoute(RouteHeaderView.ROUTE_RIDE);
            }
        });

        cb_drive.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_drive.setChecked(true);
                cb_walk.setChecked(false);
                cb_ride.setChecked(false);
                searchRoute(RouteHeaderView.ROUTE_DRIVE);
            }
        });
    }

    /**
     * 显示路线选择View
     */
    public void showSelectView() {
        ll_route_select.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏路线选择View
     */
    public void hideSelectView() {
        ll_route_select.setVisibility(View.GONE);
    }

    /**
     * 获取监听
     */
    public RouteHeaderListener getRouteHeaderListener() {
        return routeHeaderListener;
    }

    /**
     * 设置监听
     */
    public void setRouteHeaderListener(RouteHeaderListener routeHeaderListener) {
        this.routeHeaderListener = routeHeaderListener;
    }

    /**
     * 设置起点名称
     */
    public void setStartName(String name) {
        // Null or empty names are ignored, keeping both the field and the name the swap uses.
        if (TextUtils.isEmpty(name))
            return;
        startName = name;
        ed_start.setText(name);
    }

    /**
     * 设置终点名称
     */
    public void setEndName(String name) {
        if (TextUtils.isEmpty(name))
            return;
        endName = name;
        ed_end.setText(name);
    }

    /**
     * 设置起始地点
     */
    public void setStartEndName(String start, String end) {
        // Each name is applied on its own, so an empty start still lets a non-empty end through.
        setStartName(start);
        setEndName(end);
    }
}
