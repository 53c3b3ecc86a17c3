// Stand-in for the Baidu map SDK BaiduMap: keeps the map status, markers, my-location settings and listeners of a
// MapView (no map is drawn). Status changes are reported to the status listener, the loaded callback runs once
// the view is attached, and a tap on a marker (placed around the centre at the current zoom) is reported to the
// marker listener.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final MapView mapView;
    private final List<Marker> markers = new ArrayList<>();
    MapStatus mapStatus = new MapStatus(null, 12f);
    private MyLocationConfiguration locationConfiguration;
    private MyLocationData locationData;
    private boolean myLocationEnabled;
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusChangeListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        mapView.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapLoaded();
            }
        });
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public void setMapStatus(MapStatusUpdate update) {
        LatLng target = update.status.target != null ? update.status.target : mapStatus.target;
        mapStatus = new MapStatus(target, Float.isNaN(update.status.zoom) ? mapStatus.zoom : update.status.zoom);
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeStart(mapStatus);
            statusChangeListener.onMapStatusChange(mapStatus);
            statusChangeListener.onMapStatusChangeFinish(mapStatus);
        }
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public Marker addOverlay(OverlayOptions options) {
        Marker marker = new Marker((MarkerOptions) options);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
    }

    /** Reports the topmost marker within 24dp of the tap, projecting at 2^(18-zoom) metres per pixel. */
    boolean onTap(float x, float y) {
        if (mapStatus.target == null || markerClickListener == null) return false;
        double metresPerPixel = Math.pow(2, 18 - mapStatus.zoom);
        double radius = 24 * mapView.getResources().getDisplayMetrics().density;
        for (int i = markers.size() - 1; i >= 0; i--) {
            LatLng p = markers.get(i).getPosition();
            double dx = mapView.getWidth() / 2.0 + (p.longitude - mapStatus.target.longitude) * 111320
                    * Math.cos(Math.toRadians(mapStatus.target.latitude)) / metresPerPixel - x;
            double dy = mapView.getHeight() / 2.0 - (p.latitude - mapStatus.target.latitude) * 110574 / metresPerPixel - y;
            if (dx * dx + dy * dy <= radius * radius) return markerClickListener.onMarkerClick(markers.get(i));
        }
        return false;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
