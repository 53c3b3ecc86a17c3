// Stand-in for the Baidu map SDK MapViewLayoutParams: layout params of a view pinned to a map point.
package com.baidu.mapapi.map;

import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

public class MapViewLayoutParams extends ViewGroup.LayoutParams {
    public final ELayoutMode layoutMode;
    public final LatLng position;
    public final int yOffset;

    MapViewLayoutParams(ELayoutMode layoutMode, LatLng position, int yOffset) {
        super(WRAP_CONTENT, WRAP_CONTENT);
        this.layoutMode = layoutMode;
        this.position = position;
        this.yOffset = yOffset;
    }

    /**
     * Only mapMode exists in this stub; the Baidu SDK also has absoluteMode, which places the view
     * at a screen point.
     */
    public enum ELayoutMode {
        mapMode
    }

    public static class Builder {
        private ELayoutMode layoutMode = ELayoutMode.mapMode;
        private LatLng position;
        private int yOffset;

        public Builder layoutMode(ELayoutMode layoutMode) {
            this.layoutMode = layoutMode;
            return this;
        }

        public Builder position(LatLng position) {
            this.position = position;
            return this;
        }

        public Builder yOffset(int yOffset) {
            this.yOffset = yOffset;
            return this;
        }

        public MapViewLayoutParams build() {
            return new MapViewLayoutParams(layoutMode, position, yOffset);
        }
    }
}
