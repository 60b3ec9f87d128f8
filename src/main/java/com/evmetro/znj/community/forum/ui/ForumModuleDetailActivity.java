/*
 * Shows a forum's home screen: a header with logo, counts, a clipped banner image and pinned
 * posts, an ad banner, a three-tab post pager, and follow, share and new-post actions. onCreate
 * sets up scroll-driven toolbar tinting, creates the presenter with forumId and requests data,
 * then builds the pager and pull-to-refresh. The presenter answers through
 * setUpForumInfoAndTopPost, which fills the header, stores bean, forumName and collectId, and then
 * requests ads that arrive in showForumAd. Follow, share and posting read that stored state.
 * Event-bus events, refresh, login callbacks and a returning request code 1 all re-request the
 * same data.
 */
package com.evmetro.znj.community.forum.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBannerAdapter;
import com.evmetro.znj.advert.PhotoBanner;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.community.forum.adapter.ForumHomePageAdapter;
import com.evmetro.znj.community.forum.model.ForumDetailBaseInfoBean;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;
import com.evmetro.znj.community.forum.presenter.ForumPresenter;
import com.evmetro.znj.community.forum.presenter.contract.ForumContract;
import com.evmetro.znj.community.forum.widget.ClipImageProcessor;
import com.evmetro.znj.community.forum.widget.ClipImageSwipeLayout;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.interfaces.OnLoginListener;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.main.ui.BaseWithDialogActivity;
import com.evmetro.znj.mine.mainpage.widget.GetScrollerVelocityNestedScrollView;
import com.evmetro.znj.mine.mainpage.widget.StickyNestedScrollView;
import com.evmetro.znj.mine.refund.RewardPermissions;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.Arrays;
import java.util.List;

