/*
 * Connects KindsOfAuthResultActivity to its layout. The constructor fills all eleven view fields.
 * For the retry and next-time views it also attaches debounced click listeners that call authRetry
 * and authNextTime, and keeps those two views so unbind can detach them. unbind nulls every field
 * on the activity, removes both listeners and throws if called again.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class KindsOfAuthResultActivity_ViewBinding implements Unbinder {
  private KindsOfAuthResultActivity target;

  private View view2131296408;
  private View view2131296406;

  @UiThread
  public KindsOfAuthResultActivity_ViewBinding(KindsOfAuthResultActivity target) {
    // Searches from the window's decor view, so every id in the activity's layout can be reached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KindsOfAuthResultActivity_ViewBinding(final KindsOfAuthResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.auth_success_name, "field 'name'", TextView.class);
    target.identity = Utils.findRequiredViewAsType(source, R.id.auth_success_identity, "field 'identity'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.auth_success_date, "field 'date'", TextView.class);
    // These fields are typed View, so no cast is applied; a missing id still throws with the
    // description given.
    target.successParent = Utils.findRequiredView(source, R.id.real_name_authentication_result_success, "field 'successParent'");
    target.failedParent = Utils.findRequiredView(source, R.id.real_name_authentication_result_failed, "field 'failedParent'");
    target.authFailedView = Utils.findRequiredViewAsType(source, R.id.auth_failed_tips, "field 'authFailedView'", TextView.class);
    // Retry and next time are both fields and click targets: the activity toggles their visibility
    // and handles their clicks, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.auth_retry, "field 'authRetry' and method 'authRetry'");
    target.authRetry = view;
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_next_time, "field 'authNextTime' and method 'authNextTime'");
    target.authNextTime = view;
    view2131296406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authNextTime();
      }
    });
    target.successFirst = Utils.findRequiredView(source, R.id.auth_success_first_tv, "field 'successFirst'");
    target.success = Utils.findRequiredView(source, R.id.auth_success_tv, "field 'success'");
  }

  @Override
  @CallSuper
  public void unbind() {
    KindsOfAuthResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.mToolbar = null;
    target.name = null;
    target.identity = null;
    target.date = null;
    target.successParent = null;
    target.failedParent = null;
    target.authFailedView = null;
    target.authRetry = null;
    target.authNextTime = null;
    target.successFirst = null;
    target.success = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer reference it.
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
  }
}
