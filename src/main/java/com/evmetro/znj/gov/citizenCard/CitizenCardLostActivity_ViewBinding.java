/*
 * ButterKnife Unbinder for CitizenCardLostActivity. It binds the title, the password field and the
 * report button from the layout and releases them in unbind.
 */
package com.evmetro.znj.gov.citizenCard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class CitizenCardLostActivity_ViewBinding implements Unbinder {
	private CitizenCardLostActivity target;

	@UiThread
	public CitizenCardLostActivity_ViewBinding(CitizenCardLostActivity target) {
		// The decor view is the default search root, so binding must follow setContentView.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CitizenCardLostActivity_ViewBinding(CitizenCardLostActivity target, View source) {
		this.target = target;

		// Each lookup throws, naming its field, if the id is missing or the view class differs.
		target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
		target.etServicePassword = Utils.findRequiredViewAsType(source, R.id.et_service_password, "field 'etServicePassword'", EditText.class);
		target.tvReportLost = Utils.findRequiredViewAsType(source, R.id.tv_report_lost, "field 'tvReportLost'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CitizenCardLostActivity target = this.target;
		// Clearing target first makes any repeated unbind throw.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbarTitle = null;
		target.etServicePassword = null;
		target.tvReportLost = null;
	}
}
