// Stand-in for the Baidu search SDK's GeoCoder: no search service; every address geocodes to the
// location stand-in's fixed position and every point reverse-geocodes to its address (error NO_ERROR),
// delivered on the main looper.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;

public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        BDLocation fix = new BDLocation();
        GeoCodeResult result = new GeoCodeResult(new LatLng(fix.getLatitude(), fix.getLongitude()));
        handler.post(() -> {
            if (listener != null) {
                listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        BDLocation fix = new BDLocation();
        ReverseGeoCodeResult result = new ReverseGeoCodeResult(
                fix.getProvince() + fix.getCity() + fix.getDistrict() + fix.getStreet());
        handler.post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    /** Results still pending are dropped. */
    public void destroy() {
        listener = null;
    }
}
