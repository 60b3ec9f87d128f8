/*
 * Binds CopyLinkActivity's annotated fields to views found by id, and routes taps on the share
 * button to target.shareEvent() through a debouncing listener. The share button is the one view
 * that is both a field and a click target, so it is found once and then cast. unbind clears every
 * bound field and the listener, and it can run only once.
 */
package com.evmetro.znj.mine.invite.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class CopyLinkActivity_ViewBinding implements Unbinder {
    private CopyLinkActivity target;

    /**
     * Holds the share button view so unbind can remove the click listener set on it.
     */
    private View view2131297364;

    @UiThread
    public CopyLinkActivity_ViewBinding(CopyLinkActivity target) {
        // With no source view given, every lookup searches the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CopyLinkActivity_ViewBinding(final CopyLinkActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType fails with the quoted field description if the id is absent
        // or the view has another type. Because of this, the activity can use these fields without
        // null checks.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ToolbarActionbar.class);
        target.qrLayout = Utils.findRequiredViewAsType(source, R.id.copy_link_qr_ll, "field 'qrLayout'", LinearLayout.class);
        target.userHeadImg = Utils.findRequiredViewAsType(source, R.id.invite_user_icon_iv, "field 'userHeadImg'", SimpleDraweeView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.invite_username_tv, "field 'userName'", TextView.class);
        target.userLevelTv = Utils.findRequiredViewAsType(source, R.id.invite_link_level_tv, "field 'userLevelTv'", AwesomeTextView.class);
        target.qrCodeIv = Utils.findRequiredViewAsType(source, R.id.invite_qrcode_iv, "field 'qrCodeIv'", ImageView.class);
        // Looked up once with a description naming both the field and the method, so a missing
        // view reports both uses. castView then checks that it is an AwesomeTextView before it is
        // assigned.
        view = Utils.findRequiredView(source, R.id.invite_share_btn, "field 'shareBtn' and method 'shareEvent'");
        target.shareBtn = Utils.castView(view, R.id.invite_share_btn, "field 'shareBtn'", AwesomeTextView.class);
        view2131297364 = view;
        // The debouncing listener runs shareEvent for a tap and drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareEvent();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CopyLinkActivity target = this.target;
        // Guards against a double unbind: the first call nulls target, and any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.qrLayout = null;
        target.userHeadImg = null;
        target.userName = null;
        target.userLevelTv = null;
        target.qrCodeIv = null;
        target.shareBtn = null;

        // The listener captures target, so it is cleared along with the stored view.
        view2131297364.setOnClickListener(null);
        view2131297364 = null;
    }
}
