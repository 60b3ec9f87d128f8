/*
 * Fills one medal row holder's six fields by id lookups in the row view: the container, the image,
 * the name, the round progress bar, the tips text and the button. unbind sets all six back to
 * null.
 */
package com.evmetro.znj.mine.medal.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.medal.widget.RoundProgressBar;

/**
 * Binds the views of one medal row; AbstractItemViewHolder runs it (hand-written in the shipped form).
 */
public class AllMedalsAdapter$MyMedalItemViewHold_ViewBinding implements Unbinder {
  private AllMedalsAdapter.MyMedalItemViewHold target;

  @UiThread
  public AllMedalsAdapter$MyMedalItemViewHold_ViewBinding(AllMedalsAdapter.MyMedalItemViewHold target, View source) {
    this.target = target;

    // findRequiredView does no cast, so container is a plain View. The other five lookups check
    // the view's type.
    target.container = Utils.findRequiredView(source, R.id.my_medal_container, "field 'container'");
    target.medalImage = Utils.findRequiredViewAsType(source, R.id.my_medal_image, "field 'medalImage'", ImageView.class);
    target.medalName = Utils.findRequiredViewAsType(source, R.id.my_medal_name, "field 'medalName'", TextView.class);
    // The progress view must be the app's RoundProgressBar; a view of any other type at this id
    // fails the lookup.
    target.mRoundProgressBar = Utils.findRequiredViewAsType(source, R.id.my_medal_progress, "field 'mRoundProgressBar'", RoundProgressBar.class);
    target.mTips = Utils.findRequiredViewAsType(source, R.id.my_medal_tips, "field 'mTips'", TextView.class);
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.my_medal_btn, "field 'mBtn'", AwesomeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllMedalsAdapter.MyMedalItemViewHold target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of touching a holder
    // that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.medalImage = null;
    target.medalName = null;
    target.mRoundProgressBar = null;
    target.mTips = null;
    target.mBtn = null;
  }
}
