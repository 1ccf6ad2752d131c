/*
 * Campus scenery gallery: a ViewPager of SchoolSceneryFragment tabs ("newest" and "hottest", plus
 * "my" only when a session key exists), with a camera button for logged-in users. The camera asks
 * for permissions and opens the photo picker under request 59733. A confirmed result is compressed
 * on a background thread and handed to PicPresenter.uploadPics. A 4818 result on the "my" tab that
 * returns no photo URLs deletes the selected picture. A successful upload or delete makes every
 * fragment call onRetry.
 */
package com.pelnevel.android.lyyd.school.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.widget.ContentCancelSureDialog;
import com.pelnevel.android.lyyd.report.baseapp.storage.paths.StoragePaths;
import com.pelnevel.android.lyyd.report.baseapp.photo.PhotoPickerIntents;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmListener;
import com.pelnevel.android.lyyd.school.R;
import com.pelnevel.android.lyyd.school.entity.DeletePic;
import com.pelnevel.android.lyyd.school.presenter.PicPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 校园风光
 */
public class SchoolSceneryActivity extends BaseActivityEx {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private TabPagerAdapter pagerAdapter;

    /**
     * Set only for logged-in users; the 4818 branch reads it, and that branch runs only when the
     * current tab is "my".
     */
    private SchoolSceneryFragment myFragment;
    private PicPresenter presenter;

