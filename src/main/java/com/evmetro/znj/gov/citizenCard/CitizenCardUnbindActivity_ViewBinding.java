/*
 * Fills the unbind screen's @BindView fields from its layout and clears them again. Each field is
 * looked up by view id under a root view and cast to its declared type. unbind nulls every field
 * and may be called only once.
 */
package com.evmetro.znj.gov.citizenCard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class CitizenCardUnbindActivity_ViewBinding implements Unbinder {
    private CitizenCardUnbindActivity target;

    @UiThread
    public CitizenCardUnbindActivity_ViewBinding(CitizenCardUnbindActivity target) {
        // The window's decor view is the top of the whole view tree, so every view in the content
        // layout can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CitizenCardUnbindActivity_ViewBinding(CitizenCardUnbindActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a TextView; the quoted field name is used
        // in that error message.
        target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.tvUnbind = Utils.findRequiredViewAsType(source, R.id.tv_unbind, "field 'tvUnbind'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.tvCitizenId = Utils.findRequiredViewAsType(source, R.id.tv_citizen_id, "field 'tvCitizenId'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CitizenCardUnbindActivity target = this.target;
        // A second unbind throws, so each binding must be released exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a later call reaches the exception above.
        this.target = null;

        target.tvPrompt = null;
        target.toolbarTitle = null;
        target.tvUnbind = null;
        target.tvName = null;
        target.tvId = null;
        target.tvCitizenId = null;
        target.tvPhone = null;
    }
}
