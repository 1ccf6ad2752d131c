/*
 * Home-screen news card: a title bar above a vertical news list loaded from HomeModuleNewsApi by
 * module id, with the adapter's empty view switched between loading, empty and error layouts. The
 * caller configures it through the setters, calls initTitleView to apply the title, count tip and
 * expand state, and may seed the list with preInit before getData replaces it through setDatas.
 * When collapsing is enabled, tapping the title bar flips isExpand, stores it per module id in
 * preferences and redraws the title. Item and "more" clicks read data2Bean, so setData2Bean must
 * run before any click.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.widget;

import android.content.Context;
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
import com.pelnevel.android.lyyd.base.support.AppStatistics;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PreferenceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.report.mobile_campus.module.main.api.HomeModuleNewsApi;
import com.pelnevel.android.lyyd.report.mobile.hbsx.R;
import com.pelnevel.android.lyyd.report.modules.common.newUi.adapter.HomeNewsAdapter;
import com.pelnevel.android.lyyd.report.modules.common.newUi.bean.ModuleExpandStatusBean;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpHelper;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

import java.util.ArrayList;
import java.util.List;

public class HomeNewsView extends FrameLayout {

    /**
     * Supplies the YYID stamped on clicked items, the target of the more button and the adapter's
     * news style.
     */
    MainList.Data2Bean data2Bean;
    Context mContext;
    HomeNewsAdapter mAdapter;
    /**
     * Alternative empty views for the adapter; preInit, setDatas and the error callback each
     * install one of them.
     */
    View loadingView, emptyView, errorView;

    LinearLayout llTopLayout;
    TextView tvMore;
    TextView tvTitle;
    TextView tvTip;
    RecyclerView mRecyclerView;

    private String moduleId, title;
    private int totalCount;
    /**
     * Starts expanded; setExpand and title taps change it, but only initTitleView applies it to
     * the views.
     */
    private boolean isExpand = true;//是否展开
    private boolean isOpenCollapse;//是否能够收起展开


    public HomeNewsView(@NonNull Context context) {
        super(context);
        init();
    }

    public HomeNewsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mContext = getContext();
        // With attachToRoot true the returned view is this FrameLayout, so the lookups below
        // search this card's own layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_news1, this, true);
        llTopLayout = view.findViewById(R.id.llTopLayout);
        tvMore = view.findViewById(R.id.tvMore);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvTip = view.findViewById(R.id.tvTip);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mAdapter = new HomeNewsAdapter(mContext);
        // Inflated without a parent because each is later handed to the adapter as its empty view.
        loadingView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_schedule_loading, null);
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_news, null);
        errorView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_schedule_error, null);
        TextView tvReload = errorView.findViewById(R.id.tvReload);
        // Retry shows the loading indicator and refetches; getData's onFinish dismisses it after
        // success or failure.
        tvReload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtils.showLoading3(mContext);
                getData();
            }
        });
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppStatistics.instance.send("NEWS", "");
                //监听新闻item点击
                AppInfo dataBean = mAdapter.getData().get(position);
                dataBean.setYYID(data2Bean.getYYID());
                AppJumpHelper.jumpToAppPage(mContext, dataBean);
            }
        });
        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppStatistics.instance.send("NEWS", "");
                //更多新闻
                AppJumpHelper.jumpToAppPage(mContext, data2Bean);
            }
        });
        llTopLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //头部功能收起
                if (isOpenCollapse) {
                    // Reached only when collapsing is enabled; the flipped state is saved before
                    // initTitleView updates the arrow, tip and list visibility.
                    isExpand = !isExpand;
                    setExpandStatusFromModuleId(moduleId, isExpand);
                    initTitleView();
                }
            }
        });
    }

    /**
     * Keeps a JSON array of per-module expand flags under "homeModuleExpandStatus", defaulting to
     * "[]": updates the entry whose module id matches or appends one, then writes the whole array
     * back. With only module A stored, saving module B adds a second entry and leaves A unchanged.
     * An empty moduleId is ignored.
     */
    private void setExpandStatusFromModuleId(String moduleId, boolean status) {
        if (!TextUtils.isEmpty(moduleId)) {
            String sp = PreferenceUtils.getStringOr("homeModuleExpandStatus", "[]");
            Gson gson = new Gson();
            List<ModuleExpandStatusBean> beans = gson.fromJson(sp, new TypeToken<List<ModuleExpandStatusBean>>() {
            }.getType());
            boolean hasBean = false;
            if (null != beans && beans.size() > 0) {
                for (ModuleExpandStatusBean bean : beans) {
                    if (moduleId.equals(bean.getModuleId())) {
                        bean.setExpand(status);
                        hasBean = true;
                        break;
                    }
                }
                if (!hasBean) {
                    ModuleExpandStatusBean bean = new ModuleExpandStatusBean();
                    bean.setModuleId(moduleId);
                    bean.setExpand(status);
                    beans.add(bean);
                }
            } else {
                // The default "[]" parses to an empty list, so the first module ever saved goes
                // through this branch.
                ModuleExpandStatusBean bean = new ModuleExpandStatusBean();
                bean.setModuleId(moduleId);
                bean.setExpand(status);
                beans.add(bean);
            }
            PreferenceUtils.putValue("homeModuleExpandStatus", gson.toJson(beans));
        }
    }

    //获取数据
    public void getData() {
        HomeModuleNewsApi scheduleApi = new HomeModuleNewsApi();
        // onSuccess replaces the list and its cache through setDatas; onFinish runs after either
        // outcome to close the loading indicator.
        scheduleApi.loadModuleNews(
                moduleId,
                new ListResponseHandler<MainList.Data2Bean.NEWSLISTBean>(MainList.Data2Bean.NEWSLISTBean.class) {
                    @Override
                    public void onSuccess(String errCode, String errMessage, String
                            totalCount, ArrayList<MainList.Data2Bean.NEWSLISTBean> apps, Object baseBean) {
                        setDatas(apps);
                    }

                    @Override
                    public void onError(String errCode, String errMessage, String
                            totalCount, Object baseBean) {
                        //判断没有数据
                        if (null == mAdapter.getData() || mAdapter.getData().size() <= 0) {
                            // The error layout is used only when nothing is shown yet, so data
                            // already on screen stays after a failed refresh.
                            mAdapter.setEmptyView(errorView);
                            mAdapter.setNewData(null);
                        }
                    }

                    @Override
                    public void onFinish(Object bean) {
                        UiUtils.dismissLoading2();
                    }
                });
    }

    public MainList.Data2Bean getData2Bean() {
        return data2Bean;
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
     * Uses the default title when none is set, an arrow only when collapsing is enabled, and the
     * count tip only while collapsed with a positive totalCount. The title's max width is the
     * screen width minus 195 dp in that tip case and minus 105 dp otherwise, leaving room for the
     * controls beside it. Last, it hides the list while collapsed.
     */
    public void initTitleView() {
        tvTitle.setText(TextUtils.isEmpty(title) ? "新闻" : title);
        if (isOpenCollapse) {
            // Up arrow while expanded, down arrow while collapsed.
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, isExpand ? R.mipmap.icon_arrow_title_up : R.mipmap.icon_arrow_title_down, 0);
        } else {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        int maxTitleWidthPx = DensityUtil2.getScreenWidth(mContext);
        if (totalCount > 0) {
            tvTip.setVisibility(isExpand ? View.GONE : View.VISIBLE);
            tvTip.setText(totalCount + "条数据");
            //计算title的最大宽度
            int widthDp = isExpand ? 105 : 195;
            int widthPx = DensityUtil2.dp2px(mContext, widthDp);
            maxTitleWidthPx = maxTitleWidthPx - widthPx;
        } else {
            tvTip.setVisibility(View.GONE);
            tvTip.setText("");
            //计算title的最大宽度
            int widthDp = 105;
            int widthPx = DensityUtil2.dp2px(mContext, widthDp);
            maxTitleWidthPx = maxTitleWidthPx - widthPx;
        }
        tvTitle.setMaxWidth(maxTitleWidthPx);
        mRecyclerView.setVisibility(isExpand ? VISIBLE : GONE);
    }

    public boolean isExpand() {
        return isExpand;
    }

    public boolean isOpenCollapse() {
        return isOpenCollapse;
    }

    /**
     * A non-empty list shows at once with the normal empty view; null or empty shows the loading
     * layout as the empty view until setDatas or the error callback replaces it.
     */
    public void preInit(List<MainList.Data2Bean.NEWSLISTBean> list) {
        if (null != list && list.size() > 0) {
            mAdapter.setEmptyView(emptyView);
            mAdapter.setNewData(list);
        } else {
            mAdapter.setEmptyView(loadingView);
            mAdapter.setNewData(null);
        }
    }

    public void setData2Bean(MainList.Data2Bean data2Bean) {
        this.data2Bean = data2Bean;
        if (null != mAdapter) {
            // data2Bean must be non-null, since its STYLE is read here.
            mAdapter.setNewsStyle(data2Bean.getSTYLE());
        }
    }

    public void setDatas(List<MainList.Data2Bean.NEWSLISTBean> list) {
        //缓存新闻
        PreferenceUtils.putValue("homeNewsDatas", new Gson().toJson(list));
        // INVISIBLE rather than GONE keeps the more button's space in the header when the list is
        // empty.
        tvMore.setVisibility(null != list && list.size() > 0 ? VISIBLE : INVISIBLE);
        // Replaces any loading or error layout installed earlier with the plain empty view.
        mAdapter.setEmptyView(emptyView);
        mAdapter.setNewData(list);
    }

    public void setExpand(boolean expand) {
        // Only stores the flag; initTitleView must run for the views to follow it.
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
