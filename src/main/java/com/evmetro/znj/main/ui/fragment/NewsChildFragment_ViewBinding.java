/*
 * Butter Knife binding for NewsChildFragment. The constructor finds the pull-to-refresh list, the
 * WebView and its swipe-refresh container in the given view and stores them in the fragment's
 * fields; unbind sets those fields back to null.
 */
package com.evmetro.znj.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.html5.widget.ScrollSwipeRefreshLayout;
import com.tencent.smtt.sdk.WebView;

public class NewsChildFragment_ViewBinding implements Unbinder {
  private NewsChildFragment target;

  @UiThread
  public NewsChildFragment_ViewBinding(NewsChildFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has another type, and the quoted field
    // name goes into that message.
    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.news_pull_recycler_view, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.news_webview, "field 'mWebView'", WebView.class);
    target.mWebViewPtrContainer = Utils.findRequiredViewAsType(source, R.id.news_webview_ptr, "field 'mWebViewPtrContainer'", ScrollSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsChildFragment target = this.target;
    // A binding can be cleared only once. A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshRecyclerView = null;
    target.mWebView = null;
    target.mWebViewPtrContainer = null;
  }
}
