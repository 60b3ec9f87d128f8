/*
 * Connects the credit QR screen's four view fields to the views with matching ids, and releases
 * them on unbind. The one-argument constructor searches the activity's whole window decor view,
 * and the two-argument form searches any given root. Each lookup is required, so a missing id or a
 * wrong view type fails at binding time.
 */
package com.evmetro.znj.gov.credit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class CreditQrCodeActivity_ViewBinding implements Unbinder {
  private CreditQrCodeActivity target;

  @UiThread
  public CreditQrCodeActivity_ViewBinding(CreditQrCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditQrCodeActivity_ViewBinding(CreditQrCodeActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ToolbarActionbar.class);
    target.creditNameTv = Utils.findRequiredViewAsType(source, R.id.gov_credit_name, "field 'creditNameTv'", TextView.class);
    target.creditIDcardTv = Utils.findRequiredViewAsType(source, R.id.gov_credit_idcard, "field 'creditIDcardTv'", TextView.class);
    target.creditHeadImgIv = Utils.findRequiredViewAsType(source, R.id.gov_credit_headimg, "field 'creditHeadImgIv'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditQrCodeActivity target = this.target;
    // A second unbind finds target already null and throws, so unbinding works only once. Clearing
    // the fields means the activity no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.creditNameTv = null;
    target.creditIDcardTv = null;
    target.creditHeadImgIv = null;
  }
}
