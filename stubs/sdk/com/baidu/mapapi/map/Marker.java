// Stand-in for the Baidu map SDK's Marker: a marker the app put on the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

    final LatLng position;
    final BitmapDescriptor icon;

    Marker(MarkerOptions options) {
        super(options.extraInfo);
        this.position = options.position;
        this.icon = options.icon;
    }
}
