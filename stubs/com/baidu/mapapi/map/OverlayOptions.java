// Stand-in for the Baidu map SDK OverlayOptions: what BaiduMap.addOverlay puts on the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
