/*
 * Converts a coordinate pair in gcj02ToBd09 by treating longitude and latitude as planar x and y,
 * nudging the radius and the angle by small sine and cosine terms of xPi, and adding fixed
 * offsets; the result comes back as {latitude, longitude}, the same order as the arguments.
 */
package com.pelnevel.android.lyyd.school.widget;

/**
 * Description ：坐标转换
 */
public class CoordinateConverter {

    public static double xPi = 52.35987755982988;//高德坐标系到百度坐标系的系数

    /**
     * 将高德坐标转换成百度坐标
     */
    public static double[] gcj02ToBd09(double gg_lat, double gg_lon) {
        double x = gg_lon, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * xPi);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new double[]{bd_lat, bd_lng};
    }
}
