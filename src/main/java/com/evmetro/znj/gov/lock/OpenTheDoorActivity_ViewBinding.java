/*
 * Binds the views of OpenTheDoorActivity. The constructor looks up each required view by id in the
 * given root, casts it, stores it in the activity field and wires the lock switch click to
 * open_the_door. unbind nulls those fields, removes the click listener, and throws if it is called
 * twice.
 */
package com.evmetro.znj.gov.lock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.gov.lock.widget.WaveView;

public class OpenTheDoorActivity_ViewBinding implements Unbinder {
  private OpenTheDoorActivity target;

  /**
   * Keeps the switch view so unbind can detach its click listener after the activity fields are
   * cleared.
   */
  private View view7f0905ac;

  @UiThread
  public OpenTheDoorActivity_ViewBinding(OpenTheDoorActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenTheDoorActivity_ViewBinding(final OpenTheDoorActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mWaveView = Utils.findRequiredViewAsType(source, R.id.lock_wave, "field 'mWaveView'", WaveView.class);
    target.mCurrentBindLocation = Utils.findRequiredViewAsType(source, R.id.lock_current_bind, "field 'mCurrentBindLocation'", TextView.class);
    // Throws if the id is missing. The description names both the field and the method so the
    // error message points at both.
    view = Utils.findRequiredView(source, R.id.lock_switch, "field 'mSwitchImage' and method 'open_the_door'");
    target.mSwitchImage = Utils.castView(view, R.id.lock_switch, "field 'mSwitchImage'", ImageView.class);
    view7f0905ac = view;
    // Repeated clicks are filtered before doClick, so a rapid double tap does not call
    // open_the_door twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open_the_door();
      }
    });
    target.mTips = Utils.findRequiredViewAsType(source, R.id.lock_tips, "field 'mTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenTheDoorActivity target = this.target;
    // A second unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mWaveView = null;
    target.mCurrentBindLocation = null;
    target.mSwitchImage = null;
    target.mTips = null;

    view7f0905ac.setOnClickListener(null);
    view7f0905ac = null;
  }
}
