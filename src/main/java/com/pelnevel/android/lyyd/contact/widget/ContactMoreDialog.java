/*
 * Bottom-anchored, full-width action sheet for a contact, with rows for cancel, add to or remove
 * from frequent contacts, add to the local address book, and phone-number visibility. Every row
 * routes to onClick, which forwards the tapped view to the caller's listener and then dismisses.
 * setAddState and setPermissionState relabel rows and keep the state strings so the caller can
 * read them back when deciding what a tap means.
 */
package com.pelnevel.android.lyyd.contact.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.contact.R;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;

public class ContactMoreDialog extends AbstractBaseDialog implements View.OnClickListener
{
    private View.OnClickListener clickListener;

    // View
    private View contentView;
    private TextView cancelButton;

    // 添加到常用联系人
    private TextView addToNetView;
    private String addState;

    // 添加到本地通讯录
    private TextView addToLocalView;


    // 联系人权限
    private TextView permissionsView;
    private String permissionState;

    public ContactMoreDialog(Context context)
    {
        super(context);

        setupWindow();
    }

    private void setupWindow()
    {
        setWidthRatio(1.0f);
        setBottomGravity();
        setAnimations(R.style.ExpressionPopupAnim);
    }


    @Override
    protected View createContentView()
    {
        // Views are looked up only on first inflation; visibility and listeners are reapplied on
        // each call, so the frequent-contact row follows the current user's type.
        if (contentView == null) {
            contentView = getLayoutInflater().inflate(R.layout.mobile_campus_contact_view_more_dialog, null);

            cancelButton = contentView.findViewById(R.id.tvCancle);
            addToNetView = contentView.findViewById(R.id.tvAddToNet);
            addToLocalView = contentView.findViewById(R.id.tvAddToLocal);
            permissionsView = contentView.findViewById(R.id.tvPermissions);
        }
        // Hidden for users whose type is "1", shown for any other type.
        if("1".equals(UserSession.getCurrentUser().getUserType())){
            addToNetView.setVisibility(View.GONE);
        }else{
            addToNetView.setVisibility(View.VISIBLE);
        }
        cancelButton.setOnClickListener(this);
        addToNetView.setOnClickListener(this);
        addToLocalView.setOnClickListener(this);
        permissionsView.setOnClickListener(this);

        return contentView;
    }


    public String getPermissionState() {
        return permissionState;
    }


    @Override
    public void onClick(View v) {
        // The listener is optional; with none set, a tap just dismisses.
        if(this.clickListener != null){
            this.clickListener.onClick(v);
        }
        dismiss();
    }


    public String getAddState() {
        return addState;
    }

    public void setClickListener(View.OnClickListener onClickListener){
        this.clickListener = onClickListener;
    }


    /**
     * Needs createContentView to have run and a non-null state, since a String switch on null
     * throws. "0" hides the row, "1" labels it phone number visible to them, "2" phone number not
     * visible to them; other values leave the row as it was.
     */
    public void setPermissionState(String permissionState){
        this.permissionState = permissionState;
        switch (permissionState) {
            case "0":
                // 不用显示
                this.permissionsView.setVisibility(View.GONE);
                break;
            case "1":
                this.permissionsView.setText("手机号码对其可见");
                break;
            case "2":
                this.permissionsView.setText("手机号码对其不可见");
                break;
        }
    }


    /**
     * "0" offers adding to frequent contacts and "1" offers removing; any other value is stored
     * without changing the label.
     */
    public void setAddState(String addState) {
        this.addState = addState;
        switch (addState) {
            case "0":
                // 常用联系人
                addToNetView.setText("添加到常用联系人");
                break;
            case "1":
                // 常用联系人
                addToNetView.setText("移除常用联系人");
                break;
            default:
                break;
        }
    }


}
