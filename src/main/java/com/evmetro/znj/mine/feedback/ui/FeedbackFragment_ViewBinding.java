/*
 * Wires FeedbackFragment's fields to views in the source layout by id, and routes clicks on the
 * submit and phone views to submit() and tell() through DebouncingOnClickListener. It keeps the
 * two clicked views in fields so that unbind can detach their listeners after nulling every bound
 * field. A second unbind throws.
 */
package com.evmetro.znj.mine.feedback.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.commment.PopulateImgLayout;

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  /**
   * Kept so unbind can remove the submit view's click listener.
   */
  private View view2131296984;

  /**
   * Kept so unbind can remove the listener on feedback_phone_tv, which has no field in the
   * fragment.
   */
  private View view2131296982;

  @UiThread
  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    target.mTelBox = Utils.findRequiredView(source, R.id.feedback_tel_box, "field 'mTelBox'");
    target.mContentBox = Utils.findRequiredView(source, R.id.feedback_content_box, "field 'mContentBox'");
    // A single lookup both fills mSubmit and receives the click listener.
    view = Utils.findRequiredView(source, R.id.feedback_submit, "field 'mSubmit' and method 'submit'");
    target.mSubmit = view;
    view2131296984 = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after an earlier one, which
    // keeps a quick double tap from calling submit() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.mUserPhoneView = Utils.findRequiredView(source, R.id.feedback_tel_box_user, "field 'mUserPhoneView'");
    target.mTextEt = Utils.findRequiredViewAsType(source, R.id.feedback_et, "field 'mTextEt'", EditText.class);
    target.mUserPhoneEt = Utils.findRequiredViewAsType(source, R.id.feedback_user_phone_ev, "field 'mUserPhoneEt'", EditText.class);
    target.mPopulateImgLayout = Utils.findRequiredViewAsType(source, R.id.feedback_populate_layout, "field 'mPopulateImgLayout'", PopulateImgLayout.class);
    view = Utils.findRequiredView(source, R.id.feedback_phone_tv, "method 'tell'");
    view2131296982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tell();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTelBox = null;
    target.mContentBox = null;
    target.mSubmit = null;
    target.mUserPhoneView = null;
    target.mTextEt = null;
    target.mUserPhoneEt = null;
    target.mPopulateImgLayout = null;

    // Listeners are cleared before the references are dropped, so the views stop calling into the
    // unbound fragment.
    view2131296984.setOnClickListener(null);
    view2131296984 = null;
    view2131296982.setOnClickListener(null);
    view2131296982 = null;
  }
}
