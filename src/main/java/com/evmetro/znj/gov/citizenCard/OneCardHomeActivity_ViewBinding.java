/*
 * Connects the one-card screen's @BindView fields to views in its layout and releases them. Each
 * field is found by its view id under a root view and cast to the type it is declared with,
 * whether TextView, EditText, ImageView or RelativeLayout. A missing id or a wrong type stops
 * binding with an error that names the field. unbind nulls all eleven fields after it detaches the
 * target, and a second call throws.
 */
package com.evmetro.znj.gov.citizenCard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class OneCardHomeActivity_ViewBinding implements Unbinder {
    private OneCardHomeActivity target;

    @UiThread
    public OneCardHomeActivity_ViewBinding(OneCardHomeActivity target) {
        // Uses the window's decor view as the root, so every view set by setContentView is
        // reachable.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OneCardHomeActivity_ViewBinding(OneCardHomeActivity target, View source) {
        this.target = target;

        // The order of lookups does not matter; each one is independent and fails on its own id.
        target.toolbarTitleTrans = Utils.findRequiredViewAsType(source, R.id.toolbar_title_trans, "field 'toolbarTitleTrans'", TextView.class);
        target.toolbarLeftTrans = Utils.findRequiredViewAsType(source, R.id.toolbar_left_trans, "field 'toolbarLeftTrans'", ImageView.class);
        target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'tvHelp'", TextView.class);
        // The form's EditText fields must be EditText in the layout, or binding fails here.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", EditText.class);
        target.etProvinceId = Utils.findRequiredViewAsType(source, R.id.et_province_id, "field 'etProvinceId'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
        // The container must be a RelativeLayout in the layout; changing its type there makes this
        // lookup throw.
        target.actionbarContainerTrans = Utils.findRequiredViewAsType(source, R.id.actionbar_container_trans, "field 'actionbarContainerTrans'", RelativeLayout.class);
        target.tvSubmitOpen = Utils.findRequiredViewAsType(source, R.id.tv_submit_open, "field 'tvSubmitOpen'", TextView.class);
        target.tvSubmitCancel = Utils.findRequiredViewAsType(source, R.id.tv_submit_cancel, "field 'tvSubmitCancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OneCardHomeActivity target = this.target;
        // Ensures a binding is released once; a repeated call means the fields were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields are null and must not be used.
        target.toolbarTitleTrans = null;
        target.toolbarLeftTrans = null;
        target.tvHelp = null;
        target.etName = null;
        target.etIdNumber = null;
        target.etProvinceId = null;
        target.etPhone = null;
        target.tvArea = null;
        target.actionbarContainerTrans = null;
        target.tvSubmitOpen = null;
        target.tvSubmitCancel = null;
    }
}
