/*
 * Shows one picture category in two staggered columns, loaded through PicPresenter. The category
 * is written by newInstance and read back in checkArguments; it must be present before initData
 * builds the adapter and starts the first load. A tap records the picture id and opens the photo
 * viewer for result through the host activity. A like posts to the server, reloads this list and
 * asks the hosting SchoolSceneryActivity to stop its other fragments.
 */
package com.pelnevel.android.lyyd.school.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.school.R;
import com.pelnevel.android.lyyd.school.adapter.SchoolSceneryAdapter;
import com.pelnevel.android.lyyd.school.entity.TypeForPic;
import com.pelnevel.android.lyyd.school.presenter.PicPresenter;

import java.util.ArrayList;

/**
 * One tab of the campus scenery: the pictures of a category ("newest", "hottest" or the user's
 * own "my"), in two staggered columns. A tap opens the picture; in "my" it can be deleted there.
 */
public class SchoolSceneryFragment extends BaseFragmentEx {
    private String category;
    private String selectedPicId;
    private MultiStateView stateView;
    private SchoolSceneryAdapter adapter;
    private PicPresenter presenter;

    public static SchoolSceneryFragment newInstance(String category) {
        SchoolSceneryFragment fragment = new SchoolSceneryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    public String getCategory() {
        return category;
    }

    public String getSelectedPicId() {
        return selectedPicId;
    }

    public void setSelectedPicId(String selectedPicId) {
        this.selectedPicId = selectedPicId;
    }

    @Override
    public boolean checkArguments(Bundle bundle) {
        // A missing bundle or missing category gives false; only a true result means category is
        // set for initData.
        category = bundle == null ? null : bundle.getString("category");
        return category != null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_school_fragment_scenery;
    }

    @Override
    public void initData() {
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new SchoolSceneryAdapter(category);
        recyclerView.setAdapter(adapter);
        // The presenter is created here, after the adapter, and onRetry checks it for null, so a
        // retry before initData does nothing.
        presenter = new PicPresenter();
        loadPics();
    }

    @Override
    public void initListeners() {
        adapter.setOnItemClickListener(new SchoolSceneryAdapter.OnSceneryActionListener() {
            @Override
            public void onAction(View v, int position) {
                TypeForPic pic = adapter.getPic(position);
                // Stored for getSelectedPicId, the only record of which picture the viewer was
                // opened for.
                selectedPicId = pic.PICID;
                // The viewer gets a one-item list holding just this picture, starting at index 0.
                ArrayList<String> urls = new ArrayList<>();
                urls.add(pic.PIC_URL);
                Intent intent = new Intent(activity, BrowsePhotosActivity.class);
                intent.putStringArrayListExtra("photoUrlList", urls);
                intent.putExtra("startPosition", 0);
                // Only the "my" tab lets the viewer offer deletion.
                intent.putExtra("extraOperation", "my".equals(category)
                        ? BrowsePhotosActivity.ExtraOperation.DELETE : BrowsePhotosActivity.ExtraOperation.NONE);
                // The activity handles 4818, so the result goes to it, not to this fragment.
                activity.startActivityForResult(intent, 4818);
            }
        });
        adapter.setOnLikeClickListener(new SchoolSceneryAdapter.OnSceneryActionListener() {
            @Override
            public void onAction(View v, int position) {
                // The string callback is set anew before each like; every one does the same work,
                // so whichever handler is set when the reply arrives reloads and stops the other
                // tabs.
                presenter.setStringCallback(new ObjectResponseHandler<String>(String.class) {
                    @Override
                    public void onSuccess(String status, String msg, String content, String data, Object reqCode) {
                        loadPics();
                        ((SchoolSceneryActivity) activity).stopOtherFragments(SchoolSceneryFragment.this);
                    }

                    @Override
                    public void onError(String value_code, String msg, String content, Object reqCode) {
                        showMessage(msg);
                    }
                }).addLike(adapter.getPic(position).PICID);
            }
        });
    }

    @Override
    public void onRetry() {
        if (presenter != null) {
            // The type callback is set again inside loadPics, so a retry has its own handler.
            loadPics();
        }
    }

    private void loadPics() {
        // Sets the type callback each time, then requests this tab's category; the reply updates
        // the adapter and the state view.
        presenter.setTypeCallback(new ListResponseHandler<TypeForPic>(TypeForPic.class) {
            @Override
            public void onSuccess(String status, String msg, String content, ArrayList<TypeForPic> data, Object reqCode) {
                // The adapter takes the new list even when it is empty; the state view then shows
                // the empty page.
                adapter.setPics(data);
                if (data.isEmpty()) {
                    showEmptyView(stateView, Page.EMPTY);
                } else {
                    setupStateView(stateView);
                }
            }

            @Override
            public void onError(String value_code, String msg, String content, Object reqCode) {
                // A failed load keeps the pictures already shown; the network-error page appears
                // only when the list is empty.
                if (adapter.getItemCount() == 0) {
                    showErrorView(stateView, Page.NETWORK_ERROR);
                }
            }
        }).loadPicTypes(category);
    }

    @Override
    public String getPageName() {
        return null;
    }
}
