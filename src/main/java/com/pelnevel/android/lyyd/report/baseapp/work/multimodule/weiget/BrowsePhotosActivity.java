/*
 * Shows a full-screen, swipeable list of photos read from the intent extras "photoUrlList",
 * "startPosition" and "extraOperation". initData inflates one page view for each photo and keeps
 * that list index-aligned with photoUrls. PhotoPagerAdapter fills each page with a drawable
 * resource, a local image or a network image. In DELETE mode the extra button removes the current
 * photo from both lists and refreshes the pager. The back button, the back key and a tap on a
 * photo all leave through finishWithResult, which returns the remaining list only in DELETE mode.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baseapp.photo.PhotoSaver;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.ImageLoadingListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StringUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.ViewPagerIndicator.CirclePageIndicator;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.LoadingDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SettingTipDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.photoview.PhotoView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.photoview.PhotoViewController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Layout, data setup and listener setup are split across getLayoutId, initData and initListeners.
 * initListeners uses the views that initData looks up, so initData has to run first.
 */
public class BrowsePhotosActivity extends BaseActivity {

    /**
     * Passed as a Serializable extra. A missing value is treated as NONE.
     */
    public enum ExtraOperation implements Serializable {
        NONE, // 无
        DELETE, // 删除
        SHARE // 分享
    }

    private CirclePageIndicator indicator;

    private ViewPager viewPager;
    private ImageView backButton;
    private ImageView extraOperationButton;

    private ExtraOperation extraOperation;
    /**
     * Holds one pre-inflated page per photo. It must stay the same length and order as photoUrls,
     * because the adapter reads both lists by the same position.
     */
    private List<View> pageViews;

    /**
     * Each entry is either a numeric string, which is shown as a drawable resource id, or a path
     * or URL that goes to the image loader.
     */
    private List<String> photoUrls; // 图片的uri或本地图片的资源id
    private int startPosition; // 本次浏览起始位置

    /**
     * The two option sets differ only in their last flag. Pages loaded with loader mode 0 use
     * cachedDisplayOptions, and pages loaded with mode 4 use plainDisplayOptions.
     */
    private DisplayOptions cachedDisplayOptions;
    private DisplayOptions plainDisplayOptions;

