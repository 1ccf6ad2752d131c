/*
 * Lets the user write a post of up to 500 characters with up to nine photos, then compresses the
 * photos on a background thread and hands the text and files to FileUploadPresenter. initData has
 * to run before initListener, because the listeners are attached to views that initData looks up,
 * and the post button created in onToolbarCreated starts disabled. Photos picked in other screens
 * come back through onActivityResult into selectedPhotoPaths, which the grid adapter, the photo
 * button and the publish thread all read. The publishing flag blocks repeat taps until a result
 * arrives, and leaving with text or photos goes through a confirm dialog.
 */
package com.pelnevel.android.lyyd.social.social.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.storage.paths.StoragePaths;
import com.pelnevel.android.lyyd.report.baseapp.helper.EventLogWriter;
import com.pelnevel.android.lyyd.report.baseapp.photo.PhotoBrowserLauncher;
import com.pelnevel.android.lyyd.report.baseapp.photo.PhotoPickerIntents;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.TextWatcherAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmDialog2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emoticonskeyboard.EmoticonsKeyBoardLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emoticonskeyboard.utils.EmoticonsUtils;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.presenter.FileUploadPresenter;
import com.pelnevel.android.lyyd.social.social.view.contract.ErrorView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：发布动态
 */
public class PostPublishActivity extends BaseActivityEx implements ErrorView {

    /**
     * Read from the launching intent's post_type extra; a value of "2" sends a successful publish
     * on to NewNewsActivity instead of returning a result code.
     */
    private String postType;
    private EditText inputEditText;
    private GridView photoGrid;
    private EmoticonsKeyBoardLayout emoticonsLayout;
    private ImageView choosePhotoButton;
    private ImageView chooseExpressionButton;
    private RelativeLayout wholeContainer;
    private PhotoGridAdapter photoAdapter;
    private TextView postButton;
    /**
     * Upper bound for the text, enforced by the LengthFilter set in initData rather than checked
     * at publish time.
     */
    private final int maxLength = 500;
    // 上传图片集合
    private ArrayList<String> selectedPhotoPaths = new ArrayList<>();
    /**
     * Rebuilt from the compressed copies on every publish attempt, so files from a failed attempt
     * are not sent twice.
     */
    private ArrayList<SubmitFileBean> submitFiles = new ArrayList<>();
    // 发布进行中，防止重复提交
    private volatile boolean publishing = false;

    /**
     * Created in initData with this activity as its view; it reports back through onPublishResult
     * and showSchedule.
     */
    private FileUploadPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.social_post_publish;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    /**
     * Only the literal string "false" counts as failure; any other value, including an empty
     * string, is treated as success and closes the screen.
     */
    @Override
    public void onPublishResult(String string) {
        if ("false".equals(string)) {
            // Cleared here so the user can tap publish again after the error toast.
            publishing = false;
            YBGToastUtil.showInfo(activityContext, getString(R.string.scoial_public_post_error));
        } else {
            // Posts started from the "2" entry point open the news screen; others hand result code
            // 100 back to the caller.
            if (postType.equals("2")) {
                openActivity(new Intent(activityContext, NewNewsActivity.class));
            } else {
                setResult(100);
            }
            finish();
        }
        showSchedule();
    }

