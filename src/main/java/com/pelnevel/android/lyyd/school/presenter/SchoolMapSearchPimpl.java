/*
 * Serves the campus map with three independent operations. It reverse-geocodes a point through
 * AMap's GeocodeSearch. It fetches a Data object through DataApi and relays the events to a
 * settable handler. It runs keyword POI searches within a circle around a point. POI search keeps
 * state: searchPoi builds the query and bound on a reused PoiSearch, and searchPage then fetches
 * further pages of that same query, so searchPage only works after searchPoi.
 */
package com.pelnevel.android.lyyd.school.presenter;

import android.content.Context;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.poisearch.PoiSearch;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.school.entity.Data;
import com.pelnevel.android.lyyd.school.api.DataApi;

/**
 * 校内地图搜索的Presenter
 */
public class SchoolMapSearchPimpl {
    private Context context;
    private DataApi dataRequest;

    //Poi搜索相关属性：请注意，要进行分页查询，必须持有poiSearch和poiQuery
    private PoiSearch poiSearch;
    /**
     * Replaced by each searchPoi call, while searchPage changes only its page number, so later
     * pages always belong to the latest search.
     */
    private PoiSearch.Query poiQuery;
    /**
     * With 20 per page, page 3 covers results 41 to 60.
     */
    private int pageSize = 20;//每页条数
    private int searchRadius = 10000;//搜寻半径  默认10公里
    private ObjectResponseHandler<Data> callback;


    public SchoolMapSearchPimpl(Context context) {
        this.context = context;
        dataRequest = new DataApi();
    }

    /**
     * 逆地址编码：经纬度转地址描述
     *
     * @param latLng
     */
    public void reverseGeocode(LatLng latLng, GeocodeSearch.OnGeocodeSearchListener geocodeListener) {
        // A new GeocodeSearch is created per call, so each listener receives only its own query's
        // result. 200 is the search radius around the point and "autonavi" is the coordinate type
        // the point is given in.
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(geocodeListener);
        LatLonPoint llp = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(llp, 200.0F, "autonavi");
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    public void loadData() {
        // Unlike the other handlers in this class, events are not tied to any local state, and
        // callback is read only when each event fires.
        dataRequest.loadData(new ObjectResponseHandler<Data>(Data.class) {
            @Override
            public void onStart(Object tag) {
                if (callback != null) {
                    callback.onStart(tag);
                }
            }

            @Override
            public void onFinish(Object tag) {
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
            public void onSuccess(String resultCode, String resultMsg, String url, Data data, Object tag) {
                if (callback != null) {
                    callback.onSuccess(resultCode, resultMsg, url, data, tag);
                }
            }
        });
    }

    /**
     * 地点搜索（Poi搜索）
     *
     * @param keyword
     * @param center
     * @param onPoiSearchListener
     */
    public void searchPoi(String keyword, String type, LatLng center, PoiSearch.OnPoiSearchListener onPoiSearchListener) {
        if (poiSearch==null){
            // Created once and kept so that searchPage can reuse it; the query, listener and bound
            // are all reset on every search.
            poiSearch = new PoiSearch(context, null);
        }
        poiQuery = new PoiSearch.Query(keyword, "", "");
        poiQuery.setPageSize(pageSize);//设置每页的条数
        poiSearch.setQuery(poiQuery);
        poiSearch.setOnPoiSearchListener(onPoiSearchListener);

        // The bound is a circle of searchRadius (10000, 10 km as the field notes) around center,
        // so moving the map center requires a new searchPoi.
        PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(new LatLonPoint(center.latitude, center.longitude), searchRadius);
        poiSearch.setBound(searchBound);//设置搜索边界

        // A new keyword always starts from page 1.
        searchPage(1);
    }

    /**
     * 分页查询数据（必须先使用searchPoi）
     *
     * @param pageNo：页码数 > 0，即>=1
     */
    public void searchPage(int pageNo) {
        // poiSearch and poiQuery are first set together in searchPoi, so a non-null poiSearch
        // means there is a query to page through.
        if (poiSearch==null){
            LogUtil.e(getClass(),"分页查询需要先进行首次搜索操作！即先调用newSearchPoi()");
            return;
        }
        poiQuery.setPageNum(pageNo);
        poiSearch.searchPOIAsyn();
    }


    public SchoolMapSearchPimpl setCallback(ObjectResponseHandler<Data> callback) {
        this.callback = callback;
        return this;
    }
}
