/*
 * Binds ChangeBoundTelActivity's toolbar, phone field and submit button from the layout. Debounced
 * clicks on the button go to onSubmitRequest. unbind nulls those fields and removes the listener,
 * and it throws IllegalStateException if called twice.
 */
package com.evmetro.znj.mine.settings.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class ChangeBoundTelActivity_ViewBinding implements Unbinder {
  private ChangeBoundTelActivity target;

  /**
   * Keeps the submit button so that unbind can remove its listener.
   */
  private View view2131298659;

  @UiThread
  public ChangeBoundTelActivity_ViewBinding(ChangeBoundTelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeBoundTelActivity_ViewBinding(final ChangeBoundTelActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mNewPhone = Utils.findRequiredViewAsType(source, R.id.security_edit_text, "field 'mNewPhone'", EditText.class);
    // The submit button is both a field and a click target, so one lookup serves both the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.security_button, "field 'mSecurityButton' and method 'onSubmitRequest'");
    target.mSecurityButton = Utils.castView(view, R.id.security_button, "field 'mSecurityButton'", AwesomeTextView.class);
    view2131298659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitRequest();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeBoundTelActivity target = this.target;
    // target is cleared right after this check, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mNewPhone = null;
    target.mSecurityButton = null;

    // Removing the listener drops the button's reference back to the activity before the field is
    // nulled.
    view2131298659.setOnClickListener(null);
    view2131298659 = null;
  }
}
