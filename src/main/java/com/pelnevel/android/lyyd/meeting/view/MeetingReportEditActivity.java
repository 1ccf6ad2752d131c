/*
 * Lets the user write or edit a meeting report's text and attach photos from the camera or album,
 * then sends it to the server as a new report or as an update. handleIntent builds the Report from
 * intent extras, initData sets up the views and the horizontal photo list and fills the form from
 * that report, and initListeners then attaches handlers to those views. Text changes toggle the
 * toolbar save button, removed remote photos collect in deletedPhotos, and camera and album
 * results arrive through onActivityResult. On save, the input is compared with the original
 * report, then saveNewReport or updateReport is called, and either finishes with RESULT_OK when
 * the server answers "1". Pressing back asks for confirmation while the form holds any text or
 * photos.
 */
package com.pelnevel.android.lyyd.meeting.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.meeting.adapter.MeetingReportPhotoAdapter;
import com.pelnevel.android.lyyd.meeting.presenter.MeetingApi;
import com.pelnevel.android.lyyd.meeting.entity.Report;
import com.pelnevel.android.lyyd.report.baseapp.photo.PhotoBrowserLauncher;
import com.pelnevel.android.lyyd.report.baseapp.photo.PhotoPickerIntents;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.TextWatcherAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StringUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.PhotoPicker.utils.ImageCaptureManager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmDialog2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MeetingReportEditActivity extends BaseActivityEx {
    private EditText contentEdit;
    private ImageView cameraView;
    private ImageView albumView;
    private TextView rightText;
    private MeetingApi presenter;
    /**
     * Handed to the adapter in initData; the save handler reads it to pick out newly added local
     * photos.
     */
    private List<String> photoList;
    private RecyclerView photoRecycler ;
    private MeetingReportPhotoAdapter photoAdapter;
    private ImageCaptureManager imageCaptureManager;
    private Report report;
    private String meetingId;
    /**
     * Comma-separated remote photo URLs removed during this session, sent with an update; starts
     * empty so the first deletion is stored without a leading comma.
     */
    private String deletedPhotos = "";
    /**
     * The PIC extra as received, left empty when that extra is empty; passed unchanged to
     * updateMeetingReport.
     */
    private String originalPhotos = "";
    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_meeting_activity_report_edit;
    }
    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        // rightText must be assigned before setSaveEnabled runs below, because that method
        // dereferences it.
        rightText = toolbarHolder.getRootView().findViewById(R.id.mRightText);
        rightText.setBackgroundResource(R.drawable.mobile_campus_meeting_report_save);
        rightText.setGravity(Gravity.CENTER);
        Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) rightText.getLayoutParams();
        layoutParams.width = DensityUtil2.dp2px(this, 61.0F);
        layoutParams.height = DensityUtil2.dp2px(this, 26.0F);
        rightText.setLayoutParams(layoutParams);
        rightText.setText("完成");
        // The button starts disabled; initListeners enables it when prefilled text exists, and the
        // text watcher keeps it in step afterwards.
        setSaveEnabled(false);
        rightText.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListeners() {
        // Covers text prefilled by showReport, which was set before the watcher below was attached
        // and so raised no afterTextChanged for it.
        if (!TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
            setSaveEnabled(true);
        }

        photoAdapter.setDeleteListener(new MeetingReportPhotoAdapter.DeleteListener() {
            @Override
            public void onDelete(View v, int position) {
                // Only remote URLs are recorded, because those already exist on the server; a
                // local file removed before upload just leaves the list. Deleting remote A and
                // then B yields "A,B".
                if (StringUtils.isRemoteUrl(photoAdapter.getPhotoUrl(position))) {
                    if (TextUtils.isEmpty(deletedPhotos)) {
                        deletedPhotos = photoAdapter.getData().get(position);
                    } else {
                        deletedPhotos += "," + photoAdapter.getData().get(position);
                    }
                }
                // The URL is read before this removal; reading it afterwards would return the next
                // item or go out of range.
                photoAdapter.getData().remove(position);
                photoAdapter.notifyDataSetChanged();
            }
        });

        photoAdapter.setItemClickListener(new MeetingReportPhotoAdapter.OnPhotoClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                ArrayList<String> urls = new ArrayList<>();
                // The browser gets the URL of every photo, not only the tapped one, so it can open
                // at position and let the user swipe through the rest.
                for (int i = 0; i < photoAdapter.getData().size(); i++) {
                    urls.add(photoAdapter.getPhotoUrl(i));
                }
                PhotoBrowserLauncher.launch((Activity) activityContext, urls, position,
                        BrowsePhotosActivity.ExtraOperation.NONE);
            }
        });

        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit is checked before asking for permission, so a full list shows the
                // toast without a permission prompt.
                if (photoAdapter.getItemCount() >= 9) {
                    ToastUtil.showMsgIfTopActivity(activityContext, "不能上传超过9张图片");
                } else {
                    requestPermissionsWithListener(131,
                            new PermissionResultAdapter() {
                                @Override
                                public void onPermissionsGranted(int requestCode, List<String> deniedPermissions) {
                                    Intent intent = null;
                                    try {
                                        // If the capture intent cannot be built, the error is
                                        // logged and no camera activity starts; the tap then does
                                        // nothing visible.
                                        intent = imageCaptureManager.getCaptureIntent(activityContext);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        return;
                                    }
                                    startActivityForResult(intent, 1);
                                }
                            });
                }
            }
        });

        albumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermissionsCode126(new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> deniedPermissions) {
                        // Unlike the camera path, the count is checked only after permission has
                        // been granted.
                        if (photoAdapter.getItemCount() >= 9) {
                            ToastUtil.showMsgIfTopActivity(activityContext, "不能上传超过9张图片");
                        } else {
                            Intent intent =
                                    PhotoPickerIntents.createPickIntent(activityContext, 9 - photoAdapter.getItemCount());
                            startActivityForResult(intent, 59733);
                        }
                    }
                });
            }
        });

        contentEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Whitespace-only text counts as empty, so a report of just spaces cannot be saved
                // from here.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    setSaveEnabled(false);
                } else {
                    setSaveEnabled(true);
                }
            }
        });

        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = contentEdit.getText().toString();
                // Only local files (not yet uploaded) are sent as new photos
                List<String> newPhotos = new ArrayList<>();
                // Each entry that contains "storage" is taken as a local path not yet uploaded;
                // entries from the PIC extra are expected to fail this test.
                for (String url : photoList) {
                    if (url.contains("storage")) {
                        newPhotos.add(url);
                    }
                }
                // A save is refused only when the text matches the original exactly, nothing was
                // added and no remote photo was removed; a trimmed or reformatted text still
                // counts as a change.
                if (content.equals(report.MEETING_CONTENT) && newPhotos.size() == 0 && TextUtils.isEmpty(deletedPhotos)) {
                    ToastUtil.showMsgIfTopActivity(MeetingReportEditActivity.this, "当前内容未作修改");
                    return;
                }
                // An empty original content means no report exists yet, so it is created for
                // meetingId; otherwise the existing one is updated by MEETING_XLH.
                if (isContentEmpty()) {
                    saveNewReport(content,  newPhotos);
                } else {
                    updateReport(content, newPhotos);
                }
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
        contentEdit = (EditText) findViewById(R.id.edit_content);
        cameraView = (ImageView) findViewById(R.id.image_camera);
        albumView = (ImageView) findViewById(R.id.image_album);
        photoRecycler = (RecyclerView) findViewById(R.id.photoAdapter);
        presenter = new MeetingApi();
        photoList = new ArrayList<>();
        imageCaptureManager = new ImageCaptureManager(this);
        photoAdapter = new MeetingReportPhotoAdapter();
        photoRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photoRecycler.setAdapter(photoAdapter);
        photoAdapter.setData(photoList);
        fillForm();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Case 1 is the camera request started from cameraView; the photo is
                    // registered with the gallery and then put first in the list.
                    imageCaptureManager.galleryAddPic();
                    String path = imageCaptureManager.getCurrentPhotoPath();
                    photoAdapter.getData().add(0,path);
                    photoAdapter.notifyDataSetChanged();
                    break;
                case 59733:
                    // Case 59733 is the album picker request; the chosen paths are appended after
                    // any existing photos in the order returned.
                    List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    for (String photo : photos) {
                        photoAdapter.getData().add(photo);
                    }
                    photoAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    private void fillForm() {
        // Reads the report field set by handleIntent; showReport does nothing when it is null.
        showReport(report);
    }

    /**
     * True only when the trimmed text is empty and photoList has no entries; confirmDiscard uses
     * this to decide whether back needs a prompt.
     */
    private boolean isFormEmpty() {
        return TextUtils.isEmpty(contentEdit.getText().toString().trim())
                && photoList.size() <= 0;
    }

    private boolean isContentEmpty() {
        // Tests the content that arrived in the intent, not the text now in the editor, so
        // clearing the editor still leads to an update.
        return TextUtils.isEmpty(report.MEETING_CONTENT);
    }

    private void finishWithResult() {
        // Only RESULT_OK with no data is returned, so the caller has to reload the report itself.
        setResult(RESULT_OK, null);
        finish();
    }

    private void saveNewReport(String content, List<String> photos) {
        UiUtils.showLoading2(activityContext, false);
        // Disabled for the duration of the request to block a second submission; onFinish enables
        // it again.
        setSaveEnabled(false);
        presenter.setSaveReportCallback(new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object tag) {
                UiUtils.dismissLoading2();
                setSaveEnabled(true);
            }

            @Override
            public void onError(String tag, String error, String exception, Object requestTag) {
                // A network or server error is shown, and the button is enabled again through
                // onFinish.
                showMessage(error);
            }

            @Override
            public void onSuccess(String tag, String message, String code, String object, Object requestTag) {
                // Success requires the raw result to be the quoted string "1", double quotes
                // included; any other value keeps the screen open with a failure toast.
                if (object.equals("\"1\"")) {
                    ToastUtil.showMsgIfTopActivity(MeetingReportEditActivity.this, "会议报告保存成功~");
                    finishWithResult();
                } else {
                    ToastUtil.showMsgIfTopActivity(MeetingReportEditActivity.this, "会议报告保存失败！");
                }
            }
        }).saveMeetingReport(meetingId, content, photos);
    }


    private boolean confirmDiscard() {
        // Returning true tells onBackPressed that the dialog is handling the exit; finish is
        // called only if the user confirms.
        if (!isFormEmpty()) {
            new ConfirmDialog2(activityContext, "放弃此次编辑？", new ConfirmListener() {
                @Override
                public void onConfirm() {
                    finish();
                }
            }).show();
            return true;
        } else {
            // With nothing entered, returning false lets the default back behaviour close the
            // screen at once.
            return false;
        }
    }

    private void updateReport(String content,  List<String> newPhotos) {
        UiUtils.showLoading2(activityContext, false);
        setSaveEnabled(false);
        // Same flow as saveNewReport, but the request also sends the original and deleted photo
        // lists so the server can reconcile the stored pictures.
        presenter.setUpdateReportCallback(new ResultAdapter<String>(String.class) {
            @Override
            public void onFinish(Object tag) {
                UiUtils.dismissLoading2();
                setSaveEnabled(true);
            }

            @Override
            public void onError(String tag, String error, String exception, Object requestTag) {
                showMessage(error);
            }

            @Override
            public void onSuccess(String tag, String message, String code, String object, Object requestTag) {
                if (object.equals("\"1\"")) {
                    ToastUtil.showMsgIfTopActivity(MeetingReportEditActivity.this, "会议报告修改成功~");
                    finishWithResult();
                } else {
                    ToastUtil.showMsgIfTopActivity(MeetingReportEditActivity.this, "会议报告修改失败！");
                }
            }
        }).updateMeetingReport(report.MEETING_XLH, content, newPhotos, originalPhotos,
                this.deletedPhotos);
    }

    private void showReport(@Nullable Report report) {
        // The form is filled only when a report exists and at least one of its content or PIC is
        // non-empty; otherwise the editor stays blank.
        if (report != null && !(TextUtils.isEmpty(report.MEETING_CONTENT) && TextUtils.isEmpty(report.PIC))) {
            contentEdit.setText(report.MEETING_CONTENT);
            if (!TextUtils.isEmpty(report.PIC)) {
                // Cleared first so that calling this again does not duplicate entries.
                photoList.clear();
                // PIC is a comma-separated list; "a.jpg,b.jpg" becomes two entries, kept in their
                // original order.
                String[] photos = report.PIC.split(",");
                photoList.addAll(Arrays.asList(photos));
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    private void setSaveEnabled(boolean enabled) {
        rightText.setEnabled(enabled);
        // Enabled shows white text and disabled shows black, on the background set in
        // onToolbarCreated.
        rightText.setTextColor(enabled ? Color.parseColor("#ffffff") : Color.parseColor("#000000"));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs only when no discard dialog was shown.
        if (!confirmDiscard()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // A new Report is filled from extras on each call; any missing extra leaves its field
        // null.
        report = new Report();
        report.MEETING_CONTENT = intent.getStringExtra("MEETING_CONTENT");
        report.PIC = intent.getStringExtra("PIC");
        report.MEETING_XLH = intent.getStringExtra("MEETING_XLH");
        report.STATE = intent.getStringExtra("STATE");
        // The meeting id is kept apart from the report and used only by saveNewReport.
        meetingId = intent.getStringExtra("HYID");
        if (!TextUtils.isEmpty(report.PIC)) {
            originalPhotos = report.PIC;
        }
        // Always returns true, whatever extras were present.
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
