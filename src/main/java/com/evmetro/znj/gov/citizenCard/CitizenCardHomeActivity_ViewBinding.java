/*
 * ButterKnife Unbinder for CitizenCardHomeActivity. It fills the activity's nine annotated view
 * fields from the layout when constructed and empties them on unbind.
 */
package com.evmetro.znj.gov.citizenCard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

public class CitizenCardHomeActivity_ViewBinding implements Unbinder {
	private CitizenCardHomeActivity target;

	@UiThread
	public CitizenCardHomeActivity_ViewBinding(CitizenCardHomeActivity target) {
		// Uses the window's decor view as the search root, which holds the content only after
		// setContentView has run.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CitizenCardHomeActivity_ViewBinding(CitizenCardHomeActivity target, View source) {
		this.target = target;

		// A missing id or a view of another class throws at once, naming the field in the message,
		// so the layout and these fields must stay in step.
		target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", SimpleDraweeView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
		target.tvCitizenId = Utils.findRequiredViewAsType(source, R.id.tv_citizen_id, "field 'tvCitizenId'", TextView.class);
		target.tvProfile = Utils.findRequiredViewAsType(source, R.id.tv_profile, "field 'tvProfile'", TextView.class);
		target.tvReportLost = Utils.findRequiredViewAsType(source, R.id.tv_report_lost, "field 'tvReportLost'", TextView.class);
		target.tvUnbind = Utils.findRequiredViewAsType(source, R.id.tv_unbind, "field 'tvUnbind'", TextView.class);
		target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
		target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CitizenCardHomeActivity target = this.target;
		// Unbinding twice is an error: the first call clears target, so a second call throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Once these fields are null, the activity no longer keeps its views alive.
		target.imgAvatar = null;
		target.tvName = null;
		target.tvId = null;
		target.tvCitizenId = null;
		target.tvProfile = null;
		target.tvReportLost = null;
		target.tvUnbind = null;
		target.toolbarTitle = null;
		target.imgStatus = null;
	}
}
