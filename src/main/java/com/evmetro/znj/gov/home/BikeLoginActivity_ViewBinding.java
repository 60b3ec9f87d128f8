/*
 * Connects the bike login page's progress text view to its activity field. unbind clears it and
 * throws if called a second time.
 */
package com.evmetro.znj.gov.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class BikeLoginActivity_ViewBinding implements Unbinder {
  private BikeLoginActivity target;

  @UiThread
  public BikeLoginActivity_ViewBinding(BikeLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BikeLoginActivity_ViewBinding(BikeLoginActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if tv_progress is missing or is not a
    // TextView.
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BikeLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated unbind fails at the check above.
    this.target = null;

    target.tvProgress = null;
  }
}
