/*
 * Connects GovHomeFragment's annotated fields to the inflated layout. The constructor looks up
 * each view id in the source view and assigns it to the matching field, failing if a view is
 * missing or has the wrong type. unbind nulls the same fields and can run only once per binding.
 */
package com.evmetro.znj.gov.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshNestedScrollView;
import com.evmetro.lib.widget.state.StatefulLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.gov.home.widget.GovLinliBlock;
import com.evmetro.znj.gov.home.widget.GovNoticeView;
import com.evmetro.znj.gov.home.widget.GridServiceBlock;

public class GovHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a null here marks the binding as cleared.
   */
  private GovHomeFragment target;

  @UiThread
  public GovHomeFragment_ViewBinding(GovHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.mPtrGovHome = Utils.findRequiredViewAsType(source, R.id.ptr_gov_home, "field 'mPtrGovHome'", PullToRefreshNestedScrollView.class);
    target.mLocalLifeTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mLocalLifeTitle'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", FrameLayout.class);
    target.mStateFullLayout = Utils.findRequiredViewAsType(source, R.id.state_full_layout, "field 'mStateFullLayout'", StatefulLayout.class);
    // The banner, the advert and the search box are looked up without a type check because their
    // fields are plain View.
    target.mLayoutGovBanner = Utils.findRequiredView(source, R.id.layout_gov_banner, "field 'mLayoutGovBanner'");
    target.mLayoutAdvert = Utils.findRequiredView(source, R.id.layout_gov_advert, "field 'mLayoutAdvert'");
    target.mRvGovActions = Utils.findRequiredViewAsType(source, R.id.rv_gov_actions, "field 'mRvGovActions'", RecyclerView.class);
    target.mBlockLife = Utils.findRequiredViewAsType(source, R.id.block_life, "field 'mBlockLife'", GridServiceBlock.class);
    target.mBlockCredit = Utils.findRequiredViewAsType(source, R.id.block_credit, "field 'mBlockCredit'", GridServiceBlock.class);
    target.mBlockLinli = Utils.findRequiredViewAsType(source, R.id.block_linli, "field 'mBlockLinli'", GovLinliBlock.class);
    target.mBlockTraffic = Utils.findRequiredViewAsType(source, R.id.block_traffic, "field 'mBlockTraffic'", GridServiceBlock.class);
    target.mBlockHealth = Utils.findRequiredViewAsType(source, R.id.block_health, "field 'mBlockHealth'", GridServiceBlock.class);
    target.mBlockCulture = Utils.findRequiredViewAsType(source, R.id.block_culture, "field 'mBlockCulture'", GridServiceBlock.class);
    target.mBlockGov = Utils.findRequiredViewAsType(source, R.id.block_gov, "field 'mBlockGov'", GridServiceBlock.class);
    target.mBlockPubBenefit = Utils.findRequiredViewAsType(source, R.id.block_pub_benefit, "field 'mBlockPubBenefit'", GridServiceBlock.class);
    target.mSearchView = Utils.findRequiredView(source, R.id.search_input_box, "field 'mSearchView'");
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mAvatar'", SimpleDraweeView.class);
    target.mScanCode = Utils.findRequiredViewAsType(source, R.id.search_msg, "field 'mScanCode'", ImageView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mGovNoticeView = Utils.findRequiredViewAsType(source, R.id.notice, "field 'mGovNoticeView'", GovNoticeView.class);
    target.mLayoutWeather = Utils.findRequiredViewAsType(source, R.id.layout_weather, "field 'mLayoutWeather'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GovHomeFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so any later unbind call sees the
    // cleared state.
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment holds no views after
    // unbinding.
    target.mPtrGovHome = null;
    target.mLocalLifeTitle = null;
    target.mToolbar = null;
    target.mStateFullLayout = null;
    target.mLayoutGovBanner = null;
    target.mLayoutAdvert = null;
    target.mRvGovActions = null;
    target.mBlockLife = null;
    target.mBlockCredit = null;
    target.mBlockLinli = null;
    target.mBlockTraffic = null;
    target.mBlockHealth = null;
    target.mBlockCulture = null;
    target.mBlockGov = null;
    target.mBlockPubBenefit = null;
    target.mSearchView = null;
    target.mAvatar = null;
    target.mScanCode = null;
    target.mTvPhone = null;
    target.mGovNoticeView = null;
    target.mLayoutWeather = null;
  }
}
