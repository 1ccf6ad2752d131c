/*
 * Lists the regular files found directly inside each directory of AppPaths.storagePaths, newest
 * first, and lets the user open one or delete several. initData builds the list, the shared
 * selection SparseArray and the adapter, then asks for permission, and a granted request runs the
 * first refreshFileList. A long press puts the adapter into edit mode. There, taps toggle
 * positions in the selection, the select-all box fills or empties it, and the toolbar delete
 * button removes the selected files after confirmation. Selection keys are indexes into files, so
 * they only match the list until the next rescan.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.constants.AppPaths;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileIntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.PermissionTipsDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmDialog2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmListener;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.my.adapter.FileListAdapter;
import com.pelnevel.android.report.mobile_campus.module.my.entity.FileEntity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 文件管理
 */
public class FileManagerActivity extends BaseActivityEx {
    /**
     * Directories scanned by refreshFileList, each only one level deep; subdirectories are
     * skipped, not descended into.
     */
    public static final String[] scanDirs = AppPaths.storagePaths;
    /**
     * Backing list handed to the adapter through setFileList; it is cleared and refilled in place,
     * never replaced, so the adapter keeps seeing the same object.
     */
    private ArrayList<FileEntity> files;
    /**
     * Checked positions in edit mode, keyed by index into files and shared with the adapter
     * through its constructor; a key is present only while checked, so size() is the count of
     * selected files.
     */
    private SparseArray<Boolean> selection;
    private FileListAdapter adapter;
    private RecyclerView recyclerView;//列表控件
    private TextView deleteButton;
    private MultiStateView stateView;//多状态控件
    private CheckBox selectAllBox;//全选框
    PermissionTipsDialog permissionDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_file_manager;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder holder) {
        holder.setTitle(getString(R.string.mobile_campus_file_manage));
        // The toolbar's right-hand text acts as the batch delete button; it stays hidden until
        // setSelectMode(true) runs after a long press.
        deleteButton = holder.showRightText("删除");
        deleteButton.setVisibility(View.GONE);
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // The screen needs no extras, so any launching intent is accepted.
        return true;
    }

    /**
     * Rebuilds files from disk, leaves edit mode and switches the state view between empty and
     * content; it relies on initData having created files, adapter and stateView.
     */
    private void refreshFileList() {
        files.clear();
        for (String dir : scanDirs) {
            scanDirectory(dir);
        }

        //按修改时间倒序
        Collections.sort(files, new Comparator<FileEntity>() {
            @Override
            public int compare(FileEntity o1, FileEntity o2) {
                // Arguments are reversed so larger, newer lastModified stamps come first; stamps
                // 100 and 200 end up ordered 200, 100.
                return Long.compare(o2.stamp, o1.stamp);
            }
        });

        // Turning edit mode off here means every rescan, including the one after deletion, returns
        // the list to plain browsing.
        adapter.setEditMode(false);
        adapter.notifyDataSetChanged();
        if (files.size() == 0) {
            showEmpty(stateView);
        } else {
            setupStateView(stateView);
        }
    }

    /**
     * Appends one FileEntity per non-directory child of path; dir.list() returns null for a
     * missing, unreadable or non-directory path, so such a scan entry adds nothing.
     */
    private void scanDirectory(String path) {
        File dir = new File(path);
        String[] children = dir.list();
        if (children == null || children.length <= 0) return;
        for (int i = 0; i < children.length; i++) {
            File file = new File(path + File.separator + children[i]);
            if (file.isDirectory()) continue;

            FileEntity entity = new FileEntity();
            entity.isFile = true;
            entity.filePath = file.getAbsolutePath();
            entity.fileName = file.getName();
            // stamp keeps the raw milliseconds for sorting while createTime is the display form;
            // both come from the last-modified time, not a creation time.
            entity.stamp = file.lastModified();
            // A new formatter is built per file, using the default locale and time zone, so the
            // shown time is local wall-clock time.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(file.lastModified());
            entity.createTime = formatter.format(calendar.getTime());
            files.add(entity);
        }
    }

    @Override
    public void initListeners() {
        //列表项触发监听
        adapter.setItemListener(new FileListAdapter.OnFileItemListener() {
            @Override
            public void onItemLongClick(int position, CheckBox box) {
                // A long press only acts outside edit mode: it starts a fresh selection holding
                // the pressed position and reveals the select-all box and delete button.
                if (!adapter.isEditMode()) {
                    selection.clear();
                    adapter.setEditMode(true);
                    selection.put(position, true);
                    setSelectMode(true);
                    // With a single file, one selected item already counts as all, so the box is
                    // checked at once.
                    selectAllBox.setChecked(selection.size() >= files.size());
                }
            }

            @Override
            public void onItemClick(int position, CheckBox box) {
                if (adapter.isEditMode()) {
                    // The row's box is toggled directly and the selection mirrors its new state,
                    // keeping both in step without a rebind.
                    box.setChecked(!box.isChecked());
                    if (box.isChecked()) {
                        selection.put(position, true);
                    } else {
                        selection.remove(position);
                    }
                    // Compares counts with >=; selecting 3 of 3 files checks the box, and
                    // unchecking one of them clears it.
                    selectAllBox.setChecked(selection.size() >= files.size());
                } else {
                    // Outside edit mode a tap opens the file; a null intent from FileIntentUtil is
                    // reported with a toast instead.
                    Intent intent = FileIntentUtil.getOpenFileIntent(files.get(position).filePath);
                    if (intent == null) {
                        YBGToastUtil.showInfoWithDuration(activityContext, "不支持打开", Toast.LENGTH_SHORT);
                    } else {
                        openActivityWithAnim(intent);
                    }
                }
            }
        });

        //批量删除功能触发监听
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected the user gets a toast and no confirmation dialog.
                if (selection.size() == 0) {
                    ToastUtil.showMsgIfTopActivity(activityContext, "当前无选定文件！");
                    return;
                }
                ConfirmDialog2 dialog = new ConfirmDialog2(activityContext, "确定删除选定文件？", new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Walks the sparse array by internal index and uses keyAt to get the list
                        // position; all deletes finish before the rescan, because positions refer
                        // to the current order of files.
                        for (int i = 0; i < selection.size(); i++) {
                            Boolean isChecked = selection.valueAt(i);
                            if (isChecked) {
                                int position = selection.keyAt(i);
                                File file = new File(files.get(position).filePath);
                                // The result of delete() is not checked; the rescan that follows
                                // shows whatever is actually left on disk.
                                file.delete();
                            }
                        }
                        files.clear();
                        refreshFileList();
                        // Hides the select-all box and delete button; refreshFileList has already
                        // switched edit mode off.
                        setSelectMode(false);
                    }
                });
                dialog.show();
            }
        });

        //全选框触发监听
        selectAllBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles on the selection count, not on the box's checked state. If all are
                // selected it empties the selection; otherwise it marks every index from 0 to
                // size-1. notifyDataSetChanged makes rows rebind against the shared selection.
                if (selection.size() >= files.size()) {
                    selection.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < files.size(); i++) {
                        selection.put(i, true);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // The toolbar back arrow goes through onBackPressed, so it also leaves edit mode before
        // closing the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * The parameter shadows the selection field; it only sets the visibility of the two edit-mode
     * controls.
     */
    private void setSelectMode(boolean selection) {
        selectAllBox.setVisibility(selection ? View.VISIBLE : View.GONE);
        deleteButton.setVisibility(selection ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        files = new ArrayList<>();
        selection = new SparseArray<>();
        adapter = new FileListAdapter(selection);
        stateView = findViewById(R.id.file_manager_app_state);
        recyclerView = findViewById(R.id.rv_file_list);
        selectAllBox = findViewById(R.id.cb_select_all);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setFileList(files);
        // Files are scanned only once permission is granted, and denial shows the empty state; in
        // both cases a non-null permissionDialog is dismissed.
        requestPermissionsCode126(new PermissionResultListener() {
            @Override
            public void onPermissionsDenied(int i, List<String> list) {
                showEmpty(stateView);
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }
            }

            @Override
            public void onPermissionsGranted(int i, List<String> list) {
                refreshFileList();
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }
            }
        });
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode, clearing the selection and hiding the controls; only a back
        // press outside edit mode closes the activity.
        if(adapter.isEditMode()){
            adapter.setEditMode(false);
            selection.clear();
            adapter.notifyDataSetChanged();
            setSelectMode(false);
        }else{
            super.onBackPressed();
        }
    }
}