    @Override
    public void showSchedule() {
        // The presenter calls this when the request has finished, failed or not, so a failed
        // publish can be sent again.
        publishing = false;
        super.showSchedule();
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        // Sets up the right-hand toolbar text as the publish button; it stays disabled until the
        // text watcher or a photo selection finds content.
        toolbarHolder.setTitle(activityContext.getResources().getString(R.string.scoial_public_post));
        postButton = toolbarHolder.showRightText(activityContext.getResources().getString(R.string.scoial_public));
        postButton.setTextColor(activityContext.getResources().getColorStateList(R.color.selector_post_color));
        postButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_post));
        postButton.setGravity(Gravity.CENTER);
        postButton.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        postButton.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        postButton.setEnabled(false);
    }

    @Override
    public void initListener() {
        // Re-evaluates the button on every edit, so deleting all the text with no photos selected
        // disables publishing again.
        inputEditText.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (!isContentEmpty()) {
                    postButton.setEnabled(true);
                } else {
                    postButton.setEnabled(false);
                }
            }
        });

        // A tap anywhere on this layout brings the keyboard up for the input field.
        findView(R.id.layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UiUtils.showSoftKeyboard(activityContext, inputEditText);
            }
        });

        // Tapping the outer container dismisses both the keyboard and the emoticon panel and
        // restores the plain emoticon icon.
        wholeContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UiUtils.hideSoftKeyboard2(activityContext);
                if (emoticonsLayout.getVisibility() == View.VISIBLE) {
                    emoticonsLayout.setVisibility(View.GONE);
                    chooseExpressionButton.setImageResource(R.mipmap.school_edit_emotion);
                }
            }
        });

        // Toggles between the soft keyboard and the emoticon panel so that only one of them is
        // shown at a time.
        chooseExpressionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (emoticonsLayout.getVisibility() == View.VISIBLE) {
                    emoticonsLayout.setVisibility(View.GONE);
                    UiUtils.showSoftKeyboard(activityContext, inputEditText);
                    chooseExpressionButton.setImageResource(R.mipmap.school_edit_emotion);
                } else {
                    UiUtils.hideSoftKeyboard2(activityContext);
                    // The panel appears 200 ms after the keyboard is asked to hide, which gives
                    // the keyboard time to close before the panel takes the space.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            emoticonsLayout.setVisibility(View.VISIBLE);
                            chooseExpressionButton.setImageResource(R.mipmap.school_edit_emotion_hover);
                        }
                    }, 200);
                }
            }
        });

        choosePhotoButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                choosePhotos();
            }
        });

        // Publishing runs in three steps: validate content, compress the photos and build the
        // upload list off the main thread, then call the presenter from that same thread.
        postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.countEvent(activityContext, "freshthings_publish_click_publish");
                EventLogWriter.writeLog("freshthings_publish_click_publish");
                if (!isContentEmpty()) {
                    // A second tap while an upload is in flight is ignored; the flag is set before
                    // the thread starts so a fast double tap cannot start two uploads.
                    if (publishing) {
                        return;
                    }
                    publishing = true;
                    // Image compression can be slow, so it runs on a new thread instead of
                    // blocking the UI.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ArrayList<String> ary = new ArrayList<>();
                            for (int i = 0; i < selectedPhotoPaths.size(); i++) {
                                // Each selected photo is compressed into StoragePaths.imageDir,
                                // and the upload uses the returned path, not the original file.
                                String path = ImageUtils.compressImageToPath(selectedPhotoPaths.get(i), StoragePaths.imageDir);
                                ary.add(path);
                            }

                            submitFiles.clear();
                            for (int i = 0; i < ary.size(); i++) {
                                String path = ary.get(i);
                                File file = new File(path);
                                SubmitFileBean submitFileBean = new SubmitFileBean();
                                submitFileBean.setFilePath(path);
                                submitFileBean.setFileName(file.getName());
                                // Keys are numbered from 1 in selection order: three photos become
                                // pic1, pic2 and pic3.
                                submitFileBean.setKeyName("pic" + (i + 1));
                                submitFiles.add(submitFileBean);
                            }
                            // The text is trimmed before sending; the second argument is passed as
                            // the fixed value "1" for every post.
                            presenter.uploadFiles(inputEditText.getText().toString().trim(), "1", submitFiles);
                        }
                    }).start();
                    setStatusBarImmersive(false);
                } else {
                    YBGToastUtil.showInfo(activityContext, getString(R.string.content_can_not_be_null));
                }
            }
        });

        // Lets the text field scroll its own content inside a scrolling parent, and hides the
        // emoticon panel as soon as the user touches the text.
        inputEditText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the parent from taking over the gesture while the finger is down; on
                // ACTION_UP the parent may intercept again.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }

                if (emoticonsLayout.getVisibility() == View.VISIBLE) {
                    emoticonsLayout.setVisibility(View.GONE);
                    chooseExpressionButton.setImageResource(R.mipmap.school_edit_emotion);
                }
                // Returning false lets the EditText still handle the touch normally, so cursor
                // placement and focus keep working.
                return false;
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // confirmDiscard returns true when it has shown a dialog, which then calls finish
                // itself; an empty screen closes at once.
                if (!confirmDiscard()) {
                    finish();
                }
            }
        });
    }

    @Override
    public void initData() {
        inputEditText = (EditText) findView(R.id.post_publish_et_input_content);
        photoGrid = (GridView) findView(R.id.post_publish_gv_chosen_photo_container);
        emoticonsLayout = (EmoticonsKeyBoardLayout) findView(R.id.post_publish_bottom_bar_expressions_layout);
        choosePhotoButton = (ImageView) findView(R.id.post_publish_bottom_bar_iv_choose_photo_btn);
        chooseExpressionButton = (ImageView) findView(R.id.post_publish_bottom_bar_iv_choose_expression_btn);
        wholeContainer = (RelativeLayout) findView(R.id.post_publish_rl_whole_container);
        // No null check is made on this extra, and onPublishResult compares it directly on
        // success.
        postType = getIntent().getStringExtra("post_type"); // 由哪跳进来的

        // Binds the emoticon keyboard to the input field so chosen emoticons are inserted into it.
        emoticonsLayout.setBuilder(EmoticonsUtils.getBuilder(activityContext));
        emoticonsLayout.setEditText(inputEditText);
        presenter = new FileUploadPresenter(this);
        // Caps the text at maxLength characters as it is typed or pasted; longer input is cut off.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};     //  输入最多500个字符文本
        inputEditText.setFilters(filters);
        String hintString = "说说身边新鲜事";
        inputEditText.setHint(hintString);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers or browsers leave the current selection as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Photos from the picker are appended to what is already selected; choosePhotos
                // caps each pick at the remaining free slots so the total stays at nine or fewer.
                case 59733:
                    // 相册里选择照片
                    selectedPhotoPaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                    refreshPhotos();
                    break;
                // The returned photoUrlList replaces the selection only when its size differs; for
                // example, deleting one of four photos in the browser returns three paths and the
                // grid is rebuilt.
                case 4818:
                    List<String> list = data.getStringArrayListExtra("photoUrlList");
                    if (selectedPhotoPaths.size() != list.size()) {
                        selectedPhotoPaths.clear();
                        for (String path : data.getStringArrayListExtra("photoUrlList")) {
                            selectedPhotoPaths.add(path);
                        }
                        refreshPhotos();
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 文字和图片是否都为空
     */
    private boolean isContentEmpty() {
        // Content counts as present if the trimmed text is non-empty or at least one photo is
        // selected, so whitespace alone with no photos cannot be published.
        if (TextUtils.isEmpty(inputEditText.getText().toString().trim())
                && selectedPhotoPaths.size() <= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 刷新界面
     */
    private void refreshPhotos() {
        // The adapter reads selectedPhotoPaths directly, so creating it once and then notifying it
        // is enough to show changes.
        if (photoAdapter == null) {
            photoAdapter = new PhotoGridAdapter(activityContext);
            photoGrid.setAdapter(photoAdapter);
        } else {
            photoAdapter.notifyDataSetChanged();
        }
        // The photo button icon shows the highlighted image while any photo is selected.
        if (selectedPhotoPaths != null && selectedPhotoPaths.size() > 0) {
            choosePhotoButton.setImageResource(R.mipmap.school_edit_pic_hover);
        } else {
            choosePhotoButton.setImageResource(R.mipmap.school_edit_pic);
        }
        if (!isContentEmpty()) {
            postButton.setEnabled(true);
        } else {
            postButton.setEnabled(true);
        }
    }

    /**
     * 图片gridview适配器
     */
    private class PhotoGridAdapter extends BaseAdapter {

        /**
         * Mirrors the nine-photo limit used in choosePhotos; when it is reached, the add tile is
         * no longer shown.
         */
        private int maxCount = 9;
        private LayoutInflater inflater;
        private Context context;

        public PhotoGridAdapter(Context ct) {
            this.context = ct;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            if (selectedPhotoPaths == null || selectedPhotoPaths.size() <= 0) {
                return 0;
            } else {
                // One extra cell is shown as an add tile while there is room: three photos give
                // four cells, and nine photos give nine cells with no add tile. With no photos the
                // grid is empty and the bottom-bar button is the only way to add.
                return selectedPhotoPaths.size() < maxCount ? selectedPhotoPaths.size() + 1
                        : maxCount;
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
            int size = selectedPhotoPaths.size();
            // Type 0 marks the add tile, which is always the cell just after the last photo; with
            // three photos, position 3 is type 0 and positions 0 to 2 are type 1.
            return (size < maxCount && position == size) ? 0 : 1;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The view holder caches the ImageView so recycled cells skip findViewById; the click
            // listener is reset on each bind because the same view may switch between add tile and
            // photo.
            PhotoViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.post_publish_chosen_photo_item, parent, false);
                holder = new PhotoViewHolder();
                holder.photoView = (ImageView) convertView.findViewById(R.id.post_publish_chosen_photo_item_iv_photo);
                convertView.setTag(holder);
            } else {
                holder = (PhotoViewHolder) convertView.getTag();
            }
            int type = getItemViewType(position);
            if (type == 0) {
                ImageUtils.displayImageWithOptions(activityContext, R.mipmap.up_photo_bg, null, holder.photoView, true, null, 1.0F);
                holder.photoView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        choosePhotos();
                    }
                });
            } else {
                // For photo cells the position matches the index in selectedPhotoPaths, since the
                // add tile only ever comes after the last photo.
                ImageUtils.displayImageWithOptions(activityContext, null, selectedPhotoPaths.get(position), holder.photoView, true, null, 1.0F);
                holder.photoView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Opens the browser at the tapped photo with deletion enabled; the edited
                        // list comes back through onActivityResult.
                        PhotoBrowserLauncher.launch((Activity) context, selectedPhotoPaths, position, BrowsePhotosActivity.ExtraOperation.DELETE);
                    }
                });
            }
            return convertView;
        }

        public class PhotoViewHolder {
            private ImageView photoView;
        }
    }

    /**
     * 选择按钮点击
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void choosePhotos() {
        // Each pick asks only for the free slots: with four photos chosen the picker gets a limit
        // of five.
        final int remaining = 9 - selectedPhotoPaths.size();
        if (remaining > 0) {
            // The picker is only launched after the requested permissions are granted; denial does
            // nothing here.
            requestPermissionsWithListener(131, new PermissionResultAdapter() {
                @Override
                public void onPermissionsGranted(int requestCode, List<String> deniedPermissions) {
                    Intent intent = PhotoPickerIntents.createPickIntent(activityContext, remaining);
                    startActivityForResult(intent, 59733);
                }
            });
        } else {
            YBGToastUtil.showInfo(activityContext, getString(R.string.you_have_chosen_enough_photos_go_and_public));
        }
    }

    @Override
    public void onBackPressed() {
        // If confirmDiscard showed a dialog, the back press is consumed and the dialog decides
        // whether to finish.
        if (!confirmDiscard())
            super.onBackPressed();
    }

    /**
     * 若有未完成的编辑/有内容/有图片，提示用户是否放弃本次编辑
     */
    private boolean confirmDiscard() {
        // Returns true when a dialog was shown, so callers know not to finish the activity
        // themselves.
        boolean bool = false;
        if (!isContentEmpty()) {
            bool = true;
            new ConfirmDialog2(activityContext, "放弃此次编辑？", new ConfirmListener() {
                @Override
                public void onConfirm() {
                    finish();
                }
            }).show();
        }
        return bool;
    }
}
