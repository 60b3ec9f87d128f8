/*
 * Connects the forum module page's layout to its activity: each view is looked up by id and stored
 * in an activity field, and four clickable views (share, back, follow, new post) get listeners
 * that call activity methods. The two-argument constructor does all the work, while the
 * one-argument form passes the activity's window decor view as the root to search. unbind reverses
 * the constructor by nulling every bound field and removing the four listeners. It may run only
 * once.
 */
package com.evmetro.znj.community.forum.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.PhotoBanner;
import com.evmetro.znj.community.forum.widget.ClipImageSwipeLayout;
import com.evmetro.znj.mine.mainpage.widget.StickyNestedScrollView;
import com.facebook.drawee.view.SimpleDraweeView;

public class ForumModuleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null here to detect a second call.
   */
  private ForumModuleDetailActivity target;

  /**
   * The four clickable views are kept so unbind can remove their listeners without searching the
   * layout again.
   */
  private View viewForumShare;

  private View viewForumToolbarBack;

  private View viewIvFollow;

  private View viewPostNewForum;

  @UiThread
  public ForumModuleDetailActivity_ViewBinding(ForumModuleDetailActivity target) {
    // The decor view is the window's root, so any id in the activity's content can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumModuleDetailActivity_ViewBinding(final ForumModuleDetailActivity target, View source) {
    this.target = target;

    // One temporary reused for every clickable view: it is found as a plain View, cast for the
    // field, and then given the listener.
    View view;
    // If the id is missing from the layout or the view has another type, the lookup throws
    // IllegalStateException, and the quoted text names the field in that message.
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.forum_swipe, "field 'mSwipeLayout'", ClipImageSwipeLayout.class);
    target.mClipView = Utils.findRequiredViewAsType(source, R.id.forum_clip_view, "field 'mClipView'", SimpleDraweeView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.forum_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.forum_pager, "field 'mPager'", ViewPager.class);
    target.mSubjectNum = Utils.findRequiredViewAsType(source, R.id.forum_subjectNum, "field 'mSubjectNum'", TextView.class);
    target.mReplyNum = Utils.findRequiredViewAsType(source, R.id.forum_replyNum, "field 'mReplyNum'", TextView.class);
    target.mTodayPostNum = Utils.findRequiredViewAsType(source, R.id.forum_today_post_num, "field 'mTodayPostNum'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.forum_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forum_share, "field 'mShareButton' and method 'share'");
    target.mShareButton = Utils.castView(view, R.id.forum_share, "field 'mShareButton'", ImageView.class);
    viewForumShare = view;
    // Debouncing drops a second tap that arrives before the first has been handled, so share
    // cannot open twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.forum_avatar, "field 'mLogo'", SimpleDraweeView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.forum_scroll_view, "field 'mScrollView'", StickyNestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.forum_toolbar_back, "field 'mBack' and method 'onBackClicked'");
    target.mBack = Utils.castView(view, R.id.forum_toolbar_back, "field 'mBack'", ImageView.class);
    viewForumToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", View.class);
    target.mTitleBottomLine = Utils.findRequiredViewAsType(source, R.id.title_bottom_line, "field 'mTitleBottomLine'", View.class);
    target.mTopPostContainer = Utils.findRequiredViewAsType(source, R.id.forum_top_post, "field 'mTopPostContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_follow, "field 'ivFollow' and method 'sendFocus'");
    target.ivFollow = Utils.castView(view, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    viewIvFollow = view;
    // A tap on the follow icon goes to sendFocus, which follows or unfollows the module.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendFocus();
      }
    });
    target.adBanner = Utils.findRequiredViewAsType(source, R.id.forum_ad_banner, "field 'adBanner'", PhotoBanner.class);
    // The new-post button is bound only for its click and no activity field holds it, so
    // viewPostNewForum is the only reference kept for unbinding.
    view = Utils.findRequiredView(source, R.id.post_new_forum, "method 'postNewForum'");
    viewPostNewForum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postNewForum();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumModuleDetailActivity target = this.target;
    // A second unbind fails at once instead of reaching the already-nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity release its views after unbinding.
    target.mSwipeLayout = null;
    target.mClipView = null;
    target.mTabLayout = null;
    target.mPager = null;
    target.mSubjectNum = null;
    target.mReplyNum = null;
    target.mTodayPostNum = null;
    target.mTitle = null;
    target.mShareButton = null;
    target.mLogo = null;
    target.mScrollView = null;
    target.mBack = null;
    target.mToolbar = null;
    target.mTitleBottomLine = null;
    target.mTopPostContainer = null;
    target.ivFollow = null;
    target.adBanner = null;

    // Each listener captures the activity, so removing it keeps the views from holding on to the
    // activity.
    viewForumShare.setOnClickListener(null);
    viewForumShare = null;
    viewForumToolbarBack.setOnClickListener(null);
    viewForumToolbarBack = null;
    viewIvFollow.setOnClickListener(null);
    viewIvFollow = null;
    viewPostNewForum.setOnClickListener(null);
    viewPostNewForum = null;
  }
}
