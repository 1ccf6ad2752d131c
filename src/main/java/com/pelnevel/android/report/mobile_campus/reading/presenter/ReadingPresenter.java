/*
 * Turns each reading request into a relay: every load or action method passes ReadingApi a new
 * anonymous handler whose onStart, onSuccess, onError and onFinish each forward to one of five
 * listener fields. The listener fields are the only state shared between the caller and the
 * in-flight handlers, and each handler reads its field anew on every event. Callers should chain
 * the setters before firing requests and call clearCallbacks when they stop listening, which nulls
 * all five fields but lets the requests keep running.
 */
package com.pelnevel.android.report.mobile_campus.reading.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.report.mobile_campus.reading.api.ReadingApi;
import com.pelnevel.android.report.mobile_campus.reading.entity.HomePageData;
import com.pelnevel.android.report.mobile_campus.reading.entity.ReturnData;
import com.pelnevel.android.report.mobile_campus.reading.entity.Search;
import com.pelnevel.android.report.mobile_campus.reading.entity.SearchMyCollect;

import java.util.ArrayList;

/**
 * Forwards each API result to a caller-set callback; a request fired while its callback is null
 * completes silently, and a callback set later never receives that earlier result.
 */
public class ReadingPresenter {
    /**
     * Assigned once in the constructor and never replaced, so it is non-null for the presenter's
     * lifetime and every request goes through this one instance.
     */
    private ReadingApi api;
    /**
     * Each field holds at most one listener; setting a new one replaces the old one for requests
     * still in flight.
     */
    private ObjectResponseHandler<HomePageData> homePageCallback;
    /**
     * One listener serves every page, so two overlapping loadReturnData calls with different
     * pageNum values both report here and can only be told apart by their data.
     */
    private ObjectResponseHandler<ReturnData> returnDataCallback;
    private ListResponseHandler<SearchMyCollect> myCollectCallback;
    /**
     * Search results come here and not to myCollectCallback, so a screen that both lists and
     * searches collections must set both fields.
     */
    private ListResponseHandler<Search> searchCallback;
    /**
     * Shared by collectBook and cancelCollect, so one listener receives both kinds of result and
     * cannot tell them apart by the field alone.
     */
    private ObjectResponseHandler<String> collectCallback;

    /**
     * No listener is set here, so all five fields start as null.
     */
    public ReadingPresenter() {
        api = new ReadingApi();
    }

    /**
     * 加载首页数据
     */
    public void loadHomePage() {
        // The callback field is read when each event arrives, not captured when the request
        // starts, so clearing callbacks before a response arrives drops that response.
        api.getHomePageData(new ObjectResponseHandler<HomePageData>(HomePageData.class) {
            @Override
            public void onSuccess(String code, String message, String url, HomePageData data, Object object) {
                // The null check runs per event, so a listener set between onStart and onSuccess
                // gets onSuccess without ever seeing onStart, and one cleared mid-request loses
                // the remaining events.
                if (homePageCallback != null) {
                    homePageCallback.onSuccess(code, message, url, data, object);
                }
            }

            @Override
            public void onError(String code, String message, String url, Object object) {
                if (homePageCallback != null) {
                    homePageCallback.onError(code, message, url, object);
                }
            }

            @Override
            public void onStart(Object object) {
                if (homePageCallback != null) {
                    homePageCallback.onStart(object);
                }
            }

            // onFinish is the only override that calls the base handler; the other three overrides
            // replace the base behaviour entirely with the relay.
            @Override
            public void onFinish(Object object) {
                // The base onFinish runs before the listener is notified, so any base cleanup has
                // already happened by the time the listener sees the finish.
                super.onFinish(object);
                if (homePageCallback != null) {
                    homePageCallback.onFinish(object);
                }
            }
        });
    }

    /**
     * 加载归还数据
     */
    public void loadReturnData(String pageNum, String pageSize) {
        // pageNum and pageSize pass through unchanged as strings, for example "1" and "10", with
        // no check here that they hold numbers.
        api.getReturnData(pageNum, pageSize, new ObjectResponseHandler<ReturnData>(ReturnData.class) {
            @Override
            public void onSuccess(String code, String message, String url, ReturnData data, Object object) {
                if (returnDataCallback != null) {
                    returnDataCallback.onSuccess(code, message, url, data, object);
                }
            }

            @Override
            public void onError(String code, String message, String url, Object object) {
                if (returnDataCallback != null) {
                    returnDataCallback.onError(code, message, url, object);
                }
            }

            @Override
            public void onStart(Object object) {
                if (returnDataCallback != null) {
                    returnDataCallback.onStart(object);
                }
            }

            @Override
            public void onFinish(Object object) {
                // Listener ordering matches loadHomePage: base finish first, then the listener's
                // onFinish.
                super.onFinish(object);
                if (returnDataCallback != null) {
                    returnDataCallback.onFinish(object);
                }
            }
        });
    }

    /**
     * 加载我的收藏
     */
    public void loadMyCollect() {
        // The API call takes no paging arguments, so the whole list arrives in a single onSuccess.
        api.getMyCollect(new ListResponseHandler<SearchMyCollect>(SearchMyCollect.class) {
            @Override
            public void onSuccess(String code, String message, String url, ArrayList<SearchMyCollect> data, Object object) {
                if (myCollectCallback != null) {
                    myCollectCallback.onSuccess(code, message, url, data, object);
                }
            }

            @Override
            public void onError(String code, String message, String url, Object object) {
                if (myCollectCallback != null) {
                    myCollectCallback.onError(code, message, url, object);
                }
            }

            @Override
            public void onStart(Object object) {
                if (myCollectCallback != null) {
                    myCollectCallback.onStart(object);
                }
            }

            @Override
            public void onFinish(Object object) {
                super.onFinish(object);
                if (myCollectCallback != null) {
                    myCollectCallback.onFinish(object);
                }
            }
        });
    }

