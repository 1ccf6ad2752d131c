/*
 * Draws an AMap riding route as one polyline and works out bounds that cover the route. The
 * constructor only stores the map, the RidePath and the start and end points converted to LatLng;
 * all drawing happens in addToMap. addToMap first resets the line style through prepareOverlay. It
 * then adds the start point, every point of each step in order and the end point. Next it builds
 * the bounds from each step's first point and the two endpoints, and adds the endpoint markers and
 * the line. getBounds returns null until addToMap has reached the bounds build.
 */
package com.pelnevel.android.lyyd.school.overlay;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideStep;
import com.pelnevel.android.lyyd.school.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 骑车路线
 */
public class BikeRouteOverlay extends RouteOverlay{

    /**
     * The route to draw; read only in addToMap through getSteps.
     */
    private RidePath ridePath;
    /**
     * Rebuilt on every addToMap call; it is null until prepareOverlay runs, so appendStepPolyline
     * must not run before it.
     */
    private PolylineOptions polylineOptions;
    /**
     * Assigned only after a successful build in addToMap, so a failed call leaves the previous
     * value, or null.
     */
    private LatLngBounds bounds;

    public BikeRouteOverlay(Context context, AMap amap, RidePath path, LatLonPoint start,
                            LatLonPoint end) {
        super(context);
        // aMap, startPoint and endPoint are fields inherited from RouteOverlay; addToMap reads
        // startPoint and endPoint.
        this.aMap = amap;
        this.ridePath = path;
        this.startPoint = toLatLng(start);
        this.endPoint = toLatLng(end);
    }

    private void appendStepPolyline(RideStep ridePath) {
        // Adds all points of the step, in order, after whatever is already in the line.
        polylineOptions.addAll(toLatLngList(ridePath.getPolyline()));
    }

    /**
     * Returns a new list of the points in input order; an empty input gives an empty list.
     */
    public static ArrayList<LatLng> toLatLngList(List<LatLonPoint> latlbLatLonPoint) {
        ArrayList<LatLng> latlonList = new ArrayList<LatLng>();
        Iterator<LatLonPoint> it = latlbLatLonPoint.iterator();

        while (it.hasNext()) {
            latlonList.add(toLatLng(it.next()));
        }
        return latlonList;
    }

    public static LatLng toLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * Called once per step with the step's first point, but it has no body, so it currently does
     * nothing.
     */
    private void onStep(RideStep rideStep, LatLng ll) {
    }

    /**
     * 返回包含整条路线的范围
     */
    @Override
    public LatLngBounds getBounds() {
        // Returns null before addToMap or when addToMap failed before the bounds build.
        return bounds;
    }

    /**
     * Loaded from the resource only once, then kept across later addToMap calls.
     */
    private BitmapDescriptor bitmapDescriptor = null;

    private void prepareOverlay() {
        if (bitmapDescriptor == null) {
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.mobile_campus_school_local2);
        }
        polylineOptions = null;
        // A fresh PolylineOptions on each call keeps a second addToMap from adding points to the
        // previous line.
        polylineOptions = new PolylineOptions();
        polylineOptions.color(getRideColor()).width(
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
            List<RideStep> ridePaths = ridePath.getSteps();
            // The start point comes first, so the line begins there even when the first step's
            // first point lies elsewhere.
            polylineOptions.add(this.startPoint);
            for (int i = 0; i < ridePaths.size(); i++) {
                RideStep rs = ridePaths.get(i);
                // get(0) throws on a step with an empty polyline; the catch below then stops the
                // whole draw. Only this first point of each step goes into the bounds, not every
                // point of the line.
                LatLng ll = toLatLng(rs.getPolyline().get(0));
                //转弯点加入bounds
                boundsBuilder.include(new LatLng(ll.latitude, ll.longitude));
                //第i步,添加路段
                onStep(rs, ll);
                appendStepPolyline(rs);
            }
            //最后合并起终点到bounds中
            boundsBuilder.include(new LatLng(startPoint.latitude, startPoint.longitude));
            boundsBuilder.include(new LatLng(endPoint.latitude, endPoint.longitude));
            // Both endpoints are included before the build, so the bounds always have at least two
            // points. For two steps with points A1, A2 and B1, B2, the bounds cover A1, B1, start
            // and end, while the line runs start, A1, A2, B1, B2, end.
            bounds = boundsBuilder.build();
            polylineOptions.add(this.endPoint);
            // The markers are added before the polyline, and only when everything before this
            // point succeeded.
            addEndpointMarkers();
            addPolylineToMap();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
