/*
 * Requests home-feed data from NewsApi, namely apps, banners, headline news, an article list and
 * one article's detail, and passes each result on to a handler the caller supplies. Each load
 * method gives NewsApi an anonymous handler that forwards onSuccess, onError and onFinish to the
 * matching callback field, and skips the call when that field is null. The setters return this so
 * they can be chained before loading. Because a field is read only when a response arrives, a
 * handler set or replaced after a load starts still gets any response that comes later.
 */
package com.pelnevel.android.report.mobile_campus.module.server.feed;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDXYBannerInfo;
import com.pelnevel.android.report.mobile_campus.module.yiban.entity.YiBanArticle;
import com.pelnevel.android.report.mobile_campus.module.yiban.entity.YiBanNews;
import com.pelnevel.android.report.mobile_campus.module.server.news.NewsApi;

import java.util.ArrayList;

public class FeedLoader {

    /**
     * One NewsApi per loader, created with the field, so every load on this instance goes through
     * the same object.
     */
    private NewsApi api = new NewsApi();

    /**
     * One slot per kind of data, each holding at most one handler; setting a new one replaces the
     * old for all later responses, and leaving it null makes that kind's results go nowhere.
     */
    private ListResponseHandler<YDXYBannerInfo> bannerCallback;
    private ListResponseHandler<YiBanNews> newsCallback;
    private ListResponseHandler<YDAPPInfo> appCallback;
    private ListResponseHandler<YiBanArticle> articleListCallback;
    private ObjectResponseHandler<YiBanArticle> articleCallback;

    public FeedLoader() {

    }

    /**
     * Requests the application list and relays it to appCallback; the class passed to the handler
     * matches the callback's element type, YDAPPInfo.
     */
    public void loadApps() {
        api.requestApplications(new ListResponseHandler<YDAPPInfo>(YDAPPInfo.class) {
            @Override
            public void onSuccess(String msgId, String text, String resultCode, ArrayList<YDAPPInfo> data, Object sanBox) {
                // Forwards all five arguments unchanged, sanBox included, so the caller's handler
                // sees exactly what NewsApi delivered.
                if (appCallback != null) {
                    appCallback.onSuccess(msgId,text,resultCode,data,sanBox);
                }
            }

            @Override
            public void onFinish(Object sanBox) {
                if (appCallback != null) {
                    appCallback.onFinish(sanBox);
                }
            }

            @Override
            public void onError(String msgId, String text, String resultCode, Object sanBox) {
                if (appCallback != null) {
                    appCallback.onError(msgId,text,resultCode,sanBox);
                }
            }
        });

    }

    /**
     * Requests a single article's detail by id and reports to articleCallback as one object,
     * not a list.
     */
    public void loadArticleDetail(String id) {
        // The id goes to NewsApi unchanged; nothing here checks it for null or empty.
        api.requestArticleDetail(id, new ObjectResponseHandler<YiBanArticle>(YiBanArticle.class) {
            @Override
            public void onSuccess(String msgId, String text, String resultCode, YiBanArticle data, Object sanBox) {
                if (articleCallback != null) {
                    articleCallback.onSuccess(msgId,text,resultCode,data,sanBox);
                }
            }

            @Override
            public void onFinish(Object sanBox) {
                if (articleCallback != null) {
                    articleCallback.onFinish(sanBox);
                }
            }

            @Override
            public void onError(String msgId, String text, String resultCode, Object sanBox) {
                if (articleCallback != null) {
                    articleCallback.onError(msgId,text,resultCode,sanBox);
                }
            }
        });
    }

    /**
     * Requests a page of articles for the given type and reports the list to articleListCallback; type
     * and page are passed through as strings unchanged.
     */
    public void loadArticleList(String type, String page) {

        // Each call builds its own handler, but all of them report to the one articleListCallback
        // in whatever order responses come, so a caller that pages quickly must match each result
        // to the page it asked for.
        api.requestArticleList(type, page, new ListResponseHandler<YiBanArticle>(YiBanArticle.class) {
            @Override
            public void onSuccess(String msgId, String text, String resultCode, ArrayList<YiBanArticle> data, Object sanBox) {
                if (articleListCallback != null) {
                    articleListCallback.onSuccess(msgId,text,resultCode,data,sanBox);
                }
            }

            @Override
            public void onFinish(Object sanBox) {
                if (articleListCallback != null) {
                    articleListCallback.onFinish(sanBox);
                }
            }

            @Override
            public void onError(String msgId, String text, String resultCode, Object sanBox) {
                if (articleListCallback != null) {
                    articleListCallback.onError(msgId,text,resultCode,sanBox);
                }
            }
        });


    }

    /**
     * Requests the banner ads through requestAds and relays them to bannerCallback with the same
     * null check on each of the three methods.
     */
    public void loadBanners() {
        api.requestAds(new ListResponseHandler<YDXYBannerInfo>(YDXYBannerInfo.class) {
            @Override
            public void onSuccess(String msgId, String text, String resultCode, ArrayList<YDXYBannerInfo> data, Object sanBox) {
                if (bannerCallback != null) {
                    bannerCallback.onSuccess(msgId,text,resultCode,data,sanBox);
                }
            }

            @Override
            public void onFinish(Object sanBox) {
                if (bannerCallback != null) {
                    bannerCallback.onFinish(sanBox);
                }
            }

            @Override
            public void onError(String msgId, String text, String resultCode, Object sanBox) {
                if (bannerCallback != null) {
                    bannerCallback.onError(msgId, text, resultCode, sanBox);
                }
            }
        });
    }

    /**
     * Requests headline news through requestToutiao for newsCallback; the overrides are listed in
     * a different order from the other loaders, which changes nothing because each is a separate
     * method.
     */
    public void loadNews() {
        api.requestToutiao(new ListResponseHandler<YiBanNews>(YiBanNews.class) {
            @Override
            public void onFinish(Object sanBox) {
                if (newsCallback != null) {
                    newsCallback.onFinish(sanBox);
                }
            }

            @Override
            public void onError(String msgId, String text, String resultCode, Object sanBox) {
                if (newsCallback != null) {
                    newsCallback.onError(msgId, text, resultCode, sanBox);
                }
            }

            @Override
            public void onSuccess(String msgId, String text, String resultCode, ArrayList<YiBanNews> data, Object sanBox) {
                if (newsCallback != null) {
                    newsCallback.onSuccess(msgId,text,resultCode,data,sanBox);
                }
            }
        });
    }

    /**
     * Stores the handler and returns this, e.g. new
     * FeedLoader().setBannerCallback(b).setNewsCallback(n), and then loadBanners() and loadNews().
     */
    public FeedLoader setBannerCallback(ListResponseHandler<YDXYBannerInfo> callback) {
        this.bannerCallback = callback;
        return this;
    }

    public FeedLoader setNewsCallback(ListResponseHandler<YiBanNews> callback) {
        this.newsCallback = callback;
        return this;
    }

    public FeedLoader setAppCallback(ListResponseHandler<YDAPPInfo> callback) {
        this.appCallback = callback;
        return this;
    }

    /**
     * The list handler and the detail handler are separate fields, so loadArticleList and
     * loadArticleDetail can report to different handlers without one overwriting the other.
     */
    public FeedLoader setArticleListCallback(ListResponseHandler<YiBanArticle> callback) {
        this.articleListCallback = callback;
        return this;
    }

    public FeedLoader setArticleCallback(ObjectResponseHandler<YiBanArticle> callback) {
        this.articleCallback = callback;
        return this;
    }
}
