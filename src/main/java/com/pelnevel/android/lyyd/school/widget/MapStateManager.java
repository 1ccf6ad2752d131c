/*
 * Keeps a stack of MapState objects so map screens can be nested: save hides the current state's
 * content, pushes it and starts a fresh state, and back discards the current state's markers and
 * routes and restores the one below. Every marker, overlay and camera call goes to the current
 * state, so it affects only the innermost level. save and back are expected in matching pairs;
 * back with nothing saved only logs an error.
 */
package com.pelnevel.android.lyyd.school.widget;

import android.content.Context;
import android.util.Log;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.pelnevel.android.lyyd.school.overlay.RouteOverlay;

import java.util.Stack;

/**
 * Description ：地图状态管理
 */
public class MapStateManager implements MapStateNavigator {

    private Stack<MapState> stateStack;

    private AMap aMap;

    private Context context;

    private MapState currentState;

    public MapStateManager(AMap aMap, Context context) {
        this.stateStack = new Stack<>();
        this.aMap = aMap;
        this.context = context;
        this.currentState = new MapState(this.aMap, this.context);
    }

    @Override
    public void back() {
        if (!this.stateStack.empty()) {
            // The current state's markers and routes are removed from the map before it is
            // dropped, because popping the stack does not touch them.
            currentState.removeMarkers();
            currentState = this.stateStack.pop();
            currentState.back();
        } else {
            Log.e(MapStateManager.class.getName(), "当前AmapState栈已经为空！");
        }
    }

    @Override
    public void save() {
        currentState.save();
        stateStack.push(currentState);
        // Each new state decodes its own copy of the default icon.
        currentState = new MapState(this.aMap, this.context);
    }

    public void centerOn(LatLng center) {
        currentState.moveCameraTo(center);
    }

    public void clearOverlays() {
        currentState.clearOverlays();
    }

    public void removeMarkers() {
        if (currentState != null)
            currentState.removeMarkers();
    }

    public Marker addMarker(String title, String des, LatLng latLng, String imgUrl) {
        return currentState.addMarker(title, des, latLng, imgUrl);
    }

    public void addOverlay(RouteOverlay routeOverlay) {
        currentState.addOverlay(routeOverlay);
    }

    public void clearRoutes() {
        currentState.clearRoutes();
    }

    /**
     * isRoute is passed on as selectMarker's showInfo flag, so true shows the marker's info
     * window.
     */
    public void selectMarker(Marker marker, boolean isRoute) {
        currentState.selectMarker(marker, isRoute);
    }

    public void highlightRoute(int index) {
        currentState.highlightRoute(index);
    }

    public void focusOverlay(int offset, int height, RouteOverlay routeOverlay) {
        currentState.focusOverlay(offset, height, routeOverlay);
    }
}
