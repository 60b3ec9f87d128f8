/*
 * Wires HouseBindActivity to its layout. The constructor looks up each view by ID in the given
 * root, stores it in the activity's fields, and attaches click listeners that call sumbit,
 * regionClick, districtClick and floorClick. The four clickable views are also kept here so that
 * unbind can detach their listeners. After unbind the activity's view fields are null, and a
 * second call throws IllegalStateException.
 */
package com.evmetro.znj.gov.lock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class HouseBindActivity_ViewBinding implements Unbinder {
    private HouseBindActivity target;

    /**
     * The clickable views are kept only so unbind can remove their listeners.
     */
    private View view7f09011a;

    private View view7f0903e3;

    private View view7f0903e1;

    private View view7f0903e2;

    @UiThread
    public HouseBindActivity_ViewBinding(HouseBindActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HouseBindActivity_ViewBinding(final HouseBindActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, when the ID is missing or the view has
        // another type, so layout mismatches show up at bind time.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ToolbarActionbar.class);
        target.mActionBarRela = Utils.findRequiredViewAsType(source, R.id.actionbar_container, "field 'mActionBarRela'", RelativeLayout.class);
        target.ownerBtn = Utils.findRequiredViewAsType(source, R.id.radio_btn_owner, "field 'ownerBtn'", RadioButton.class);
        target.familyBtn = Utils.findRequiredViewAsType(source, R.id.radio_btn_family, "field 'familyBtn'", RadioButton.class);
        target.tenantBtn = Utils.findRequiredViewAsType(source, R.id.radio_btn_tenant, "field 'tenantBtn'", RadioButton.class);
        // The submit button is both a field and a click target, so it is looked up once, cast for
        // the field, and the same view gets the listener.
        view = Utils.findRequiredView(source, R.id.btn_house_bind_submit, "field 'houseBindSubmitBtn' and method 'sumbit'");
        target.houseBindSubmitBtn = Utils.castView(view, R.id.btn_house_bind_submit, "field 'houseBindSubmitBtn'", TextView.class);
        view7f09011a = view;
        // DebouncingOnClickListener ignores clicks repeated in quick succession, so a fast double
        // tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sumbit();
            }
        });
        target.regionTextview = Utils.findRequiredViewAsType(source, R.id.house_region_tv, "field 'regionTextview'", TextView.class);
        target.disNameTv = Utils.findRequiredViewAsType(source, R.id.housebind_district_name, "field 'disNameTv'", TextView.class);
        target.houseDesTv = Utils.findRequiredViewAsType(source, R.id.housebind_floor_tv, "field 'houseDesTv'", TextView.class);
        target.roleGroup = Utils.findRequiredViewAsType(source, R.id.house_role_radiogroup, "field 'roleGroup'", RadioGroup.class);
        target.nameEdittext = Utils.findRequiredViewAsType(source, R.id.housebind_name_edit, "field 'nameEdittext'", EditText.class);
        // Layouts bound only for clicks are not stored in the activity.
        view = Utils.findRequiredView(source, R.id.housebind_select_ll, "method 'regionClick'");
        view7f0903e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.regionClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.housebind_select_dis_ll, "method 'districtClick'");
        view7f0903e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.districtClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.housebind_select_floor_ll, "method 'floorClick'");
        view7f0903e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.floorClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HouseBindActivity target = this.target;
        // target is cleared first, which marks the binding as spent, so a repeated unbind fails
        // here instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.mActionBarRela = null;
        target.ownerBtn = null;
        target.familyBtn = null;
        target.tenantBtn = null;
        target.houseBindSubmitBtn = null;
        target.regionTextview = null;
        target.disNameTv = null;
        target.houseDesTv = null;
        target.roleGroup = null;
        target.nameEdittext = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        view7f09011a.setOnClickListener(null);
        view7f09011a = null;
        view7f0903e3.setOnClickListener(null);
        view7f0903e3 = null;
        view7f0903e1.setOnClickListener(null);
        view7f0903e1 = null;
        view7f0903e2.setOnClickListener(null);
        view7f0903e2 = null;
    }
}
