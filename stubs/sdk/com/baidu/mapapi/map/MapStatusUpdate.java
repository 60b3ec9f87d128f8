// Stand-in for the Baidu map SDK's MapStatusUpdate: a change of centre and/or zoom applied to a MapStatus.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

    private final LatLng target;
    private final Float zoom;
    private final float zoomBy;

    /** A null target or zoom keeps the current one; zoomBy is added to the zoom. */
    MapStatusUpdate(LatLng target, Float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }

    MapStatus applyTo(MapStatus status) {
        LatLng newTarget = target != null ? target : status.target;
        float newZoom = (zoom != null ? zoom : status.zoom) + zoomBy;
        return new MapStatus(newTarget, newZoom);
    }
}
