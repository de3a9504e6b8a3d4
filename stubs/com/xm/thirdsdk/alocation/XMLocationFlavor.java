// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.thirdsdk.alocation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Location through the system's LocationManager (type 0; type 1 would be the Gaode SDK): the
 * freshest last-known fix of the network, GPS or passive provider.
 */
public class XMLocationFlavor {

    private static final XMLocationFlavor INSTANCE = new XMLocationFlavor();

    public static XMLocationFlavor getInstance() {
        return INSTANCE;
    }

    public int getSdkType() {
        return 0;
    }

    @SuppressLint("MissingPermission")
    public void startLocation(Context context, XMLocationCallback callback) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager != null) {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        }
        if (callback == null) {
            return;
        }
        if (best != null) {
            callback.onSuccess(best.getLatitude(), best.getLongitude());
        } else {
            callback.onFail(false);
        }
    }
}