    /**
     * 搜索我的收藏
     */
    public void searchMyCollect(final String startIndex, String pageSize, String keyword) {
        // startIndex, pageSize and keyword go to the API exactly as given; an empty keyword is
        // still sent as a field.
        api.searchMyCollect(startIndex, pageSize, keyword, new ListResponseHandler<Search>(Search.class) {
            @Override
            public void onSuccess(String code, String message, String url, ArrayList<Search> data, Object object) {
                if (searchCallback != null) {
                    searchCallback.onSuccess(code, message, url, data, object);
                }

            }

            @Override
            public void onError(String code, String message, String url, Object object) {
                if (searchCallback != null) {
                    searchCallback.onError(code, message, url, object);
                }
            }

            @Override
            public void onStart(Object object) {
                if (searchCallback != null) {
                    searchCallback.onStart(object);
                }
            }

            @Override
            public void onFinish(Object object) {
                super.onFinish(object);
                if (searchCallback != null) {
                    searchCallback.onFinish(object);
                }
            }
        });
    }

    /**
     * 收藏图书
     */
    public void collectBook(String SJMC, String TP, String CBS, String ZZ, String GCD, String SQH, String CBRQ, String TXM) {
        // Success data is parsed as a plain String, not as an entity.
        api.collectBook(SJMC, TP, CBS, ZZ, GCD, SQH, CBRQ, TXM, new ObjectResponseHandler<String>(String.class) {
            // data is the response parsed as a String by the base handler, so the listener gets no
            // entity for a collected book.
            @Override
            public void onSuccess(String code, String message, String url, String data, Object object) {
                if (collectCallback != null) {
                    collectCallback.onSuccess(code, message, url, data, object);
                }
            }

            @Override
            public void onError(String code, String message, String url, Object object) {
                if (collectCallback != null) {
                    collectCallback.onError(code, message, url, object);
                }
            }

            @Override
            public void onStart(Object object) {
                if (collectCallback != null) {
                    collectCallback.onStart(object);
                }
            }

            @Override
            public void onFinish(Object object) {
                super.onFinish(object);
                if (collectCallback != null) {
                    collectCallback.onFinish(object);
                }
            }
        });
    }

    /**
     * 取消收藏
     */
    public void cancelCollect(String COLLECTXLH) {

        // Results arrive on collectCallback, the same listener that collectBook uses.
        api.cancelCollect(COLLECTXLH, new ObjectResponseHandler<String>(String.class) {
            // A collect and a cancel in flight together deliver interleaved start, success and
            // finish events to one listener, so a listener counting onFinish calls sees two.
            @Override
            public void onSuccess(String code, String message, String url, String data, Object object) {
                if (collectCallback != null) {
                    collectCallback.onSuccess(code, message, url, data, object);
                }
            }

            @Override
            public void onError(String code, String message, String url, Object object) {
                if (collectCallback != null) {
                    collectCallback.onError(code, message, url, object);
                }
            }

            @Override
            public void onStart(Object object) {
                if (collectCallback != null) {
                    collectCallback.onStart(object);
                }
            }

            @Override
            public void onFinish(Object object) {
                super.onFinish(object);
                if (collectCallback != null) {
                    collectCallback.onFinish(object);
                }
            }
        });
    }

    /**
     * 清除所有回调
     */
    public void clearCallbacks() {
        // Clearing cancels nothing: requests already sent still complete, and their events stop at
        // the null checks in the relays.
        setCollectCallback(null);
        setSearchCallback(null);
        setMyCollectCallback(null);
        setReturnDataCallback(null);
        setHomePageCallback(null);
    }


    /* 设置首页回调 */
    public ReadingPresenter setHomePageCallback(ObjectResponseHandler<HomePageData> homePageCallback) {
        // Returning this allows chained setup such as
        // setHomePageCallback(a).setCollectCallback(b); passing null detaches only this listener.
        this.homePageCallback = homePageCallback;
        return this;
    }

    /**
     * Takes effect for loadReturnData requests already in flight as well as later ones.
     */
    public ReadingPresenter setReturnDataCallback(ObjectResponseHandler<ReturnData> returnDataCallback) {
        this.returnDataCallback = returnDataCallback;
        return this;
    }

    /**
     * Replaces any earlier search listener, including for searches still running.
     */
    public ReadingPresenter setSearchCallback(ListResponseHandler<Search> searchCallback) {
        this.searchCallback = searchCallback;
        return this;
    }

    /**
     * Receives the list from loadMyCollect only, not search results.
     */
    public ReadingPresenter setMyCollectCallback(ListResponseHandler<SearchMyCollect> myCollectCallback) {
        this.myCollectCallback = myCollectCallback;
        return this;
    }

    /**
     * Applies to both collectBook and cancelCollect results, so setting it for one action also
     * subscribes to the other.
     */
    public ReadingPresenter setCollectCallback(ObjectResponseHandler<String> collectCallback) {
        this.collectCallback = collectCallback;
        return this;
    }

}
