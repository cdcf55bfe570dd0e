// Stand-in for the Baidu location SDK (com.baidu.location), which can't be had: a device stand-in.
// Each start() (and requestLocation() while started) reports one fix to the registered listeners
// on the main thread: the place given by the system property "tasteofhome.location",
// "province,city,district[,latitude,longitude]" (e.g. "浙江省,温州市,鹿城区"), as locType 161 with
// the given or a fixed plausible position; or, with the property unset or empty, a failed fix
// (locType 167, position Double.MIN_VALUE).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static final String LOCATION_PROPERTY = "tasteofhome.location";

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public synchronized void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public synchronized boolean isStarted() {
        return started;
    }

    public void start() {
        synchronized (this) {
            if (started) {
                return;
            }
            started = true;
        }
        report();
    }

    public synchronized void stop() {
        started = false;
    }

    /** Asks for one more fix; returns 0 when one is coming, 1 when the client is not started. */
    public int requestLocation() {
        if (!isStarted()) {
            return 1;
        }
        report();
        return 0;
    }

    private void report() {
        final BDLocation location = readLocation();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<BDLocationListener> targets;
                synchronized (LocationClient.this) {
                    if (!started) {
                        return;
                    }
                    targets = new ArrayList<>(listeners);
                }
                for (BDLocationListener l : targets) {
                    l.onReceiveLocation(location);
                }
            }
        });
    }

    private static BDLocation readLocation() {
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return new BDLocation(BDLocation.TypeServerError, Double.MIN_VALUE, Double.MIN_VALUE, null, null, null);
        }
        String[] parts = value.split(",", -1);
        String province = parts[0].trim();
        String city = parts.length > 1 ? parts[1].trim() : "";
        String district = parts.length > 2 ? parts[2].trim() : "";
        double latitude = 28.0006;
        double longitude = 120.6994;
        if (parts.length > 4) {
            try {
                latitude = Double.parseDouble(parts[3].trim());
                longitude = Double.parseDouble(parts[4].trim());
            } catch (NumberFormatException e) {
                // keeps the fixed position
            }
        }
        return new BDLocation(BDLocation.TypeNetWorkLocation, latitude, longitude, province, city, district);
    }
}
