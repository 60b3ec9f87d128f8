/*
 * Binds FaceIdentifyActivity's seven view fields from a view hierarchy and routes clicks on the
 * next-step view to onNextStep through a debouncing listener. Every lookup is required and fails
 * at bind time, naming the field, when an id is missing or has the wrong type. unbind nulls the
 * fields, detaches the one listener and throws if it is called a second time.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.inputmethodservice.KeyboardView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class FaceIdentifyActivity_ViewBinding implements Unbinder {
  private FaceIdentifyActivity target;

  private View view2131296960;

  @UiThread
  public FaceIdentifyActivity_ViewBinding(FaceIdentifyActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceIdentifyActivity_ViewBinding(final FaceIdentifyActivity target, View source) {
    this.target = target;

    View view;
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'actionbar'", ToolbarActionbar.class);
    target.userNameEt = Utils.findRequiredViewAsType(source, R.id.id_identify_name_et, "field 'userNameEt'", EditText.class);
    target.idNumEt = Utils.findRequiredViewAsType(source, R.id.face_identify_id_number_et, "field 'idNumEt'", EditText.class);
    target.bindPhone = Utils.findRequiredViewAsType(source, R.id.bind_phone_tv, "field 'bindPhone'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.face_identify_tips, "field 'tips'", AwesomeTextView.class);
    view = Utils.findRequiredView(source, R.id.face_identify_next_step, "field 'nextStep' and method 'onNextStep'");
    // The same view is both the nextStep field and the click target; only this view is kept for
    // unbind.
    target.nextStep = Utils.castView(view, R.id.face_identify_next_step, "field 'nextStep'", AwesomeTextView.class);
    view2131296960 = view;
    // Debouncing drops taps that come too quickly after an accepted one, so a fast double tap does
    // not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextStep();
      }
    });
    target.mKeyboardView = Utils.findRequiredViewAsType(source, R.id.custom_keyboard, "field 'mKeyboardView'", KeyboardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceIdentifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.actionbar = null;
    target.userNameEt = null;
    target.idNumEt = null;
    target.bindPhone = null;
    target.tips = null;
    target.nextStep = null;
    target.mKeyboardView = null;

    // Removing the listener drops its reference to the activity.
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
  }
}
