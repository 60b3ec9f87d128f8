/*
 * Looks up the replies page's pull-to-refresh list and its no-data text by id and stores them on
 * the fragment. unbind clears them. It uses the same two ids as the posts page, since both pages
 * share one layout shape.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

/**
 * Binds the list and the no-data text of the FM replies page (hand-written in the shipped form).
 */
public class MyPageFMReplyFragment_ViewBinding implements Unbinder {
  private MyPageFMReplyFragment target;

  @UiThread
  public MyPageFMReplyFragment_ViewBinding(MyPageFMReplyFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another type, fails here and names the field in the message.
    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_page_post_and_reply_recycler, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.my_page_no_data, "field 'nodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPageFMReplyFragment target = this.target;
    // Clearing target before the fields makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshRecyclerView = null;
    target.nodata = null;
  }
}
