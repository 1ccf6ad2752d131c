/*
 * View contract for turning a submit control on or off and receiving the submit result.
 */
package com.pelnevel.android.lyyd.social.social.view.contract;

public interface LoadingView {
    void setSubmitEnabled(boolean enabled);

    void onSubmitResult(String result);
}
