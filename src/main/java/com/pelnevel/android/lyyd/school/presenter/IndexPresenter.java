/*
 * Fetches an Index object through IndexApi and relays each stage of that request (start, finish,
 * error and success) to one replaceable ObjectResponseHandler held by the presenter.
 */
package com.pelnevel.android.lyyd.school.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.school.entity.Index;
import com.pelnevel.android.lyyd.school.api.IndexApi;

public class IndexPresenter {
    private IndexApi request;
    /**
     * Read when each event arrives, not when loadIndex is called, so replacing or clearing it
     * while a request is running redirects or drops that request's remaining events.
     */
    private ObjectResponseHandler<Index> callback;

    public IndexPresenter() {
        request = new IndexApi();
    }

    public void clearCallback() {
        setCallback(null);
    }

    public IndexPresenter setCallback(ObjectResponseHandler<Index> callback) {
        this.callback = callback;
        return this;
    }

    public void loadIndex() {
        // A fresh inner handler is built per call; while callback is null every event is dropped
        // silently.
        request.loadIndex(new ObjectResponseHandler<Index>(Index.class) {
            @Override
            public void onStart(Object tag) {
                if (callback != null) {
                    callback.onStart(tag);
                }
            }

            @Override
            public void onFinish(Object tag) {
                // The base handler's own finish handling runs first, then the caller is told.
                super.onFinish(tag);
                if (callback != null) {
                    callback.onFinish(tag);
                }
            }

            @Override
            public void onError(String resultCode, String resultMsg, String url, Object tag) {
                if (callback != null) {
                    callback.onError(resultCode, resultMsg, url, tag);
                }
            }

            @Override
            public void onSuccess(String resultCode, String resultMsg, String url, Index index, Object tag) {
                if (callback != null) {
                    callback.onSuccess(resultCode, resultMsg, url, index, tag);
                }
            }
        });
    }
}
