/*
 * Dialog that displays the verification result of an electronic signature held in an
 * ElectronicSignDetailBean: signatory, algorithm, organization, signing time, certificate serial
 * number and validity period. The views come from createContentView, bindBean copies the bean's
 * fields into them, and tapping the confirm view dismisses the dialog.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.todo.entity.ElectronicSignDetailBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;

public class ElectronicSignDialog extends AbstractBaseDialog {

    private CardView cardView;
    TextView confirmView, algNameView, organizationView,
            signDateView, serialView, certPeriodView,
            signatoryView;
    ElectronicSignDetailBean bean;

    public ElectronicSignDialog(Context context, ElectronicSignDetailBean bean) {
        super(context);
        this.bean = bean;
        bindBean(bean);
    }

    @Override
    protected View createContentView() {
        // The card and its views are inflated once and reused if the content view is requested
        // again.
        if (cardView == null) {
            cardView = (CardView) getLayoutInflater().inflate(R.layout.dialog_electronic_sign_detail, null);
            signatoryView = cardView.findViewById(R.id.tvContent1);
            algNameView = cardView.findViewById(R.id.tvContent2);
            organizationView = cardView.findViewById(R.id.tvContent3);
            signDateView = cardView.findViewById(R.id.tvContent4);
            serialView = cardView.findViewById(R.id.tvContent5);
            certPeriodView = cardView.findViewById(R.id.tvContent6);
            confirmView = cardView.findViewById(R.id.tvConfirm);
        }
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Touches outside the card do not close the dialog.
        setCanceledOnTouchOutside(false);
        return cardView;
    }

    /**
     * Writes into the views looked up in createContentView, so those must be bound before it is
     * called; a null bean leaves the views unchanged. The validity period is shown as start 至 end.
     */
    public void bindBean(ElectronicSignDetailBean bean) {
        if (bean != null) {
            signatoryView.setText(bean.getResult().getVerifyResult().getSignatory()); //签名方
            algNameView.setText(bean.getResult().getVerifyResult().getStrAlgName()); //签名算法
            organizationView.setText(bean.getResult().getVerifyResult().getOrganization());
            signDateView.setText(bean.getResult().getVerifyResult().getSignDate());//签名时间
            serialView.setText(bean.getResult().getVerifyResult().getSerialNumber());//证书序列号
            certPeriodView.setText(bean.getResult().getVerifyResult().getCertDateFrom() + " 至 " + bean.getResult().getVerifyResult().getCertDateTo());//证书有效期
        }
    }
}
