/*
 * Adds an inspection record with photos or, when the intent's comment_state extra is true, rates a
 * dormitory on four star scales with photos. handleIntent sets the mode, initData binds the views
 * and calls loadRecordDetail, and the grid, the picker and the browser result all read and write
 * selectedPhotos, with refreshPhotoGrid keeping the grid and the submit button in step. On a
 * comment-mode submit, submitCommentOnly sends the edit directly when photosChanged is false;
 * otherwise submitCommentWithPhotos splits selectedPhotos into remote ids and local paths and
 * hands off to PhotoUploadTask. That task and its callbacks read recordApi, contentEditText,
 * recordDetailId and the photo lists through package-private fields. In add mode, submit
 * compresses the selected photos into submitFiles on a background thread.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.inspection.R;
import com.pelnevel.android.lyyd.inspection.facade.InspectionFacade;
import com.pelnevel.android.lyyd.inspection.entity.CheckedRecordDetail;
import com.pelnevel.android.lyyd.inspection.widget.CommentStarView;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.helper.ImageUrls;
import com.pelnevel.android.lyyd.report.baseapp.photo.PhotoBrowserLauncher;
import com.pelnevel.android.lyyd.report.baseapp.photo.PhotoPickerIntents;
import com.pelnevel.android.lyyd.report.baseapp.storage.paths.StoragePaths;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StringUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.GridViewInScrollView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmDialog2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emojicon.EmojiconEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加记录页，也用于宿舍点评
 */
@Deprecated
public class AddRecordActivity extends BaseActivityEx {

    private MultiStateView multiStateView;
    private TextView titleView;
    private String dormitoryName;
    /**
     * Package-private because PhotoUploadTask and PhotoUploadCallback read its text as the record
     * content when they send the edit request.
     */
    EmojiconEditText contentEditText;
    private String buildingName;
    private GridView photoGridView;
    private PhotoGridAdapter adapter;
    private TextView submitView;
    private final int maxContentLength = 200;

    /**
     * Looked up only in initData's comment-mode branch, so in add mode these stay null; the
     * methods that read them are reached only from the comment-mode branch of the submit click
     * handler.
     */
    private CommentStarView totalCommentStar, cleanCommentStar, briefCommentStar, electCommentStar;//总体、卫生、内务、用电

    /**
     * In add mode this list starts with StoragePaths.submitImagePath, so it is never empty there
     * and the submit button starts enabled.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();

    private String recordId;
    /**
     * Detail id from the recorddetailxlh extra; loadRecordDetail fetches it, and every edit
     * request targets it, including those sent by PhotoUploadTask and its callbacks.
     */
    String recordDetailId;
    /**
     * 无网络上图片集合
     */
    ArrayList<SubmitFileBean> submitFiles = new ArrayList<>();
    /**
     * Created in initData, before any submit can run; it is also used from the background thread
     * in PhotoUploadTask and from PhotoUploadCallback.
     */
    InspectionFacade recordApi;

    /**
     * 是否为点评状态
     */
    private boolean isCommentMode = false;
    private String remark = "";
    /**点评模式下照片是否有改动，决定提交时是否走上传接口*/
    private boolean photosChanged = false;
    /** 待上传的本地图片路径 */
    List<String> localPhotoPaths = new ArrayList<>();
    /** 已在服务器上的图片id */
    List<String> remotePhotoIds = new ArrayList<>();

