// Stand-in for the Baidu map SDK MapView: a FrameLayout holding a BaiduMap (no map tiles are drawn). Taps go to
// the map's markers.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    /** Scale-bar length in metres for zoom levels 21 down to 3. */
    private static final int[] SCALES = {5, 10, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 25000,
            50000, 100000, 200000, 500000, 1000000, 2000000};
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaiduMap getMap() {
        return map;
    }

    // No zoom buttons are drawn.
    public void showZoomControls(boolean show) {
    }

    public int getMapLevel() {
        return SCALES[Math.max(0, Math.min(SCALES.length - 1, 21 - Math.round(map.mapStatus.zoom)))];
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) map.onTap(event.getX(), event.getY());
        return true;
    }
}
