/*
 * Connects AccountAndSecurityActivity to its layout. The constructor looks up each annotated view
 * by id under the given root, or under the window's decor view if no root is given. It stores each
 * view in the activity's field and attaches debounced click listeners that call the matching
 * activity method. The views that carry listeners are also kept here so unbind can detach them.
 * unbind clears every field and listener and may run only once; a second call throws
 * IllegalStateException.
 */
package com.evmetro.znj.mine.settings.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class AccountAndSecurityActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private AccountAndSecurityActivity target;

  /**
   * Each of these fields holds one clicked view so that unbind can remove its listener.
   */
  private View view2131296296;

  private View view2131296301;

  private View view2131296299;

  private View view2131296294;

  private View view2131296293;

  @UiThread
  public AccountAndSecurityActivity_ViewBinding(AccountAndSecurityActivity target) {
    // Without an explicit root, lookups start at the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountAndSecurityActivity_ViewBinding(final AccountAndSecurityActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is not of the given class. The
    // string names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mUnloadPatternState = Utils.findRequiredViewAsType(source, R.id.account_unlock_pattern_state, "field 'mUnloadPatternState'", TextView.class);
    target.mPayPwdTextView = Utils.findRequiredViewAsType(source, R.id.account_pay_password, "field 'mPayPwdTextView'", TextView.class);
    // The fingerprint text view is both a bound field and a click target. It is looked up once,
    // then cast into the field and given the listener.
    view = Utils.findRequiredView(source, R.id.account_fingerprint_password, "field 'mFingerprintPwdTextView' and method 'setFingerPrintPwd'");
    target.mFingerprintPwdTextView = Utils.castView(view, R.id.account_fingerprint_password, "field 'mFingerprintPwdTextView'", TextView.class);
    view2131296294 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setFingerPrintPwd();
      }
    });
    target.mLoginPwdStateTextView = Utils.findRequiredViewAsType(source, R.id.account_login_password, "field 'mLoginPwdStateTextView'", TextView.class);
    target.mLoginPwdLabel = Utils.findRequiredViewAsType(source, R.id.account_update_login_pwd_label, "field 'mLoginPwdLabel'", TextView.class);
    target.mFingerprintContainer = Utils.findRequiredViewAsType(source, R.id.account_fingerprint_password_container, "field 'mFingerprintContainer'", RelativeLayout.class);
    // The remaining containers only receive listeners; they have no field on the activity.
    view = Utils.findRequiredView(source, R.id.account_gesture_password, "method 'onLockPatternClick'");
    view2131296296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLockPatternClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_update_login_password, "method 'modifyLoginPassword'");
    view2131296301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyLoginPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_pay_password_container, "method 'setPaymentPassword'");
    view2131296299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPaymentPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_change_tel_container, "method 'changeBoundTel'");
    view2131296293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeBoundTel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountAndSecurityActivity target = this.target;
    // target is nulled right after this check, so any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field set in the constructor, so the activity no longer references
    // these views.
    target.mToolbar = null;
    target.mUnloadPatternState = null;
    target.mPayPwdTextView = null;
    target.mFingerprintPwdTextView = null;
    target.mLoginPwdStateTextView = null;
    target.mLoginPwdLabel = null;
    target.mFingerprintContainer = null;

    // Listeners are removed before the references are dropped, so the views stop holding listeners
    // that point back at target.
    view2131296294.setOnClickListener(null);
    view2131296294 = null;
    view2131296296.setOnClickListener(null);
    view2131296296 = null;
    view2131296301.setOnClickListener(null);
    view2131296301 = null;
    view2131296299.setOnClickListener(null);
    view2131296299 = null;
    view2131296293.setOnClickListener(null);
    view2131296293 = null;
  }
}
