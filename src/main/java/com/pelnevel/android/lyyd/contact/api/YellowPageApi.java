/*
 * Fetches yellow-page data through the request-layer service and forwards each handler callback to
 * one of two caller-set listeners. Listeners are read at callback time and skipped while null, so
 * clearListeners also silences replies that are still pending.
 */
package com.pelnevel.android.lyyd.contact.api;

import com.pelnevel.android.lyyd.contact.entity.YellowPage;
import com.pelnevel.android.lyyd.contact.entity.YellowType;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;

public class YellowPageApi {
    private ResultAdapter<YellowPage> yellowPageListener;
    private ResultAdapter<YellowType> yellowTypeListener;

    /**
     * The name is fully qualified because the request-layer class shares the simple name
     * YellowPageApi with this class.
     */
    private com.pelnevel.android.lyyd.contact.request.YellowPageApi service;

    public YellowPageApi() {
        service = new com.pelnevel.android.lyyd.contact.request.YellowPageApi();
    }

    /**
     * Both fields are only reset to null. Pending requests are not stopped, but their later
     * callbacks find no listener.
     */
    public void clearListeners() {
        setYellowTypeListener(null);
        setYellowPageListener(null);
    }

    /**
     * Replaces the current listener and returns this, so calls can be chained.
     */
    public YellowPageApi setYellowPageListener(ResultAdapter<YellowPage> yellowPageListener) {
        this.yellowPageListener = yellowPageListener;
        return this;
    }
    public YellowPageApi setYellowTypeListener(ResultAdapter<YellowType> yellowTypeListener) {
        this.yellowTypeListener = yellowTypeListener;
        return this;
    }

    /**
     * Takes no arguments. The response is parsed into YellowPage and passed to yellowPageListener.
     */
    public void fetchYellowPages() {
        service.getYellowPage(new ObjectResponseHandler<YellowPage>(YellowPage.class) {
            @Override
            public void onStart(Object tag) {
                if (yellowPageListener != null) {
                    yellowPageListener.onStart(tag);
                }
            }

            @Override
            public void onFinish(Object tag) {
                // The base onFinish runs before the listener's, and it runs even with no listener
                // set.
                super.onFinish(tag);
                if (yellowPageListener != null) {
                    yellowPageListener.onFinish(tag);
                }
            }

            @Override
            public void onError(String responseCode, String responseMessage, String originalJson, Object tag) {
                if (yellowPageListener != null) {
                    yellowPageListener.onError(responseCode, responseMessage, originalJson, tag);
                }
            }

            @Override
            public void onSuccess(String responseCode, String responseMessage, String originalJson, YellowPage bean, Object tag) {
                if (yellowPageListener != null) {
                    yellowPageListener.onSuccess(responseCode, responseMessage, originalJson, bean, tag);
                }
            }
        });
    }

    /**
     * currentDate is handed to getYellowByType exactly as given. The response is parsed into
     * YellowType and reported on yellowTypeListener.
     */
    public void fetchYellowTypes(final String currentDate) {
        service.getYellowByType(currentDate, new ObjectResponseHandler<YellowType>(YellowType.class) {
            @Override
            public void onStart(Object tag) {
                if (yellowTypeListener != null) {
                    yellowTypeListener.onStart(tag);
                }
            }

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                if (yellowTypeListener != null) {
                    yellowTypeListener.onFinish(tag);
                }
            }

            @Override
            public void onError(String responseCode, String responseMessage, String originalJson, Object tag) {
                if (yellowTypeListener != null) {
                    yellowTypeListener.onError(responseCode, responseMessage, originalJson, tag);
                }
            }

            @Override
            public void onSuccess(String responseCode, String responseMessage, String originalJson, YellowType bean, Object tag) {
                if (yellowTypeListener != null) {
                    yellowTypeListener.onSuccess(responseCode, responseMessage, originalJson, bean, tag);
                }
            }
        });
    }

}
