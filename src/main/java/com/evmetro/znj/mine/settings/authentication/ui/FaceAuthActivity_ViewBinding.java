/*
 * Wires FaceAuthActivity's view fields and click handlers from a view hierarchy and undoes that on
 * unbind. The constructor looks up each required view and casts it to the field's type. For the
 * three buttons it keeps the view and attaches a debouncing click listener that calls retry,
 * soBeIt or smile. unbind nulls the fields, detaches those listeners and may run only once.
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
import com.evmetro.znj.mine.settings.widget.CameraPreview;

public class FaceAuthActivity_ViewBinding implements Unbinder {
  private FaceAuthActivity target;

  private View view2131296561;

  private View view2131296545;

  private View view2131298701;

  @UiThread
  public FaceAuthActivity_ViewBinding(FaceAuthActivity target) {
    // With no source given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceAuthActivity_ViewBinding(final FaceAuthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is absent or has the wrong
    // type, so layout mismatches fail at bind time.
    target.mActionbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mActionbar'", ToolbarActionbar.class);
    target.mPreview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mPreview'", CameraPreview.class);
    view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'mRetry' and method 'retry'");
    target.mRetry = Utils.castView(view, R.id.cancelBtn, "field 'mRetry'", ImageView.class);
    // Kept only so unbind can detach the listener.
    view2131296561 = view;
    // DebouncingOnClickListener drops clicks that come too quickly after an accepted one, so a
    // fast double tap does not trigger the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mOk' and method 'soBeIt'");
    target.mOk = Utils.castView(view, R.id.btn_ok, "field 'mOk'", ImageView.class);
    view2131296545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.soBeIt();
      }
    });
    view = Utils.findRequiredView(source, R.id.shooting, "field 'mShooting' and method 'smile'");
    target.mShooting = Utils.castView(view, R.id.shooting, "field 'mShooting'", ImageView.class);
    view2131298701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.smile();
      }
    });
    target.mOverlay = Utils.findRequiredViewAsType(source, R.id.overlay, "field 'mOverlay'", ImageView.class);
    target.mScreenShot = Utils.findRequiredViewAsType(source, R.id.iv_screen_shot, "field 'mScreenShot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceAuthActivity target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionbar = null;
    target.mPreview = null;
    target.mRetry = null;
    target.mOk = null;
    target.mShooting = null;
    target.mOverlay = null;
    target.mScreenShot = null;

    // Detaching releases the anonymous listeners, which hold references to the activity.
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131296545.setOnClickListener(null);
    view2131296545 = null;
    view2131298701.setOnClickListener(null);
    view2131298701 = null;
  }
}
