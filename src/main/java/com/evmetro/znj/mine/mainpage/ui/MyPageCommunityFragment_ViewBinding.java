/*
 * Binds MyPageCommunityFragment's post and reply TextViews from an inflated view and sends their
 * clicks to the fragment. unbind() undoes all of it. The constructor looks up each view once. It
 * stores the view both in the fragment's field and in a click-view field here, so unbind() can
 * clear the fragment's references and still detach the listeners.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class MyPageCommunityFragment_ViewBinding implements Unbinder {
  private MyPageCommunityFragment target;

  /**
   * Kept apart from the fragment's fields so unbind() can remove the click listeners after those
   * fields are nulled.
   */
  private View mPostClickView;
  private View mReplyClickView;

  @UiThread
  public MyPageCommunityFragment_ViewBinding(final MyPageCommunityFragment target, View source) {
    this.target = target;

    View view;
    // Fails at once if source lacks this id; the description string names the field and method in
    // the error message.
    view = Utils.findRequiredView(source, R.id.my_page_community_post, "field 'mPost' and method 'showCommunityPost'");
    target.mPost = Utils.castView(view, R.id.my_page_community_post, "field 'mPost'", TextView.class);
    mPostClickView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap runs
    // showCommunityPost once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCommunityPost();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_page_community_reply, "field 'mReply' and method 'showCommunityReply'");
    target.mReply = Utils.castView(view, R.id.my_page_community_reply, "field 'mReply'", TextView.class);
    mReplyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCommunityReply();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPageCommunityFragment target = this.target;
    // The first unbind() nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPost = null;
    target.mReply = null;

    mPostClickView.setOnClickListener(null);
    mPostClickView = null;
    mReplyClickView.setOnClickListener(null);
    mReplyClickView = null;
  }
}
