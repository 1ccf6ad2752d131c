/*
 * Walks a tree of meeting rooms one level per screen and returns the chosen path as a map. The
 * first screen loads the top level from the server; deeper screens show the child list passed in
 * "data". Each click records the clicked item under its type in the map, then either returns the
 * map when the item has no children or opens this same screen with the children and the map for
 * request code 100. A deeper screen's OK result is forwarded upward, so the full map reaches the
 * first caller.
 */
package com.pelnevel.android.lyyd.oa.selector.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.search.OaSelectorManager;
import com.pelnevel.android.lyyd.oa.selector.adapter.MeetingSelectorAdapter;
import com.pelnevel.android.lyyd.oa.selector.entity.MeetingSelector;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>选择会议室</p>
 */
public class MeetingSelectorActivity extends BaseActivityEx {
    private ListView listView;
    private MeetingSelectorAdapter adapter;

    private OaSelectorManager requester;
    private MultiStateView stateView;
    private PullToRefreshLayout refreshLayout;
    /**
     * Child rows passed from the level above; null on the first screen, which then loads from the
     * server.
     */
    private ArrayList<MeetingSelector> selectedMeetings;

    /**
     * Picks keyed by item type, each value the JSON of a MeetingSelector; passed down through the
     * levels and null on the first screen until the first click.
     */
    private HashMap<String, String> selectedMap;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_oa_activity_metting_selector;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder container) {
        super.onToolbarCreated(container);
        container.setTitle("会议室选择");
    }


    @Override
    public void initListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MeetingSelector item = (MeetingSelector) listView.getItemAtPosition(position);
                //将选中的项添加到map中
                if (selectedMap == null) {
                    selectedMap = new HashMap<>();
                }
                // Only id, name, text and type are copied, so the child list in data stays out of
                // the JSON.
                MeetingSelector selected=new MeetingSelector();
                selected.id=item.id;
                selected.name=item.name;
                selected.text=item.text;
                selected.type=item.type;
                // Keying by type keeps one pick per type: a deeper pick with the same type
                // replaces the one made higher up.
                selectedMap.put(item.type, new Gson().toJson(selected));
                if (item.data == null || item.data.isEmpty()) {
                    //创建Intent传递数据
                    Intent intent = new Intent();
                    intent.putExtra("map", selectedMap);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("data", item.data);
                    bundle.putSerializable("map", selectedMap);
                    // The child screen reads "data" and "map" back in handleIntent.
                    navigateToRouteForResult(((Activity) activityContext), MobileCampusStrings.oaSelectorMeetingSelect, bundle, 100);
                }
            }
        });
    }

    @Override
    public void initData() {
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        listView = (ListView) findView(R.id.common_refresh_lv);
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        listView.setDivider(null);
        // Pull-down refresh and pull-up loading are both turned off, so the list is filled only
        // once.
        refreshLayout.setEnabled(false);
        refreshLayout.setPullUpToLoadEnable(false);
        adapter = new MeetingSelectorAdapter();
        listView.setAdapter(adapter);
        requester = new OaSelectorManager();
        // A level opened by a click always gets a non-empty child list, since items without
        // children finish instead of opening a level.
        if (selectedMeetings == null || selectedMeetings.isEmpty()) {
            loadMeetings();
        } else {
            adapter.setData(selectedMeetings);
            setupStateView(stateView);
        }
    }


    private void loadMeetings() {

        requester.setMeetingCallback(new ResponseAdapter<MeetingSelector>(MeetingSelector.class) {

            @Override
            public void onStart(Object tag) {
                showLoading(stateView);
            }

            @Override
            public void onError(String code, String message, String data, Object tag) {
                showMessage(message);
                // Code -3010 gives the network error page with retry; any other code gives the
                // plain error page.
                if (code.equals(String.valueOf(-3010))) {
                    bindStateViewWithRetry(stateView, CampusPage.ERROR_NETWORK);
                } else {
                    showError(stateView);
                }
            }

            @Override
            public void onSuccess(String code, String message, String data, ArrayList<MeetingSelector> os, Object tag) {
                // An empty or null response shows the empty page and leaves the adapter unchanged.
                if (os == null || os.isEmpty()) {
                    showEmpty(stateView);
                } else {
                    adapter.setData(os);
                    setupStateView(stateView);
                }
            }
        }).loadMeetings();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result ends this screen. A cancelled child leaves it open, and its map still
        // holds the pick made before the child opened.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // The child's map already holds this level's pick, so it is passed on unchanged.
            HashMap<String, String> map = (HashMap<String, String>) data.getSerializableExtra("map");
            Intent intent=new Intent();
            intent.putExtra("map", map);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        selectedMeetings = intent.getParcelableArrayListExtra("data");
        selectedMap = (HashMap<String, String>) intent.getSerializableExtra("map");
        return true;
    }

}
