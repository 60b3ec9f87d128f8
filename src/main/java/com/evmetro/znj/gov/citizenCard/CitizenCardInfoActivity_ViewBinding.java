/*
 * ButterKnife Unbinder for CitizenCardInfoActivity. Its six view fields are looked up in the
 * layout when it is built and set back to null by unbind.
 */
package com.evmetro.znj.gov.citizenCard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class CitizenCardInfoActivity_ViewBinding implements Unbinder {
	private CitizenCardInfoActivity target;

	@UiThread
	public CitizenCardInfoActivity_ViewBinding(CitizenCardInfoActivity target) {
		// Searches from the window's decor view, so the content view must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CitizenCardInfoActivity_ViewBinding(CitizenCardInfoActivity target, View source) {
		this.target = target;

		// Each lookup fails at once, with the quoted field name, if an id is missing or has the
		// wrong view class.
		target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
		target.tvCitizenId = Utils.findRequiredViewAsType(source, R.id.tv_citizen_id, "field 'tvCitizenId'", TextView.class);
		target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
		target.tvCakeBalance = Utils.findRequiredViewAsType(source, R.id.tv_cake_balance, "field 'tvCakeBalance'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CitizenCardInfoActivity target = this.target;
		// target is cleared before the fields, so only the first unbind succeeds and any later
		// call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbarTitle = null;
		target.tvName = null;
		target.tvId = null;
		target.tvCitizenId = null;
		target.tvAddress = null;
		target.tvCakeBalance = null;
	}
}
