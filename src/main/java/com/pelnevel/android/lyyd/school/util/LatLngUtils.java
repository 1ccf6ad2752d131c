/*
 * Converts AMap search-service LatLonPoint values into map LatLng values, singly or as a list in
 * the same order; an empty input list gives a new empty list.
 */
package com.pelnevel.android.lyyd.school.util;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class LatLngUtils {

    public static ArrayList<LatLng> toLatLngList(List<LatLonPoint> latLonPoints) {
        ArrayList<LatLng> latLngs = new ArrayList<>();
        for (LatLonPoint point : latLonPoints) {
            latLngs.add(toLatLng(point));
        }
        return latLngs;
    }

    public static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
