/*
 * Connects ShopListActivity's three annotated view fields to views in a root view and clears them
 * again on unbind.
 */
package com.evmetro.znj.gov.civilianpeople;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;

public class ShopListActivity_ViewBinding implements Unbinder { private ShopListActivity target;

    @UiThread
    public ShopListActivity_ViewBinding(ShopListActivity target) {
  // Uses the activity's decor view as the search root, so the content layout must already be set.
  this(target, target.getWindow().getDecorView());
}

    @UiThread
    public ShopListActivity_ViewBinding(ShopListActivity target, View source) {
  this.target = target;

        // Each lookup throws if the id is missing or the view is of another type, naming the field
        // in the message.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
}

@Override
@CallSuper
public void unbind() {
    ShopListActivity target = this.target;
    // A second unbind fails at once instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

        target.toolbarTitle = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
