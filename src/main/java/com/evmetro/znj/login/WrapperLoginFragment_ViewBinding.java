/*
 * Connects WrapperLoginFragment to its view. The constructor finds the toolbar and tab layout and
 * stores them in the fragment's fields, and it makes the lock pattern container call
 * onHideKeyBoardClick when tapped. unbind undoes all of this and may run only once.
 */
package com.evmetro.znj.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class WrapperLoginFragment_ViewBinding implements Unbinder {
  private WrapperLoginFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was attached to.
   */
  private View lockPatternContainerView;

  @UiThread
  public WrapperLoginFragment_ViewBinding(WrapperLoginFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.today_push_image_top, "field 'mToolbar'", ToolbarActionbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.lock_wave, "field 'mTabLayout'", TabLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lock_pattern_container, "method 'onHideKeyBoardClick'");
    lockPatternContainerView = view;
    // Repeat taps are filtered by the debouncing listener before they reach onHideKeyBoardClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHideKeyBoardClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WrapperLoginFragment target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabLayout = null;

    lockPatternContainerView.setOnClickListener(null);
    lockPatternContainerView = null;
  }
}
