/*
 * Lets a user either add a new dormitory inspection rating or view and edit a saved one, depending
 * on the comment_state extra read in handleIntent. initData binds the views and calls initContent.
 * In add mode initContent seeds the photo grid; in view mode it loads the saved record through
 * reloadDetail and fillForm. The shared selectedPhotos list drives PhotoGridAdapter, grows or
 * shrinks through picker and browser results in onActivityResult, and is what each submit path
 * compresses, uploads or reduces to uuids. Submitting runs createRecord in add mode, or, in view
 * mode, updateRecordWithPhotos or updateRecordTextOnly depending on photosChanged, each on its own
 * thread calling InspectionFacade.
 */
package com.pelnevel.android.lyyd.inspection.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.inspection.R;
import com.pelnevel.android.lyyd.inspection.facade.InspectionFacade;
import com.pelnevel.android.lyyd.inspection.entity.CheckedRecordDetail;
import com.pelnevel.android.lyyd.inspection.widget.CommentStarView;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baseapp.photo.PhotoBrowserLauncher;
import com.pelnevel.android.lyyd.report.baseapp.photo.PhotoPickerIntents;
import com.pelnevel.android.lyyd.report.baseapp.storage.paths.StoragePaths;
import com.pelnevel.android.lyyd.report.baseapp.helper.ImageUrls;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StringUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.GridViewInScrollView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmDialog2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emojicon.EmojiconEditText;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.ratingbar.BaseRatingBar;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewAddRecordActivity extends BaseActivityEx {

    private TextView titleView;
    private MultiStateView stateView;
    private TextView editButton;
    EmojiconEditText contentEdit;
    private TextView submitButton;
    private GridView photoGrid;
    private PhotoGridAdapter photoAdapter;

    private CommentStarView totalStar;
    private CommentStarView cleanStar;
    private CommentStarView briefStar;
    private CommentStarView electStar;
    /**
     * Applied as an InputFilter.LengthFilter in initData, so typed or pasted text beyond 200
     * characters is cut off by the filter.
     */
    private final int maxContentLength = 200;
    /**
     * Mixes local file paths (from the picker or the add-mode seed) with image URLs (from
     * fillForm). StringUtils.isUrl tells them apart both when displaying and when building an
     * update. The adapter reads this list directly.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Cleared and rebuilt on every createRecord call and on every updateRecordWithPhotos call that
     * has local photos, so it only holds the files of the latest submit.
     */
    ArrayList<SubmitFileBean> submitFiles = new ArrayList<>();
    InspectionFacade inspectionApi;
    /**
     * Last detail returned by reloadDetail. Cancelling an edit refills the form from it, which
     * discards unsaved changes.
     */
    private CheckedRecordDetail loadedDetail;

    /**
     * Set in handleIntent. True means viewing or editing an existing record; false means adding a
     * new one.
     */
    private boolean commentMode = false;
    /**
     * Raw tp entries from the last fillForm, joined with commas and not passed through ImageUrls.
     * updateRecordTextOnly sends them back unchanged, so the stored photos are kept as loaded.
     */
    private String photoUrls = "";
    private String recordId;
    String detailId;
    private String dormitoryName;
    private String buildingName;
    /**
     * Set whenever a picker or browser result changes selectedPhotos. The submit handler uses it
     * to choose between the photo and text-only update paths.
     */
    private boolean photosChanged = false;
    /**
     * Both lists are rebuilt by updateRecordWithPhotos. Local paths are compressed and uploaded;
     * uuids are taken from existing URLs, and the upload response appends more.
     */
    List<String> localPhotoPaths = new ArrayList<>();
    List<String> uploadedUuids = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.new_inspection_activity_add_record;
    }

    @Override
    public void initListeners() {

        // Checks run in order: hide the keyboard, require at least one photo, require all four
        // ratings, then dispatch. A failed check shows a toast and sends nothing.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtils
                        .hideSoftKeyboardForView(activityContext, contentEdit);
                if (hasNoPhotos()) {
                    YBGToastUtil
                            .showInfo(activityContext,
                                    getString(R.string.photo_can_not_be_null));
                    return;
                }

                if (!allStarsFilled()) {
                    YBGToastUtil
                            .showInfo(activityContext,
                                    getString(R.string.invalid_comment_item));
                    return;
                }
                // A changed photo set needs the upload path. Otherwise the stored photo string in
                // photoUrls is resent as is.
                if (isCommentState()) {
                    if (photosChanged) {
                        updateRecordWithPhotos();
                    } else {
                        updateRecordTextOnly();
                    }
                } else {
                    createRecord();
                }
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles edit mode. setEditable also updates the button text, so both branches
                // end with matching labels.
                if (!isEditing()) {
                    editButton.setText("取消");
                    setEditable(true);
                } else {
                    editButton.setText("编辑");
                    setEditable(false);
                    // Restores the last loaded server values so the cancelled edits are dropped.
                    // If nothing has loaded yet, fillForm returns at once and the fields keep
                    // their edits.
                    fillForm(loadedDetail);
                }
            }
        });
        // The total is the mean of the three sub-ratings. For example, 4 + 3 + 5 = 12 and 12 / 3f
        // = 4.0. The 3f divisor keeps the result a float, so 4 + 3 + 4 gives about 3.67.
        CommentStarView.RatingChangeListener callback = new CommentStarView.RatingChangeListener() {

            @Override
            public void onStarChanged(BaseRatingBar ratingBar, float rating) {

                totalStar.setStars((cleanStar.getStars() + briefStar.getStars() + electStar
                                .getStars()) / 3f);
            }
        };

        // Only the three sub-ratings get the listener. totalStar is always disabled in
        // setEditable, so it changes only through this average or through fillForm.
        cleanStar.setCallback(callback);
        briefStar.setCallback(callback);
        electStar.setCallback(callback);
    }

    @Override
    public void initData() {
        // View mode starts read-only, so the keyboard stays hidden. Add mode opens it straight
        // away and pans the layout so the focused field stays visible.
        if (isCommentState()) {
            //隐藏键盘
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } else {
            //弹出键盘，平移布局
            getWindow()
                    .setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        // Created before initContent, because reloadDetail and every submit path call through this
        // facade.
        inspectionApi = new InspectionFacade();

        // All views must be bound before setEditable and initContent, which dereference them.
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        titleView = (TextView) findView(R.id.inspection_addrecord_title);
        contentEdit = (EmojiconEditText) findView(R.id.inspection_addrecord_content);
        submitButton = (TextView) findView(R.id.inspection_addrecord_submit);
        photoGrid = (GridView) findView(R.id.inspection_addrecord_gv_chosen_photo_container);

        totalStar = (CommentStarView) findView(R.id.inspection_addrecord_total_comment);
        cleanStar = (CommentStarView) findView(R.id.inspection_addrecord_clean_comment);
        briefStar = (CommentStarView) findView(R.id.inspection_addrecord_brief_comment);
        electStar = (CommentStarView) findView(R.id.inspection_addrecord_elect_comment);

        InputFilter[] filters = {new InputFilter.LengthFilter(maxContentLength)};
        contentEdit.setFilters(filters);
        // In view mode the content field is locked and blank until reloadDetail fills it from the
        // server.
        if (isCommentState()) {
            setEditable(false);
            contentEdit.setText("");
        } else {
            setEditable(true);
        }
        // Runs last because it needs both the bound views and the facade.
        initContent();
    }

    /**
     * 是否为查看已有记录（宿舍评价）状态
     **/
    private boolean isCommentState() {
        return commentMode;
    }

    /**
     * 如果提交按钮可见，则内容正在编辑
     **/
    private boolean isEditing() {
        // The visibility of the submit button serves as the edit flag. setEditable is the only
        // method here that changes that visibility, so the two stay in step.
        return submitButton.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are handled. Every result, handled or not, is still passed to super
        // afterwards.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 59733 is the request code pickPhotos uses. Picked paths are appended to the
                // current list, not swapped in. A missing or empty list changes nothing and leaves
                // photosChanged as it was.
                case 59733: {
                    if (data.getStringArrayListExtra("SELECTED_PHOTOS") != null
                            && data.getStringArrayListExtra("SELECTED_PHOTOS").size() > 0) {
                        selectedPhotos.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                        refreshPhotoGrid();
                        photosChanged = true;
                    }
                }
                break;
                // The returned photoUrlList replaces selectedPhotos only when its size differs. A
                // list of the same length is ignored, so only added or removed entries count as a
                // change.
                case 4818: {
                    List<String> photoPaths = data
                            .getStringArrayListExtra("photoUrlList");
                    if (selectedPhotos.size() != photoPaths.size()) {
                        selectedPhotos.clear();
                        for (String photoPath : data.getStringArrayListExtra("photoUrlList")) {
                            selectedPhotos.add(photoPath);
                        }
                        refreshPhotoGrid();//重新绘制选中图片
                        photosChanged = true;
                    }
                }
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        // The right-hand toolbar text starts as 编辑 in both modes. In add mode it is hidden, since
        // there is no saved record to toggle back to. setEditable null-checks this field for that
        // reason.
        editButton = toolbarHolder.showRightText("编辑");
        if (isCommentState()) {//评价状态，标题为宿舍评价
            toolbarHolder.setTitle("宿舍评价");
        } else {//添加记录状态，隐藏编辑按钮
            toolbarHolder.setTitle("添加记录");
            editButton.setVisibility(View.GONE);
        }
    }

    /**
     * 申请权限后打开相册，最多再选剩余张数
     */
    private void pickPhotos() {
        // The picker is capped at what is left of nine. With 3 photos selected, remaining is 6.
        // The add-mode seed entry also counts toward the nine.
        final int remaining = (9 - selectedPhotos.size());
        // The picker opens only after permission request 131 is granted. Its result comes back to
        // onActivityResult under 59733.
        requestPermissionsWithListener(131,
                new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        startActivityForResult(PhotoPickerIntents.createPickIntent(
                                activityContext, remaining),
                                59733);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // confirmDiscardChanges returns true when it has shown a dialog. That consumes the back
        // press, and the page finishes only if the user confirms.
        if (!confirmDiscardChanges()) {
            super.onBackPressed();
        }
    }

    /**
     * 退出前提醒放弃编辑
     */
    private boolean confirmDiscardChanges() {
        // Add mode always asks before leaving, even when nothing has been entered.
        if (!isCommentState()) {
            new ConfirmDialog2(activityContext, "放弃此次评分？",
                    new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }
                    }).show();
            return true;
        }

        // In view mode the dialog appears only while editing. Otherwise false is returned and back
        // behaves normally.
        if (isEditing()) {
            new ConfirmDialog2(activityContext, "放弃此次编辑？",
                    new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }
                    }).show();
            return true;
        }

        return false;
    }

    private boolean hasNoPhotos() {
        return selectedPhotos.size() <= 0;
    }

    /**
     * All four ratings must be filled. totalStar counts as filled only once the average callback
     * or fillForm has set it.
     */
    private boolean allStarsFilled() {
        return totalStar.isStarFilled()
                && cleanStar.isStarFilled()
                && briefStar.isStarFilled()
                && electStar.isStarFilled();
    }

    /**
     * Central switch for edit mode. It sets the toolbar text, the content field, the add-photo
     * tile, the three sub-ratings and the visibility of the submit button. That visibility is also
     * what isEditing reads.
     */
    private void setEditable(boolean editable) {

        if (editButton != null) {
            editButton.setText(editable ? "取消" : "编辑");
        }

        contentEdit.setEnabled(editable);
        // The adapter may not exist yet on the first call from initData. refreshPhotoGrid then
        // creates it with isEditing(), which matches the state set here.
        if (photoAdapter != null) {
            photoAdapter.setShowAddButton(editable);
        }

        // The total is derived from the sub-ratings, so it stays read-only in both modes.
        totalStar.setEnabled(false);
        cleanStar.setEnabled(editable);
        briefStar.setEnabled(editable);
        electStar.setEnabled(editable);


        submitButton.setVisibility(editable ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows up to nine tiles from selectedPhotos. When add is enabled and there are fewer than
     * nine photos, a trailing add tile follows them.
     */
    private class PhotoGridAdapter extends BaseAdapter {

        private int maxPhotos = 9;
        private Context context;
        /**
         * Either 0 or 1, and added straight to the count so the add tile takes exactly one extra
         * slot.
         */
        private int addButtonState;
        private LayoutInflater inflater;

        public PhotoGridAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        void setShowAddButton(boolean show) {
            addButtonState = show ? 1 : 0;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Examples: 3 photos with add shown gives 4 tiles; 9 or more photos give exactly 9
            // with no add tile; no photos give 1 tile or 0.
            if (selectedPhotos != null && selectedPhotos.size() > 0) {
                return ((selectedPhotos.size() < maxPhotos) ? (selectedPhotos.size() + addButtonState)
                        : maxPhotos);
            } else {
                return addButtonState;
            }
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 (the add tile) is the position just after the last photo, and only below the
            // cap. For example, with 3 photos, position 3 is the add tile.
            int fontLen = selectedPhotos.size();
            if (fontLen < maxPhotos && position == fontLen) {
                return 0;
            }
            return 1;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            final ViewHolder holder;
            LogUtil.d(PhotoGridAdapter.class, "position:" + position);
            if (view == null) {
                view = inflater.inflate(R.layout.post_publish_chosen_photo_item, viewGroup, false);
                holder = new ViewHolder();
                holder.photoView = (ImageView) view.findViewById(R.id.post_publish_chosen_photo_item_iv_photo);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            /** 当GridViewInScrollView正在测量的时候不要去显示图片 */
            if (((GridViewInScrollView) viewGroup).isOnMeasure) {
                return view;
            }
            int viewType = getItemViewType(position);

            // The add tile shows a fixed mipmap image, and tapping it starts the permission-gated
            // picker.
            if (viewType == 0) {
                ImageUtils.displayImageWithOptions(activityContext, R.mipmap.add_photo, null,
                        holder.photoView, true, null, 1f);
                holder.photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickPhotos();
                    }
                });
            } else {
                String imgUrl = selectedPhotos.get(position);
                // URLs are passed through ImageUrls.getImageUrl and loaded with grey placeholders.
                // Local paths are loaded directly from the file.
                if (StringUtils.isUrl(imgUrl)) {
                    /** 根据参数展示图片 */
                    DisplayOptions displayOptions = ImageUtils.buildDisplayOptions(
                            0, R.color.divider_grey, R.color.divider_grey, R.color.divider_grey, true);
                    imgUrl = ImageUrls.getImageUrl(imgUrl);
                    ImageUtils.displayImage(0, imgUrl,
                            holder.photoView, displayOptions);
                } else {

                    ImageUtils.displayImageWithOptions(activityContext, null,
                            imgUrl, holder.photoView, true, null, 1f);
                }

                holder.photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Opens the browser at the tapped photo. Deleting is offered only while
                        // editing, and the edited list returns through onActivityResult.
                        PhotoBrowserLauncher.launch((Activity) context, selectedPhotos, position,
                                isEditing() ? BrowsePhotosActivity.ExtraOperation.DELETE : BrowsePhotosActivity.ExtraOperation.NONE);
                    }
                });
            }
            return view;
        }

        /**
         * Caches the ImageView so recycled tiles skip findViewById.
         */
        public class ViewHolder {
            private ImageView photoView;
        }

    }

    /**
     * Creates the adapter lazily on the first call, using the current edit state for the add tile.
     * Later calls only notify it. In both cases submit is enabled only while photos exist.
     */
    private void refreshPhotoGrid() {
        if (photoAdapter == null) {
            photoAdapter = new PhotoGridAdapter(activityContext);
            photoAdapter.setShowAddButton(isEditing());
            photoGrid.setAdapter(photoAdapter);
        } else {
            photoAdapter.notifyDataSetChanged();
        }

        if (!hasNoPhotos()) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * 新建记录
     **/
    private void createRecord() {


        // Compression is file work, so it and the request run on a new thread. Each photo is
        // compressed into StoragePaths.imageDir, and every resulting file is sent under the same
        // key, imgs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> compressedImageUrls = new ArrayList<>();
                for (int i = 0; i < selectedPhotos.size(); i++) {
                    String url = ImageUtils.compressImageToPath(selectedPhotos.get(i), StoragePaths.imageDir);
                    compressedImageUrls.add(url);
                }

                //上传图片列表
                submitFiles.clear();
                //多图片上传
                for (int i = 0; i < compressedImageUrls.size(); i++) {
                    String url = compressedImageUrls.get(i);
                    //创建文件
                    File file = new File(url);
                    SubmitFileBean submitFile = new SubmitFileBean();
                    submitFile.setFilePath(url);
                    submitFile.setFileName(file.getName());
                    submitFile.setKeyName("imgs");
                    submitFiles.add(submitFile);
                }

                // Ratings are sent as float text. For example, an average of 11/3 becomes a string
                // such as 3.6666667.
                String ztqk = String.valueOf(totalStar.getStars());
                String wsqk = String.valueOf(cleanStar.getStars());
                String zjcd = String.valueOf(briefStar.getStars());
                String ydaq = String.valueOf(electStar.getStars());

                // Creates the record under recordId, sending buildingName, dormitoryName, the
                // content, the four ratings and the compressed files in one call.
                inspectionApi.addCheckDetail(recordId, buildingName,
                        dormitoryName, contentEdit.getText().toString(),
                        ztqk, wsqk, zjcd, ydaq,
                        submitFiles, new ObjectResponseHandler<String>(String.class) {

                            @Override
                            public void onComplete(Object loadId) {
                                showSchedule();
                            }

                            @Override
                            public void onError(String errorCode, String message, String status, Object loadId) {
                                // Error code 3500 is replaced by a generic retry message; any
                                // other error shows the server's message.
                                if (errorCode.equals("3500")) {
                                    NewAddRecordActivity.this.showTermLoaded("操作异常，请重试", 0);
                                } else {
                                    NewAddRecordActivity. this.showTermLoaded(message, 0);
                                }
                            }

                            @Override
                            public void onSuccess(String errorCode, String message, String serverTime, String result, Object loadId) {
                                // Only the message ok counts as success. It returns RESULT_OK to
                                // the caller and closes the page; any other message leaves the
                                // page open.
                                if ("ok".equals(message)) {
                                    NewAddRecordActivity.this.showToastCenterWithDuration(
                                            "操作成功", 0);
                                    setResult(RESULT_OK);
                                    finish();
                                }

                            }
                        });

            }
        }).start();
        // Runs right after the thread starts, not after the request completes.
        setStatusBarImmersive(false);
    }

    /**
     * 更新记录(照片)
     **/
    private void updateRecordWithPhotos() {
        // Splits selectedPhotos into kept server photos and new local files. For a URL, the text
        // after the last slash is taken as its uuid, so a URL ending in /abc123 yields abc123. A
        // URL with no slash gives lastIndexOf -1, so the whole string is used.
        uploadedUuids.clear();
        localPhotoPaths.clear();
        if (selectedPhotos!=null&&selectedPhotos.size()>0){
            for (String s : selectedPhotos) {
                if(StringUtils.isUrl(s)) {
                    try {
                        String uuid = s.substring(s.lastIndexOf("/")+1);
                        uploadedUuids.add(uuid);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.d(getClass(), e.toString());
                    }
                }else{
                    localPhotoPaths.add(s);
                }

            }
        }

        // Ratings are read on the calling thread and stored in finals so the thread and callbacks
        // below can use them.
        final String ztqk = String.valueOf(totalStar.getStars());
        final String wsqk = String.valueOf(cleanStar.getStars());
        final String zjcd = String.valueOf(briefStar.getStars());
        final String ydaq = String.valueOf(electStar.getStars());

        new Thread(new Runnable() {
            @Override
            public void run() {
                // With new local photos, the code compresses and uploads them first, then edits
                // the record with the merged uuids. Without them, it edits at once using only the
                // kept uuids.
                if (localPhotoPaths != null && !localPhotoPaths.isEmpty()) {
                    List<String> compressedImageUrls = new ArrayList<>();
                    for (int i = 0; i < localPhotoPaths.size(); i++) {
                        String url = ImageUtils.compressImageToPath(localPhotoPaths.get(i), StoragePaths.imageDir);
                        compressedImageUrls.add(url);
                    }

                    //上传图片列表
                    submitFiles.clear();
                    //多图片上传
                    for (int i = 0; i < compressedImageUrls.size(); i++) {
                        String url = compressedImageUrls.get(i);
                        //创建文件
                        File file = new File(url);
                        SubmitFileBean submitFile = new SubmitFileBean();
                        submitFile.setFilePath(url);
                        submitFile.setFileName(file.getName());
                        // Keys are numbered from 1, so three new files are sent as pic1, pic2 and
                        // pic3.
                        submitFile.setKeyName("pic" + (i + 1));
                        submitFiles.add(submitFile);
                    }

                    inspectionApi.uploadCheckFiles(submitFiles, new ResultAdapter<String>(String.class) {

                        @Override
                        public void onError(String errorCode, String message, String status, Object loadId) {
                            // A failed upload leaves the record untouched and asks the user to
                            // retry.
                            showMessage("图片上传失败,请重试");
                            showSchedule();
                        }

                        @Override
                        public void onSuccess(String errorCode, String message, String serverTime, String result, Object loadId) {
                            // The result is parsed as JSON with a uuid field that may list several
                            // ids separated by commas. For example, kept [k1] plus uuid u1,u2
                            // gives photo k1,u1,u2, with kept photos ahead of new ones whatever
                            // their order in the grid. An empty result or empty uuid sends no
                            // edit.
                            if (!TextUtils.isEmpty(result)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    String uuidstr = jsonObject.optString("uuid", "");
                                    if (!TextUtils.isEmpty(uuidstr)) {
                                        if (uuidstr.contains(",")) {
                                            uploadedUuids.addAll(Arrays.asList(uuidstr.split(",")));
                                        } else {
                                            uploadedUuids.add(uuidstr);
                                        }

                                        String photo = StringUtils.join(uploadedUuids, ",");
                                        inspectionApi.editCheckDetail(
                                                contentEdit.getText().toString(), photo, ztqk, wsqk, zjcd, ydaq,
                                                detailId, new ObjectResponseHandler<String>(String.class) {

                                                    @Override
                                                    public void onComplete(Object loadId) {
                                                        showSchedule();
                                                    }

                                                    @Override
                                                    public void onError(String errorCode, String message, String status, Object loadId) {
                                                        if (errorCode.equals("3500")) {
                                                            NewAddRecordActivity.this.showTermLoaded("操作异常，请重试", 0);
                                                        } else {
                                                            NewAddRecordActivity.this.showTermLoaded(message, 0);
                                                        }
                                                    }

                                                    @Override
                                                    public void onSuccess(String errorCode, String message, String serverTime, String result, Object loadId) {
                                                        if ("ok".equals(message)) {
                                                            NewAddRecordActivity.this.showToastCenterWithDuration(
                                                                    "操作成功", 0);
                                                            // After an upload, success closes the page with
                                                            // RESULT_OK. The branch without uploads instead
                                                            // reloads the detail and stays open.
                                                            setResult(RESULT_OK);
                                                            finish();
                                                        }

                                                    }
                                                });
                                    }

                                } catch (Exception e) {
                                    LogUtil.d(getClass(), "图片上传失败" + e.toString());
                                }
                            }
                        }
                    });
                } else {
                    // Only existing photos remain, possibly fewer after deletions, so their uuids
                    // alone become the new photo string.
                    String photo = StringUtils.join(uploadedUuids, ",");
                    inspectionApi.editCheckDetail(
                            contentEdit.getText().toString(), photo, ztqk, wsqk, zjcd, ydaq,
                            detailId, new ObjectResponseHandler<String>(String.class) {

                                @Override
                                public void onComplete(Object loadId) {
                                    showSchedule();
                                }

                                @Override
                                public void onError(String errorCode, String message, String status, Object loadId) {
                                    if (errorCode.equals("3500")) {
                                        NewAddRecordActivity.this.showTermLoaded("操作异常，请重试", 0);
                                    } else {
                                        NewAddRecordActivity.this.showTermLoaded(message, 0);
                                    }
                                }

                                @Override
                                public void onSuccess(String errorCode, String message, String serverTime, String result, Object loadId) {
                                    if ("ok".equals(message)) {
                                        NewAddRecordActivity.this.showToastCenterWithDuration(
                                                "操作成功", 0);
                                        // Stays on the page. reloadDetail refills the form from
                                        // the server and leaves edit mode.
                                        reloadDetail();
                                    }
                                }
                            });
                }
            }
        }).start();
        setStatusBarImmersive(false);
    }

    /**
     * 更新记录(文本)
     **/
    private void updateRecordTextOnly() {
        // Photos were not touched, so photoUrls from the last fillForm is sent back as the photo
        // string, with the current text and ratings.
        final String ztqk = String.valueOf(totalStar.getStars());
        final String wsqk = String.valueOf(cleanStar.getStars());
        final String zjcd = String.valueOf(briefStar.getStars());
        final String ydaq = String.valueOf(electStar.getStars());
        new Thread(new Runnable() {
            @Override
            public void run() {
                inspectionApi.editCheckDetail(
                        contentEdit.getText().toString(), photoUrls, ztqk, wsqk, zjcd, ydaq,
                        detailId, new ObjectResponseHandler<String>(String.class) {

                            @Override
                            public void onComplete(Object loadId) {
                                showSchedule();
                            }

                            @Override
                            public void onError(String errorCode, String message, String status, Object loadId) {
                                if (errorCode.equals("3500")) {
                                    NewAddRecordActivity.this.showTermLoaded("操作异常，请重试", 0);
                                } else {
                                    NewAddRecordActivity.this.showTermLoaded(message, 0);
                                }
                            }

                            @Override
                            public void onSuccess(String errorCode, String message, String serverTime, String result, Object loadId) {
                                if ("ok".equals(message)) {
                                    NewAddRecordActivity.this.showToastCenterWithDuration(
                                            "操作成功", 0);
                                    reloadDetail();
                                }
                            }
                        });
            }
        }).start();
        setStatusBarImmersive(false);
    }

    /**
     * Fetches the record by detailId. On success it stores loadedDetail, refills the form and sets
     * up the state view. A null result shows the error page, and error code 3501 shows the
     * deleted-record page with a retry. setEditable(false) runs straight away, before any response
     * arrives.
     */
    final void reloadDetail() {
        setDefaultStatusBar();
        inspectionApi.getCheckDetail(detailId, new ObjectResponseHandler<CheckedRecordDetail>(CheckedRecordDetail.class) {

            @Override
            public void onComplete(Object loadId) {
                showSchedule();
            }

            @Override
            public void onError(String errorCode, String message, String status, Object loadId) {
                if ("3501".equals(errorCode)) {
                    bindStateViewWithRetry(stateView, Page.ERROR_RECORD_DELETED.extra(errorCode));
                }
            }

            @Override
            public void onSuccess(String errorCode, String message, String serverTime, CheckedRecordDetail result, Object loadId) {
                if (result != null) {
                    loadedDetail = result;
                    fillForm(loadedDetail);
                    setupStateView(stateView);
                } else {
                    showPage(stateView, Page.ERROR);
                }
            }
        });
        setEditable(false);
    }

    private void initContent() {
        if (isCommentState()) {
            // Without a detailId there is nothing to load, so only the record-deleted message
            // appears.
            if (TextUtils.isEmpty(detailId)) {
                showMessage("检查记录已删除");
            } else {
                reloadDetail();
            }
        } else {
            // In add mode the grid starts with one entry, StoragePaths.submitImagePath. This
            // already satisfies the non-empty photo check before the user picks anything.
            selectedPhotos.add(StoragePaths.submitImagePath);
            refreshPhotoGrid();
        }

        // The title comes from the dormitory_name extra plus the 寝室 suffix, or stays empty. In
        // view mode fillForm later overwrites it from detail.qsh.
        titleView.setText(TextUtils.isEmpty(dormitoryName) ? "" : dormitoryName + "寝室");
    }

    /**
     * 用记录详情填充页面
     */
    private void fillForm(CheckedRecordDetail detail) {
        // A null detail, for example a cancel before any load, leaves the form unchanged.
        if (detail == null) {
            return;
        }
        selectedPhotos.clear();

        contentEdit.setText(TextUtils.isEmpty(detail.py) ? "" : detail.py);

        List<String> tp = detail.tp;

        // Each tp entry is expanded with ImageUrls.getImageUrl for display, while photoUrls keeps
        // the raw entries. For example, [a, b] builds a,b, and the trailing comma is then removed
        // to give a,b.
        if (tp != null && tp.size() > 0) {
            StringBuilder urlStringBuilder = new StringBuilder();
            for (String fileStr : detail.tp) {
                String imageUrl = ImageUrls.getImageUrl(fileStr);
                selectedPhotos.add(imageUrl);
                urlStringBuilder.append(fileStr).append(",");
            }
            if (urlStringBuilder.length() > 0) {
                urlStringBuilder.deleteCharAt(urlStringBuilder.length() - 1);
            }

            this.photoUrls = urlStringBuilder.toString();
        } else {
            this.photoUrls = "";
        }

        // Also re-enables or disables submit, depending on whether the record has photos.
        refreshPhotoGrid();

        titleView.setText(TextUtils.isEmpty(detail.qsh) ? "" : detail.qsh + "寝室");

        // Empty rating strings become 0. A non-numeric value makes Float.valueOf throw a
        // NumberFormatException.
        totalStar.setStars(Float.valueOf(TextUtils.isEmpty(detail.ztqk) ? "0" : detail.ztqk));
        cleanStar.setStars(Float.valueOf(TextUtils.isEmpty(detail.wsqk) ? "0" : detail.wsqk));
        briefStar.setStars(Float.valueOf(TextUtils.isEmpty(detail.zjcd) ? "0" : detail.zjcd));
        electStar.setStars(Float.valueOf(TextUtils.isEmpty(detail.ydaq) ? "0" : detail.ydaq));

    }

    @Override
    public boolean handleIntent(Intent intent) {
        // A missing comment_state extra means add mode; missing string extras stay null. Returning
        // true lets the page go on loading with whatever extras were present.
        commentMode = intent.getBooleanExtra("comment_state", false);
        recordId = intent.getStringExtra("recordxlh");
        detailId = intent.getStringExtra("recorddetailxlh");
        dormitoryName = intent.getStringExtra("dormitory_name");
        buildingName = intent.getStringExtra("ldmc");
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
