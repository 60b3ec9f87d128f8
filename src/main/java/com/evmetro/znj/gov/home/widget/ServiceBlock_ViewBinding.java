/*
 * Assigns ServiceBlock's three bound view fields from a view tree and clears them again in unbind.
 * ServiceBlock.bind(this, this) leads to the two-argument constructor.
 */
package com.evmetro.znj.gov.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class ServiceBlock_ViewBinding implements Unbinder {
	private ServiceBlock target;

	@UiThread
	public ServiceBlock_ViewBinding(ServiceBlock target) {
		// Uses the block itself as the root to search for views.
		this(target, target);
	}

	@UiThread
	public ServiceBlock_ViewBinding(ServiceBlock target, View source) {
		this.target = target;

		// Throws if no view has the id or if it has another type; the quoted field name goes into
		// that error message.
		target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mTvHeader'", TextView.class);
		target.mRvFunctions = Utils.findRequiredViewAsType(source, R.id.rv_functions, "field 'mRvFunctions'", RecyclerView.class);
		target.mLayoutHeader = Utils.findRequiredView(source, R.id.layout_header, "field 'mLayoutHeader'");
	}

	@Override
	@CallSuper
	public void unbind() {
		ServiceBlock target = this.target;
		// Because target is cleared on the first call, a second unbind fails here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvHeader = null;
		target.mRvFunctions = null;
		target.mLayoutHeader = null;
	}
}
