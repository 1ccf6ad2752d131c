/*
 * Screen where the current user writes feedback, picks an optional category, attaches up to six
 * photos and submits. initData binds the views, seeds the photo grid and starts two loads through
 * FeedbackService: the category list, which gets a leading sentinel entry, and the notice text.
 * The photo adapter's list holds real paths plus an add-photo marker, kept last while there are
 * fewer than six photos. Every edit to the list takes the marker out and puts it back around
 * updating the count label. Submission copies the list without the marker, takes user and school
 * from UserSession, and closes the screen on a true result.
 */
package com.pelnevel.android.lyyd.feedback.view;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.feedback.R;
import com.pelnevel.android.lyyd.feedback.adapter.BaseRecyclerViewAdapter;
import com.pelnevel.android.lyyd.feedback.adapter.FeedbackPhotoAdapter;
import com.pelnevel.android.lyyd.feedback.adapter.SpaceItemDecoration;
import com.pelnevel.android.lyyd.feedback.entity.FeedbackTypes;
import com.pelnevel.android.lyyd.feedback.service.FeedbackService;
import com.pelnevel.android.lyyd.feedback.widget.FeedbackDialog;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baseapp.photo.PhotoBrowserLauncher;
import com.pelnevel.android.lyyd.report.baseapp.photo.PhotoPickerIntents;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.TextWatcherAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.ConfirmDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.PopupHelper;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivityEx {

    private TextInputEditText contentInput;
    private EditText contactInput;
    private TextView messageText;
    private TextView countText;
    private RecyclerView photoRecycler;
    private TextView typeText;
    private TextView submitButton;

    /**
     * Its data list is shared state: photo paths in order, then the add-photo marker unless six
     * photos are present.
     */
    private FeedbackPhotoAdapter photoAdapter;
    /**
     * Path from the launching intent's "data" extra. When present it becomes the first photo.
     */
    private String extraData;
    /**
     * Marker entry for the add-photo cell. It is found and removed with equals, and List.remove
     * drops only the first match.
     */
    private String addPhotoPlaceholder = "";
    private FeedbackDialog typeDialog;
    /**
     * Filled only by loadFeedbackTypes. It stays empty until that call succeeds, and until then
     * taps on typeText do nothing.
     */
    private ArrayList<FeedbackTypes> typeList = new ArrayList();
    /**
     * Null means no category chosen; submission then sends an empty typeId.
     */
    private FeedbackTypes selectedType;
    private FeedbackService feedbackRequest;


    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_feedback_activity;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder holder) {
        super.onToolbarCreated(holder);
        SystemSwitch.MySetup mySetup = GlobalParamInfo.getInstance().getSystemSwitch().mySetup;
        if (mySetup != null && !TextUtils.isEmpty(mySetup.getFeedbackTitle())) {
            holder.setTitle(mySetup.getFeedbackTitle());
        }
        holder.showRightText("反馈记录");
        TextView itemView = (TextView) holder.getToolbar().findViewById(R.id.mRightText);
        itemView.setTextColor(ContextCompat.getColor(this, R.color.black));
        itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FeedbackActivity.this.navigateToRoute(FeedbackActivity.this.activityContext, MobileCampusStrings.feedbackRecord, null);
            }
        });
    }

    @Override
    public void initListeners() {
        // A grid tap either adds photos or browses them; the tapped path decides which.
        this.photoAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, int position, String path) {
                if (TextUtils.isEmpty(path)) {

                    // Permission comes first, and the picker opens only from the granted callback.
                    FeedbackActivity.this.requestPermissionsCode126(new PermissionResultAdapter() {

                        @Override
                        public void onPermissionsGranted(int code, List<String> permissions) {
                            // The item count includes the marker, so 6 - count + 1 equals the free
                            // slots. For example, two photos plus the marker give 3 items, and 6 -
                            // 3 + 1 = 4. Request code 59733 is matched in onActivityResult.
                            FeedbackActivity.this.startActivityForResult(PhotoPickerIntents.createPickIntent(FeedbackActivity.this.activityContext, 6 - photoAdapter.getItemCount() + 1), 59733);
                        }

                    });

                } else {
                    // Works on a copy so the marker can be dropped without touching the adapter.
                    // Because the marker is last, each photo's position still matches.
                    ArrayList list = new ArrayList(photoAdapter.getData());
                    // drop the trailing add-photo placeholder, if present
                    if (list.size() > 1 && addPhotoPlaceholder.equals(list.get(list.size() - 1))) {
                        list.remove(list.size() - 1);
                    }
                    PhotoBrowserLauncher.launch((Activity) FeedbackActivity.this.activityContext, (ArrayList<String>) list, position, BrowsePhotosActivity.ExtraOperation.NONE);
                }
            }
        });

        this.photoAdapter.setDeleteListener(new FeedbackPhotoAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(View v, int position) {

                photoAdapter.getData().remove(addPhotoPlaceholder);
                photoAdapter.notifyDataSetChanged();
                // Set while the marker is out, so the label shows the list without it. For
                // example, two photos left shows 2/6.
                countText.setText(String.valueOf(photoAdapter.getItemCount()) + "/6");
                if (photoAdapter.getItemCount() > 0 && photoAdapter.getItemCount() < 6) {
                    // Index getItemCount() is the end of the list, which keeps the marker last.
                    photoAdapter.getData().add(photoAdapter.getItemCount(), addPhotoPlaceholder);
                } else if (photoAdapter.getItemCount() == 0) {
                    photoAdapter.getData().add(addPhotoPlaceholder);
                }

                photoAdapter.notifyDataSetChanged();
            }
        });
        this.typeText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Ignored until categories have loaded.
                if (!FeedbackActivity.this.typeList.isEmpty()) {
                    // A new dialog for each tap, kept in typeDialog so onDestroy can dismiss it.
                    FeedbackActivity.this.typeDialog = new FeedbackDialog(FeedbackActivity.this.activityContext);
                    FeedbackActivity.this.typeDialog.setTypes(FeedbackActivity.this.typeList);
                    FeedbackActivity.this.typeDialog.setTypeListener(new FeedbackDialog.OnTypeSelectListener() {
                        @Override
                        public void onSelect(FeedbackTypes item) {
                            // Id -1 is the 请选择 entry added by loadFeedbackTypes. Choosing it
                            // clears the selection and restores the prompt text.
                            if (item.id == -1) {
                                FeedbackActivity.this.typeText.setText("选择问题模块，迅速定位问题");
                                FeedbackActivity.this.selectedType = null;
                            } else {
                                FeedbackActivity.this.selectedType = item;
                                FeedbackActivity.this.typeText.setText(FeedbackActivity.this.selectedType.name);
                                if (TextUtils.isEmpty(FeedbackActivity.this.contentInput.getText().toString().trim())) {
                                    FeedbackActivity.this.submitButton.setEnabled(false);
                                } else {
                                    FeedbackActivity.this.submitButton.setEnabled(true);
                                }
                            }
                        }
                    });
                    FeedbackActivity.this.typeDialog.show();
                }
            }
        });
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Checks content first, then contact, and shows a message for the first one that
                // is empty.
                String contentText = FeedbackActivity.this.contentInput.getText().toString();
                String contactText = FeedbackActivity.this.contactInput.getText().toString();
                if (TextUtils.isEmpty(contentText)) {
                    FeedbackActivity.this.showMessage("请您输入APP使用过程中遇到的问题或意见");
                } else if (TextUtils.isEmpty(contactText)) {
                    FeedbackActivity.this.showMessage("请输入您的手机号/QQ");
                } else {
                    // Copied so the adapter keeps its marker.
                    List<String> photoList = new ArrayList<String>(photoAdapter.getData());
                    // Removes the marker from a copy of the adapter's list so only real photo paths
                    // are uploaded.
                    photoList.remove(addPhotoPlaceholder);
                    UserEntity userEntity = UserSession.getCurrentUser();
                    // No category sends an empty string; otherwise the id goes as text, so id 3
                    // becomes "3".
                    String typeId = FeedbackActivity.this.selectedType == null ? "" : String.valueOf(FeedbackActivity.this.selectedType.id);
                    // Prefers getLyyd3SchoolId and falls back to getSchoolId when that is empty.
                    String schoolId = TextUtils.isEmpty(userEntity.getLyyd3SchoolId()) ? userEntity.getSchoolId() : userEntity.getLyyd3SchoolId();
                    FeedbackActivity.this.submitFeedback(userEntity.getUserId(), userEntity.getUserName(), schoolId, contentText, contactText, typeId, photoList);
                }
            }
        });
        // One watcher serves both fields, so an edit to either one re-checks the submit button.
        TextWatcherAdapter watcherAdapter = new TextWatcherAdapter() {
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                FeedbackActivity.this.updateSubmitState();
            }
        };
        this.contentInput.addTextChangedListener(watcherAdapter);
        this.contactInput.addTextChangedListener(watcherAdapter);
    }

    @Override
    public void initData() {
        this.contentInput = (TextInputEditText) this.findViewById(R.id.edContent);
        this.contactInput = (EditText) this.findViewById(R.id.edContact);
        this.messageText = (TextView) this.findViewById(R.id.tvMessage);
        this.countText = (TextView) this.findViewById(R.id.tvNum);
        this.photoRecycler =  this.findViewById(R.id.gv);
        this.typeText = (TextView) this.findViewById(R.id.tvQuestion);
        this.submitButton = (TextView) this.findViewById(R.id.tvSubmit);
        // Three-column grid with 16dp spacing converted to pixels.
        this.photoRecycler.setLayoutManager(new GridLayoutManager(this.activityContext, 3));
        this.photoRecycler.addItemDecoration(new SpaceItemDecoration(DensityUtil2.dp2px(this.activityContext, 16.0F)));
        this.photoAdapter = new FeedbackPhotoAdapter();
        this.photoRecycler.setAdapter(this.photoAdapter);
        this.feedbackRequest = new FeedbackService();
        // Seeds the grid. A passed-in path gives [path, marker] and the label 1/6. Otherwise the
        // list is just [marker] with 0/6, counted before the marker is added.
        ArrayList list = new ArrayList();
        if (!TextUtils.isEmpty(extraData)) {
            list.add(extraData);
            list.add(addPhotoPlaceholder);
            this.photoAdapter.setData(list);
            this.countText.setText(String.valueOf(1) + "/6");
        } else {
            countText.setText(String.valueOf(list.size()) + "/6");
            list.add(addPhotoPlaceholder);
            this.photoAdapter.setData(list);
        }

        SystemSwitch.MySetup mySetup = GlobalParamInfo.getInstance().getSystemSwitch().mySetup;
        // Configured tips replace the content hint only when they are non-empty.
        if (mySetup != null && !TextUtils.isEmpty(mySetup.getFeedbackTips())) {
            this.contentInput.setHint(mySetup.getFeedbackTips());
        }
        // Both loads start after feedbackRequest is created a few lines above.
        this.loadFeedbackTypes();
        this.loadNotice();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Any other result or request code leaves the grid unchanged.
        if (resultCode == -1 && requestCode == 59733) {
            // Same marker rebuild as on deletion: drop it, append the picked paths, update the
            // count, then re-add it at the end if below six. At exactly six no marker is left, so
            // the grid shows no add cell.
            photoAdapter.getData().remove(addPhotoPlaceholder);
            photoAdapter.addData(data.getStringArrayListExtra("SELECTED_PHOTOS"));
            countText.setText(String.valueOf(photoAdapter.getItemCount()) + "/6");
            if (photoAdapter.getItemCount() > 0 && photoAdapter.getItemCount() < 6) {
                photoAdapter.getData().add(photoAdapter.getItemCount(), addPhotoPlaceholder);
            }
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a category dialog that is still open when the screen goes away.
        if (this.typeDialog != null && this.typeDialog.isShowing()) {
            this.typeDialog.dismiss();
        }

    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Always accepts the intent. A missing extra leaves extraData null, which
        // TextUtils.isEmpty in initData treats as no photo.
        this.extraData = intent.getStringExtra("data");
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Sets the submit callback, then starts the request with the phone model added. The loading
     * dialog is shown in onStart and dismissed in onFinish, and errors show the returned message.
     * Only a true result shows success and closes the screen; false does nothing visible.
     */
    private void submitFeedback(String userId, String userName, String schoolId, String contentText, String contactText, String typeId, List<String> photoList) {
        this.feedbackRequest.setSubmitCallback(new ResultAdapter<Boolean>(Boolean.class) {
            @Override
            public void onFinish(Object extraData) {
                super.onFinish(extraData);
                UiUtils.dismissLoading2();
            }

            @Override
            public void onStart(Object extraData) {
                super.onStart(extraData);
                UiUtils.showLoading2(FeedbackActivity.this.activityContext, false);
            }

            @Override
            public void onError(String url, String msg, String json, Object extraData) {
                super.onError(url, msg, json, extraData);
                FeedbackActivity.this.showMessage(msg);
            }

            @Override
            public void onSuccess(String url, String msg, String json, Boolean result, Object extraData) {
                if (result.booleanValue()) {
                    FeedbackActivity.this.showMessage("提交成功");
                    FeedbackActivity.this.finish();
                }

            }
        }).submitFeedback(userId, userName, schoolId, contentText, contactText, typeId, DeviceUtils.getPhoneModel(), photoList);
    }

    /**
     * Fetches the notice text, which arrives as a plain string in the json argument of onSuccess.
     */
    private void loadNotice() {
        this.feedbackRequest.setStringCallback(new ResultAdapter<String>(String.class) {
            @Override
            public void onError(String url, String body, String msg, Object extraData) {
                // On failure the notice area is hidden and the error is shown in a confirm popup.
                FeedbackActivity.this.messageText.setVisibility(View.GONE);
                PopupHelper.showSimpleConfirm(FeedbackActivity.this.getActivityContext(), "", msg, "", "确定", new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(ConfirmDialog popup) {
                        popup.dismiss();
                    }

                    @Override
                    public void onCancel(ConfirmDialog popup) {
                    }
                });
            }

            @Override
            public void onSuccess(String url, String body, String msg, String json, Object extraData) {
                // An empty announcement hides the notice text instead of showing a blank area.
                if (!TextUtils.isEmpty(json)) {
                    FeedbackActivity.this.messageText.setText(json);
                    FeedbackActivity.this.messageText.setVisibility(View.VISIBLE);
                } else {
                    FeedbackActivity.this.messageText.setVisibility(View.GONE);
                }

            }
        }).fetchFeedbackTextInfo();
    }

    /**
     * Appends the returned categories, then inserts a 请选择 entry with id -1 at index 0 so the
     * dialog lists it first. The list is appended to, not replaced, and initData makes the only
     * call.
     */
    private void loadFeedbackTypes() {
        this.feedbackRequest.setTypesCallback(new ResponseAdapter<FeedbackTypes>(FeedbackTypes.class) {
            @Override
            public void onSuccess(String url, String body, String msg, ArrayList<FeedbackTypes> arrayList, Object extraData) {
                FeedbackActivity.this.typeList.addAll(arrayList);
                FeedbackTypes types = new FeedbackTypes();
                types.name = "请选择";
                types.id = -1;
                FeedbackActivity.this.typeList.add(0, types);
            }
        }).loadFeedbackTypes();
    }

    /**
     * Enables submit only when both trimmed fields have text. The shared watcher calls it after
     * every edit to either field.
     */
    private void updateSubmitState() {
        String contentText = this.contentInput.getText().toString().trim();
        String contactText = this.contactInput.getText().toString().trim();
        if (!TextUtils.isEmpty(contentText) && !TextUtils.isEmpty(contactText)) {
            this.submitButton.setEnabled(true);
        } else {
            this.submitButton.setEnabled(false);
        }

    }

}
