// Stand-in for the Baidu map SDK MapStatus: the map's centre and zoom level (3 to 21). A status built without
// a centre or zoom keeps the map's current one when applied.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
    public final LatLng target;
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static class Builder {
        private LatLng target;
        private float zoom = Float.NaN;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = Math.max(3, Math.min(21, zoom));
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom);
        }
    }
}
