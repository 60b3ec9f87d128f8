// Stand-in for the Baidu map SDK's MapView: draws no map. Each marker on its BaiduMap is an invisible,
// clickable child view (tagged with the Marker) that reports clicks to the map's marker listener; a shown
// InfoWindow's view is a centred child.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);
    private boolean zoomControlsShown = true;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        this.zoomControlsShown = show;
    }

    /** Nothing is rendered, so there is nothing to resume. */
    public void onResume() {
    }

    /** Nothing is rendered, so there is nothing to pause. */
    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    void showOverlays() {
        removeAllViews();
        for (Overlay overlay : map.overlays) {
            if (overlay instanceof Marker) {
                Marker marker = (Marker) overlay;
                View markerView = new View(getContext());
                markerView.setTag(marker);
                markerView.setOnClickListener(v -> map.onMarkerClick(marker));
                addView(markerView, new LayoutParams(0, 0));
            }
        }
        if (map.infoWindow != null) {
            View view = map.infoWindow.view;
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }
}
