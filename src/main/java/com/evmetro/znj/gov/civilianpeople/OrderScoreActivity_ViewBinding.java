/*
 * Connects OrderScoreActivity's title, five star rows, remark box and place button to views,
 * routes place clicks to toPlace, and undoes all of it in unbind. The one-argument constructor
 * searches the activity's decor view; the two-argument one accepts any root view.
 */
package com.evmetro.znj.gov.civilianpeople;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.gov.civilianpeople.util.StarIndicator;

public class OrderScoreActivity_ViewBinding implements Unbinder {
    private OrderScoreActivity target;
    /**
     * Kept so unbind can detach the click listener from the same view it was set on.
     */
    private View placeClickView;

    @UiThread
    public OrderScoreActivity_ViewBinding(OrderScoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderScoreActivity_ViewBinding(OrderScoreActivity target, View source) {
        this.target = target;

        target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolBarTitle'", TextView.class);
        target.star1 = Utils.findRequiredViewAsType(source, R.id.star_service, "field 'star1'", StarIndicator.class);
        target.star_speed = Utils.findRequiredViewAsType(source, R.id.star_speed, "field 'star_speed'", StarIndicator.class);
        target.star_attitude = Utils.findRequiredViewAsType(source, R.id.star_attitude, "field 'star_attitude'", StarIndicator.class);
        target.star_quality = Utils.findRequiredViewAsType(source, R.id.star_quality, "field 'star_quality'", StarIndicator.class);
        target.star_specification = Utils.findRequiredViewAsType(source, R.id.star_specification, "field 'star_specification'", StarIndicator.class);
        target.edit_remark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'edit_remark'", EditText.class);
        View view;
        // The view is looked up once and used both for the place field and for the click handler.
        view = Utils.findRequiredView(source, R.id.place, "field 'place' and method 'toPlace'");
        target.place = Utils.castView(view, R.id.place, "field 'place'", TextView.class);
        placeClickView = view;
        // DebouncingOnClickListener drops clicks that come right after one it has just handled, so
        // one quick double tap does not call toPlace twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toPlace();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderScoreActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBarTitle = null;
        target.star1 = null;
        target.star_speed = null;
        target.star_attitude = null;
        target.star_quality = null;
        target.star_specification = null;
        target.edit_remark = null;
        target.place = null;

        // Removing the listener stops a late click from calling toPlace after the activity's
        // fields were cleared.
        placeClickView.setOnClickListener(null);
        placeClickView = null;
    }
}