    @Override
    protected int getLayoutId() {
        return R.layout.browse_photos;
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        // Only DELETE changes anything here. A click in NONE or SHARE mode does nothing.
        extraOperationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int curPosition = viewPager.getCurrentItem();
                switch (extraOperation) {
                    case DELETE:
                        // Removes the entry at the same index from both lists so the two stay
                        // aligned.
                        photoUrls.remove(curPosition);
                        pageViews.remove(curPosition);
                        // If the last photo was removed, the screen closes and returns an empty
                        // list. If one photo remains, the indicator is hidden, as it is never set
                        // up for a single photo.
                        if (photoUrls.size() == 0) {
                            finishWithResult();
                        } else if (photoUrls.size() == 1) {
                            indicator.setVisibility(View.GONE);
                        }
                        // Because getItemPosition returns POSITION_NONE, this call makes the pager
                        // drop and rebuild every page from the shifted lists.
                        viewPager.getAdapter().notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        indicator = (CirclePageIndicator) findView(R.id.browse_photos_vp_indicator);
        viewPager = (ViewPager) findView(R.id.browse_photos_vp_photos_container);
        backButton = (ImageView) findView(R.id.browse_photos_iv_back_btn);
        extraOperationButton = (ImageView) findView(R.id.browse_photos_iv_extra_operation_btn);

        // A missing extra becomes an empty list. The adapter then reports zero pages and the
        // indicator is not set up.
        photoUrls = (ArrayList<String>) getIntent().getStringArrayListExtra(
                "photoUrlList");
        if (photoUrls == null) {
            photoUrls = new ArrayList<String>();
        }
        startPosition = getIntent().getIntExtra(
                "startPosition", 0);
        // This choice only sets the button icon. With NONE the button keeps whatever image the
        // layout gives it.
        extraOperation = (ExtraOperation) getIntent().getSerializableExtra(
                "extraOperation");
        if (extraOperation == null) {
            extraOperation = ExtraOperation.NONE;
        }
        switch (extraOperation) {
            case DELETE:
                extraOperationButton
                        .setImageResource(R.mipmap.rubbish_icon);
                break;
            case SHARE:
                extraOperationButton
                        .setImageResource(R.drawable.post_detail_share_btn_selector);
                break;
        }

        int defaultImageResId = R.mipmap.default_circle;
        cachedDisplayOptions = ImageUtils.buildDisplayOptions(0, null, defaultImageResId, defaultImageResId, true);
        plainDisplayOptions = ImageUtils.buildDisplayOptions(0, null, defaultImageResId, defaultImageResId, false);

        // All pages are inflated up front, with no parent. For example, 5 URLs give 5 views, and
        // instantiateItem attaches and detaches these same views instead of creating new ones.
        pageViews = new ArrayList<View>();
        LayoutInflater inflater = LayoutInflater.from(activityContext);
        for (int i = 0; i < photoUrls.size(); i++) {
            View pageView = inflater.inflate(R.layout.browse_photos_item, null);
            pageViews.add(pageView);
        }

        viewPager.setAdapter(new PhotoPagerAdapter());

        // The indicator and startPosition are used only when there are at least two photos. The
        // start position is applied only through indicator.setCurrentItem.
        if (photoUrls.size() > 1) {
            indicator.setMarginBetweenCircles(DensityUtil2.dp2px(activityContext, 14));
            indicator.setViewPager(viewPager);
            indicator.setCurrentItem(startPosition);
        }

	// 设置沉浸式状态栏
	setTransparentStatusBar();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    private class PhotoPagerAdapter extends PagerAdapter {

        /**
         * Returns the pre-built view for this position. The listeners are set again on every call,
         * so each one captures the current position.
         */
        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            View pageView = pageViews.get(position);

            PhotoView photoView = pageView
                    .findViewById(R.id.browse_photos_item_pv);
	    final String photoUrl = photoUrls.get(position);

	    boolean isNetRes = true;
            // A string such as "2131230850" is parsed as a resource id and shown directly. Such a
            // page is not a loader resource, so it gets no save option.
            if (StringUtils.isInteger(photoUrl)){
                photoView.setImageResource(Integer.valueOf(photoUrl));
		isNetRes = false;
	    } else {
                // 第一个参数为加载方式的编号
                if (!TextUtils.isEmpty(photoUrl) && !StringUtils.isUrl(photoUrl)) {
                    // A non-empty string that is not a URL uses loader mode 4 with the plain
                    // options. A URL or an empty string uses mode 0 with the cached options.
                    ImageUtils.displayImageWithProgress(4, photoUrl,
                            photoView, plainDisplayOptions, new ImageLoadListener(position),
			    null);
		} else {
                    ImageUtils.displayImageWithProgress(0, photoUrl,
                            photoView, cachedDisplayOptions, new ImageLoadListener(position), null);
                }
            }

	    // Long-press to save is offered only for loader-backed images and only outside DELETE
	    // mode.
	    if (extraOperation != ExtraOperation.DELETE && isNetRes) {
		photoView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        new SettingTipDialog(activityContext, getString(R.string.is_save_photo), new ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The image is saved only after the user confirms the dialog and
                                // the permission request is granted. If the request is refused,
                                // nothing is saved.
                                requestPermissionsCode126(new PermissionResultAdapter() {
                                    @Override
                                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                                        // Reads photoUrls again by the captured position at the
                                        // moment of saving.
                                        PhotoSaver.saveImage(activityContext, photoUrls.get(position));
                                    }
                                });
                            }
                        }).show();
                        // Returning false reports the long click as not handled.
                        return false;
                    }
                });
	    }

            // A single tap on the photo closes the viewer the same way the back button does.
            photoView
                    .setOnViewTapListener(new PhotoViewController.OnViewTapListener() {
                        @Override
                        public void onViewTap(View view, float x, float y) {
                            finishWithResult();
                        }
                    });

            // The view was inflated with no parent and is only added here, which is why
            // destroyItem must remove it again.
            container.addView(pageView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return photoUrls.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes every page count as changed, so that notifyDataSetChanged after a delete
            // remaps all pages to the shortened lists.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * The single exit path for the back button, the back key and a photo tap.
     */
    private void finishWithResult() {
        // Only DELETE mode sets a result. It is RESULT_OK with the remaining list under the same
        // "photoUrlList" key the screen was started with.
        if (extraOperation == ExtraOperation.DELETE) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra(
                    "photoUrlList",
                    (ArrayList<String>) photoUrls);
            setResult(Activity.RESULT_OK, intent);
        }

        finish();
        // Called after finish: no enter animation is used, and the closing screen plays the
        // dismiss animation.
        overridePendingTransition(0, R.anim.browse_photos_page_dismiss_anim);
    }

    /**
     * A new listener, with its own LoadingDialog, is created for each image load.
     */
    private class ImageLoadListener implements ImageLoadingListener {
        LoadingDialog loadingDialog;

        public ImageLoadListener(int position) {
            loadingDialog = new LoadingDialog(BrowsePhotosActivity.this);
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            // The dialog appears only when the view has no drawable yet, so reloading a page that
            // already shows an image does not cover it.
            if (((PhotoView) view).getDrawable() == null) {
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
            }
        }

        @Override
        public void onLoadingFailed(String imageUri, View view,
                                    String failReason) {
            // A failed load closes the dialog and shows the no_pic placeholder. Completion and
            // cancellation only close the dialog.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            ((ImageView) view).setImageResource(R.mipmap.no_pic);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key on ACTION_DOWN so it goes through finishWithResult and sets the
        // result. Returning true stops the default back handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
