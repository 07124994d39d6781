/*
 * Relays platform location callbacks to LocationGpsService.handleLocation. A fix and a provider
 * being enabled both read the service's locationManager, which startLocating sets before it
 * registers this listener.
 */
package com.cybedor.diver.service;

import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

class GpsLocationListener implements LocationListener {
    final LocationGpsService service;

    GpsLocationListener(LocationGpsService locationgpsservice) {
        service = locationgpsservice;
    }

    @Override
    public void onLocationChanged(Location location) {
        // A null fix is replaced by the last known location of the best enabled provider. That
        // location may itself be null, and handleLocation ignores null.
        if (location == null) {
            Criteria criteria = new Criteria();
            String provider = service.locationManager.getBestProvider(criteria, true);
            location = service.locationManager.getLastKnownLocation(provider);
        }
        service.handleLocation(location);
    }

    @Override
    public void onProviderDisabled(String s) {
        // handleLocation does nothing with null, so the user's stored coordinates stay as they
        // were.
        service.handleLocation(null);
    }

    @Override
    public void onProviderEnabled(String s) {
        Criteria criteria = new Criteria();
        String provider = service.locationManager.getBestProvider(criteria, true);
        Location location = service.locationManager.getLastKnownLocation(provider);
        service.handleLocation(location);
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        // Status changes have no effect.
        switch (i) {
        default:
            break;
        }
    }
}
