/*
 * Draws an AMap walking route in the same way as BikeRouteOverlay, using a WalkPath and its
 * WalkSteps. The point conversion comes from LatLngUtils, and the color and icon are the walking
 * ones from RouteOverlay. addToMap builds a fresh polyline made of the start point, each step's
 * points and the end point. It then sets the bounds from each step's first point and both
 * endpoints and adds the markers and the line; getBounds returns null until that succeeds.
 */
package com.pelnevel.android.lyyd.school.overlay;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;
import com.pelnevel.android.lyyd.school.util.LatLngUtils;

import java.util.List;

/**
 * 步行路线
 */
public class WalkRouteOverlay extends RouteOverlay {

    /**
     * The walking route that addToMap reads through getSteps.
     */
    private WalkPath walkPath;
    /**
     * Recreated on each addToMap call and null before the first one, so appendStepPolyline depends
     * on prepareOverlay having run.
     */
    private PolylineOptions polylineOptions;
    /**
     * Set only once the bounds build succeeds; a failed addToMap keeps the earlier value, or null.
     */
    private LatLngBounds bounds;

    public WalkRouteOverlay(Context context, AMap amap, WalkPath path,
                            LatLonPoint start, LatLonPoint end) {
        super(context);
        this.aMap = amap;
        this.walkPath = path;
        this.startPoint = LatLngUtils.toLatLng(start);
        this.endPoint = LatLngUtils.toLatLng(end);
    }

    private void appendStepPolyline(WalkStep ridePath) {
        // The step's points are appended in their given order after the points already in the
        // line.
        polylineOptions.addAll(LatLngUtils.toLatLngList(ridePath.getPolyline()));
    }

    /**
     * Runs once per step with its first point, but its body is empty.
     */
    private void onStep(WalkStep rideStep, LatLng ll) {
    }

    /**
     * 返回包含整条路线的范围
     */
    @Override
    public LatLngBounds getBounds() {
        return bounds;
    }

    private BitmapDescriptor bitmapDescriptor = null;

    private void prepareOverlay() {
        if (bitmapDescriptor == null) {
            // The icon comes from RouteOverlay.getWalkBitmapDescriptor and is fetched only on the
            // first call.
            bitmapDescriptor = getWalkBitmapDescriptor();
        }
        polylineOptions = null;
        // A new PolylineOptions stops points from a previous addToMap from building up in the
        // line.
        polylineOptions = new PolylineOptions();
        polylineOptions.color(getWalkColor()).width(
                getRouteWidth());
    }

    /**
     * 把polylineOptions添加到地图
     */
    private void addPolylineToMap() {
        addPolyLine(polylineOptions);
    }

    @Override
    public void addToMap() {
        //设置颜色，宽度等
        prepareOverlay();
        try {
            LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
            List<WalkStep> ridePaths = walkPath.getSteps();
            // The start point leads the line, ahead of the first step's own points.
            polylineOptions.add(this.startPoint);
            for (int i = 0; i < ridePaths.size(); i++) {
                WalkStep rs = ridePaths.get(i);
                // A step with an empty polyline makes get(0) throw, which ends the whole draw in
                // the catch. Only this point of each step widens the bounds.
                LatLng ll = LatLngUtils.toLatLng(rs.getPolyline().get(0));
                //转弯点加入bounds
                boundsBuilder.include(new LatLng(ll.latitude, ll.longitude));
                //第i步,添加路段
                onStep(rs, ll);
                appendStepPolyline(rs);
            }
            //最后合并起终点到bounds中
            boundsBuilder.include(new LatLng(startPoint.latitude, startPoint.longitude));
            boundsBuilder.include(new LatLng(endPoint.latitude, endPoint.longitude));
            // With the start and end included, the bounds are never empty; a path with no steps
            // gives bounds of just those two points and a straight line between them.
            bounds = boundsBuilder.build();
            polylineOptions.add(this.endPoint);
            addEndpointMarkers();
            addPolylineToMap();
        } catch (Throwable e) {
            // Errors are printed and swallowed, so the caller gets no signal that nothing was
            // drawn.
            e.printStackTrace();
        }
    }
}
