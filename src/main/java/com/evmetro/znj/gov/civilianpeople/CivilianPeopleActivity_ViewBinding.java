/*
 * Binds views from the activity's layout into fields of CivilianPeopleActivity, wires four of them
 * to click handlers, and undoes all of it on unbind. The one-argument constructor passes the
 * window's decor view as the root to the two-argument one, so the layout must already be set on
 * the activity. Each click-bound view is also kept in a private field so unbind can detach its
 * listener. Unbind works once per binding; a second call throws.
 */
package com.evmetro.znj.gov.civilianpeople;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshNestedScrollView;
import com.evmetro.lib.widget.state.StatefulLayout;
import com.evmetro.znj.R;

public class CivilianPeopleActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a null value here marks the binding as already cleared.
     */
    private CivilianPeopleActivity target;

    /**
     * These views are kept only so unbind can remove the click listeners registered in the
     * constructor.
     */
    private View viewMyOrder;
    private View viewArroundStore;
    private View viewLiAddress;
    private View viewImgAvatar;

    @UiThread
    public CivilianPeopleActivity_ViewBinding(CivilianPeopleActivity target) {
        // Every required id must exist somewhere in the window's view hierarchy, because the decor
        // view is the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CivilianPeopleActivity_ViewBinding(final CivilianPeopleActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks up the id under source and casts it to the given class, and
        // the quoted description goes into the error thrown when the view is absent or of the
        // wrong type.
        target.mPtrGovHome = Utils.findRequiredViewAsType(source, R.id.ptr_gov_home, "field 'mPtrGovHome'", PullToRefreshNestedScrollView.class);
        target.mStateFullLayout = Utils.findRequiredViewAsType(source, R.id.state_full_layout, "field 'mStateFullLayout'", StatefulLayout.class);
        // For views that also get a click handler, the lookup and the cast are split so the raw
        // view can be stored for unbind and given a listener. The description names both the field
        // and the method for the error message.
        view = Utils.findRequiredView(source, R.id.my_order, "field 'gov_myorder' and method 'toMyOrder'");
        target.gov_myorder = Utils.castView(view, R.id.my_order, "field 'gov_myorder'", LinearLayout.class);
        viewMyOrder = view;
        // Clicks arrive through doClick, which forwards straight to the activity method with no
        // arguments, so the clicked view is not used.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.toMyOrder();
            }
        });
        view = Utils.findRequiredView(source, R.id.arround_store, "field 'arround_store' and method 'toArround'");
        target.arround_store = Utils.castView(view, R.id.arround_store, "field 'arround_store'", LinearLayout.class);
        viewArroundStore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.toArround();
            }
        });
        // The banner and line views are bound as plain View, with no cast.
        target.mLayoutAdBanner = Utils.findRequiredView(source, R.id.layout_gov_banner, "field 'mLayoutAdBanner'");
        target.mGovLineView = Utils.findRequiredView(source, R.id.gov_line_view, "field 'mGovLineView'");
        target.mRvGovActions = Utils.findRequiredViewAsType(source, R.id.rv_gov_actions, "field 'mRvGovActions'", RecyclerView.class);
        // The grid_title id goes to recyclerView and child_title goes to recyclerViewchild.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.grid_title, "field 'recyclerView'", RecyclerView.class);
        target.recyclerViewchild = Utils.findRequiredViewAsType(source, R.id.child_title, "field 'recyclerViewchild'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.li_address, "field 'li_address' and method 'chooseAddress'");
        target.li_address = Utils.castView(view, R.id.li_address, "field 'li_address'", LinearLayout.class);
        viewLiAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.chooseAddress();
            }
        });
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_avatar, "field 'img_avatar' and method 'leftClick'");
        target.img_avatar = Utils.castView(view, R.id.img_avatar, "field 'img_avatar'", ImageView.class);
        viewImgAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.leftClick();
            }
        });
        target.search = Utils.findRequiredViewAsType(source, R.id.search_input_box, "field 'search'", RelativeLayout.class);
        target.rCivilian = Utils.findRequiredViewAsType(source, R.id.r_civilian, "field 'rCivilian'", FrameLayout.class);
        target.linGovView = Utils.findRequiredViewAsType(source, R.id.lin_gov_view, "field 'linGovView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local first so its fields can still be nulled after
        // this.target is reset.
        CivilianPeopleActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the field before anything else makes any later unbind call hit the exception
        // above.
        this.target = null;

        target.mPtrGovHome = null;
        target.mStateFullLayout = null;
        target.gov_myorder = null;
        target.arround_store = null;
        target.mLayoutAdBanner = null;
        target.mGovLineView = null;
        target.mRvGovActions = null;
        target.recyclerView = null;
        target.recyclerViewchild = null;
        target.li_address = null;
        target.address = null;
        target.img_avatar = null;
        target.search = null;
        target.rCivilian = null;
        target.linGovView = null;

        // Listeners are removed through the stored views rather than the target's fields, because
        // those fields were just set to null.
        viewMyOrder.setOnClickListener(null);
        viewMyOrder = null;
        viewArroundStore.setOnClickListener(null);
        viewArroundStore = null;
        viewLiAddress.setOnClickListener(null);
        viewLiAddress = null;
        viewImgAvatar.setOnClickListener(null);
        viewImgAvatar = null;
    }
}
