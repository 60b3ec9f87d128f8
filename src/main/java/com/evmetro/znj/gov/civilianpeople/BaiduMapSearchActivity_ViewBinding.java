/*
 * Binds BaiduMapSearchActivity's annotated fields to views found in its layout and routes clicks
 * on the back-to-location image to toOrderLocation. unbind reverses every assignment and removes
 * the click listener. The lookups are required, so binding must happen after the layout is set. A
 * second unbind throws.
 */
package com.evmetro.znj.gov.civilianpeople;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class BaiduMapSearchActivity_ViewBinding implements Unbinder {
  private BaiduMapSearchActivity target;

  private View viewImageBackLocation;

  @UiThread
  public BaiduMapSearchActivity_ViewBinding(BaiduMapSearchActivity target) {
    // With no source given, the activity's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaiduMapSearchActivity_ViewBinding(final BaiduMapSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.location_map_view, "field 'mMapView'", MapView.class);
    target.toolbar_right = Utils.findRequiredViewAsType(source, R.id.toolbar_right, "field 'toolbar_right'", ImageView.class);
    // Looked up once and cast separately because this view is both a field and the click source.
    // It is also kept in viewImageBackLocation so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.image_back_location, "field 'image_back_location' and method 'toOrderLocation'");
    target.image_back_location = Utils.castView(view, R.id.image_back_location, "field 'image_back_location'", ImageView.class);
    viewImageBackLocation = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling toOrderLocation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toOrderLocation();
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.shop_view_pager, "field 'viewpager'", ViewPager.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ToolbarActionbar.class);
    target.goods_info_ll = Utils.findRequiredViewAsType(source, R.id.goods_info_ll, "field 'goods_info_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaiduMapSearchActivity target = this.target;
    // Clearing target first makes any second call fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.toolbar_right = null;
    target.image_back_location = null;
    target.viewpager = null;
    target.toolBar = null;
    target.goods_info_ll = null;

    // Drops the click listener, which holds a reference to the activity through target.
    viewImageBackLocation.setOnClickListener(null);
    viewImageBackLocation = null;
  }
}
