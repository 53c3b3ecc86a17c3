// Stand-in for the Baidu map SDK MapStatusUpdate: a change of centre and/or zoom.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
