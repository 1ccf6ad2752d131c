/*
 * Update dialog built on the update library's RootActivity. It shows the HTML update log from the
 * inherited downloadInfo and lets the user start a download through the inherited download() or
 * cancel through cancelTask(). The library calls the download listener returned here, which
 * reports start, progress, completion and failure by rewriting the right button's text, and calls
 * the MD5 listener after checking the file.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.appUpdate;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cretin.www.cretinautoupdatelibrary.interfaces.AppDownloadListener;
import com.cretin.www.cretinautoupdatelibrary.interfaces.MD5CheckListener;
import com.cretin.www.cretinautoupdatelibrary.utils.RootActivity;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.cretin.www.cretinautoupdatelibrary.utils.ResUtils;
import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;

/**
 * @类名：CustomAppUpdateActivity
 */
public class CustomAppUpdateActivity extends RootActivity {
    TextView titleView;
    TextView contentView;
    TextView leftTextView;
    TextView rightTextView;
    View lineView;

    @Override
    public AppDownloadListener obtainDownloadListener() {
        return new AppDownloadListener() {
            @Override
            public void downloadStart() {
                DebugPrinter.print("AppUpdateInfo", "downloadStart");
                // The callbacks write to rightTextView, which onCreate assigns, so they rely on
                // onCreate having run before any download event arrives.
                rightTextView.setText(ResUtils.getString(R.string.downloading) + "0%");
            }

            @Override
            public void reDownload() {
                DebugPrinter.print("AppUpdateInfo", "reDownload");
            }

            @Override
            public void downloadComplete(String s) {
                DebugPrinter.print("AppUpdateInfo", "downloadComplete = " + s);
                // On completion, and on failure further down, the button returns to the update-now
                // label so the user can tap it again.
                rightTextView.setText(ResUtils.getString(R.string.btn_update_now));
            }

            @Override
            public void downloadFail(String s) {
                rightTextView.setText(ResUtils.getString(R.string.btn_update_now));
                Toast.makeText(CustomAppUpdateActivity.this, ResUtils.getString(R.string.apk_file_download_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void downloading(int progress) {
                DebugPrinter.print("AppUpdateInfo", "downloading = " + progress + "%");
                rightTextView.setText(ResUtils.getString(R.string.downloading) + progress + "%");
            }

            @Override
            public void pause() {
            }
        };
    }

    @Override
    public MD5CheckListener obtainMD5CheckListener() {
        return new MD5CheckListener() {
            @Override
            public void fileMd5CheckFail(String localPath, String fileMd5Check) {
                // A failed check only shows a message, and only while this screen is the top
                // activity.
                ToastUtil.showMsgIfTopActivity(CustomAppUpdateActivity.this, "文件MD5校验失败");
            }

            @Override
            public void fileMd5CheckSuccess() {
            }
        };
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_app_update);
        titleView = findViewById(R.id.tvTitle);
        contentView = findViewById(R.id.tvContent);
        leftTextView = findViewById(R.id.tvLeftText);
        rightTextView = findViewById(R.id.tvRightText);
        lineView = findViewById(R.id.vLine);
        // A forced update hides the cancel button and its divider, so only the update button is
        // offered.
        lineView.setVisibility(downloadInfo.isForceUpdateFlag() ? View.GONE : View.VISIBLE);
        leftTextView.setVisibility(downloadInfo.isForceUpdateFlag() ? View.GONE : View.VISIBLE);
        String updateLog = downloadInfo.getUpdateLog();
        if (!TextUtils.isEmpty(updateLog)) {
            // Logs that contain paragraph tags are left-aligned and other logs are centred; either
            // way the text is rendered as HTML.
            contentView.setGravity(updateLog.contains("<p>") || updateLog.contains("</p>") ? Gravity.LEFT : Gravity.CENTER_HORIZONTAL);
            contentView.setText(Html.fromHtml(updateLog));
        } else {
            contentView.setVisibility(View.GONE);
            // Without a log, the content view is hidden and the title gets 24dp of padding above
            // and below to take its place.
            titleView.setPadding(0, DensityUtil2.dip2px(this, 24.0f), 0, DensityUtil2.dip2px(this, 24.0f));
        }
        leftTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops any running download task before the screen closes.
                cancelTask();
                CustomAppUpdateActivity.this.finish();
            }
        });
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps while a download is running are ignored, so a second download is never
                // started; the label shows 0% before download() begins.
                if (!AppUpdateUtils.isDownloading()) {
                    rightTextView.setText(ResUtils.getString(R.string.downloading) + "0%");
                    download();
                }
            }
        });

    }
}
