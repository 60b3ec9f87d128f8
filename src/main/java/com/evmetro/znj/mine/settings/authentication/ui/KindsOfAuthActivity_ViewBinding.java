/*
 * Connects KindsOfAuthActivity to its layout. The constructor stores the toolbar in mActionbar and
 * gives each of the five auth buttons a debounced click listener that calls the matching handler,
 * keeping every button in a field. unbind clears the toolbar field, detaches all five listeners
 * and rejects a second call.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class KindsOfAuthActivity_ViewBinding implements Unbinder {
  private KindsOfAuthActivity target;

  private View view2131296417;
  private View view2131296410;
  private View view2131296396;
  private View view2131296394;
  private View view2131296392;

  @UiThread
  public KindsOfAuthActivity_ViewBinding(KindsOfAuthActivity target) {
    // Searches from the window's decor view, so every id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KindsOfAuthActivity_ViewBinding(final KindsOfAuthActivity target, View source) {
    this.target = target;

    View view;
    target.mActionbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mActionbar'", ToolbarActionbar.class);
    // These buttons are not stored on the activity; only this class holds them, which is why
    // unbind detaches them here. The description string names the handler in the error raised if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.auth_alipay_face, "method 'authWithAlipayFace'");
    view2131296396 = view;
    // The debounced listener ignores a rapid repeat click, so a double tap does not start the same
    // auth flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authWithAlipayFace();
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_alipay_account, "method 'authWithAlipayAccount'");
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authWithAlipayAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_tel, "method 'authWithTel'");
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authWithTel();
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_rs_identity_face, "method 'authWithRSIdentityAndFace'");
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authWithRSIdentityAndFace();
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_alicloud_rp, "method 'authAliCloudRP'");
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authAliCloudRP();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KindsOfAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the null check above.
    this.target = null;

    target.mActionbar = null;

    // Detaching drops the listeners that capture the activity, so the buttons no longer reference
    // it after unbind.
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
  }
}
