/*
 * Builds and shows XPopup dialogs through two factory methods. createPopup wraps a supplied popup
 * view in an XPopup builder chosen by popup type, and createAttachPopup does the same with the
 * popup anchored to a view. The confirm, privacy, unread-message and update methods each do the
 * same steps in order: build their dialog, pass it through createPopup with the CONFIRM type, fill
 * in text, colors and listener, override the dismissal flags in popupInfo, then call show().
 * showAttachPopup only configures and returns its popup, so the caller must show it.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

public class PopupHelper {

    /**
     * desc   : 显示确认弹窗
     *
     * @param context     上下文
     * @param title       标题
     * @param content     内容
     * @param leftText    左边文字
     * @param rightText   右边文字
     * @param onConfirm   确定回调
     *                    return 确认弹窗
     */
    public static ConfirmDialog showConfirm(Context context, String title, String content,
                                            String leftText, String rightText, int titleColor,
                                            int contentColor, int leftColor, int rightColor,
                                            boolean dismiss, boolean cancelDismiss,
                                            boolean cancelableOutSide, ConfirmDialog.OnConfirmListener onConfirm) {

        // The cast works because asCustom returns the same view it was given, here the new
        // ConfirmDialog. Only CONFIRM, LOADING and BOTTOM produce a popup; any other type returns
        // null.
        ConfirmDialog confirmDialog = (ConfirmDialog) createPopup(context, PopupType.CONFIRM, new ConfirmDialog(context));

        confirmDialog.setTitleContentText(title, content);
        confirmDialog.setTitleContentColor(titleColor, contentColor);
        confirmDialog.setLeftRightText(leftText, rightText);
        confirmDialog.setLeftRightTextColor(leftColor, rightColor);
        confirmDialog.setOnConfirmListener(onConfirm);
        confirmDialog.setDismissWithCancel(dismiss);

        // These flags override the values the builder stored in popupInfo. They must be set after
        // createPopup and before show(). cancelDismiss controls the back key and cancelableOutSide
        // controls taps outside the dialog.
        confirmDialog.popupInfo.isDismissOnBackPressed = cancelDismiss;
        confirmDialog.popupInfo.isDismissOnTouchOutside = cancelableOutSide;

        confirmDialog.show();

        return confirmDialog;
    }

    /**
     * desc   : 显示确认弹窗(默认颜色)
     *
     * @param context   上下文
     * @param title     标题
     * @param content   内容
     * @param leftText  左边文字
     * @param rightText 右边文字
     * @param onConfirm 确定回调
     *                  return 确认弹窗
     */
    public static ConfirmDialog showSimpleConfirm(Context context, String title, String content,
                                                  String leftText, String rightText, ConfirmDialog.OnConfirmListener onConfirm) {

        // Passes zero for all four colors and true for dismiss. The back key does not close the
        // dialog, but a tap outside it does.
        return showConfirm(context, title, content, leftText, rightText, 0, 0, 0, 0,
                true, false, true, onConfirm);
    }

    /**
     * desc  : 显示依附于指定view的弹窗
     *
     * @param view     指定目标显示的view
     * @param position 弹窗出现的位置
     *                 return
     */
    public static AttachPopupView showAttachPopup(View view, PopupPosition position, PopupAnimation popupAnimation,
                                                  int moveY, int moveX, BasePopupView bpv) {
        // POPUP always reaches a builder branch, so the cast gets bpv back, anchored to view.
        // Nothing here calls show().
        AttachPopupView pickTeacher = (AttachPopupView) createAttachPopup(view, PopupType.POPUP, bpv);
        pickTeacher.popupInfo.popupPosition = position;
        // A null animation falls back to ScaleAlphaFromCenter.
        pickTeacher.popupInfo.popupAnimation = popupAnimation == null ? PopupAnimation.ScaleAlphaFromCenter : popupAnimation;
        pickTeacher.popupInfo.offsetY = moveY;
        pickTeacher.popupInfo.offsetX = moveX;
        // The builder set isDestroyOnDismiss to true, and this line turns it off again, so the
        // popup's views are kept after dismissal instead of being destroyed.
        pickTeacher.popupInfo.isDestroyOnDismiss = false;
        return pickTeacher;
    }

    /**
     * desc  : 按类型创建弹窗
     *
     * @param type           弹窗类型
     * @param bpv            用于装载的弹窗
     *                       return 一个弹窗基类
     */
    public static BasePopupView createPopup(Context context, PopupType type, BasePopupView bpv) {
        // Every branch uses the ScaleAlphaFromCenter animation, and CONFIRM and BOTTOM build
        // identical popups. Any other type, including POPUP and PART_SHADOW, falls through to
        // default and returns null.
        switch (type) {
            case CONFIRM:
                //弹窗样式
                return new XPopup.Builder(context)
                        .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                        .asCustom(bpv);

            // LOADING adds dismissOnTouchOutside(false) and isDestroyOnDismiss(true) to the builder; the other cases share only the
            // animation.
            case LOADING:
                return new XPopup.Builder(context)
                        .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                        .dismissOnTouchOutside(false)
                        .isDestroyOnDismiss(true)
                        .asCustom(bpv);

            case BOTTOM:
                return new XPopup.Builder(context)
                        .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                        .asCustom(bpv);

            default:
                break;
        }
        return null;
    }

    /**
     * desc  : 按类型创建依附于指定view的弹窗
     *
     * @param type           弹窗类型
     * @param bpv            用于装载的弹窗
     *                       return 一个弹窗基类
     */
    public static BasePopupView createAttachPopup(View view, PopupType type, BasePopupView bpv) {
        // POPUP and PART_SHADOW build the same popup: it takes the view's context, is anchored
        // with atView and is destroyed on dismiss. Any other type returns null.
        switch (type) {
            case POPUP:
                return new XPopup.Builder(view.getContext()).isDestroyOnDismiss(true)
                        .atView(view)
                        .asCustom(bpv);

            case PART_SHADOW:
                return new XPopup.Builder(view.getContext()).isDestroyOnDismiss(true)
                        .atView(view)
                        .asCustom(bpv);
            default:
                break;
        }
        return null;
    }

    /**
     * 隐私政策弹窗
     */
    public static PrivacyPolicyDialog showPrivacyPolicy(Context context, String contentStr, PrivacyPolicyDialog.OnPrivacyPolicyListener onPrivacyPolicyListener) {
        // Reuses the CONFIRM builder setup, then turns on destroy-on-dismiss and turns off
        // dismissal by the back key and by outside taps.
        PrivacyPolicyDialog privacyPolicyDialog = (PrivacyPolicyDialog) createPopup(context, PopupType.CONFIRM, new PrivacyPolicyDialog(context));
        privacyPolicyDialog.setContentText(contentStr);
        privacyPolicyDialog.setOnConfirmListener(onPrivacyPolicyListener);
        privacyPolicyDialog.popupInfo.isDestroyOnDismiss = true;
        // The chained assignment sets both flags to false.
        privacyPolicyDialog.popupInfo.isDismissOnTouchOutside = privacyPolicyDialog.popupInfo.isDismissOnBackPressed = false;
        privacyPolicyDialog.show();

        return privacyPolicyDialog;
    }

    public static UnReadMessageDialog showUnReadMessage(Context context, int count, boolean isForce, UnReadMessageDialog.OnMessageClickListener onMessageClickListener) {
        // isForce is passed to the dialog and also inverted into both dismissal flags. A forced
        // dialog ignores the back key and outside taps; an unforced one closes on either.
        UnReadMessageDialog unReadMessageDialog = (UnReadMessageDialog) createPopup(context, PopupType.CONFIRM, new UnReadMessageDialog(context));
        unReadMessageDialog.setCount(count);
        unReadMessageDialog.setForce(isForce);
        unReadMessageDialog.setOnMClickListener(onMessageClickListener);
        unReadMessageDialog.popupInfo.isDestroyOnDismiss = true;
        unReadMessageDialog.popupInfo.isDismissOnBackPressed = !isForce;
        unReadMessageDialog.popupInfo.isDismissOnTouchOutside = !isForce;
        unReadMessageDialog.show();

        return unReadMessageDialog;
    }

    public static UpdateDialog showUpdate(Context context, String content, boolean isForce, UpdateDialog.OnConfirmListener onConfirmListener) {
        UpdateDialog updateDialog = (UpdateDialog) createPopup(context, PopupType.CONFIRM, new UpdateDialog(context));
        // A forced update passes no cancel label on the left. Like the unread-message dialog, it
        // also turns off dismissal by the back key and by outside taps.
        updateDialog.setTitleContentText("发现新版本，是否更新？", content);
        updateDialog.setLeftRightText(isForce ? "" : "取消", "立即更新");
        updateDialog.setOnConfirmListener(onConfirmListener);
        updateDialog.popupInfo.isDestroyOnDismiss = true;
        updateDialog.popupInfo.isDismissOnBackPressed = !isForce;
        updateDialog.popupInfo.isDismissOnTouchOutside = !isForce;
        updateDialog.show();

        return updateDialog;
    }

}
