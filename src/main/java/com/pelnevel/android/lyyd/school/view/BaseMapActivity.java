/*
 * Base screen for campus map pages. A subclass supplies the AMap 2D MapView and the location flag.
 * onCreate then configures the map, lets the subclass load its data and overlays, asks for
 * location permission and wires the toolbar back arrow. Map lifecycle calls are forwarded to the
 * MapView. Overlays form a stack: pushOverlay shows one on top, and each back press pops one
 * through popOverlay, so the activity only closes once the stack is empty.
 */
package com.pelnevel.android.lyyd.school.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RouterUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;
import com.pelnevel.android.lyyd.school.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public abstract class BaseMapActivity extends BaseActivityEx {

    protected AMap aMap;
    protected MapView mapView;
    protected MyLocationStyle locationStyle;
    protected Context context;

    /**
     * Overlays currently shown, with the visible one on top; popped overlays move to
     * releasedOverlays and are destroyed only when back is pressed with this stack already empty.
     */
    private Stack<MapOverlay> overlayStack = new Stack<>();
    private List<MapOverlay> releasedOverlays = new ArrayList<>();

    /**
     * Returning true makes onBackPressed swallow the press. With an empty stack it destroys every
     * released overlay and returns false so the activity closes. Example: push A then B; the first
     * back pops B, the second pops A, and the third destroys both and finishes.
     */
    private boolean popOverlay() {
        if (!overlayStack.empty()) {
            MapOverlay overlay = overlayStack.pop();
            overlay.onPop();
            releasedOverlays.add(overlay);
            return true;
        }
        for (MapOverlay overlay : releasedOverlays) {
            overlay.destroy();
        }
        return false;
    }

    /**
     * Null is ignored, and pushing the overlay already on top does nothing, so repeated requests
     * do not stack the same overlay twice in a row; an overlay lower in the stack is pushed again
     * and gets a second onPush.
     */
    protected void pushOverlay(@Nullable MapOverlay overlay) {
        if (overlay == null) {
            return;
        }
        if (overlayStack.empty() || overlay != overlayStack.peek()) {
            overlay.onPush();
            overlayStack.push(overlay);
        }
    }

    public interface MapOverlay {

        /**
         * 覆盖物被显示在最上层时调用
         */
        void onPush();

        /**
         * 覆盖物被popup栈时调用
         */
        void onPop();

        /**
         * 销毁覆盖物
         */
        void destroy();
    }

    //自己需要创建一个MapView
    public abstract MapView createMapView();

    protected int getZoomLevel() {
        return 18;
    }

    /**
     * Needs mapView, so it must run after createMapView. Zoom buttons are always hidden; the
     * location style, icon, listener and initial zoom are applied only when isLocationEnabled
     * returns true.
     */
    private void initMapSettings() {
        //aMap记得要非空判断
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        // A 2D map neither rotates nor tilts.

        if (isLocationEnabled()) {
            locationStyle = new MyLocationStyle();
            locationStyle.interval(2000);
            locationStyle.myLocationType(getLocationType());
            // Alpha 13 of 255 gives a very faint blue ring and fill around the location dot.
            locationStyle.strokeColor(Color.argb(13, 0, 126, 255));
            locationStyle.radiusFillColor(Color.argb(13, 0, 126, 255));
            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.mobile_campus_school_me);
            Matrix matrix = new Matrix();
            // A 1 by 1 scale keeps the icon's size, so createBitmap yields an icon of the same
            // dimensions.
            matrix.postScale(1, 1); // 长和宽放大缩小的比例
            Bitmap resizeBmp = Bitmap.createBitmap(icon, 0, 0, icon.getWidth(), icon.getHeight(), matrix, true);
            locationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(resizeBmp));
            aMap.setMyLocationStyle(locationStyle);
            aMap.setMyLocationEnabled(true);
            aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
                @Override
                public void onMyLocationChange(Location location) {
                    onLocationChanged(location);
                }
            });
            //设置缩放等级
            aMap.moveCamera(CameraUpdateFactory.zoomTo(getZoomLevel()));
        }
    }

    //设置定位类型
    protected int getLocationType() {
        // Value handed unchanged to MyLocationStyle.myLocationType; subclasses override it to pick
        // another mode.
        return 5;
    }

    /**
     * 是否需要开启当前位置功能
     */
    public abstract boolean isLocationEnabled();

    //子类实现
    public abstract void setupMapData();

    //初始化相关的overlay
    public abstract void initOverlays();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the MapView must exist and receive onCreate before initMapSettings reads
        // its map, and setupMapData and initOverlays run after that so both can use aMap.
        super.onCreate(savedInstanceState);
        this.context = this;
        this.mapView = createMapView();
        this.mapView.onCreate(savedInstanceState);

        initMapSettings();
        setupMapData();
        initOverlays();

        //定位相关需求，请求权限
        requestLocationPermission();

        initNavigation();
    }

    /**
     * The toolbar arrow goes through onBackPressed, so it pops overlays the same way the back key
     * does.
     */
    private void initNavigation() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public abstract void onLocationChanged(Location location);

    /**
     * The granted callback only logs; the map's location layer was already switched on in
     * initMapSettings.
     */
    public void requestLocationPermission() {
        //请求权限
        requestPermissionsCode124(new PermissionResultAdapter() {
            @Override
            public void onPermissionsGranted(int what, List<String> grantedPermissions) {
                LogUtil.info(BaseMapActivity.class, "已开启定位");
            }
        });
    }

    @Override
    protected void onPause() {
        // MapView does not follow the activity lifecycle by itself, so pause, resume, state saving
        // and destroy are forwarded to it.
        super.onPause();
        this.mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onToolbarCreated(ToolbarHolder holder) {
        super.onToolbarCreated(holder);
        holder.setTitle("校园地图");
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.mapView.onDestroy();
    }

    /**
     * 跳转页面
     *
     * @param context     上下文
     * @param routerUrl   scheme url
     * @param routerQuery scheme url 参数
     */
    @Override
    public void navigateToRoute(Context context, String routerUrl, Bundle routerQuery) {
        RouterUtils.navigatePushIn(context, routerUrl, routerQuery);
    }

    /**
     * 跳转页面并接收回调
     *
     * @param fragment    Activity
     * @param routerUrl   scheme url
     * @param routerQuery scheme url 参数
     * @param requestCode requestCode
     */
    @Override
    public void navigateToRouteForResult(Activity fragment, String routerUrl, Bundle routerQuery, int requestCode) {
        RouterUtils.navigateForResult(fragment, routerUrl, routerQuery, requestCode);
    }

    @Override
    public void onBackPressed() {
        if (!popOverlay()) {
            super.onBackPressed();
        }
    }

    /**
     * Distance is in metres. Values below 1000 print as whole metres. From 1000 to 9999 the last
     * digit is dropped before dividing, e.g. 1234 → 1230/1000.0 = "1.23公里". Up to 99999 two digits
     * are dropped, so 56789 → "56.7公里". From 100000 on it uses integer kilometres, so 123456 →
     * "123公里".
     */
    public String formatDistance(int distance) {
        if (distance == 0) {
            return "0米";
        } else if (distance < 100) {
            return distance + "米";
        } else if (100 <= distance && distance < 1000) {
            return distance + "米";
        } else if (1000 <= distance && distance < 10000) {
            return (distance / 10 * 10 / 1000.0) + "公里";
        } else if (10000 <= distance && distance < 100000) {
            return (distance / 100 * 100 / 1000.0) + "公里";
        } else {
            return (distance / 1000) + "公里";
        }
    }

    /**
     * Treats duration as seconds. Zero or negative gives "0分钟". Above 3600 it shows hours plus
     * leftover minutes and omits zero minutes, e.g. 3725 → "1小时2分钟" and 7230 → "2小时". Otherwise it
     * gives whole minutes, so 90 → "1分钟".
     */
    public String formatDuration(int duration) {
        String result = "";
        if (duration <= 0) {
            return "0分钟";
        }

        if (duration > 3600) {
            int t = duration % 3600;
            result = t / 60 == 0 ? "" : ((t / 60) + "分钟");
            result = duration / 3600 + "小时" + result;
        } else {
            result = duration % 3600 / 60 + "分钟";
        }
        return result;
    }

    /**
     * Plans 1 to 10 become Chinese numerals after the "推荐方案" prefix; any other value yields the
     * prefix alone.
     */
    public String formatPlanName(int plan) {
        String planStr = "";
        switch (plan) {
            case 1:
                planStr = "一";
                break;
            case 2:
                planStr = "二";
                break;
            case 3:
                planStr = "三";
                break;
            case 4:
                planStr = "四";
                break;
            case 5:
                planStr = "五";
                break;
            case 6:
                planStr = "六";
                break;
            case 7:
                planStr = "七";
                break;
            case 8:
                planStr = "八";
                break;
            case 9:
                planStr = "九";
                break;
            case 10:
                planStr = "十";
                break;
            default:
                planStr = "";
        }
        return "推荐方案" + planStr;
    }

    protected LatLng toLatLng(double latitude, double longitude) {
        return new LatLng(latitude, longitude);
    }

    /**
     * Converts between the maps2d LatLng used for drawing and the services-package LatLonPoint,
     * copying latitude and longitude as they are.
     */
    protected LatLng toLatLngFromPoint(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public LatLonPoint toLatLonPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }
}
