/*
 * Wires the views of CreditJiangyinActivity: the constructor fills the toolbar and list fields
 * from a root view, and unbind clears them. Each instance can be unbound once.
 */
package com.evmetro.znj.gov.credit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class CreditJiangyinActivity_ViewBinding implements Unbinder {
    private CreditJiangyinActivity target;

    @UiThread
    public CreditJiangyinActivity_ViewBinding(CreditJiangyinActivity target) {
        // With no root given, lookups search the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreditJiangyinActivity_ViewBinding(CreditJiangyinActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class throws here, naming the field in the message.
        target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
        target.rvCreditServices = Utils.findRequiredViewAsType(source, R.id.rv_credit_services, "field 'rvCreditServices'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreditJiangyinActivity target = this.target;
        // A second unbind throws because target was cleared to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarLeft = null;
        target.rvCreditServices = null;
    }
}
