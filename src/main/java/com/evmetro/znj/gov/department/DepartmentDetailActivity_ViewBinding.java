/*
 * Wires the views of a DepartmentDetailActivity to its fields by resource id, and clears them
 * again on unbind. The one-argument constructor searches the activity's window decor view, while
 * the two-argument form searches any given root. Each lookup throws when the id is absent or the
 * view has the wrong class. unbind nulls the stored target first, so a second call throws instead
 * of clearing twice.
 */
package com.evmetro.znj.gov.department;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.mainpage.widget.StickyNestedScrollView;

public class DepartmentDetailActivity_ViewBinding implements Unbinder {
  private DepartmentDetailActivity target;

  @UiThread
  public DepartmentDetailActivity_ViewBinding(DepartmentDetailActivity target) {
    // Uses the window decor view as the search root, so every id below must exist somewhere in the
    // activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepartmentDetailActivity_ViewBinding(DepartmentDetailActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mRvDepartActions = Utils.findRequiredViewAsType(source, R.id.rv_depart_actions, "field 'mRvDepartActions'", RecyclerView.class);
    target.mImgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'mImgLogo'", SimpleDraweeView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mStickyScroll = Utils.findRequiredViewAsType(source, R.id.sticky_scroll, "field 'mStickyScroll'", StickyNestedScrollView.class);
    // These three are looked up as plain View with no type check, unlike the typed lookups above
    // and below them.
    target.mHeaderContainer = Utils.findRequiredView(source, R.id.header_container, "field 'mHeaderContainer'");
    target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbarTrans = Utils.findRequiredView(source, R.id.toolbar_trans, "field 'mToolbarTrans'");
    target.toolbarLeftTrans = Utils.findRequiredViewAsType(source, R.id.toolbar_left_trans, "field 'toolbarLeftTrans'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local and nulling the field before clearing makes unbind one-shot: a
    // repeat call sees null and throws.
    DepartmentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines every view field of the activity is null, so any later dereference of them
    // from the activity throws.
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mSwipe = null;
    target.mRvDepartActions = null;
    target.mImgLogo = null;
    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mStickyScroll = null;
    target.mHeaderContainer = null;
    target.mToolbar = null;
    target.mToolbarTrans = null;
    target.toolbarLeftTrans = null;
  }
}
