/*
 * Lets the user compose a market post from text, emoticons and up to nine photos, and upload it
 * with the type, time and per-unit price read from MarketPostView. initData looks up the views,
 * builds the photo adapter and requests the user score for postView.setData. initListeners then
 * wires those views, so it needs initData to have run first. selectedPhotoPaths holds the chosen
 * photos: picker results, browser results and grid removals change it, and each change reaches
 * PhotoGridAdapter through setPhotos. Submitting compresses the photos on a worker thread, uploads
 * them through SocialRequests and finishes with RESULT_OK on success.
 */
package com.pelnevel.android.lyyd.social.market.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baseapp.photo.PhotoBrowserLauncher;
import com.pelnevel.android.lyyd.report.baseapp.photo.PhotoPickerIntents;
import com.pelnevel.android.lyyd.report.baseapp.storage.paths.StoragePaths;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.TextWatcherAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emoticonskeyboard.EmoticonsKeyBoardLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emoticonskeyboard.utils.EmoticonsUtils;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.request.SocialRequests;
import com.pelnevel.android.lyyd.social.market.entity.UserScore;
import com.pelnevel.android.lyyd.social.market.widget.MarketPostView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MarketPostActivity extends BaseActivityEx {

    private EditText contentInput;
    private GridView photoGrid;
    private ImageView choosePhotoButton, chooseExpressionButton;
    private RelativeLayout wholeContainer;
    private LinearLayout bottomBar;

    private final int contentMaxLength = 500;

    /**
     * Ordered paths of the chosen photos, capped at nine by choosePhotos; this order sets both the
     * grid order and the pic1, pic2 ... upload keys.
     */
    private ArrayList<String> selectedPhotoPaths = new ArrayList<>();
    private PhotoGridAdapter photoAdapter;

    private EmoticonsKeyBoardLayout emoticonsLayout;
    private TextView submitView; //提交按钮
    private MarketPostView postView; //年限和竞价
    /**
     * Sends both the score request made in initData and the post upload; a callback is set on it
     * right before each call.
     */
    private SocialRequests presenter;

    /**
     * 图片上传列表
     */
    private ArrayList<SubmitFileBean> submitFiles = new ArrayList<>();

    /**
     * 是否正在提交
     */
    private volatile boolean submitting = false;

    /**
     * 判断是否显示表情
     */
    private boolean expressionShown = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_post;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        toolbarHolder.setTitle(getString(R.string.market_post_title));
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Accepts every launching intent; no extras are read.
        return true;
    }

    @Override
    public void initListeners() {
        // Submit is enabled only when postView allows it and there is text or at least one
        // selected photo.
        contentInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Selected photos count as content, the same as typed text.
                if (postView.isSubmit()){
                    // Text is checked untrimmed here, so whitespace-only input enables submit,
                    // while the click handler's isContentEmpty trims the text and then shows the
                    // empty-content toast.
                    if (!TextUtils.isEmpty(s.toString()) || !selectedPhotoPaths.isEmpty()){
                        submitView.setEnabled(true);
                    }else {
                        submitView.setEnabled(false);
                    }
                }else {
                    submitView.setEnabled(false);
                }
            }
        });
        // Applies the text watcher's rule when postView changes its own submit state, so the
        // button reacts to a change on either side.
        postView.setOnSubmitListener(new MarketPostView.SubmitListener() {
            @Override
            public void onSubmitChanged(boolean isSubmit) {
                if (isSubmit){
                    if (!TextUtils.isEmpty(contentInput.getText().toString()) || !selectedPhotoPaths.isEmpty()){
                        submitView.setEnabled(true);
                    }else {
                        submitView.setEnabled(false);
                    }
                }else {
                    submitView.setEnabled(false);
                }
            }
        });
        choosePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choosePhotos();
            }
        });
        // Hides an open emoticon panel, restores the emoticon icon and hides the soft keyboard
        // when the background is tapped.
        wholeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (emoticonsLayout.getVisibility() == View.VISIBLE) {
                    emoticonsLayout.setVisibility(View.GONE);
                    chooseExpressionButton.setImageResource(R.mipmap.school_edit_emotion);
                }
                UiUtils.hideSoftKeyboard2(activityContext);
            }
        });

        chooseExpressionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling off returns to text entry: the panel is hidden, the icon reset and the
                // soft keyboard shown on contentInput.
                if (emoticonsLayout.getVisibility() == View.VISIBLE) {
                    expressionShown = false;
                    emoticonsLayout.setVisibility(View.GONE);
                    chooseExpressionButton.setImageResource(R.mipmap.school_edit_emotion);
                    UiUtils.showSoftKeyboard(activityContext, contentInput);
                } else {
                    expressionShown = true;

                    // The Handler is made on the UI thread, so the runnable runs there 200 ms
                    // later, showing the panel, switching to the hover icon and hiding the soft
                    // keyboard.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            emoticonsLayout.setVisibility(View.VISIBLE);
                            chooseExpressionButton.setImageResource(R.mipmap.school_edit_emotion_hover);
                            UiUtils.hideSoftKeyboard2(activityContext);
                        }
                    }, 200);
                }
            }
        });

        // A view keeps one click listener, so this one takes the place of the listener set on
        // wholeContainer above: a background tap then only hides the soft keyboard.
        wholeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UiUtils.hideSoftKeyboard2(activityContext);
            }
        });
        photoAdapter.setOnPhotoClickListener(new PhotoGridAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(int type, int position) {
                // The type codes come from PhotoGridAdapter.getView: -1 for a chosen photo, 0 for
                // the trailing add tile.
                switch (type) {
                    // Opens the browser on the full list at the tapped index with delete enabled;
                    // its result comes back in onActivityResult under request code 4818.
                    case -1:
                        PhotoBrowserLauncher.launch((Activity) activityContext, selectedPhotoPaths, position, BrowsePhotosActivity.ExtraOperation.DELETE);
                        break;
                    case 0:
                        choosePhotos();
                        break;
                }
            }
        });

        photoAdapter.setOnPhotoRemoveListener(new PhotoGridAdapter.OnPhotoRemoveListener() {
            @Override
            public void onPhotoRemove(int position) {
                // position is the grid index, which equals the index in selectedPhotoPaths because
                // photo cells come before the add tile; setPhotos then copies the shortened list
                // into the adapter.
                selectedPhotoPaths.remove(position);
                photoAdapter.setPhotos(selectedPhotoPaths);
            }
        });

        contentInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching the text field closes the emoticon panel so the soft keyboard can take
                // its place.
                if (emoticonsLayout.isShown()) {
                    emoticonsLayout.setVisibility(View.GONE);
                    chooseExpressionButton.setImageResource(R.mipmap.school_edit_emotion);
                    expressionShown = false;
                }

                // Keeps parent views from intercepting the gesture while it is inside the text
                // field, so the field can scroll its own text; the block is lifted on ACTION_UP.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the EditText, so focus, cursor placement and
                // scrolling still work.
                return false;
            }
        });

        // 提交
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // A tap while an upload is running does nothing, because submitting is still true.
                if (isContentEmpty()) {
                    YBGToastUtil.showInfo(activityContext, getString(R.string.content_can_not_be_null));
                }else if (!submitting) {

                    // Set before the thread starts so a second tap cannot start another upload;
                    // only onError clears it, and success finishes the activity.
                    submitting = true;
                    // A snapshot taken on the UI thread, so the worker thread does not read
                    // selectedPhotoPaths while the UI changes it.
                    final ArrayList<String> photoPaths = new ArrayList<>(selectedPhotoPaths);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            //压缩图片
                            ArrayList<String> compressPaths = new ArrayList<>();
                            // Each photo is compressed into StoragePaths.imageDir, and the
                            // returned paths keep the same order as the selection.
                            for (int i = 0; i < photoPaths.size(); i++) {
                                compressPaths.add(ImageUtils.compressImageToPath(photoPaths.get(i), StoragePaths.imageDir));
                            }
                            // submitFiles is refilled on every attempt, so a retry after onError
                            // does not upload files left from the previous one.
                            submitFiles.clear();
                            for (int i = 0; i < compressPaths.size(); i++) {
                                final String path = compressPaths.get(i);
                                final File image = new File(path);

                                // Each file is keyed by its 1-based position: three photos become
                                // pic1, pic2 and pic3.
                                final SubmitFileBean submitFileBean = new SubmitFileBean();
                                submitFileBean.setFilePath(path);
                                submitFileBean.setFileName(image.getName());
                                //pic1 2 3...
                                submitFileBean.setKeyName("pic" + (i + 1));
                                submitFiles.add(submitFileBean);
                            }

                            // An empty or missing time from postView is sent as an empty string.
                            String postTime = TextUtils.isEmpty(postView.getTime()) ? "" : postView.getTime();
                            int postPrice = postView.getPerPrice();

                            // The upload is started from the worker thread; the arguments are the
                            // trimmed text, the fixed value "2", the market type, the time, the
                            // per-unit price and the file list.
                            presenter.setUploadCallback(
                                    new ResultAdapter<String>(String.class) {
                                        @Override
                                        public void onFinish(Object extra) {
                                            super.onFinish(extra);
                                            // The loading indicator is dismissed here in onFinish,
                                            // not in onError or onSuccess.
                                            UiUtils.dismissLoading2();
                                        }

                                        @Override
                                        public void onError(String api, String code, String message, Object extra) {
                                            super.onError(api, code, message, extra);
                                            // Clearing the flag lets the user tap submit again
                                            // after a failed upload; the response code is shown as
                                            // the message.
                                            submitting = false;
                                            showMessage(code);
                                        }

                                        @Override
                                        public void onSuccess(String api, String code, String message, String result, Object extra) {
                                            // Returns RESULT_OK to the caller and closes the
                                            // screen; submitting stays true because the activity
                                            // is finishing.
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    }
                            ).uploadFiles(contentInput.getText().toString().trim(), "2"
                                    , String.valueOf(postView.getMarketType())
                                    , postTime
                                    , String.valueOf(postPrice)
                                    , submitFiles);
                        }
                    }).start();
                    // Runs on the UI thread right after the worker starts, without waiting for the
                    // upload.
                    setStatusBarImmersive(false);
                }
            }
        });
    }

    /**
     * 内容是否为空
     *
     * @return true,没有内容，反之false
     */
    private boolean isContentEmpty() {
        // Example: text "  " with two photos is not empty, while text "  " with no photos is
        // empty.
        return TextUtils.isEmpty(contentInput.getText().toString().trim()) && selectedPhotoPaths.size() <= 0;
    }

    @Override
    public void initData() {
        // Every view that initListeners uses is assigned here.
        contentInput = (EditText) findView(R.id.post_publish_et_input_content);
        photoGrid = (GridView) findView(R.id.post_publish_gv_chosen_photo_container);
        wholeContainer = (RelativeLayout) findView(R.id.post_publish_rl_whole_container);
        postView = (MarketPostView) findView(R.id.marketPostView);
        submitView = (TextView) findView(R.id.tvSubmit);
        photoAdapter = new PhotoGridAdapter();
        photoGrid.setAdapter(photoAdapter);
        choosePhotoButton = (ImageView) findView(R.id.post_publish_bottom_bar_iv_choose_photo_btn);
        chooseExpressionButton = (ImageView) findView(R.id.post_publish_bottom_bar_iv_choose_expression_btn);
        wholeContainer = (RelativeLayout) findView(R.id.post_publish_rl_whole_container);
        emoticonsLayout = (EmoticonsKeyBoardLayout) findView(R.id.post_publish_bottom_bar_expressions_layout);
        bottomBar = (LinearLayout) findView(R.id.post_publish_bottom_bar);
        // Links the emoticon panel to contentInput so that chosen emoticons go into the post text.
        emoticonsLayout.setBuilder(EmoticonsUtils.getBuilder(activityContext));
        emoticonsLayout.setEditText(contentInput);
        bottomBar.setBackgroundColor(getResources().getColor(R.color.white));

        // The score reply is passed to postView.setData, and postView.isSubmit gates the submit
        // button in every enabling check.
        presenter = new SocialRequests();
        presenter.setScoreCallback(new ResultAdapter<UserScore>(UserScore.class) {

            @Override
            public void onSuccess(String api, String code, String message, UserScore result, Object extra) {
                postView.setData(result);
            }
        })
                .loadUserScore();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both handled results need RESULT_OK; a cancelled picker or browser leaves the selection
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4818:
                    // 图片浏览器返回，数量变化说明有图片被删除
                    List<String> browseDatas = data.getStringArrayListExtra("photoUrlList");
                    // The browser returns the remaining list under "photoUrlList". A size change
                    // means photos were deleted there, so the selection is replaced and the grid
                    // and submit button are refreshed.
                    if (selectedPhotoPaths.size() != browseDatas.size()) {
                        selectedPhotoPaths.clear();
                        List<String> images = data.getStringArrayListExtra("photoUrlList");
                        for (String image : images) {
                            selectedPhotoPaths.add(image);
                        }
                        refreshPhotos();
                    }
                    break;
                // Picker results under "SELECTED_PHOTOS" are appended after the current photos;
                // the picker was asked for at most the remaining slot count.
                case 59733:
                    ArrayList<String> chosenPhotoPaths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    selectedPhotoPaths.addAll(chosenPhotoPaths);
                    refreshPhotos();
                    break;
                default:
                    break;
            }
        }
        // The base class is called for every result, including the two handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 刷新照片
     */
    private void refreshPhotos() {
        // Pushes the selection to the grid and then applies the same submit rule as the listeners,
        // since photos alone count as content.
        photoAdapter.setPhotos(selectedPhotoPaths);
        submitView.setEnabled(postView.isSubmit() && (!TextUtils.isEmpty(contentInput.getText().toString()) || !selectedPhotoPaths.isEmpty()));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void choosePhotos() {

        // Nine photos is the cap, matching the adapter's maxCount; with six chosen, remaining is 3
        // and the picker is limited to 3.
        final int remaining = 9 - selectedPhotoPaths.size();
        if (remaining > 0) {
            // The picker opens only once the permission request with code 131 is granted; its
            // result arrives under 59733.
            requestPermissionsWithListener(131, new PermissionResultAdapter() {
                @Override
                public void onPermissionsGranted(int requestCode, List<String> perms) {
                    startActivityForResult(PhotoPickerIntents.createPickIntent(activityContext, remaining), 59733);
                }
            });
        } else {
            YBGToastUtil.showInfo(activityContext, getString(R.string.you_have_chosen_enough_photos_go_and_public));
        }
    }

    /**
     * 照片Adapter
     */
    static class PhotoGridAdapter extends BaseAdapter {
        /**
         * Cap on grid cells; once it is reached, the add tile is dropped.
         */
        private int maxCount = 9;
        private List<String> photos = new ArrayList<>();
        private OnPhotoClickListener photoClickListener;
        private OnPhotoRemoveListener removeListener;

        /**
         * Copies the given paths into the adapter's own list, so later changes to the caller's
         * list show only after another setPhotos call.
         */
        public void setPhotos(List<String> paths) {
            photos.clear();
            photos.addAll(paths);
            notifyDataSetChanged();
        }

        public void setOnPhotoClickListener(OnPhotoClickListener listener) {
            photoClickListener = listener;
        }

        public void setOnPhotoRemoveListener(OnPhotoRemoveListener listener) {
            removeListener = listener;
        }

        @Override
        public int getCount() {
            // With no photos the grid is empty, so the first photo comes from choosePhotoButton.
            // With 1 to 8 photos a trailing add tile is added, so 4 photos give 5 cells; 9 photos
            // give exactly 9 cells.
            if (photos != null && photos.size() > 0) {
                if (photos.size() < maxCount) {
                    return photos.size() + 1;
                } else {
                    return maxCount;
                }
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 marks the add tile, which exists only below the cap and sits at index
            // photos.size().
            if (photos.size() < maxCount) {
                if (position == photos.size()) {
                    return 0;
                } else {
                    return 1;
                }
            } else {
                return 1;
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            PhotoViewHolder holder;
            Context context = parent.getContext();
            // Inflated cells keep their holder in the view tag, so recycled cells skip
            // findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.market_post_publish_chosen_photo_item, parent, false);
                holder = new PhotoViewHolder();
                holder.photoImage = (ImageView) convertView.findViewById(R.id.post_publish_chosen_photo_item_iv_photo);
                holder.removeImage = (ImageView) convertView.findViewById(R.id.imgRemove);
                convertView.setTag(holder);
            } else {
                holder = (PhotoViewHolder) convertView.getTag();
            }

            // Listeners are set on every bind because a recycled cell may have shown a different
            // position or type.
            if (getItemViewType(position) == 0) {
                // The add tile shows the placeholder image, hides the remove badge and reports
                // type 0 when tapped.
                ImageUtils.displayImageWithOptions(context, R.mipmap.up_photo_bg, null,
                        holder.photoImage, true,
                        null, 1.0f);
                holder.removeImage.setVisibility(View.GONE);
                holder.photoImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (photoClickListener != null) {
                            photoClickListener.onPhotoClick(0, position);
                        }
                    }
                });
            } else {
                // Photo cells load the image from its path, show the remove badge and report type
                // -1 when tapped.
                ImageUtils.displayImageWithOptions(context, null, photos.get(position),
                        holder.photoImage, true,
                        null, 1.0f);

                holder.removeImage.setVisibility(View.VISIBLE);
                holder.removeImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (removeListener != null) {
                            removeListener.onPhotoRemove(position);
                        }
                    }
                });

                holder.photoImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (photoClickListener != null) {
                            photoClickListener.onPhotoClick(-1, position);
                        }
                    }
                });
            }
            return convertView;
        }

        public interface OnPhotoClickListener {
            void onPhotoClick(int type, int position);
        }

        public interface OnPhotoRemoveListener {
            void onPhotoRemove(int position);
        }

        public class PhotoViewHolder {
            private ImageView photoImage;
            private ImageView removeImage;
        }
    }


}
