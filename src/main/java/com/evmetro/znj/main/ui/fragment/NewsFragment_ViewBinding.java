/*
 * Connects NewsFragment's annotated fields to views found by id under the given root, and routes
 * toolbar clicks to toNewsSearch. The constructor fills every field on the UI thread; unbind nulls
 * the same fields, detaches the listener, and may succeed only once.
 */
package com.evmetro.znj.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  /**
   * Kept so unbind can remove the click listener even after the fragment's own toolbar field is
   * cleared.
   */
  private View toolbarView;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.news_tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.news_pager, "field 'mViewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.news_tolbar_rela, "field 'mToolbar' and method 'toNewsSearch'");
    target.mToolbar = Utils.castView(view, R.id.news_tolbar_rela, "field 'mToolbar'", RelativeLayout.class);
    toolbarView = view;
    // DebouncingOnClickListener drops repeat clicks arriving in quick succession, so a double tap
    // opens search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNewsSearch();
      }
    });
    target.mFakeStatusBar = Utils.findRequiredView(source, R.id.status_holder, "field 'mFakeStatusBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mToolbar = null;
    target.mFakeStatusBar = null;

    toolbarView.setOnClickListener(null);
    toolbarView = null;
  }
}