    /**
     * The adapter holds this same list after setTabs, and stopOtherFragments walks it.
     */
    private ArrayList<TabItem> tabs = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_school_activity_scenery;
    }

    /**
     * Calls onRetry on every tab fragment except the one given. Passing null, as uploads and
     * deletes do, reaches all of them. The cast expects every tab to hold a SchoolSceneryFragment.
     */
    public void stopOtherFragments(SchoolSceneryFragment fragment) {
        if (tabs != null && tabs.size() > 0) {
            for (int i = 0; i < tabs.size(); i++) {
                if (tabs.get(i).fragment != null && fragment != tabs.get(i).fragment) {
                    ((SchoolSceneryFragment) tabs.get(i).fragment).onRetry();
                }
            }
        }
    }

    @Override
    public void onToolbarCreated(ToolbarHolder holder) {
        super.onToolbarCreated(holder);
        holder.setTitle("校园风光");
        // The camera button appears only with a session key, the same condition that adds the "my"
        // tab.
        if (SessionHelper.hasSessionKey()) {
            holder.showRightImage(R.mipmap.mobile_campus_school_cam);
            holder.getRightImage1().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestPermissionsWithListener(131, new PermissionResultAdapter() {
                        @Override
                        public void onPermissionsGranted(int what, List<String> grantedPermissions) {
                            // The picker result comes back through onActivityResult under request
                            // 59733.
                            startActivityForResult(PhotoPickerIntents.createPickIntent(activityContext, 1), 59733);
                        }
                    });
                }
            });
        }
    }

    @Override
    public void initData() {
        tabLayout = findViewById(R.id.tab);
        viewPager = findViewById(R.id.pager);

        // The adapter is attached while still empty. setTabs later notifies it, and the TabLayout,
        // linked by setupWithViewPager, builds its tabs from the page titles.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        tabs.add(new TabItem(SchoolSceneryFragment.newInstance("newest"), "最新"));
        tabs.add(new TabItem(SchoolSceneryFragment.newInstance("hottest"), "最热"));
        if (SessionHelper.hasSessionKey()) {
            myFragment = SchoolSceneryFragment.newInstance("my");
            tabs.add(new TabItem(myFragment, "我的"));
        }

        pagerAdapter.setTabs(tabs);

        // The TabLayout's first child is the strip holding one view per tab, and each gets 32dp
        // start and end margins. This runs after setTabs so that getTabCount already counts the
        // tabs.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            p.setMargins(DensityUtil2.dp2px(activityContext, 32.0F), 0,
                    DensityUtil2.dp2px(activityContext, 32.0F), 0);
            tab.requestLayout();
        }

        presenter = new PicPresenter();
    }

    /**
     * Serves the prebuilt fragments from TabItem. getCount is 0 until setTabs is called, and
     * getItem returns the same stored instance for a position each time.
     */
    static class TabPagerAdapter extends FragmentStatePagerAdapter {

        ArrayList<TabItem> tabs;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setTabs(ArrayList<TabItem> tabs) {
            this.tabs = tabs;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return tabs == null ? 0 : tabs.size();
        }

        @Override
        public Fragment getItem(int position) {
            return tabs.get(position).fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }
    }

    static class TabItem {
        Fragment fragment;
        String title;

        public TabItem(Fragment fragment, String title) {
            this.fragment = fragment;
            this.title = title;
        }

    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The current page's fragment is taken first because its selection is cleared at the end
        // for every result.
        final SchoolSceneryFragment fragment = (SchoolSceneryFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 4818) {
                if ("my".equals(fragment.getCategory())) {
                    ArrayList<String> photoUrlList = data.getStringArrayListExtra("photoUrlList");
                    // An empty photoUrlList together with a selected picture id is treated as a
                    // request to delete that picture.
                    if (photoUrlList.size() == 0 && !TextUtils.isEmpty(myFragment.getSelectedPicId())) {
                        deletePic(myFragment.getSelectedPicId());
                    }
                }
            } else if (requestCode == 59733) {
                // Nothing is compressed or uploaded until the user confirms this dialog.
                final ContentCancelSureDialog dialog = new ContentCancelSureDialog(activityContext, new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        setStatusBarImmersive(false);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Compression runs on a worker thread: each selected path is
                                // compressed into StoragePaths.imageDir with 1536 passed to
                                // compressImageWithoutSampling. picList keeps the selection order,
                                // and uploadPics is called only after all files are done.
                                ArrayList<String> picList = new ArrayList<>();
                                final ArrayList<String> arrayList = data.getStringArrayListExtra("SELECTED_PHOTOS");
                                for (int i = 0; i < arrayList.size(); i++) {
                                    picList.add(ImageUtils.compressImageWithoutSampling(arrayList.get(i), StoragePaths.imageDir, 1536));
                                }
                                uploadPics(picList);
                            }
                        }).start();
                    }
                });
                dialog.setMessage("确认上传选中图片？");
                dialog.show();
            }
        }
        // Clears the fragment's selected picture after every result, whatever the request or
        // result code.
        fragment.setSelectedPicId(null);
    }

    /**
     * The callback is set on the presenter before the upload starts. Success is judged by what
     * being "1", not by code. On success it jumps to the last tab, which is "my" since the camera
     * only exists for logged-in users, and asks all fragments to retry.
     */
    private void uploadPics(List<String> picList) {
        presenter.setStringCallback(new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object extraData) {
                SchoolSceneryActivity.this.showSchedule();
            }

            @Override
            public void onStart(Object extraData) {
                super.onStart(extraData);
                setStatusBarImmersive(false);

            }

            @Override
            public void onError(String code, String message, String what, Object extraData) {
                showMessage(message);
            }

            @Override
            public void onSuccess(String code, String message, String what, String data, Object extraData) {
                if (what.equals("1")) {
                    showToastCenter("上传成功 ");
                    //展示刚添加好的
                    viewPager.setCurrentItem(pagerAdapter.getCount() - 1, false);
                    stopOtherFragments(null);
                } else {
                    showMessage("上传失败 ");
                }
            }
        }).uploadPics(picList);
    }

    /**
     * A loading dialog is shown on start and dismissed on finish. Fragments are retried only when
     * the code is "0", data is present and data.flag is true; onError adds nothing.
     */
    private void deletePic(String id) {
        presenter.setDeleteCallback(new ObjectResponseHandler<DeletePic>(DeletePic.class) {
            @Override
            public void onFinish(Object extraData) {
                UiUtils.dismissLoading2();
            }

            @Override
            public void onStart(Object extraData) {
                super.onStart(extraData);
                UiUtils.showLoading2(activityContext, false);
            }

            @Override
            public void onSuccess(String code, String message, String what, DeletePic data, Object extraData) {
                if ("0".equals(code) && data != null && data.flag) {
                    stopOtherFragments(null);
                }
            }

            @Override
            public void onError(String code, String message, String what, Object extraData) {

            }
        }).deletePic(id);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }
}