public class ForumModuleDetailActivity extends BaseWithDialogActivity<ForumContract.Presenter>
        implements ForumContract.View {
    @BindView(R.id.forum_swipe)
    ClipImageSwipeLayout mSwipeLayout;
    @BindView(R.id.forum_clip_view)
    SimpleDraweeView mClipView;
    @BindView(R.id.forum_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.forum_pager)
    ViewPager mPager;
    @BindView(R.id.forum_subjectNum)
    TextView mSubjectNum;
    @BindView(R.id.forum_replyNum)
    TextView mReplyNum;
    @BindView(R.id.forum_today_post_num)
    TextView mTodayPostNum;
    @BindView(R.id.forum_title)
    TextView mTitle;
    @BindView(R.id.forum_share)
    ImageView mShareButton;
    @BindView(R.id.forum_avatar)
    SimpleDraweeView mLogo;
    @BindView(R.id.forum_scroll_view)
    StickyNestedScrollView mScrollView;
    @BindView(R.id.forum_toolbar_back)
    ImageView mBack;
    @BindView(R.id.toolbar)
    View mToolbar;
    @BindView(R.id.title_bottom_line)
    View mTitleBottomLine;
    @BindView(R.id.forum_top_post)
    LinearLayout mTopPostContainer;
    @BindView(R.id.iv_follow)
    ImageView ivFollow;

    /**
     * The order of these titles is the order of the pager's tabs.
     */
    private String[] TAB_TITLES;
    private ForumHomePageAdapter mAdapter;
    /**
     * Scroll threshold in pixels, set from 50 dp in initToolBar, for example about 150 px on a
     * screen with density 3.
     */
    private int SCROLL_SLOP;
    /**
     * Each start/end pair is applied as a whole. Start colors hold while scrollY is at most
     * SCROLL_SLOP and end colors hold past it, so the toolbar goes from fully transparent to
     * opaque white and the back icon from white to dark.
     */
    private int mToolBarStartColor = 0x00000000;
    private int mToolBarEndColor = 0xffffffff;
    private int mBackStartColor = 0xffffffff;
    private int mBackEndColor = 0xff3d3433;
    private int mBottomLineTintStartColor = 0x00000000;
    private int mBottomLineTintEndColor = Color.argb(255, 225, 225, 225);
    /**
     * Replaced by the intent extra in parserIntent. It becomes null if the extra is missing,
     * because getStringExtra returns null then.
     */
    private String forumId = "";
    private String forumName = "";
    /**
     * A non-empty value means the forum is followed and holds the id sent to unfollow it. An empty
     * string means not followed, and it is null before forum info first loads.
     */
    private String collectId;
    private ForumDetailBaseInfoBean bean;

    /**
     * Creates the presenter lazily on the same field initData checks, so whichever runs first
     * makes the single instance.
     */
    public ForumContract.Presenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new ForumPresenter(this, forumId);
        }
        return mPresenter;
    }

    @BindView(R.id.forum_ad_banner)
    PhotoBanner adBanner;
    AdBannerAdapter adBannerAdapter;
    RewardPermissions mPermissions;
    private volatile ForumContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created first because onDestroy calls cancel on it unconditionally and clicks on
        // pinned-post rows go through it.
        mPermissions = new RewardPermissions();
        initToolBar();
        initData();
        initView();
    }

    @Override
    public void eventHandle(EventBean event) {
        super.eventHandle(event);
        if (event != null) {
            int eventCode = event.getEventCode();
            switch (eventCode) {
                case 2:
                case 1112:
                case 1113:
                    mPresenter.getData();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes before teardown so presenter results stop being delivered to this destroyed
        // screen.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        mPermissions.cancel();
        super.onDestroy();
    }

    @Override
    protected void parserIntent() {
        super.parserIntent();
        Intent intent = getIntent();
        // A missing extra leaves forumId null, and that null flows into the presenter, the follow
        // request and the post bundle.
        forumId = intent.getStringExtra("intent_key_forum_id");
    }


    private void initToolBar() {
        // An empty listener still makes the toolbar clickable, so taps on it stop there instead of
        // reaching views behind it.
        mToolbar.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // consume clicks on the toolbar
            }
        });
        SCROLL_SLOP = DensityUtils.dpToPixel(this, 50);
        // Matches the scrollY 0 state. The share button is tinted only once the scroll listener
        // first fires.
        ViewUtils.setColorFilter(mBack, mBackStartColor);
        mTitleBottomLine.setBackgroundColor(mBottomLineTintStartColor);
        mScrollView.setOnScrollChangeListener(new GetScrollerVelocityNestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(GetScrollerVelocityNestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Colors switch in one step instead of fading. With SCROLL_SLOP at 150, a scrollY
                // of 150 keeps the start colors and 151 applies the end colors.
                if (scrollY <= SCROLL_SLOP) {
                    ViewUtils.setColorFilter(mBack, mBackStartColor);
                    ViewUtils.setColorFilter(mShareButton, mBackStartColor);
                    mToolbar.setBackgroundColor(mToolBarStartColor);
                    mTitleBottomLine.setBackgroundColor(mBottomLineTintStartColor);

                } else {
                    ViewUtils.setColorFilter(mBack, mBackEndColor);
                    ViewUtils.setColorFilter(mShareButton, mBackEndColor);
                    mToolbar.setBackgroundColor(mToolBarEndColor);
                    mTitleBottomLine.setBackgroundColor(mBottomLineTintEndColor);
                }
            }
        });
    }


    private void initData() {
        // getData starts the load whose result comes back through setUpForumInfoAndTopPost.
        if (mPresenter == null) {
            mPresenter = new ForumPresenter(this, forumId);
        }
        mPresenter.getData();
    }

    private void initView() {
        TAB_TITLES = new String[]{getString(R.string.forum_latest_publish),
                getString(R.string.forum_latest_reply),
                getString(R.string.forum_recommend_post)};
        mAdapter = new ForumHomePageAdapter(getSupportFragmentManager(), Arrays.asList(TAB_TITLES));
        // A limit of 2 keeps all three tab pages alive once they are created, so switching tabs
        // does not rebuild them.
        mPager.setOffscreenPageLimit(2);
        mPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mPager);
        // The spinner this shows is stopped 300 ms after forum info arrives in
        // setUpForumInfoAndTopPost.
        mSwipeLayout.setOnRefreshListener(new ClipImageSwipeLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getData();
            }
        });

        adBannerAdapter = new AdBannerAdapter(mContext);
        adBanner.setAdapter(adBannerAdapter);
    }

    @OnClick(R.id.post_new_forum)
    void postNewForum() {
        // The permission check runs from the login callback; on success the presenter calls
        // checkPostingPermissionSuccess.
        NavigationUtil.toLogin(new OnLoginListener() {
            @Override
            public void callBack() {
                mPresenter.checkPostForumPermission(forumId, "1", "0");

            }
        });
    }

    @Override
    public void checkPostingPermissionSuccess() {
        // forumName stays empty until forum info has loaded once, so an early post screen gets an
        // empty name.
        Bundle bundle = new Bundle();
        bundle.putString("forum_post_id", forumId);
        bundle.putString("key_forum_name", forumName);
        bundle.putInt("intent_key_post_forum_type", 1);
        NavigationUtil.toPostNewForum(this, bundle);
    }

    @OnClick(R.id.forum_share)
    void share() {
        // Both share handlers silently do nothing until setUpForumInfoAndTopPost has stored bean.
        DialogUtil.showShareDialog(mContext, new DialogUtil.OnShareListener() {
            @Override
            public void shareToWeChatFriend() {
                if (bean == null) {
                    return;
                }
                String title = bean.getName();
                String content = bean.getDescription();
                // Keeps at most the first 50 characters, so an 80-character description is cut to
                // characters 0 through 49. An empty or null description is passed on unchanged.
                if (!TextUtils.isEmpty(content) && content.length() > 50) {
                    content = content.substring(0, 50);
                }
                String url = ShareUtil.getShareUrl2(ShareEnum.COMMUNOTY_FORUM, bean.getId() + "");
                ShareUtil.getInstance().shareToWeChatSession(url, title, content, bean.getLogo());
            }

            @Override
            public void shareToWeChatFriendCircle() {
                if (bean == null) {
                    return;
                }
                String title = bean.getName();
                String url = ShareUtil.getShareUrl2(ShareEnum.COMMUNOTY_FORUM, bean.getId() + "");
                // The timeline share passes the forum name as both title and content.
                ShareUtil.getInstance().shareToWeChatTimeline(url, title, title, bean.getLogo());
            }
        });

    }

    @OnClick(R.id.iv_follow)
    void sendFocus() {
        // When the user is not logged in, it logs in and then reloads data to refresh the follow
        // state, but it does not follow.
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(new OnLoginListener() {
                @Override
                public void callBack() {
                    mPresenter.getData();
                }
            });
        } else {
            // An empty collectId means the forum is not followed, so this follows (0). Otherwise
            // it unfollows (1) using the stored id.
            if (StringUtils.isEmpty(collectId)) {
                sendCollectionListener(0);
            } else {
                sendCollectionListener(1);
            }
        }
    }

    @OnClick(R.id.forum_toolbar_back)
    void onBackClicked() {
        finish();
    }


    /**
     * Follow sends forumId and unfollow sends collectId. Any other value sends an empty id.
     */
    protected void sendCollectionListener(int isCollect) {
        String postorforumid = "";
        if (isCollect == 1) {
            postorforumid = collectId;
        } else if (isCollect == 0) {
            postorforumid = forumId + "";
        }
        mPresenter.sendCollectPost(postorforumid, 7, isCollect);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 returning RESULT_OK triggers a reload.
        if (resultCode == RESULT_OK && requestCode == 1) {
            mPresenter.getData();
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_forum_home);
    }

    @Override
    public void setUpForumInfoAndTopPost(ForumDetailBaseInfoBean bean) {
        // If the view fields are already null, a late presenter callback changes nothing,
        // including bean and collectId.
        if (mLogo == null) {
            return;
        }
        mLogo.setImageURI(bean.getLogo());
        this.bean = bean;
        forumName = bean.getName();
        mTitle.setText(bean.getName());
        mSubjectNum.setText(bean.getSubjectNum());
        mReplyNum.setText(bean.getReplyNum());
        mTodayPostNum.setText(bean.getTodayPostNum());
        loadClipView(bean.getImgUrl());
        loadTopPost(bean.getTopPostList());
        // The 300 ms delay keeps the refresh spinner briefly visible. The null check covers views
        // cleared before the delay runs.
        mLogo.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSwipeLayout != null) {
                    mSwipeLayout.setRefreshing(false);
                }
            }
        }, 300);

        // The icon and collectId both follow getIsCollect() == 1, so a reload resets them
        // together.
        setCollectIcon(bean.getIsCollect() == 1);
        // collectId is taken from the forum info when the forum is followed. Otherwise it is
        // cleared.
        if (bean.getIsCollect() == 1) {
            collectId = bean.getCollectedid();
        } else {
            collectId = "";
        }
        // The ad request is chained after forum info because it needs the forum id and area;
        // results arrive in showForumAd.
        mPresenter.getForumAd(bean.getId() + "", bean.getAreaId());
    }

    @Override
    public void showForumAd(List<AdInfo> adInfoList) {
        // Titles are hidden before the new list is set, and update is called after so the banner
        // redraws with it.
        adBanner.setShowTitle(false);
        adBannerAdapter.setAdInfos(adInfoList);
        adBanner.update();
    }

    private void setCollectIcon(boolean isCollected) {
        if (isCollected) {
            ivFollow.setImageResource(R.drawable.ic_forum_follow_on);
        } else {
            ivFollow.setImageResource(R.drawable.ic_forum_follow_off);
        }
    }

    @Override
    public void showCollectSuccess(String collectid) {
        // An empty id from the presenter means the forum was unfollowed; a non-empty one is stored
        // for a later unfollow.
        if (StringUtils.isEmpty(collectid)) {
            ToastUtil.showShortToast(R.string.toast_focus_cancel);
            setCollectIcon(false);
            this.collectId = "";
        } else {
            ToastUtil.showShortToast(R.string.toast_focus_success);
            setCollectIcon(true);
            this.collectId = collectid;
        }
    }

    private void loadTopPost(List<ForumDetailPostItemBean> list) {
        // A null or empty list hides the whole pinned-post section.
        if (list == null || list.size() == 0) {
            mTopPostContainer.setVisibility(View.GONE);
            return;
        }
        mTopPostContainer.setVisibility(View.VISIBLE);
        // Clearing first keeps each reload from appending duplicate rows.
        mTopPostContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        int selectColor;
        for (int i = 0; i < list.size(); i++) {
            final ForumDetailPostItemBean item = list.get(i);
            View itemView = inflater.inflate(R.layout.layout_forum_top_post_item, mTopPostContainer, false);
            AwesomeTextView typeTextView = (AwesomeTextView) itemView.findViewById(R.id.top_type_tv);
            TextView titleTextView = (TextView) itemView.findViewById(R.id.forum_top_post_item_title);
            // Used for any topType other than 1, 2 or 3.
            selectColor = R.color.color_0099ff_bule;
            switch (item.getTopType()) {
                case 1:
                    selectColor = R.color.color_5484ff_bule;
                    break;
                case 2:
                    selectColor = R.color.color_ff8454_bule;
                    break;
                case 3:
                    selectColor = R.color.font_3899ff;
                    break;
            }
            typeTextView.setDefaultColor(selectColor);
            // Returning true consumes touches on the type label, so tapping it does not trigger
            // the row's click listener.
            typeTextView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            String subjectStr = item.getSubject();
            // Stays null for attribute values other than 1 to 4, and is passed as null to
            // Util.setAttributeStr.
            String attribuiteStr = null;
            switch (item.getAttribute()) {
                case 1:
                    attribuiteStr = mContext.getString(R.string.attribute_share);
                    break;
                case 2:
                    attribuiteStr = mContext.getString(R.string.attribute_help);
                    break;
                case 3:
                    attribuiteStr = mContext.getString(R.string.attribute_like);
                    break;
                case 4:
                    attribuiteStr = mContext.getString(R.string.attribute_vote);
                    break;
            }
            titleTextView.setText(Util.setAttributeStr(subjectStr, attribuiteStr));
            if (item.getIsVideo() == 1) {
                DrawableUtils.setTextViewLeftDrawable(titleTextView, R.drawable.ic_top_post_video);
            } else {
                DrawableUtils.setTextViewLeftDrawable(titleTextView,0);
            }
            // Color.parseColor throws on a null or unparseable string. The catch leaves the title
            // in the layout's default color.
            try {
                titleTextView.setTextColor(Color.parseColor(item.getColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            itemView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    // The row passes its item to the permission helper rather than opening the
                    // post directly.
                    mPermissions.checkCartPermission(mContext, item);
                }
            });
            mTopPostContainer.addView(itemView);
        }
    }

    private void loadClipView(String imageUrl) {
        // A null or empty URL leaves whatever image the clip view already shows.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        // The Fresco postprocessor runs ClipImageProcessor on the decoded bitmap before display,
        // and it is given the target view.
        ImageRequest postprocessImageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(imageUrl))
                .setPostprocessor(new ClipImageProcessor(mClipView))
                .build();
        PipelineDraweeController dc = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setOldController(mClipView.getController())
                .setImageRequest(postprocessImageRequest)
                .build();
        mClipView.setController(dc);
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }
}
