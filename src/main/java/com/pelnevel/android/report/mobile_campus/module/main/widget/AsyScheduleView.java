/*
 * Shows a card with a list of schedule items, plus add and more buttons whose clicks go to a
 * listener the host sets. Data reaches the list in one of two ways: preInit shows a list the
 * caller already has, and getData fetches one through ScheduleApi. The adapter's empty view
 * changes to match the state: a loading placeholder before any data, an empty placeholder after
 * data arrives, and an error placeholder when a fetch fails with nothing on screen. Tapping an
 * item sends a statistics event and then opens a detail page chosen by the item's TASK_TYPE.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.support.AppStatistics;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ColorUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PreferenceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RouterUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.AsyScheduleItemAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.AsyScheduleItemBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.api.ScheduleApi;
import com.noober.background.view.BLTextView;

import java.util.List;

public class AsyScheduleView extends FrameLayout {
    Context mContext;
    TextView tvTitle;
    LinearLayout llAdd;
    TextView tvAdd;
    ImageView ivAdd;
    RecyclerView mRecyclerView;
    AsyScheduleItemAdapter mAdapter;
    TextView tvMore;

    View loadingView;
    View emptyView;
    View errorView;
    ScheduleClickListener onMClickListener;

    public AsyScheduleView(@NonNull Context context) {
        super(context);
        init();
    }

    public AsyScheduleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mContext = getContext();
        // The layout is attached to this FrameLayout, so the findViewById calls below must run
        // after this line.
        View view = LayoutInflater.from(mContext).inflate(R.layout.mobile_campus_view_asy_schedule, this, true);
        tvTitle = view.findViewById(R.id.tvTitle);
        llAdd = view.findViewById(R.id.llAdd);
        tvAdd = view.findViewById(R.id.tvAdd);
        ivAdd = view.findViewById(R.id.ivAdd);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        tvMore = view.findViewById(R.id.tvMore);
        // Tints the add icon with the module's primary color.
        setDrawable(ivAdd, R.mipmap.mobile_campus_main_add, ColorUtil.getColor(R.color
                .mobile_campus_primary_color));

        // These three placeholders are inflated without a parent so the adapter can later host
        // whichever one is current as its empty view.
        loadingView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_schedule_loading, null);
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_schedule_empty, null);
        errorView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_schedule_error, null);
        BLTextView tvReload = errorView.findViewById(R.id.tvReload);

        // Reload shows a loading dialog and fetches again; onFinish in getData dismisses that
        // dialog.
        tvReload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                UiUtils.showLoading3(mContext);
                getData();
            }
        });

        mAdapter = new AsyScheduleItemAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        // The loading placeholder is shown until preInit or a fetch installs the empty
        // placeholder.
        mAdapter.setEmptyView(loadingView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The position i indexes straight into the adapter's data list.
                MainList.Data1Bean data1Bean = mAdapter.getData().get(i);
                AppStatistics.instance.send("schedule", "");
                Bundle bundle = new Bundle();
                // Every branch puts an id under the key "xlh". Only "customSchedule" passes
                // SCHEDULE_ID instead of XLH, and only "mymeeting" also passes TASK_TYPE. "course"
                // and "customCourse" share a course page, and any unlisted type goes to the OA
                // page. Because this is a switch on a String, a null TASK_TYPE throws
                // NullPointerException.
                switch (data1Bean.TASK_TYPE) {
                    case "course":
                        bundle.putString("xlh", data1Bean.XLH);
                        RouterUtils.navigatePushIn(mContext, MobileCampusStrings.scheduleCourseDetail, bundle);
                        break;
                    case "oa_customSchedule":
                        bundle.putString("xlh", data1Bean.XLH);
                        RouterUtils.navigatePushIn(mContext, MobileCampusStrings.scheduleOaDetail, bundle);
                        break;
                    case "oa_weekPlan":
                        bundle.putString("xlh", data1Bean.XLH);
                        RouterUtils.navigatePushIn(mContext, MobileCampusStrings.scheduleOaDetail, bundle);
                        break;
                    case "customCourse":
                        bundle.putString("xlh", data1Bean.XLH);
                        RouterUtils.navigatePushIn(mContext, MobileCampusStrings.scheduleCourseDetail, bundle);
                        break;
                    case "customSchedule":
                        bundle.putString("xlh", data1Bean.SCHEDULE_ID);
                        RouterUtils.navigatePushIn(mContext, MobileCampusStrings.scheduleDetail, bundle);
                        break;
                    case "weekPlan":    // 会议周安排
                        bundle.putString("xlh", data1Bean.XLH);
                        RouterUtils.navigatePushIn(mContext, MobileCampusStrings.meetingWeekDetail, bundle);
                        break;
                    case "mymeeting":   // 会议
                        bundle.putString("xlh", data1Bean.XLH);
                        bundle.putString("TASK_TYPE", data1Bean.TASK_TYPE);
                        RouterUtils.navigatePushIn(mContext, MobileCampusStrings.meetingDetail, bundle);
                        break;
                    case "oa_mymeeting":
                        bundle.putString("xlh", data1Bean.XLH);
                        RouterUtils.navigatePushIn(mContext, MobileCampusStrings.scheduleOaDetail, bundle);
                        break;
                    default:
                        bundle.putString("xlh", data1Bean.XLH);
                        RouterUtils.navigatePushIn(mContext, MobileCampusStrings.scheduleOaDetail, bundle);
                        break;
                }
            }
        });
        // Add and more do nothing until setOnMClickListener has been called.
        llAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMClickListener != null) {
                    onMClickListener.onAddClick(view);
                }
            }
        });
        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMClickListener != null) {
                    onMClickListener.onMoreClick(view);
                }
            }
        });
    }

    /**
     * The third argument is a color value that goes straight to setTint, not a resource id.
     * Wrapping the drawable through DrawableCompat lets the tint apply on older platform versions
     * too.
     */
    private void setDrawable(ImageView ivImg, int resId, int colorId) {
        Drawable colorDrawable = getResources().getDrawable(resId);
        colorDrawable = DrawableCompat.wrap(colorDrawable);
        DrawableCompat.setTint(colorDrawable, colorId);
        ivImg.setImageDrawable(colorDrawable);
    }

    /**
     * Each call starts a new request. It does not cancel earlier ones, so whichever callback
     * arrives last decides what is shown.
     */
    public void getData() {
        ScheduleApi api = new ScheduleApi();
        api.loadSchedule(new ObjectResponseHandler<AsyScheduleItemBean>(AsyScheduleItemBean.class) {
            @Override
            public void onFinish(Object obj) {
                UiUtils.dismissLoading2();
            }

            @Override
            public void onError(String code, String msg, String authUrl, Object obj) {
                // A failure replaces the list only when nothing is shown. Items already visible,
                // for example from preInit, stay on screen, and the error placeholder is not
                // shown.
                if (mAdapter.getData() == null || mAdapter.getData().size() <= 0) {
                    mAdapter.setEmptyView(errorView);
                    mAdapter.setNewData(null);
                }
            }

            @Override
            public void onSuccess(String code, String msg, String authUrl, AsyScheduleItemBean result, Object obj) {
                //存起来
                PreferenceUtils.putValue("homeScheduleDatas", new Gson().toJson(result));
                // The list from the response replaces the whole adapter data.
                List<MainList.Data1Bean> data = result.getResult();
                // Switching to the empty placeholder first means a successful but empty result
                // shows "empty" rather than the loading view.
                mAdapter.setEmptyView(emptyView);
                mAdapter.setNewData(data);
            }
        });
    }

    /**
     * A non-empty list is shown at once, with the empty placeholder ready in case it is cleared
     * later. A null or empty list brings back the loading placeholder and clears the data.
     */
    public void preInit(List<MainList.Data1Bean> datas) {
        if (datas != null && datas.size() > 0) {
            mAdapter.setEmptyView(emptyView);
            mAdapter.setNewData(datas);
        } else {
            mAdapter.setEmptyView(loadingView);
            mAdapter.setNewData(null);
        }
    }

    public void setOnMClickListener(ScheduleClickListener onMClickListener) {
        this.onMClickListener = onMClickListener;
    }

    public void setTitle(String title) {
        // A null or empty title falls back to the built-in default text.
        tvTitle.setText(TextUtils.isEmpty(title) ? "日程" : title);
    }

    /**
     * The host implements this to handle the add and more buttons.
     */
    public interface ScheduleClickListener {
        void onAddClick(View view);

        void onMoreClick(View view);
    }
}
