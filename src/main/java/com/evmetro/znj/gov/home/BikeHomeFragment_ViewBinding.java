/*
 * Binds a BikeHomeFragment's views from a given root view and routes their clicks back to the
 * fragment. The constructor looks up each view by id and stores it in the fragment's field. For
 * five of the six views, it also keeps its own reference and attaches a debouncing listener that
 * forwards to the fragment's onClick. The map view is only stored. unbind reverses all of this
 * exactly once, nulling the fragment's fields and detaching every listener it added.
 */
package com.evmetro.znj.gov.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.evmetro.znj.R;

public class BikeHomeFragment_ViewBinding implements Unbinder {
  private BikeHomeFragment target;

  /**
   * These references are kept apart from the fragment's fields so unbind can still reach each view
   * and clear its listener after the fragment's fields have been nulled.
   */
  private View llSearchPanelView;
  private View ivNearbyStationView;
  private View ivLocateView;
  private View llScanPanelView;
  private View tvNumberOpenView;

  @UiThread
  public BikeHomeFragment_ViewBinding(final BikeHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error quoting this description when the id is absent from
    // source, so a layout without this view breaks binding immediately rather than later.
    view = Utils.findRequiredView(source, R.id.ll_search_panel, "field 'llSearchPanel' and method 'onClick'");
    target.llSearchPanel = Utils.castView(view, R.id.ll_search_panel, "field 'llSearchPanel'", LinearLayout.class);
    llSearchPanelView = view;
    // The debouncing listener drops extra taps that land while an earlier click is still being
    // handled, so rapid double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The map view has no click handler, so there is no matching field here and unbind only clears
    // the fragment's reference to it.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_nearby_station, "field 'ivNearbyStation' and method 'onClick'");
    target.ivNearbyStation = Utils.castView(view, R.id.iv_nearby_station, "field 'ivNearbyStation'", ImageView.class);
    ivNearbyStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_locate, "field 'ivLocate' and method 'onClick'");
    target.ivLocate = Utils.castView(view, R.id.iv_locate, "field 'ivLocate'", ImageView.class);
    ivLocateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scan_panel, "field 'llScanPanel' and method 'onClick'");
    target.llScanPanel = Utils.castView(view, R.id.ll_scan_panel, "field 'llScanPanel'", LinearLayout.class);
    llScanPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_number_open, "field 'tvNumberOpen' and method 'onClick'");
    target.tvNumberOpen = Utils.castView(view, R.id.tv_number_open, "field 'tvNumberOpen'", TextView.class);
    tvNumberOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BikeHomeFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearchPanel = null;
    target.mMapView = null;
    target.ivNearbyStation = null;
    target.ivLocate = null;
    target.llScanPanel = null;
    target.tvNumberOpen = null;

    // Listeners are detached as well as dropped so the views no longer reach the fragment through
    // their click callbacks.
    llSearchPanelView.setOnClickListener(null);
    llSearchPanelView = null;
    ivNearbyStationView.setOnClickListener(null);
    ivNearbyStationView = null;
    ivLocateView.setOnClickListener(null);
    ivLocateView = null;
    llScanPanelView.setOnClickListener(null);
    llScanPanelView = null;
    tvNumberOpenView.setOnClickListener(null);
    tvNumberOpenView = null;
  }
}
