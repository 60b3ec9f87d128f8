/*
 * Binds TakePhotoActivity's toolbar, camera preview and crop-window ImageView from a root view,
 * and sends clicks on the shoot button through a DebouncingOnClickListener to smile. The button is
 * kept in view2131298701 so that unbind can remove its listener. unbind also nulls the three
 * fields and throws IllegalStateException if it is called twice.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.widget.CameraPreview;

public class TakePhotoActivity_ViewBinding implements Unbinder {
    private TakePhotoActivity target;

    @UiThread
    public TakePhotoActivity_ViewBinding(TakePhotoActivity target) {
        // The decor view is the lookup root, so the ids must be in the activity's view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TakePhotoActivity_ViewBinding(TakePhotoActivity target, View source) {
        this.target = target;

        target.mActionbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mActionbar'", ToolbarActionbar.class);
        target.mPreview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mPreview'", CameraPreview.class);
        target.mCropWindow = Utils.findRequiredViewAsType(source, R.id.clipImageLayout, "field 'mCropWindow'", ImageView.class);
        // The shoot button has no field in the activity, so only its click handler is bound.
        view2131298701 = Utils.findRequiredView(source, R.id.shooting, "method 'smile'");
        view2131298701.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.smile();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TakePhotoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActionbar = null;
        target.mPreview = null;
        target.mCropWindow = null;

        // Removing the listener drops the retained view's reference to the activity.
        view2131298701.setOnClickListener(null);
        view2131298701 = null;
    }

    private View view2131298701;
}
