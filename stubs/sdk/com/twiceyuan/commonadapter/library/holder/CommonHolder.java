// Stand-in for the commonadapter library's CommonHolder: one list row. CommonAdapter creates it with its
// no-argument constructor, inflates its @LayoutId layout, sets its @ViewId fields, calls initView() once
// and bindData(item) for each item shown.
package com.twiceyuan.commonadapter.library.holder;

import android.view.View;

import com.twiceyuan.commonadapter.library.ViewId;

import java.lang.reflect.Field;

public abstract class CommonHolder<T> {

    private View itemView;

    public abstract void bindData(T data);

    /** Runs once, after the row views are bound; subclasses set up their views here. */
    public void initView() {
    }

    public View getItemView() {
        return itemView;
    }

    /** Called by CommonAdapter with the inflated row: binds the @ViewId fields, then initView(). */
    public void attach(View itemView) {
        this.itemView = itemView;
        for (Class<?> c = getClass(); c != CommonHolder.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewId viewId = field.getAnnotation(ViewId.class);
                if (viewId == null) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    field.set(this, itemView.findViewById(viewId.value()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        initView();
    }
}
