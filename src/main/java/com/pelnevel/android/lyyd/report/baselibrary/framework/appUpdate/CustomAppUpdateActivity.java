package com.pelnevel.android.lyyd.report.baselibrary.framework.appUpdate;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cretin.www.cretinautoupdatelibrary.R$string;
import com.cretin.www.cretinautoupdatelibrary.a.a_2;
import com.cretin.www.cretinautoupdatelibrary.a.c_2;
import com.cretin.www.cretinautoupdatelibrary.utils.RootActivity;
import com.cretin.www.cretinautoupdatelibrary.utils.f;
import com.pelnevel.android.lyyd.report.baselibrary.R$id;
import com.pelnevel.android.lyyd.report.baselibrary.R$layout;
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
    public a_2 I1() {
        return new a_2() {
            @Override
            public void a() {
                DebugPrinter.print("AppUpdateInfo", "downloadStart");
                rightTextView.setText(f.d(R$string.downloading) + "0%");
            }

            @Override
            public void b() {
                DebugPrinter.print("AppUpdateInfo", "reDownload");
            }

            @Override
            public void c(String s) {
                DebugPrinter.print("AppUpdateInfo", "downloadComplete = " + s);
                rightTextView.setText(f.d(R$string.btn_update_now));
            }

            @Override
            public void d(String s) {
                rightTextView.setText(f.d(R$string.btn_update_now));
                Toast.makeText(CustomAppUpdateActivity.this, f.d(R$string.apk_file_download_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void e(int progress) {
                DebugPrinter.print("AppUpdateInfo", "downloading = " + progress + "%");
                rightTextView.setText(f.d(R$string.downloading) + progress + "%");
            }

            @Override
            public void pause() {
            }
        };
    }

    @Override
    public c_2 J1() {
        return new c_2() {
            @Override
            public void a(String localPath, String fileMd5Check) {
                ToastUtil.showMsgIfTopActivity(CustomAppUpdateActivity.this, "文件MD5校验失败");
            }

            @Override
            public void b() {
            }
        };
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R$layout.activity_custom_app_update);
        titleView = findViewById(R$id.tvTitle);
        contentView = findViewById(R$id.tvContent);
        leftTextView = findViewById(R$id.tvLeftText);
        rightTextView = findViewById(R$id.tvRightText);
        lineView = findViewById(R$id.vLine);
        lineView.setVisibility(a.f() ? View.GONE : View.VISIBLE);
        leftTextView.setVisibility(a.f() ? View.GONE : View.VISIBLE);
        String updateLog = a.e();
        if (!TextUtils.isEmpty(updateLog)) {
            contentView.setGravity(updateLog.contains("<p>") || updateLog.contains("</p>") ? Gravity.LEFT : Gravity.CENTER_HORIZONTAL);
            contentView.setText(Html.fromHtml(updateLog));
        } else {
            contentView.setVisibility(View.GONE);
            titleView.setPadding(0, DensityUtil2.dip2px(this, 24.0f), 0, DensityUtil2.dip2px(this, 24.0f));
        }
        leftTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                D1();
                CustomAppUpdateActivity.this.finish();
            }
        });
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!com.cretin.www.cretinautoupdatelibrary.utils.a_2.y()) {
                    rightTextView.setText(f.d(R$string.downloading) + "0%");
                    G1();
                }
            }
        });

    }
}
