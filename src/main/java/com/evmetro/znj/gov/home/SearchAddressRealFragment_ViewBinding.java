/*
 * Looks up the fragment's search field and address list under a given root view and assigns them
 * to its fields, then sets both back to null on unbind. unbind clears the target first, so a
 * second call throws.
 */
package com.evmetro.znj.gov.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class SearchAddressRealFragment_ViewBinding implements Unbinder {
  private SearchAddressRealFragment target;

  @UiThread
  public SearchAddressRealFragment_ViewBinding(SearchAddressRealFragment target, View source) {
    this.target = target;

    // The quoted field name goes into the exception Butter Knife throws when this id is missing or
    // the view has another type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'addressView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAddressRealFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.addressView = null;
  }
}
