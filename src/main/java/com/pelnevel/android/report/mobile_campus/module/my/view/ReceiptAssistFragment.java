/*
 * Renders one taxpayer record as an invoice detail page. newInstance packs the record into the
 * arguments under "data", onCreate unpacks it, and initData binds the views and then calls
 * bindData. bindData builds one styled summary text from the non-empty fields and fills the
 * per-field views. It hides the phone row when there is no number and loads a QR code image from
 * the school server, and with no record it shows the empty state instead.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.my.entity.Ratepaying;

public class ReceiptAssistFragment extends BaseFragmentEx {
    /**
     * Null when the fragment was created without arguments or without a "data" entry; bindData
     * then shows the empty state.
     */
    private Ratepaying ratepaying;
    private TextView contentText, typeText, nameText, tipsText, addressText, dialText, bankText, bankAccountText;
    private EditText numberEdit;
    private ImageView shareImage, qrcodeImage;
    private MultiStateView stateView;
    private LinearLayout phoneLayout;

    @Override
    public boolean checkArguments(Bundle bundle) {
        // Accepts any arguments, so a missing record is handled later by bindData rather than
        // here.
        return true;
    }

    public static ReceiptAssistFragment newInstance(Ratepaying ratepaying) {
        ReceiptAssistFragment fragment = new ReceiptAssistFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read back in onCreate.
        bundle.putParcelable("data", ratepaying);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_fragment_receipt_assist;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        contentText = findView(R.id.tvContent);
        typeText = findView(R.id.my_receipt_type);
        nameText = findView(R.id.my_receipt_name);
        numberEdit = findView(R.id.my_receipt_number);
        tipsText = findView(R.id.my_receipt_tips);
        shareImage = findView(R.id.my_receipt_share);
        qrcodeImage = findView(R.id.my_receipt_qrcode);
        addressText = findView(R.id.my_receipt_address);
        dialText = findView(R.id.my_receipt_dial);
        bankText = findView(R.id.my_receipt_bank);
        bankAccountText = findView(R.id.my_receipt_bank_account);
        stateView = findView(R.id.common_multi_state_view);
        phoneLayout = findView(R.id.llPhone);
        bindData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // onCreate precedes view creation in the fragment lifecycle, so the record is in place
            // before the views are bound.
            ratepaying = getArguments().getParcelable("data");
        }
    }

    private void bindData() {
        if (ratepaying == null) {
            showEmptyDefault(stateView);
        } else {
            // Each present field adds a labelled line ending in a newline, except the bank
            // account, which comes last and adds none. For MC "A" and TYPE "B" only, content is
            // "A\n类型：B\n", seven characters, so the name spans cover 0 to 1 and the body spans 1
            // to 7.
            String content = "";
            if (!TextUtils.isEmpty(ratepaying.MC))
                content += ratepaying.MC + "\n";
            if (!TextUtils.isEmpty(ratepaying.TYPE))
                content += "类型：" + ratepaying.TYPE + "\n";
            if (!TextUtils.isEmpty(ratepaying.SH))
                content += "税号：" + ratepaying.SH + "\n";
            if (!TextUtils.isEmpty(ratepaying.DWDZ))
                content += "单位地址：" + ratepaying.DWDZ + "\n";
            // A phone value of a single space counts as absent, which is the same test used to
            // hide the phone row further down.
            if (!TextUtils.isEmpty(ratepaying.DHHM) && !" ".equals(ratepaying.DHHM))
                content += "电话号码：" + ratepaying.DHHM + "\n";
            if (!TextUtils.isEmpty(ratepaying.KHYH))
                content += "开户银行：" + ratepaying.KHYH + "\n";
            if (!TextUtils.isEmpty(ratepaying.YHZH))
                content += "银行账号：" + ratepaying.YHZH;

            SpannableString spannableString = new SpannableString(content);
            // The first MC.length() characters are the name line, styled larger and in the primary
            // colour; the rest uses the body colour and size. These ranges assume MC starts the
            // content; if MC is null or empty, the first span is zero-length.
            int nameLength = ratepaying.MC == null ? 0 : ratepaying.MC.length();
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.mobile_campus_primary_color_default)), 0, nameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_color_1)), nameLength, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Sizes are given in sp and converted to pixels: 22 for the name and 18 for the rest.
            spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil2.sp2px(activity, 22)), 0, nameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil2.sp2px(activity, 18)), nameLength, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentText.setText(spannableString);

            nameText.setText(ratepaying.MC);
            typeText.setText(ratepaying.TYPE);
            numberEdit.setText(ratepaying.SH);
            addressText.setText(ratepaying.DWDZ);
            // The row is only hidden here and never made visible again; each new fragment instance
            // starts from the layout's default visibility.
            if (TextUtils.isEmpty(ratepaying.DHHM) || " ".equals(ratepaying.DHHM)){
                phoneLayout.setVisibility(View.GONE);
            }
            dialText.setText(ratepaying.DHHM);
            bankText.setText(ratepaying.KHYH);
            bankAccountText.setText(ratepaying.YHZH);
            // The image address joins the school server base, a picture endpoint and the record's
            // QRCODE as the uuid parameter.
            String url = ServerUrls.getSchoolServerUrl() + "/mobileapi_ydxy/open/common/post/picture?uuid=" + ratepaying.QRCODE;
            // The same bottom image drawable is passed for all three image options.
            ImageUtils.displayImage(0, url, qrcodeImage, ImageUtils.buildDisplayOptions(0, R.mipmap.report_bottom_image_bg, R.mipmap.report_bottom_image_bg, R.mipmap.report_bottom_image_bg, true));
            // Switches the state view to its content state once every field is set.
            setupStateView(stateView);
        }
    }

    @Override
    public String getPageName() {
        return null;
    }
}
