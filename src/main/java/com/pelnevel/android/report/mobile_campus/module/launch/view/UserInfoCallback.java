/*
 * Abstract response handler for requests that return a UserEntity, adding hooks a subclass must
 * implement: failure, start, finish, cancel and messages, plus three login outcomes (frozen
 * account, too many password failures, first-login tip).
 */
package com.pelnevel.android.report.mobile_campus.module.launch.view;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;

/**
 * 用户信息回调
 *
 * @Package com.pelnevel.android.report.mobile_campus.module.launch.view
 */
public abstract class UserInfoCallback extends ObjectResponseHandler<UserEntity> {
    public UserInfoCallback(Class<UserEntity> entityClass) {
        super(entityClass);
    }

    public abstract void onFailure(String failure);

    /**
     * These no-argument onStart and onFinish methods are overloads, separate from the
     * onStart(Object) and onFinish(Object) handler hooks.
     */
    public abstract void onStart();

    public abstract void onFinish();

    public abstract void onCancel();

    public abstract void onMessage(String message);

    // 账号冻结（1020）
    public abstract void showFrozen(String message);

    // 密码错误次数过多
    public abstract void showTooManyFailures();

    // 首次登录密码错误提示
    public abstract void showFirstLoginTip();

}