    /**页面加载数据*/
    private void loadRecordDetail() {
        if (isCommentMode()) {
            // A comment-mode launch without a detail id only shows a message and makes no request.
            if (TextUtils.isEmpty(recordDetailId)) {
                showMessage("检查记录已删除");
            } else {
                setDefaultStatusBar();
                // onComplete calls showSchedule whatever the outcome, a null result switches the
                // state view to the error page, and error type 3501 binds the record-deleted page
                // with a retry action.
                recordApi.getCheckDetail(recordDetailId, new ObjectResponseHandler<CheckedRecordDetail>(CheckedRecordDetail.class) {

                    @Override
                    public void onComplete(Object obj) {
                        showSchedule();
                    }

                    @Override
                    public void onSuccess(String arg0, String arg1, String arg2, CheckedRecordDetail data, Object obj) {
                        if (data == null) {
                            showPage(multiStateView, Page.ERROR);
                        }
                    }

                    @Override
                    public void onError(String errType, String error, String reason, Object data) {
                        if ("3501".equals(errType)) {
                            bindStateViewWithRetry(multiStateView, Page.ERROR_RECORD_DELETED.extra(errType));
                        }
                    }
                });
            }
        } else {
            // Add mode seeds the list with the shared submit image path, and the refresh also
            // enables the submit button.
            String imagePath = StoragePaths.submitImagePath;
            selectedPhotos.add(imagePath);
            refreshPhotoGrid();
        }
        // Shows the dormitory name followed by 寝室, or an empty title when no name was passed.
        titleView.setText(TextUtils.isEmpty(dormitoryName) ? "" : dormitoryName + "寝室");
    }

    private boolean isAllStarsFilled() {
        // A negated OR of negations, so it is true only when all four star views report filled;
        // for example, three filled and one empty gives false. Call it only in comment mode, where
        // the views exist.
        return !(!totalCommentStar.isStarFilled() || !cleanCommentStar.isStarFilled() || !briefCommentStar.isStarFilled() || !electCommentStar.isStarFilled());
    }

    private boolean isPhotoListEmpty() {
        return !(selectedPhotos.size() > 0);
    }

    private boolean isCommentMode() {
        return isCommentMode;
    }

