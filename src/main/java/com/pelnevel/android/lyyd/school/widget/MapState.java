/*
 * Holds one level of map content: the markers and route overlays it added and the last camera
 * target, recorded either as a center point or as bounds with optional padding. Every camera
 * method sets one of center and bounds and clears the other, so back can replay whichever was set
 * last. MapStateManager calls save to hide this state's markers and take its routes off the map
 * when a new level starts, and back when this level becomes current again, which shows the
 * markers, restores the camera and drops the routes.
 */
package com.pelnevel.android.lyyd.school.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.ImageLoadingListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.school.R;
import com.pelnevel.android.lyyd.school.overlay.RouteOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * Description ：地图数据源（用于保存地图数据）
 */

public class MapState implements MapStateNavigator {

    /**
     * Map mapView
     */
    private AMap map;

    /**
     * common icon
     */
    private final Bitmap defaultIcon;
    /**
     * 地图上的Marker
     */
    private List<Marker> markers;
    /**
     * 路线覆盖物
     */
    private List<RouteOverlay> overlays;
    /**
     * center
     */
    private LatLng center;
    /**
     * Bounds
     */
    private LatLngBounds bounds;
    /**
     * Padding
     */
    private Padding padding;
    /**
     * 主界面上下文
     */
    private Context context;
    /**
     * zIndex
     */
    private int zIndex;

