package com.pelnevel.android.lyyd.social.social.view.contract;

public interface LoadingView {
    void setLoadingVisible(boolean visible);

    void showMessage(String msg);
}
