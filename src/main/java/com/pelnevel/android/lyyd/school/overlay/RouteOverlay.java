/*
 * Base for drawn routes: subclasses set the map and the endpoints and implement addToMap. This
 * class keeps every polyline and marker they add, so removeFromMap can take them all away. Colour
 * and z-index are read only when a line is added, so setRouteColor or setZIndex shows only after
 * the next addToMap.
 */
package com.pelnevel.android.lyyd.school.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.pelnevel.android.lyyd.school.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One planned route on the map: its line and its start and end markers. Drawing it again first
 * takes the earlier drawing away, so a colour change redraws in place.
 */
public abstract class RouteOverlay {
    public static final int SELECTED_COLOR = Color.parseColor("#3A8EF6");
    public static final int NORMAL_COLOR = Color.parseColor("#A6C8F5");

    protected Context context;
    protected AMap aMap;
    protected LatLng startPoint;
    protected LatLng endPoint;
    /**
     * Starts as NORMAL_COLOR until setRouteColor changes it.
     */
    private int routeColor = NORMAL_COLOR;
    private int zIndex = 1;
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();

    public RouteOverlay(Context context) {
        this.context = context;
    }

    public abstract void addToMap();

    public abstract LatLngBounds getBounds();

    public LatLngBounds getLatLngBounds() {
        return getBounds();
    }

    public void removeFromMap() {
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        polylines.clear();
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /** Moves the camera so the whole route shows, offset pixels from the edges. */
    public void zoomToSpan(int offset, int height) {
        // Does nothing when no map is set or before addToMap has built bounds; a negative offset
        // is raised to 0.
        if (aMap != null && getBounds() != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(getBounds(), Math.max(offset, 0)));
        }
    }

    public void setRouteColor(int color) {
        routeColor = color;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    protected float getRouteWidth() {
        return 18f;
    }

    /**
     * The walk and ride colours both return the one route colour, so a subclass gets the same
     * colour whichever one it asks for.
     */
    protected int getWalkColor() {
        return routeColor;
    }

    protected int getRideColor() {
        return routeColor;
    }

    protected BitmapDescriptor getWalkBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.mobile_campus_school_local2);
    }

    /** Clears the earlier drawing, then marks the start and the end. */
    protected void addEndpointMarkers() {
        removeFromMap();
        // aMap, startPoint and endPoint must already be set by the subclass; the start is marked
        // green and the end red.
        markers.add(aMap.addMarker(new MarkerOptions().position(startPoint)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))));
        markers.add(aMap.addMarker(new MarkerOptions().position(endPoint)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))));
    }

    protected void addPolyLine(PolylineOptions options) {
        // Applies the current z-index and keeps the added line, so the next removeFromMap deletes
        // it.
        polylines.add(aMap.addPolyline(options.zIndex(zIndex)));
    }
}
