/*
 * Binds and releases the four views that SubServiceActivity reads through its @BindView fields.
 * The one-argument constructor looks them up from the window's decor view, and each lookup throws
 * if the id is absent or the view has another type. unbind nulls those fields and the stored
 * target, so calling it a second time throws IllegalStateException.
 */
package com.evmetro.znj.gov.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

public class SubServiceActivity_ViewBinding implements Unbinder {
  private SubServiceActivity target;

  @UiThread
  public SubServiceActivity_ViewBinding(SubServiceActivity target) {
    // Uses the decor view as the root so ids anywhere in the window's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubServiceActivity_ViewBinding(SubServiceActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRvLeft = Utils.findRequiredViewAsType(source, R.id.rv_categories, "field 'mRvLeft'", RecyclerView.class);
    target.mRvRight = Utils.findRequiredViewAsType(source, R.id.rv_services, "field 'mRvRight'", RecyclerView.class);
    target.mImgAd = Utils.findRequiredViewAsType(source, R.id.img_ad, "field 'mImgAd'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind fails the check above.
    this.target = null;

    target.mToolbarTitle = null;
    target.mRvLeft = null;
    target.mRvRight = null;
    target.mImgAd = null;
  }
}
