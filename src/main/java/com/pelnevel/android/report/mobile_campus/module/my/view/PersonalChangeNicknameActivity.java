/*
 * Lets the user edit their nickname. The current value arrives in the intent extra nickname and is
 * prefilled, and the toolbar's right-hand save text submits the edit. Save trims the input and
 * rejects an empty result with a message; otherwise it sends the name through NicknameApi and
 * shows a loading indicator for the duration of the call. On success it posts event 4, stores the
 * name with CircleNickname and closes; on error it shows the server message and stays open.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.social.CircleNickname;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.net.profile.NicknameApi;

/**
 * 修改昵称
 */
public class PersonalChangeNicknameActivity extends BaseActivityEx {

    EditText nicknameInput;
    TextView saveButton;
    String nickname;

    private NicknameApi nicknameApi;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_personal_change_nickname;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Without the extra, nickname stays null and the field starts empty.
        nickname = intent.getStringExtra("nickname");
        return true;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        toolbarHolder.setTitle("修改昵称");
        // saveButton exists only after this runs, and initListeners uses it, so the toolbar must
        // be created before the listeners are set.
        saveButton = toolbarHolder.showRightText("保存");
    }

    @Override
    public void initListeners() {
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so input made only of spaces counts as empty and is rejected.
                String name = nicknameInput.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showMessage("昵称不能为空");
                } else {
                    saveNickname(name);
                }
            }
        });
    }

    @Override
    public void initData() {
        nicknameInput = (EditText) findView(R.id.etNickName);
        nicknameApi = new NicknameApi();

        //回显昵称
        if (!TextUtils.isEmpty(nickname))
            nicknameInput.setText(nickname);
    }

    private void saveNickname(final String name) {
        nicknameApi.updateNickname(name, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onStart(Object extra) {
                super.onStart(extra);
                UiUtils.showLoading2(activityContext, false);
            }

            @Override
            public void onFinish(Object extra) {
                UiUtils.dismissLoading2();
            }

            @Override
            public void onSuccess(String code, String message, String detail, String value, Object extra) {
                // Event 4 makes the personal detail page reload the profile with the new nickname.
                EventBusHelper.postEvent(4, null);
                // The local nickname is updated only after the server accepts the new name, so a
                // failed call leaves it unchanged.
                CircleNickname.saveNickname(name);
                finish();
            }

            @Override
            public void onError(String code, String message, String detail, Object extra) {
                showMessage(message);
            }
        });
    }

    @Override
    public String getPageName() {
        return null;
    }
}
