package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.sdk.platform;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.pelnevel.android.lyyd.report.baseapp.location.callback.LocationListener2;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.entity.LocationEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.sdk.LocationSdk;

import java.util.List;
import java.util.Locale;

/**
 * 高德定位：高德定位SDK未接入，取系统定位
 */
public class AmapLocationSdk implements LocationSdk, LocationListener {

    private Context context;
    private LocationManager manager;
    private LocationListener2 listener;

    @Override
    public boolean isStarted() {
        return manager != null;
    }

    @Override
    public void init(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void requestLocation(LocationListener2 listener) {
        this.listener = listener;
        for (String provider : manager.getProviders(true)) {
            try {
                manager.requestSingleUpdate(provider, this, Looper.getMainLooper());
                return;
            } catch (SecurityException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        listener.onLocationUnavailable();
    }

    @Override
    public void stop() {
        if (manager != null) {
            manager.removeUpdates(this);
            manager = null;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        String addr = "";
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                addr = addresses.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (listener != null) {
            listener.onLocationChanged(new LocationEntity(addr, location.getLatitude(), location.getLongitude()));
        }
    }
}
