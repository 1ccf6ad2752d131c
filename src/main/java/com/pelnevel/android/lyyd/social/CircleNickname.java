package com.pelnevel.android.lyyd.social;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.PhoneStatus;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RouterUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.BindPhoneDialog;

/**
 * The user's circle nickname. Acting in the circle needs a bound circle phone and a nickname;
 * ensureNicknameBound prompts for what is missing.
 */
public class CircleNickname {
    private static String nickname;

    public static void saveNickname(String name) {
        nickname = name;
    }

    /**
     * Returns true, after showing a prompt, when the user must first bind a phone or set a
     * nickname; false when the action may go on.
     */
    public static boolean ensureNicknameBound(final Context context) {
        PhoneStatus status = GlobalParamInfo.getInstance().getPhoneStatus();
        if (status != null && !status.hasSchoolCirclePhone) {
            new BindPhoneDialog(context, "绑定手机", "使用校园圈前请先绑定手机号", "取消", "去绑定", new BindPhoneDialog.ConfirmListener() {
                @Override
                public void onConfirm(BindPhoneDialog dialog) {
                    dialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isCircle", true);
                    RouterUtils.navigate(context, MobileCampusStrings.bindPhoneMainRoute, bundle);
                }
            }).show();
            return true;
        }
        if (TextUtils.isEmpty(nickname)) {
            new BindPhoneDialog(context, "设置昵称", "使用校园圈前请先设置昵称", "取消", "去设置", new BindPhoneDialog.ConfirmListener() {
                @Override
                public void onConfirm(BindPhoneDialog dialog) {
                    dialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("nickname", "");
                    RouterUtils.navigate(context, MobileCampusStrings.changeNickname, bundle);
                }
            }).show();
            return true;
        }
        return false;
    }
}