    private void refreshPhotoGrid() {
        // The first call creates and attaches the adapter, which reads selectedPhotos directly.
        // Later calls only notify it, so the list must be changed in place and not replaced.
        if (adapter == null) {
            adapter = new PhotoGridAdapter(activityContext);
            photoGridView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        //发表按钮状态处理
        if (!isPhotoListEmpty()) {
            submitView.setEnabled(true);
        } else {
            submitView.setEnabled(false);
        }
    }

    /**
     * 确认是否放弃编辑内容
     *
     * @return true:已弹出确认框，false:无需确认
     */
    private boolean confirmDiscardOnBack() {
        // Comment mode always asks before leaving, while add mode asks only while photos are
        // selected. Confirming finishes the activity, and returning true keeps onBackPressed from
        // calling super.
        if (isCommentMode()) { //点评模式
            ConfirmDialog2 confirmDialog = new ConfirmDialog2(activityContext, "放弃此次评分？",
                    new ConfirmListener() {

                        @Override
                        public void onConfirm() {
                            finish();
                        }
                    });
            confirmDialog.show();
            return true;
        } else if (!isPhotoListEmpty()) { //非点评模式
            ConfirmDialog2 confirmDialog = new ConfirmDialog2(activityContext, "放弃此次编辑？",
                    new ConfirmListener() {

                        @Override
                        public void onConfirm() {
                            finish();
                        }
                    });
            confirmDialog.show();
            return true;
        }
        return false;
    }

    private void openPhotoPicker() {
        // The picker limit is what is left of the nine-photo cap; for example, 3 selected leaves
        // 6.
        final int remaining = 9 - selectedPhotos.size();
        // The picker opens only after the permissions for request 131 are granted, and its result
        // comes back to onActivityResult under request code 59733.
        requestPermissionsWithListener(131, new PermissionResultAdapter() {
            @Override
            public void onPermissionsGranted(int requestCode, List<String> perms) {
                startActivityForResult(PhotoPickerIntents.createPickIntent(activityContext, remaining), 59733);// 选择图片
            }
        });
    }

    /**无点评时提交**/
    private void submitWithNewPhotos() {
        // On a new thread, each selected path is compressed into StoragePaths.imageDir.
        // submitFiles is then rebuilt from the compressed files with keys pic1, pic2 and so on, in
        // list order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //图片压缩
                ArrayList<String> compressedPaths = new ArrayList<String>();
                for (int i = 0; i < selectedPhotos.size(); i++) {
                    compressedPaths.add(ImageUtils.compressImageToPath(selectedPhotos.get(i), StoragePaths.imageDir));
                }
                //组装SubmitFileBean
                submitFiles.clear();
                for (int i = 0; i < compressedPaths.size(); i++) {
                    String item = compressedPaths.get(i);
                    File file = new File(item);
                    SubmitFileBean sfBean = new SubmitFileBean();
                    sfBean.setFilePath(item);
                    sfBean.setFileName(file.getName());
                    sfBean.setKeyName("pic" + (i + 1));
                    submitFiles.add(sfBean);
                }
            }
        }).start();
        // This runs at once on the calling thread and does not wait for the compression thread.
        setStatusBarImmersive(false);
    }

    /**点评模式下照片有改动时提交**/
    private void submitCommentWithPhotos() {
        // Both lists are cleared first so that a repeated submit carries over no ids or paths from
        // an earlier attempt.
        remotePhotoIds.clear();
        localPhotoPaths.clear();
        if (selectedPhotos != null && selectedPhotos.size() > 0) {
            for (String photo : selectedPhotos) {
                // Remote entries keep only their id, and local entries are collected for
                // PhotoUploadTask to upload.
                boolean isRemote = StringUtils.isRemotePath(photo);
                if (isRemote) {
                    try {
                        //截取从最后一个 net- 开始的部分作为图片id
                        String photoId = photo.substring(photo.lastIndexOf("net-"));
                        remotePhotoIds.add(photoId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.d(getClass(), e.toString());
                    }
                } else {
                    localPhotoPaths.add(photo);
                }
            }
        }
        // The star counts are read here, before the thread starts, and passed as strings, so
        // PhotoUploadTask never touches the views.
        final String totalStars = String.valueOf(totalCommentStar.getStars());
        final String cleanStars = String.valueOf(cleanCommentStar.getStars());
        final String briefStars = String.valueOf(briefCommentStar.getStars());
        final String electStars = String.valueOf(electCommentStar.getStars());
        //图片有变
        new Thread(new PhotoUploadTask(this,totalStars,cleanStars,briefStars,electStars)).start();
        setStatusBarImmersive(false);

    }

    /**只点评，提交**/
    private void submitCommentOnly() {
        // Used when photosChanged is false: the edit request is sent on a new thread with no
        // upload.
        final String totalStars = String.valueOf(totalCommentStar.getStars());
        final String cleanStars = String.valueOf(cleanCommentStar.getStars());
        final String briefStars = String.valueOf(briefCommentStar.getStars());
        final String electStars = String.valueOf(electCommentStar.getStars());
        //图片无变化，直接使用编辑接口
        new Thread(new Runnable() {

            @Override
            public void run() {
                recordApi.editCheckDetail(contentEditText.getText().toString(), remark, totalStars, cleanStars, briefStars, electStars, recordDetailId,
                        new ObjectResponseHandler<String>(String.class) {
                            @Override
                            public void onComplete(Object obj) {
                                showSchedule();
                            }

                            @Override
                            public void onError(String error, String msg, String reason, Object data) {
                                // Error code 3500 gets a fixed retry message, and any other error
                                // shows the server's msg.
                                if (error.equals("3500")) {
                                    showTermLoaded("操作异常，请重试", Toast.LENGTH_SHORT);
                                } else {
                                    showTermLoaded(msg, Toast.LENGTH_SHORT);
                                }
                            }

                            @Override
                            public void onSuccess(String code, String msg, String xlh, String data,
                                                   Object obj) {
                                // Only a msg of ok counts as success: it shows a toast, sets
                                // RESULT_OK for the caller and closes the screen. Any other
                                // successful response does nothing.
                                if ("ok".equals(msg)) {
                                    showToastCenterWithDuration("操作成功", Toast.LENGTH_SHORT);
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                }

                            }
                        });
            }
        }).start();
        setStatusBarImmersive(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.inspection_activity_add_record;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        // The title follows the mode, so handleIntent must already have set isCommentMode.
        if (isCommentMode()) {
            toolbarHolder.setTitle("宿舍评价");
        } else {
            toolbarHolder.setTitle("添加记录");
        }

    }

    @Override
    public void initListeners() {
        submitView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 此处提交到服务器
                UiUtils.hideSoftKeyboardForView(activityContext, contentEditText);
                // Comment mode checks, in order, that there is at least one photo and that all
                // four stars are set; then photosChanged picks the upload path or the edit-only
                // path.
                if (isCommentMode()) {
                    if (isPhotoListEmpty()) {
                        YBGToastUtil.showInfo(activityContext, getString(R.string.photo_can_not_be_null));
                    } else {
                        if (!isAllStarsFilled()) { // 四个菜单项没有都有上评论
                            YBGToastUtil.showInfo(activityContext, getString(R.string.invalid_comment_item));
                        } else {
                            if (photosChanged) {
                                submitCommentWithPhotos();
                            } else {
                                submitCommentOnly();
                            }
                        }
                    }
                } else {
                    // Add mode only needs a non-empty photo list.
                    if (!isPhotoListEmpty()) {
                        submitWithNewPhotos();
                    } else {
                        YBGToastUtil.showInfo(activityContext, getString(R.string.content_can_not_be_null));
                    }
                }
            }
        });
        // The toolbar back button goes through onBackPressed so that the discard confirmation
        // covers it too.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
        // Comment mode keeps the soft keyboard hidden, while add mode shows it and pans the
        // window.
        if (isCommentMode()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } else{
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        recordApi = new InspectionFacade();
        multiStateView = (MultiStateView) findView(R.id.common_multi_state_view);
        titleView = (TextView) findView(R.id.inspection_addrecord_title);
        contentEditText = (EmojiconEditText) findView(R.id.inspection_addrecord_content);
        submitView = (TextView) findView(R.id.inspection_addrecord_submit);
        photoGridView = (GridView) findView(R.id.inspection_addrecord_gv_chosen_photo_container);
        LinearLayout commentContainer = (LinearLayout) findView(R.id.inspection_addrecord_comment_container);

        // Star views are bound only here. Add mode hides the rating block and sets the submit
        // button's margins to 20dp at the sides and 160dp at the top.
        if (isCommentMode()) { //点评模式
            totalCommentStar = (CommentStarView) findView(R.id.inspection_addrecord_total_comment);
            cleanCommentStar = (CommentStarView) findView(R.id.inspection_addrecord_clean_comment);
            briefCommentStar = (CommentStarView) findView(R.id.inspection_addrecord_brief_comment);
            electCommentStar = (CommentStarView) findView(R.id.inspection_addrecord_elect_comment);
            commentContainer.setVisibility(View.VISIBLE);
        } else {
            commentContainer.setVisibility(View.GONE);
            LinearLayout.LayoutParams margin = (LinearLayout.LayoutParams) submitView.getLayoutParams();
            margin.setMargins(DensityUtil2.dip2px(this, 20.0F), DensityUtil2.dip2px(this, 160.0F), DensityUtil2.dip2px(this, 20.0F), 0);
            submitView.setLayoutParams(margin);
        }
        // Caps the content at 200 characters.
        InputFilter[] filters = {new InputFilter.LengthFilter(200)};
        contentEditText.setFilters(filters);
        // Runs last because it uses titleView, photoGridView, submitView and recordApi, which are
        // all bound above.
        loadRecordDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled picker, leave the state untouched;
        // super is called in every case.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 59733:
                    // Picked photos are added to the current list, not put in its place, and they
                    // mark the photos as changed so that a comment submit takes the upload path.
                    if (data.getStringArrayListExtra("SELECTED_PHOTOS") != null && data.getStringArrayListExtra("SELECTED_PHOTOS").size() > 0) {//防止用户点取消时导致崩溃
                        selectedPhotos.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                        refreshPhotoGrid();
                        photosChanged = true;
                    }
                    break;
                case 4818://图片浏览回来
                    List<String> temp = data.getStringArrayListExtra("photoUrlList");
                    // The browser returns the whole list, and it replaces selectedPhotos only when
                    // the size differs, for example 4 before and 3 returned. The same count, as
                    // after only paging through, changes nothing.
                    if (selectedPhotos.size() != temp.size()) { //只有在图片发生删除动作（而不是切换）时才处理
                        selectedPhotos.clear();
                        for (String photo : data.getStringArrayListExtra("photoUrlList")) {
                            selectedPhotos.add(photo);
                        }
                        refreshPhotoGrid();
                        photosChanged = true;
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        boolean hadHandledBack = confirmDiscardOnBack();
        if (!hadHandledBack) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Everything that branches on the mode reads the value set here.
        isCommentMode = intent.getBooleanExtra("comment_state", false);
        recordId = intent.getStringExtra("recordxlh");
        recordDetailId = intent.getStringExtra("recorddetailxlh");
        dormitoryName = intent.getStringExtra("dormitory_name");
        buildingName = intent.getStringExtra("ldmc");
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * 检查记录照片选择器适配器
     */
    private class PhotoGridAdapter extends BaseAdapter {
        /**
         * Cap of nine cells, the same limit openPhotoPicker uses for the picker.
         */
        private int maxPhotoCount = 9;

        private Context context;
        private LayoutInflater inflater;

        public PhotoGridAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // One cell per photo plus a trailing add tile while under the cap: 0 photos give 1
            // cell, 3 give 4, and 9 give 9 with no add tile.
            return selectedPhotos != null && selectedPhotos.size() > 0 ? (selectedPhotos.size() < maxPhotoCount ? selectedPhotos.size() + 1 : maxPhotoCount) : 1;
        }

        @Override
        public int getItemViewType(int position) {
            int editCount = selectedPhotos.size();
            // Type 0 is the add tile, found only at the slot right after the last photo; with 3
            // photos, position 3 is the add tile and positions 0 to 2 are photos.
            if (editCount < maxPhotoCount && position == editCount) {//最大是9，还差1张，最后一个为扩展
                return 0;
            } else {
                return 1;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            LogUtil.d(PhotoGridAdapter.class, "position:" + position);
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.post_publish_chosen_photo_item, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.photoView = (ImageView) convertView.findViewById(R.id.post_publish_chosen_photo_item_iv_photo);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Casts the parent to GridViewInScrollView, so the adapter works only in that grid.
            // During its measure pass the view is returned without loading an image or binding a
            // listener.
            if (((GridViewInScrollView) parent).isOnMeasure) {
                return convertView;
            }
            if (getItemViewType(position) == 0) {
                ImageUtils.displayImageWithOptions(activityContext, R.mipmap.add_photo, null, viewHolder.photoView, true, null, 1.0f);
                viewHolder.photoView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        openPhotoPicker();
                    }
                });
            } else {
                // Photo positions match list indexes because the add tile is always last.
                String photo = selectedPhotos.get(position);
                boolean isRemote = StringUtils.isRemotePath(photo);
                // Remote entries are turned into a URL with ImageUrls and shown with grey
                // placeholders, and local paths are loaded as files.
                if (isRemote) {
                    String photoUrl = ImageUrls.getImageUrl(photo);
                    DisplayOptions options = ImageUtils.buildDisplayOptions(0, R.color.divider_grey, R.color.divider_grey, R.color.divider_grey, true);
                    ImageUtils.displayImage(0, photoUrl, viewHolder.photoView, options);
                } else {
                    ImageUtils.displayImageWithOptions(activityContext, null, photo, viewHolder.photoView, true, null, 1.0f);
                }
                viewHolder.photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the photo browser on this photo with the delete operation enabled.
                        PhotoBrowserLauncher.launch(((Activity) context),selectedPhotos,position, BrowsePhotosActivity.ExtraOperation.DELETE);
                    }
                });

            }
            return convertView;
        }

        public class ViewHolder {
            private ImageView photoView;
        }

    }

}
