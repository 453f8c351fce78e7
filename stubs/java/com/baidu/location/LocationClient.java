/*
 * Stand-in for the Baidu location SDK's LocationClient (a device service): a plain replacement
 * written for the app's LocationService. There is no positioning here: the fix comes from a
 * setting, the system properties longevity.lat / longevity.lng / longevity.city (default: 北京市,
 * 39.9087, 116.3975). Fixes are delivered on the main thread after start(), once, or every
 * scanSpan ms when the option asks for it, until stop().
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentLocation();
            // a listener may unregister itself (one-shot use), so walk a copy
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.getScanSpan() >= 1000) {
                handler.postDelayed(this, option.getScanSpan());
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(deliver);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public boolean isStarted() {
        return started;
    }

    private BDLocation currentLocation() {
        double lat = Double.parseDouble(System.getProperty("longevity.lat", "39.9087"));
        double lng = Double.parseDouble(System.getProperty("longevity.lng", "116.3975"));
        String city = option.isNeedAddress() ? System.getProperty("longevity.city", "北京市") : null;
        return new BDLocation(BDLocation.TYPE_NETWORK_LOCATION, lat, lng, city);
    }
}
