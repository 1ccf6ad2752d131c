/*
 * Draws one driving path as a single polyline running from the start point through every step's
 * points to the end point, and records bounds that cover them for zooming. getBounds returns null
 * until addToMap has run.
 */
package com.pelnevel.android.lyyd.school.overlay;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.pelnevel.android.lyyd.school.util.LatLngUtils;

import java.util.List;

/**
 * 驾车路线
 */
public class DriveRouteOverlay extends RouteOverlay {
    private DrivePath drivePath;
    private List<LatLonPoint> throughPoints;
    private LatLngBounds bounds;

    public DriveRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start,
                             LatLonPoint end, List<LatLonPoint> throughPoints) {
        super(context);
        this.aMap = amap;
        this.drivePath = path;
        this.throughPoints = throughPoints;
        this.startPoint = LatLngUtils.toLatLng(start);
        this.endPoint = LatLngUtils.toLatLng(end);
    }

    @Override
    public LatLngBounds getBounds() {
        return bounds;
    }

    @Override
    public void addToMap() {
        PolylineOptions polylineOptions = new PolylineOptions().color(getRideColor()).width(getRouteWidth());
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        boundsBuilder.include(startPoint);
        boundsBuilder.include(endPoint);
        polylineOptions.add(startPoint);
        for (DriveStep step : drivePath.getSteps()) {
            for (LatLng ll : LatLngUtils.toLatLngList(step.getPolyline())) {
                boundsBuilder.include(ll);
                polylineOptions.add(ll);
            }
        }
        // Through points only widen the bounds; they are not added to the line, which follows the
        // steps.
        if (throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                boundsBuilder.include(LatLngUtils.toLatLng(point));
            }
        }
        // The end point is added last, so the line closes at the destination after all step
        // points.
        polylineOptions.add(endPoint);
        bounds = boundsBuilder.build();
        // Markers come before the line because addEndpointMarkers first removes this overlay's
        // earlier line and markers; adding the line first would remove it again at once.
        addEndpointMarkers();
        addPolyLine(polylineOptions);
    }
}
