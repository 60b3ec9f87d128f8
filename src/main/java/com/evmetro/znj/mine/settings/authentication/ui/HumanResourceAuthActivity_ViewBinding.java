/*
 * Connects HumanResourceAuthActivity to its layout. The constructor looks up the toolbar and the
 * photo view and stores them in the activity's fields. It also attaches debounced click listeners
 * that call takePhotoOrSelect, next and cancel, and keeps each clicked view so unbind can detach
 * it. unbind reverses all of this and may run only once.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class HumanResourceAuthActivity_ViewBinding implements Unbinder {
  private HumanResourceAuthActivity target;

  private View view2131297256;
  private View view2131297255;
  private View view2131297254;

  @UiThread
  public HumanResourceAuthActivity_ViewBinding(HumanResourceAuthActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's layout can be
    // reached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HumanResourceAuthActivity_ViewBinding(final HumanResourceAuthActivity target, View source) {
    this.target = target;

    View view;
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'actionbar'", ToolbarActionbar.class);
    // The photo view is both a field and a click target, so it is looked up once and then cast to
    // ImageView. The description string names both uses in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.human_resource_auth_take_photo, "field 'authPhotoIv' and method 'takePhotoOrSelect'");
    target.authPhotoIv = Utils.castView(view, R.id.human_resource_auth_take_photo, "field 'authPhotoIv'", ImageView.class);
    view2131297256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhotoOrSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.human_resource_auth_next, "method 'next'");
    view2131297255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.human_resource_auth_cancel, "method 'cancel'");
    view2131297254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HumanResourceAuthActivity target = this.target;
    // A second call throws here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.authPhotoIv = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reference it.
    view2131297256.setOnClickListener(null);
    view2131297256 = null;
    view2131297255.setOnClickListener(null);
    view2131297255 = null;
    view2131297254.setOnClickListener(null);
    view2131297254 = null;
  }
}
