/*
 * ButterKnife Unbinder for CitizenCardBindActivity. The constructor looks up each annotated view
 * in the layout and stores it in the activity's matching field, and unbind clears those fields
 * again. Each binding serves one target and can be unbound only once.
 */
package com.evmetro.znj.gov.citizenCard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

public class CitizenCardBindActivity_ViewBinding implements Unbinder {
	private CitizenCardBindActivity target;

	@UiThread
	public CitizenCardBindActivity_ViewBinding(CitizenCardBindActivity target) {
		// With no explicit root, views are searched under the activity window's decor view, so
		// setContentView must already have run.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CitizenCardBindActivity_ViewBinding(CitizenCardBindActivity target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing from the layout or the view is not of the given
		// class; the quoted field name appears in that error message.
		target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
		target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", SimpleDraweeView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
		target.tvCitizenId = Utils.findRequiredViewAsType(source, R.id.tv_citizen_id, "field 'tvCitizenId'", TextView.class);
		target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
		target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
		target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
		target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
		target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", EditText.class);
		target.tvBind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tvBind'", TextView.class);
		target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CitizenCardBindActivity target = this.target;
		// Because target is cleared before the fields, a second unbind call fails here with
		// IllegalStateException instead of running again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Setting these fields to null drops the activity's references to its views.
		target.toolbarTitle = null;
		target.imgAvatar = null;
		target.tvName = null;
		target.tvId = null;
		target.tvCitizenId = null;
		target.etName = null;
		target.etId = null;
		target.etPhone = null;
		target.tvSendCode = null;
		target.etVerification = null;
		target.tvBind = null;
		target.imgStatus = null;
	}
}
