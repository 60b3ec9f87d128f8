/*
 * Holds the ButterKnife bindings of SplashActivity. It finds the countdown text, the ad image and
 * the video view, stores them in the activity's fields and gives each a debounced click listener:
 * the countdown goes to onCountDownClick and both ad views go to adClickListener. unbind clears
 * the fields and detaches the three listeners, and it may run only once.
 */
package com.evmetro.znj.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * The three view fields keep the clicked views so unbind can remove their listeners after the
   * activity's own fields are nulled.
   */
  private View view7f090a19;

  private View view7f090a1a;

  private View view7f090c7f;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // When only the activity is given, views are searched from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // Each view is looked up once and used both for the field and for the click binding; a missing
    // view or a wrong type throws.
    view = Utils.findRequiredView(source, R.id.splash_count_down_textview, "field 'mCountDownView' and method 'onCountDownClick'");
    target.mCountDownView = Utils.castView(view, R.id.splash_count_down_textview, "field 'mCountDownView'", TextView.class);
    view7f090a19 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCountDownClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.splash_image, "field 'mAdImage' and method 'adClickListener'");
    target.mAdImage = Utils.castView(view, R.id.splash_image, "field 'mAdImage'", SimpleDraweeView.class);
    view7f090a1a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.adClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.video_view, "field 'ijkVideoView' and method 'adClickListener'");
    target.ijkVideoView = Utils.castView(view, R.id.video_view, "field 'ijkVideoView'", IjkVideoView.class);
    view7f090c7f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.adClickListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountDownView = null;
    target.mAdImage = null;
    target.ijkVideoView = null;

    view7f090a19.setOnClickListener(null);
    view7f090a19 = null;
    view7f090a1a.setOnClickListener(null);
    view7f090a1a = null;
    view7f090c7f.setOnClickListener(null);
    view7f090c7f = null;
  }
}
