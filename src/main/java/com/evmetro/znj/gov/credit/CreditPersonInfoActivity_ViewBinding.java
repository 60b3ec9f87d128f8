/*
 * Wires CreditPersonInfoActivity to its layout. The constructor looks up every bound view from a
 * root, assigns the activity's fields, and attaches debounced click listeners for the QR-code
 * image and the project-list image. The two clickable views are kept so unbind can detach their
 * listeners after clearing the fields. Each instance can be unbound once.
 */
package com.evmetro.znj.gov.credit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class CreditPersonInfoActivity_ViewBinding implements Unbinder {
    private CreditPersonInfoActivity target;

    private View viewQrcode;
    private View viewProjectList;

    @UiThread
    public CreditPersonInfoActivity_ViewBinding(CreditPersonInfoActivity target) {
        // Defaults the lookup root to the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreditPersonInfoActivity_ViewBinding(final CreditPersonInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not the expected class.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvBirthDay = Utils.findRequiredViewAsType(source, R.id.tv_birth_day, "field 'tvBirthDay'", TextView.class);
        target.tvIdNumber = Utils.findRequiredViewAsType(source, R.id.tv_id_number, "field 'tvIdNumber'", TextView.class);
        target.tvCreditScore = Utils.findRequiredViewAsType(source, R.id.tv_credit_score, "field 'tvCreditScore'", TextView.class);
        target.tvCreditLevel = Utils.findRequiredViewAsType(source, R.id.tv_credit_level, "field 'tvCreditLevel'", TextView.class);
        target.toolbarLeftTrans = Utils.findRequiredViewAsType(source, R.id.toolbar_left_trans, "field 'toolbarLeftTrans'", ImageView.class);
        target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'tvHelp'", TextView.class);
        // layoutDetail is a plain View, so it needs no cast check.
        target.layoutDetail = Utils.findRequiredView(source, R.id.layout_credit_detail, "field 'layoutDetail'");

        View view;
        // One view serves both a field and a click method, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.img_credit_qrcode, "field 'imgCreditQrcode' and method 'toCreditQrcode'");
        target.imgCreditQrcode = Utils.castView(view, R.id.img_credit_qrcode, "field 'imgCreditQrcode'", ImageView.class);
        // Kept so unbind can remove this listener.
        viewQrcode = view;
        // Debounced listeners drop a second tap that arrives while an earlier one is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toCreditQrcode();
            }
        });

        // The project-list image has no field on the activity; only its click method is bound.
        view = Utils.findRequiredView(source, R.id.img_credit_project_list, "method 'toCreditList'");
        viewProjectList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toCreditList();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreditPersonInfoActivity target = this.target;
        // Unbinding twice throws, since target is nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvSex = null;
        target.tvBirthDay = null;
        target.tvIdNumber = null;
        target.tvCreditScore = null;
        target.tvCreditLevel = null;
        target.toolbarLeftTrans = null;
        target.tvHelp = null;
        target.layoutDetail = null;
        target.imgCreditQrcode = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        viewQrcode.setOnClickListener(null);
        viewQrcode = null;

        viewProjectList.setOnClickListener(null);
        viewProjectList = null;
    }
}
