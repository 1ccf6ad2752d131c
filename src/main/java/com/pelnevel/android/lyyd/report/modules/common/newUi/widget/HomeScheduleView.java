package com.pelnevel.android.lyyd.report.modules.common.newUi.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.support.AppStatistics;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.helper.EventLogWriter;
import com.pelnevel.android.report.mobile_campus.module.main.api.ScheduleApi;
import com.pelnevel.android.report.mobile_campus.module.main.entity.AsyScheduleItemBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PreferenceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RouterUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.mobile.hbsx.R;
import com.pelnevel.android.lyyd.report.modules.common.newUi.adapter.HomeScheduleAdapter;
import com.pelnevel.android.lyyd.report.modules.common.newUi.bean.HomeScheduleItemBean;
import com.pelnevel.android.lyyd.report.modules.common.newUi.bean.ModuleExpandStatusBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home-page schedule card with a collapsible title bar and a list of today's entries. The list
 * uses the adapter's empty view to show three states: loading, empty and error.
 */
public class HomeScheduleView extends FrameLayout {
    private boolean isExpand = true; // 是否展开
    private boolean isOpenCollapse; // 是否打开折叠功能
    private String moduleId;//对应首页模块ID
    Context mContext;

    HomeScheduleAdapter mAdapter;

    LinearLayout llTopLayout;
    TextView tvMore;
    TextView tvTitle;
    TextView tvTip;
    RecyclerView mRecyclerView;

    View loadingView, emptyView, errorView;

    private String title;
    private int totalCount;

    private String content;

    public HomeScheduleView(@NonNull Context context) {
        super(context);
        init();
    }

