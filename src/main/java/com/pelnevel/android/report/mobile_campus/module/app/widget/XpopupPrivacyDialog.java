/*
 * Bottom popup built on XPopup that shows a privacy notice with two action buttons and two
 * clickable ranges inside the body text. XPopup inflates the layout named by getImplLayoutId.
 * onCreate then finds the views, turns fixed character ranges of the body into links and wires the
 * buttons to an OnPrivacyClickListener. Each link builds an AppBean pointing at the school URL
 * joined with a policy path, and routes to a web page that carries it.
 */
package com.pelnevel.android.report.mobile_campus.module.app.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RouterUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.noober.background.view.BLTextView;

/**
 * xpopup版隐私弹窗
 */
public class XpopupPrivacyDialog extends BottomPopupView {
    Context mContext;
    private TextView tvTitle, tvContent;
    private BLTextView tvLeft, tvRight;
    /**
     * Read at click time, so it may be set after creation; while it is null, both buttons do
     * nothing, and the popup never dismisses itself.
     */
    OnPrivacyClickListener onMyClickListener;

    public XpopupPrivacyDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    private void handleContent() {
        // The text comes from the layout and is trimmed, so the span offsets count from the first
        // non-blank character.
        String originString = tvContent.getText().toString().trim();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(originString);

        ServicePolicySpan servicePolicySpan = new ServicePolicySpan();
        PrivacyPolicySpan privacyPolicySpan = new PrivacyPolicySpan();

        // The offsets are fixed, with the end index exclusive: characters 15 to 20 link the
        // service agreement and 22 to 27 the privacy policy. The body must be at least 28
        // characters long or setSpan throws, and any edit to the layout text means moving these
        // numbers.
        spannableStringBuilder.setSpan(servicePolicySpan, 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(privacyPolicySpan, 22, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannableStringBuilder);
        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initViews() {
        tvTitle = findViewById(R.id.tvTitle);
        tvContent = findViewById(R.id.tvContent);
        tvLeft = findViewById(R.id.tvLeft);
        tvRight = findViewById(R.id.tvRight);

        handleContent();

        tvLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMyClickListener != null) onMyClickListener.onLeftClick(v);
            }
        });

        tvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMyClickListener != null) onMyClickListener.onRightClick(v);
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.mobile_campus_privacy_dialog3;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initViews();
    }

    public void setOnMyClickListener(OnPrivacyClickListener onMyClickListener) {
        this.onMyClickListener = onMyClickListener;
    }

    public interface OnPrivacyClickListener {
        void onLeftClick(View view);

        void onRightClick(View view);
    }

    private class ServicePolicySpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View view) {
            // The page URL is the school base URL and the policy path from cached school info
            // joined directly, with no separator added.
            String schoolUrl = SchoolInfoCache.getSchoolInfo().getSchoolUrl();
            String servicePolicy = SchoolInfoCache.getSchoolInfo().getServicePolicy();
            AppBean servicePolicyAppBean = new AppBean();
            servicePolicyAppBean.setYYID("");
            servicePolicyAppBean.setX5Title("服务协议");
            servicePolicyAppBean.setYYMC("服务协议");
            servicePolicyAppBean.setURL(schoolUrl + servicePolicy);
            servicePolicyAppBean.setLX("4");
            servicePolicyAppBean.setUseWebviewTitleFromSystemSwitch(false);

            Bundle bundle = new Bundle();
            // Both links use the same three bundle entries; only the title and the policy path
            // differ.
            bundle.putSerializable("appInfo", servicePolicyAppBean);
            bundle.putBoolean("h5", true);
            bundle.putBoolean("isLoadOnly", true);
            RouterUtils.navigatePushIn(mContext, MobileCampusStrings.lightRoute, bundle);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the color is set; because super is not called, ClickableSpan's default
            // underline and link color are not applied.
            ds.setColor(mContext.getResources().getColor(R.color.mobile_campus_primary_color)); // 设置字体颜色
        }
    }

    private class PrivacyPolicySpan extends ClickableSpan {

        @Override
        public void onClick(@NonNull View view) {
            // Mirrors ServicePolicySpan, but uses the privacy policy path and title.
            String schoolUrl = SchoolInfoCache.getSchoolInfo().getSchoolUrl();
            String privacyPolicy = SchoolInfoCache.getSchoolInfo().getPrivacyPolicy();
            AppBean privacyPolicyAppBean = new AppBean();
            privacyPolicyAppBean.setYYID("");
            privacyPolicyAppBean.setX5Title("隐私政策");
            privacyPolicyAppBean.setYYMC("隐私政策");
            privacyPolicyAppBean.setURL(schoolUrl + privacyPolicy);
            privacyPolicyAppBean.setLX("4");
            privacyPolicyAppBean.setUseWebviewTitleFromSystemSwitch(false);

            Bundle bundle = new Bundle();
            bundle.putSerializable("appInfo", privacyPolicyAppBean);
            bundle.putBoolean("h5", true);
            bundle.putBoolean("isLoadOnly", true);
            RouterUtils.navigatePushIn(mContext, MobileCampusStrings.lightRoute, bundle);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mContext.getResources().getColor(R.color.mobile_campus_primary_color)); // 设置字体颜色
        }
    }
}
