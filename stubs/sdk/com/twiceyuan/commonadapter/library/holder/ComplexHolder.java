// Stand-in for the commonadapter library's ComplexHolder: a row that is bound with its position and
// its adapter as well as its item.
package com.twiceyuan.commonadapter.library.holder;

import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;

public abstract class ComplexHolder<T> extends CommonHolder<T> {

    public abstract void bindData(T data, int position, CommonAdapter<T, ? extends CommonHolder<T>> adapter);

    /** CommonAdapter binds a ComplexHolder through the three-argument form only. */
    @Override
    public final void bindData(T data) {
    }
}