    /**
     * MapState
     *
     * @param map     AMap
     * @param context 主界面上下文
     */
    public MapState(AMap map, Context context) {
        this.markers = new ArrayList<>();
        this.overlays = new ArrayList<>();
        // zIndex starts at 1, the value non-selected routes get, so each highlighted route is
        // drawn above them.
        this.zIndex = 1;
        this.map = map;
        this.context = context;
        //加载通用的icon
        this.defaultIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.mobile_campus_school_default);
    }


    /**
     * 恢复至保存时的状态
     */
    @Override
    public void back() {
        // save only hid these markers, so making them visible again restores them.
        for (Marker marker : markers) {
            marker.setVisible(true);
        }
        //恢复markers 至上一个状态保存时显示的状态
        if (this.center != null) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(this.center, 18));//显示Map上放大标记
        }
        if (this.bounds != null) {
            // Padding is set together with bounds only in zoomToBounds; bounds set by focusOverlay
            // come without it, so padding is null then and the bounds are shown without padding.
            if (padding != null) {
                zoomToBounds(padding.padLeft, padding.padRight, padding.padTop, padding.padBottom, this.bounds);
            } else {
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(this.bounds, 0), 200, null);
            }
        }
        //清除路线
        clearRoutes();
    }

    /**
     * 隐藏Marker并移除路线
     */
    @Override
    public void save() {
        // save keeps both lists intact; overlays are only taken off the map, and back later
        // discards them through clearRoutes.
        for (Marker marker : markers) {
            marker.setVisible(false);
        }
        for (RouteOverlay routeOverlay : overlays) {
            routeOverlay.removeFromMap();
        }
    }

    /**
     * Remembers the four paddings given to zoomToBounds so back can repeat the same bounds
     * animation.
     */
    private final static class Padding {
        int padLeft;
        int padRight;
        int padTop;
        int padBottom;

        Padding(int padLeft, int padRight, int padTop, int padBottom) {
            this.padLeft = padLeft;
            this.padRight = padRight;
            this.padTop = padTop;
            this.padBottom = padBottom;
        }
    }

    /**
     * 移动地图至指定中心点
     */
    public void moveCameraTo(final LatLng center) {
        // Recording center and clearing bounds makes back return to this point at zoom 18.
        this.center = center;
        this.bounds = null;
        this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(center, 18));
    }

    /**
     * 清除Overlay
     */
    public void clearOverlays() {
        // Each overlay is removed from the map before the list is emptied, so no route stays drawn
        // without being tracked.
        for (int i = 0; i < this.overlays.size(); i++) {
            RouteOverlay routeOverlay = this.overlays.get(i);
            routeOverlay.removeFromMap();
        }
        this.overlays.clear();
    }

    /**
     * 清除Marker.
     */
    public void removeMarkers() {
        // Markers are removed from the map but stay in the list, and overlays are only taken off
        // the map, so highlightRoute can add the overlays again.
        for (Marker marker : this.markers) {
            marker.remove();
        }
        for (RouteOverlay routeOverlay : this.overlays) {
            routeOverlay.removeFromMap();
        }
    }

    /**
     * 在地图上添加Marker.
     */
    public Marker addMarker(String title, String uId, LatLng latLng, String uImage) {
        // The snippet carries the uId argument, so it can be read back from the marker later.
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .title(title)
                .snippet(uId);
        final Marker marker = this.map.addMarker(markerOptions);
        // The default icon is set first so the marker shows something while the image loads, and
        // it stays if loading fails or is cancelled, since those callbacks do nothing.
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(defaultIcon));
        marker.setVisible(true);
        if (!TextUtils.isEmpty(uImage)) {
            // The icon layout is inflated without a parent and is turned into the marker icon
            // through fromView once the image is in place.
            final LinearLayout mLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.mobile_campus_school_location_icon, null);
            final ImageView iconImage = mLayout.findViewById(R.id.icon);
            ImageUtils.displayImageWithListener(0, uImage, iconImage, ImageUtils.buildDisplayOptions(0,
                    com.pelnevel.android.lyyd.report.baseapp.R.color.divider_grey,
                    com.pelnevel.android.lyyd.report.baseapp.R.color.divider_grey,
                    com.pelnevel.android.lyyd.report.baseapp.R.color.divider_grey, true), new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, String s1) {

                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    // The marker icon is replaced only after the circular image is set, so
                    // fromView captures the loaded picture rather than the placeholder colour.
                    iconImage.setImageBitmap(toCircle(bitmap));
                    marker.setIcon(BitmapDescriptorFactory.fromView(mLayout));
                }
            });
        }
        if (!this.markers.contains(marker)) {
            this.markers.add(marker);
        }
        return marker;
    }

    /**
     * 添加Overlay
     */
    public void addOverlay(RouteOverlay routeOverlay) {
        routeOverlay.addToMap();
        this.overlays.add(routeOverlay);
    }

    /**
     * 清空路线
     */
    public void clearRoutes() {
        for (RouteOverlay routeOverlay : this.overlays) {
            routeOverlay.removeFromMap();
        }
        this.overlays.clear();
    }

    /**
     * 选中指定的Marker,并显示InfoWindow
     */
    public void selectMarker(Marker marker, boolean showInfo) {
        this.center = marker.getPosition();
        this.bounds = null;
        this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 18));
        if (showInfo) {
            marker.showInfoWindow();
        }
    }

    /**
     * 高亮路线
     *
     * @param index 高亮id
     */
    public void highlightRoute(int index) {
        // removeMarkers first takes every marker and every overlay off the map, and the loop then
        // adds each overlay back with its new colour and z-index.
        removeMarkers();
        for (int i = 0; i < this.overlays.size(); i++) {
            RouteOverlay routeOverlay = this.overlays.get(i);
            // Each call raises the shared counter, so the newest selection outranks earlier ones:
            // from the start value 1 the first highlight gets 2 and the next 3, while the rest are
            // reset to 1. An index outside the list leaves every route in the normal colour.
            if (i == index) {
                routeOverlay.setRouteColor(RouteOverlay.SELECTED_COLOR);
                this.zIndex++;
                routeOverlay.setZIndex(this.zIndex);
                routeOverlay.addToMap();
            } else {
                routeOverlay.setRouteColor(RouteOverlay.NORMAL_COLOR);
                routeOverlay.setZIndex(1);
                routeOverlay.addToMap();
            }
        }
    }

    /**
     * 缩放地图至指定的范围
     */
    public void zoomToBounds(int padLeft, int padRight, int padTop, int padBottom, LatLngBounds bounds) {
        // Storing padding and bounds and clearing center lets back replay this exact animation.
        this.padding = new Padding(padLeft, padRight, padTop, padBottom);
        this.bounds = bounds;
        this.center = null;
        //包含所有marker完整展现需要的经纬度范围
        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, padLeft, padRight, padTop, padBottom);
        this.map.animateCamera(update, 200, null);
    }

    /**
     * 缩放至路线范围，并记录其边界
     */
    public void focusOverlay(int offset, final int height, RouteOverlay routeOverlay) {
        // The overlay's own bounds become the camera state that back restores.
        routeOverlay.zoomToSpan(offset, height);
        this.center = null;
        this.padding = null;
        this.bounds = routeOverlay.getLatLngBounds();
    }

    private Bitmap toCircle(Bitmap bitmap) {
        // The output is a square as wide as the source; a 100px-wide image gets a circle of radius
        // 50 centred at (50, 50), and an odd width such as 101 also gives radius 50.0 because len
        // / 2 is integer division.
        int len = bitmap.getWidth();
        Bitmap circle = Bitmap.createBitmap(len, len, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(circle);
        Paint p = new Paint();
        p.setAntiAlias(true);
        float r = len / 2;
        c.drawCircle(r, r, r, p);
        // SRC_IN keeps source pixels only where the circle was drawn, cropping the image to it.
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        c.drawBitmap(bitmap, 0, 0, p);
        return circle;
    }
}
