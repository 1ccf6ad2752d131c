/*
 * Asks its own AchievementRemote for the achievement list and passes each event of that request
 * (start, finish, error and success) to one callback that the caller supplies. Each event reads
 * the callback field when it arrives, so the callback may be set or replaced after
 * loadAchievements is called, and while it is null the event is dropped.
 */
package com.pelnevel.android.lyyd.reimburse.presenter;

import com.pelnevel.android.lyyd.reimburse.remote.AchievementRemote;
import com.pelnevel.android.lyyd.reimburse.entity.AchievementList;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;

import java.util.ArrayList;

public class AchievementPresenter {
    private AchievementRemote remote = new AchievementRemote();
    private ListResponseHandler<AchievementList> callback;

    public void loadAchievements() {
        // Passing AchievementList.class tells the handler which type to parse each list item into
        // before onSuccess gets the list.
        remote.loadAchievementList(new ListResponseHandler<AchievementList>(AchievementList.class) {
            @Override
            public void onStart(Object requestId) {
                if(callback != null) {
                    callback.onStart(requestId);
                }
            }

            @Override
            public void onFinish(Object requestId) {
                // Only onFinish runs the base handler's version before forwarding; the other
                // overrides replace it outright.
                super.onFinish(requestId);
                if(callback != null) {
                    callback.onFinish(requestId);
                }
            }

            @Override
            public void onError(String errorNumber, String errMsg, String interfaceId, Object requestId) {
                if(callback != null) {
                    callback.onError(errorNumber, errMsg, interfaceId, requestId);
                }
            }

            @Override
            public void onSuccess(String errorNumber, String errMsg, String interfaceId, ArrayList<AchievementList> data, Object requestId) {
                if(callback != null) {
                    callback.onSuccess(errorNumber, errMsg, interfaceId, data, requestId);
                }
            }
        });
    }


    public AchievementPresenter setCallback(ListResponseHandler<AchievementList> callback) {
        this.callback = callback;
        return this;
    }
}
