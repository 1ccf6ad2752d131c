/*
 * Shows a news card: a title, a RecyclerView of news items and a "more" link, with three
 * placeholder views swapped in as the adapter's empty view. The list starts on the loading
 * placeholder. getData requests news for moduleId, caches the result as JSON in preferences and
 * switches to the empty placeholder before showing the data; a failure shows the error placeholder
 * only if nothing is listed yet. preInit lets the caller show a list before the request returns.
 * Item taps need data2Bean, whose YYID decides which app opens and whose style goes to the
 * adapter.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.support.AppStatistics;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PreferenceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpHelper;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.AsyNewsItemAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.api.HomeModuleNewsApi;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.noober.background.view.BLTextView;

import java.util.ArrayList;
import java.util.List;

public class AsyNewsView extends FrameLayout {

    Context mContext;
    TextView tvTitle;//标题
    RecyclerView mRecyclerView;
    TextView tvMore;//更多（跳转至新闻应用）
    MainList.Data2Bean data2Bean;
    View loadingView;//加载中
    View emptyView;//空数据
    View errorView;//加载失败

    OnMClickListener onMClickListener;
    AsyNewsItemAdapter mAdapter;
    /**
     * Sent with the news request, so setModuleId has to be called before getData.
     */
    String moduleId;

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public interface OnMClickListener {
        void onViewClick(View view);
    }

    public AsyNewsView(@NonNull Context context) {
        super(context);
        init();
    }

    public AsyNewsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mContext = getContext();
        View layout = LayoutInflater.from(mContext).inflate(
                R.layout.mobile_campus_view_asy_news, this, true);
        tvTitle = layout.findViewById(R.id.tvTitle);
        mRecyclerView = layout.findViewById(R.id.mRecyclerView);
        tvMore = layout.findViewById(R.id.tvMore);
        // Inflated without a parent so that the adapter can host them as its empty view.
        loadingView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_schedule_loading, null);
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_schedule_empty, null);
        errorView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_schedule_error, null);
        BLTextView tvReload = errorView.findViewById(R.id.tvReload);
        tvReload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows a loading dialog and refetches, and onFinish dismisses the dialog.
                UiUtils.showLoading3(mContext);
                getData();
            }
        });
        mAdapter = new AsyNewsItemAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(loadingView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored until setData2Bean has been called.
                if (data2Bean != null) {
                    // The tapped list item is used as the AppInfo to open, after its YYID is
                    // replaced with the module's, so every news item opens the module's app; a
                    // "NEWS" statistic is sent first.
                    AppInfo appInfo = mAdapter.getData().get(position);
                    AppStatistics.instance.send("NEWS","");
                    appInfo.setYYID(data2Bean.getYYID());
                    AppJumpHelper.jumpToAppPage(mContext, appInfo);
                }
            }
        });
        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "more" click is handed to the listener, if one is set; the view does nothing
                // else with it.
                if (onMClickListener != null) {
                    onMClickListener.onViewClick(v);
                }
            }
        });
    }

    public void getData() {
        HomeModuleNewsApi homeModuleNewsApi = new HomeModuleNewsApi();
        homeModuleNewsApi.loadModuleNews(moduleId, new ListResponseHandler<MainList.Data2Bean.NEWSLISTBean>(MainList.Data2Bean.NEWSLISTBean.class) {
            @Override
            public void onSuccess(String a, String b, String c, ArrayList<MainList.Data2Bean.NEWSLISTBean> data, Object other) {
                // Stores the fetched list as JSON under "homeNewsDatas" in preferences.
                PreferenceUtils.putValue("homeNewsDatas", new Gson().toJson(data));
                // Switching away from the loading placeholder first means an empty result shows
                // the empty state rather than a spinner.
                mAdapter.setEmptyView(emptyView);
                mAdapter.setNewData(data);

            }

            @Override
            public void onError(String a, String b, String c, Object other) {
                // An earlier list, from preInit or a previous load, stays on screen after a
                // failure; the error placeholder replaces only an empty list.
                if (mAdapter.getData()==null||mAdapter.getData().size()<=0){
                    mAdapter.setEmptyView(errorView);
                    mAdapter.setNewData(null);
                }
            }

            @Override
            public void onFinish(Object other) {
                UiUtils.dismissLoading2();
            }
        });
    }

    public void preInit(List<MainList.Data2Bean.NEWSLISTBean>newsList){
        // A non-empty list shows at once, with the empty placeholder ready. A null or empty list
        // keeps the loading placeholder and clears the items, waiting for getData.
        if (newsList!=null&&newsList.size()>0){
            mAdapter.setEmptyView(emptyView);
            mAdapter.setNewData(newsList);
        }else {
            mAdapter.setEmptyView(loadingView);
            mAdapter.setNewData(null);
        }
    }

    public void setData2Bean(MainList.Data2Bean data2Bean) {
        this.data2Bean = data2Bean;
        // data2Bean is dereferenced here, so it must not be null; its style is passed to the
        // adapter.
        if (mAdapter != null) mAdapter.setStyle(data2Bean.getSTYLE());
    }

    public void setOnMClickListener(OnMClickListener onMClickListener) {
        this.onMClickListener = onMClickListener;
    }

    public void setTitle(String title) {
        // A null or empty title falls back to "新闻".
        this.tvTitle.setText(TextUtils.isEmpty(title) ? "新闻" : title);
    }


}