    public HomeScheduleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mContext = getContext();
        View mContentView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_module_schedule1, this, true);

        llTopLayout = mContentView.findViewById(R.id.llTopLayout);
        tvMore = mContentView.findViewById(R.id.tvMore);
        tvTitle = mContentView.findViewById(R.id.tvTitle);
        tvTip = mContentView.findViewById(R.id.tvTip);
        mRecyclerView = mContentView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mAdapter = new HomeScheduleAdapter(mContext);
        // These three state views are inflated with no parent so the adapter can attach them as
        // its empty view. Only one of them is shown at a time.
        loadingView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_schedule_loading, null);
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_schedule_empty, null);
        errorView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_schedule_error, null);
        // Reload shows a loading dialog before it refetches. getData's onFinish dismisses that
        // dialog again, whether the request succeeds or fails.
        errorView.findViewById(R.id.tvReload).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtils.showLoading3(mContext);
                getData();
            }
        });
        // The card starts in the loading state until preInit, setDatas or getData supplies data.
        mAdapter.setEmptyView(loadingView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MainList.Data1Bean details = mAdapter.getData().get(position);
                AppStatistics.instance.send("schedule", "");
                Bundle bundle = new Bundle();
                // TASK_TYPE decides both the detail page and which field is passed as "xlh".
                // customSchedule sends SCHEDULE_ID, and every other type sends XLH. Any type not
                // listed here falls through to the OA schedule detail page.
                switch (details.TASK_TYPE) {
                    case "course":
                    case "customCourse":
                        bundle.putString("xlh", details.XLH);
                        RouterUtils.navigatePushIn(mContext, MobileCampusStrings.scheduleCourseDetail, bundle);//课程详情
                        break;
                    case "weekPlan":
                        bundle.putString("xlh", details.XLH);
                        RouterUtils.navigatePushIn(mContext, MobileCampusStrings.meetingWeekDetail, bundle);//周计划详情
                        break;
                    case "customSchedule":
                        bundle.putString("xlh", details.SCHEDULE_ID);
                        RouterUtils.navigatePushIn(mContext, MobileCampusStrings.scheduleDetail, bundle);//自定义日程详情
                        break;
                    case "mymeeting":
                        bundle.putString("xlh", details.XLH);
                        bundle.putString("TASK_TYPE", details.TASK_TYPE);
                        RouterUtils.navigatePushIn(mContext, MobileCampusStrings.meetingDetail, bundle);//我发起的会议详情
                        break;
                    case "oa_mymeeting":
                    case "oa_customSchedule":
                    case "oa_weekPlan":
                    default:
                        bundle.putString("xlh", details.XLH);
                        RouterUtils.navigatePushIn(mContext, MobileCampusStrings.scheduleOaDetail, bundle);
                        break;
                }
            }
        });
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppStatistics.instance.send("schedule", "");
                StatisticsUtil.countEvent(mContext, "home_schedule");
                EventLogWriter.writeLog("home_schedule");
                Bundle bundle = new Bundle();
                // Meeting creation stays allowed unless content parses as JSON with "meeting" set
                // to something other than "1". If content is empty, not valid JSON, or has no
                // "meeting" key, the JSONException path leaves it true.
                boolean canCreateMeeting = true;
                if (!TextUtils.isEmpty(content)) {
                    try {
                        JSONObject scheduleJsonObject = new JSONObject(content);
                        String meeting = scheduleJsonObject.getString("meeting");
                        canCreateMeeting = "1".equals(meeting);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                bundle.putBoolean("canCreateMeeting", canCreateMeeting);
                RouterUtils.navigatePushIn(mContext, MobileCampusStrings.scheduleMessageSchedule, bundle);//日程列表
            }
        });

        llTopLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the title bar do nothing unless collapsing is enabled. When it is, the
                // new state is saved before the title is redrawn.
                if (isOpenCollapse) {
                    isExpand = !isExpand;
                    setExpandStatusFromModuleId(moduleId, isExpand);
                    initTitleView();
                }
            }
        });
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 根据模块id更新展开状态
     */
    private void setExpandStatusFromModuleId(String moduleId, boolean isExpand) {
        // With an empty or null moduleId nothing is saved, so the toggle lasts only for this view
        // instance.
        if (!TextUtils.isEmpty(moduleId)) {
            String moduleStatusString = PreferenceUtils.getStringOr("homeModuleExpandStatus", "[]");
            Gson gson = new Gson();
            List<ModuleExpandStatusBean> statusList = gson.fromJson(moduleStatusString, new TypeToken<List<ModuleExpandStatusBean>>() {
            }.getType());
            if (statusList != null && statusList.size() > 0) {
                ModuleExpandStatusBean statusBean = null;
                for (ModuleExpandStatusBean status : statusList) {
                    if (moduleId.equals(status.getModuleId())) {
                        status.setExpand(isExpand);
                        statusBean = status;
                        break;
                    }
                }
                if (statusBean == null) {
                    statusBean = new ModuleExpandStatusBean();
                    statusBean.setModuleId(moduleId);
                    statusBean.setExpand(isExpand);
                    statusList.add(statusBean);
                }
            } else {
                ModuleExpandStatusBean statusBean = new ModuleExpandStatusBean();
                statusBean.setModuleId(moduleId);
                statusBean.setExpand(isExpand);
                statusList.add(statusBean);
            }

            PreferenceUtils.putValue("homeModuleExpandStatus", gson.toJson(statusList));
        }
    }

    /**
     * Fetches today's schedule. If the fetch fails, any list already showing is kept, and the
     * error view replaces it only when the list is empty.
     */
    public void getData() {
        ScheduleApi api = new ScheduleApi();
        api.loadSchedule(new ObjectResponseHandler<AsyScheduleItemBean>(AsyScheduleItemBean.class) {
            @Override
            public void onFinish(Object tag) {
                UiUtils.dismissLoading2();
            }

            @Override
            public void onError(String code, String errorMessage, String errorDetail, Object tag) {
                if (mAdapter.getData() == null || mAdapter.getData().size() <= 0) {
                    mAdapter.setEmptyView(errorView);
                    mAdapter.setNewData(null);
                }
            }

            @Override
            public void onSuccess(String code, String message, String url, AsyScheduleItemBean home, Object tag) {
                Gson gson = new Gson();
                // The response is cached under the same key that setDatas writes, so either source
                // leaves the latest data in storage.
                PreferenceUtils.putValue("homeScheduleDatas", gson.toJson(home));
                totalCount = home.getToday_num();
                // The count tip is visible only while collapsed. When expanded, initTitleView
                // hides it and will set the text on the next toggle.
                if (!isExpand) {
                    tvTip.setText(totalCount > 0 ? (totalCount + "条数据") : "");
                }
                List<MainList.Data1Bean> data = home.getResult();
                mAdapter.setEmptyView(emptyView);
                mAdapter.setNewData(data);
            }
        });
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Must be called after title, isOpenCollapse, isExpand and totalCount are set, since it reads
     * all four. The title's max width is the screen width minus room for the arrow and the count
     * tip. For example, a 1080px-wide screen at density 3 leaves 1080 - 315 = 765px when expanded,
     * or 1080 - 585 = 495px when collapsed with a count.
     */
    public void initTitleView() {
        tvTitle.setText(TextUtils.isEmpty(title) ? "日程" : title);
        if (isOpenCollapse) {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, isExpand ? R.mipmap.icon_arrow_title_up : R.mipmap.icon_arrow_title_down, 0);
        } else {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        int width = DensityUtil2.getScreenWidth(mContext);
        int w = 0;
        if (totalCount > 0) {
            tvTip.setVisibility(isExpand ? View.GONE : View.VISIBLE);
            tvTip.setText(totalCount + "条数据");
            w = DensityUtil2.dp2px(mContext, isExpand ? 105 : 195);
        } else {
            tvTip.setVisibility(View.GONE);
            tvTip.setText("");
            w = DensityUtil2.dp2px(mContext, 105);
        }
        int maxWidth = width - w;
        tvTitle.setMaxWidth(maxWidth);
        mRecyclerView.setVisibility(isExpand ? View.VISIBLE : View.GONE);
    }

    public boolean isExpand() {
        return isExpand;
    }

    public boolean isOpenCollapse() {
        return isOpenCollapse;
    }

    /**
     * Shows data before any network result arrives. With no data the loading view stays up, not
     * the empty view, so "nothing yet" is not mistaken for "nothing today".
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

    /**
     * Same handling as a successful getData response, for data that was fetched elsewhere.
     */
    public void setDatas(HomeScheduleItemBean schedule) {
        Gson gson = new Gson();
        PreferenceUtils.putValue("homeScheduleDatas", gson.toJson(schedule));
        totalCount = schedule.getToday_num();
        if (!isExpand) {
            tvTip.setText(totalCount > 0 ? (totalCount + "条数据") : "");
        }
        List<MainList.Data1Bean> data = schedule.getResult();
        mAdapter.setEmptyView(emptyView);
        mAdapter.setNewData(data);
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setOpenCollapse(boolean openCollapse) {
        isOpenCollapse = openCollapse;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
