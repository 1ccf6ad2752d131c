/*
 * Relays four ScanService requests to handlers the caller sets. requestScanCode and requestScanUrl
 * report ScanURL results to scanCallback and urlCallback, while requestText and requestWithParams
 * both report String results to stringCallback. Each wrapper reads its field when the event
 * arrives, not when the request starts, so a handler set or cleared mid-request decides what is
 * delivered. When the field is null, the event is dropped. Set handlers with the chaining setters
 * before calling a request method; clearCallbacks stops further string and url delivery.
 */
package com.pelnevel.android.report.mobile_campus.module.scan;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.ScanURL;
import com.pelnevel.android.report.mobile_campus.module.remote.ScanService;

public class ScanPresenter {
    /**
     * One ScanService instance serves all four request methods for the life of this presenter.
     */
    private ScanService repository = new ScanService();
    /**
     * Receives access-gate results from requestScanCode; while null, those results are discarded.
     */
    private ObjectResponseHandler<ScanURL> scanCallback;
    /**
     * Receives bpm results from requestScanUrl.
     */
    private ObjectResponseHandler<ScanURL> urlCallback;
    /**
     * Shared by requestText and requestWithParams.
     */
    private ObjectResponseHandler<String> stringCallback;

    /**
     * Sends the scanned code to the access-gate request and passes onStart, onFinish, onError and
     * onSuccess unchanged to scanCallback.
     */
    public void requestScanCode(String code){
        repository.requestAccessGate(code, new ObjectResponseHandler<ScanURL>(ScanURL.class) {
            @Override
            public void onStart(Object requestTag) {
                if (scanCallback != null)
                    scanCallback.onStart(requestTag);
            }

            @Override
            public void onFinish(Object requestTag) {
                // onFinish runs the base handler's own finish step before forwarding. The other
                // overrides make no super call and only forward.
                super.onFinish(requestTag);
                if (scanCallback != null)
                    scanCallback.onFinish(requestTag);
            }

            @Override
            public void onError(String reason, String responseContent, String requestParams, Object requestTag) {
                if (scanCallback != null)
                    scanCallback.onError(reason, responseContent, requestParams, requestTag);
            }

            @Override
            public void onSuccess(String reason, String responseContent, String requestParams, ScanURL result, Object requestTag) {
                if (scanCallback != null)
                    scanCallback.onSuccess(reason, responseContent, requestParams, result, requestTag);
            }
        });
    }

    /**
     * Sends bpmUrl to the bpm endpoint and reports to urlCallback.
     */
    public void requestScanUrl(String bpmUrl) {
        repository.requestBpm(bpmUrl, new ObjectResponseHandler<ScanURL>(ScanURL.class) {
            @Override
            public void onStart(Object requestTag) {
                if (urlCallback != null) {
                    urlCallback.onStart(requestTag);
                }
            }

            @Override
            public void onFinish(Object requestTag) {
                super.onFinish(requestTag);
                if (urlCallback != null) {
                    urlCallback.onFinish(requestTag);
                }
            }

            @Override
            public void onError(String reason, String responseContent, String requestParams, Object requestTag) {
                if (urlCallback != null) {
                    urlCallback.onError(reason, responseContent, requestParams, requestTag);
                }
            }

            @Override
            public void onSuccess(String reason, String responseContent, String requestParams, ScanURL result, Object requestTag) {
                if (urlCallback != null) {
                    urlCallback.onSuccess(reason, responseContent, requestParams, result, requestTag);
                }
            }
        });
    }

    /**
     * Fetches url as text and reports to stringCallback, the same handler requestWithParams uses.
     * If both run at once, the handler must tell the responses apart by requestTag or
     * requestParams.
     */
    public void requestText(String url) {
        repository.requestIndex(url, new ObjectResponseHandler<String>(String.class) {


            @Override
            public void onStart(Object requestTag) {
                if (stringCallback != null) {
                    stringCallback.onStart(requestTag);
                }
            }

            @Override
            public void onFinish(Object requestTag) {
                super.onFinish(requestTag);
                if (stringCallback != null) {
                    stringCallback.onFinish(requestTag);
                }
            }

            @Override
            public void onError(String reason, String responseContent, String requestParams, Object requestTag) {
                if (stringCallback != null) {
                    stringCallback.onError(reason, responseContent, requestParams, requestTag);
                }
            }

            @Override
            public void onSuccess(String reason, String responseContent, String requestParams, String result, Object requestTag) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(reason, responseContent, requestParams, result, requestTag);
                }
            }
        });
    }

    /**
     * Works like requestText, but also passes longitude and latitude, as the strings given, to
     * requestIndexWithLocation.
     */
    public void requestWithParams(String url, String longitude, String latitude){
        repository.requestIndexWithLocation(url, longitude, latitude, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onStart(Object requestTag) {
                if (stringCallback != null) {
                    stringCallback.onStart(requestTag);
                }
            }

            @Override
            public void onFinish(Object requestTag) {
                super.onFinish(requestTag);
                if (stringCallback != null) {
                    stringCallback.onFinish(requestTag);
                }
            }

            @Override
            public void onError(String reason, String responseContent, String requestParams, Object requestTag) {
                if (stringCallback != null) {
                    stringCallback.onError(reason, responseContent, requestParams, requestTag);
                }
            }

            @Override
            public void onSuccess(String reason, String responseContent, String requestParams, String result, Object requestTag) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(reason, responseContent, requestParams, result, requestTag);
                }
            }
        });
    }

    /**
     * Each setter returns this, so calls chain, e.g. new
     * ScanPresenter().setScanCallback(h).requestScanCode(code).
     */
    public ScanPresenter setStringCallback(ObjectResponseHandler<String> stringCallback) {
        this.stringCallback = stringCallback;
        return this;
    }

    public ScanPresenter setUrlCallback(ObjectResponseHandler<ScanURL> urlCallback) {
        this.urlCallback = urlCallback;
        return this;
    }

    public ScanPresenter setScanCallback(ObjectResponseHandler<ScanURL> scanCallback) {
        this.scanCallback = scanCallback;
        return this;
    }

    /**
     * Nulls stringCallback and urlCallback, so later text and bpm events are dropped; scanCallback
     * keeps its handler.
     */
    public void clearCallbacks(){
        setStringCallback(null);
        setUrlCallback(null);
    }
}
