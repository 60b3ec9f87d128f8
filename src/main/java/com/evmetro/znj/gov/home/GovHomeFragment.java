/*
 * Drives the government-service home screen. ButterKnife binds the layout's views in onCreateView,
 * and initViews then wires pull-to-refresh, the two banner carousels, the service blocks, search,
 * avatar and scan, and starts the first service and weather fetches. The presenter, created in
 * onCreate, answers through the show* callbacks, which sort and filter each list before handing it
 * to its widget. onDestroyView must cancel the pending refresh runnable before unbinding, because
 * unbinding nulls the pull view that holds it.
 */
package com.evmetro.znj.gov.home;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.utils.BarUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshNestedScrollView;
import com.evmetro.lib.widget.state.StatefulLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.community.CommunityHomeActivity;
import com.evmetro.znj.gov.Router;
import com.evmetro.znj.gov.common.TitleBarUtil;
import com.evmetro.znj.gov.home.model.Category;
import com.evmetro.znj.gov.home.model.GovActionsModel;
import com.evmetro.znj.gov.home.model.GovAds;
import com.evmetro.znj.gov.home.model.GovBannerModel;
import com.evmetro.znj.gov.home.model.GovNews;
import com.evmetro.znj.gov.home.model.GovServiceBean;
import com.evmetro.znj.gov.home.model.GovWeatherModel;
import com.evmetro.znj.gov.home.model.GovWeatherRsp;
import com.evmetro.znj.gov.home.presenter.GovHomePresenter;
import com.evmetro.znj.gov.home.presenter.contract.GovHomeContract;
import com.evmetro.znj.gov.home.widget.GovLinliBlock;
import com.evmetro.znj.gov.home.widget.GovNotice;
import com.evmetro.znj.gov.home.widget.GovNoticeView;
import com.evmetro.znj.gov.home.widget.GridServiceBlock;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.NetworkUtil;
import com.evmetro.znj.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;

/**
 * 政务大厅首页
 */

public class GovHomeFragment extends BaseFragment<GovHomeContract.Presenter> implements GovHomeContract.View {

    /**
     * Set in onCreateView only when the base class returns a view, so it may stay null;
     * onDestroyView checks for that before unbinding.
     */
    Unbinder unbinder;
    private GovActionsModel actionsModel;
    private GovBannerModel bannerModel;
    private GovBannerModel adModel;

    private GovWeatherModel weatherModel;
    /**
     * Built in onCreate, so it already exists when initViews, onResume and the click handlers call
     * it.
     */
    private GovHomePresenter mPresenter;
    /**
     * Holds the most recent delayed refresh runnable so onDestroyView can remove it from the pull
     * view's queue; each pull replaces it.
     */
    private Runnable mRefreshTask;

    @BindView(R.id.ptr_gov_home)
    PullToRefreshNestedScrollView mPtrGovHome;

    @BindView(R.id.title)
    LinearLayout mLocalLifeTitle;
    @BindView(R.id.toolbar)
    FrameLayout mToolbar;

    @BindView(R.id.state_full_layout)
    StatefulLayout mStateFullLayout;

    // 轮播图
    @BindView(R.id.layout_gov_banner)
    View mLayoutGovBanner;

    // 广告图
    @BindView(R.id.layout_gov_advert)
    View mLayoutAdvert;

    // 功能列表
    @BindView(R.id.rv_gov_actions)
    RecyclerView mRvGovActions;

    // 生活便民
    @BindView(R.id.block_life)
    GridServiceBlock mBlockLife;

    // 信用
    @BindView(R.id.block_credit)
    GridServiceBlock mBlockCredit;

    // 邻里互动
    @BindView(R.id.block_linli)
    GovLinliBlock mBlockLinli;

    // 交通
    @BindView(R.id.block_traffic)
    GridServiceBlock mBlockTraffic;


    // 健康
    @BindView(R.id.block_health)
    GridServiceBlock mBlockHealth;

    // 文化休闲
    @BindView(R.id.block_culture)
    GridServiceBlock mBlockCulture;

    // 政务办理
    @BindView(R.id.block_gov)
    GridServiceBlock mBlockGov;


    // 公益
    @BindView(R.id.block_pub_benefit)
    GridServiceBlock mBlockPubBenefit;


    // 政务搜索
    @BindView(R.id.search_input_box)
    View mSearchView;

    // 头像
    @BindView(R.id.img_avatar)
    SimpleDraweeView mAvatar;

    // 搜索栏-扫一扫
    @BindView(R.id.search_msg)
    ImageView mScanCode;

    // 人性化服务热线
    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    // 滚动新闻
    @BindView(R.id.notice)
    GovNoticeView mGovNoticeView;

    /**
     * Container passed to GovWeatherModel, which fills it when showWeather arrives.
     */
    @BindView(R.id.layout_weather)
    ViewGroup mLayoutWeather;

    public static GovHomeFragment newInstance() {
        return new GovHomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gov_home;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creating the presenter here, before any view exists, lets initViews fetch data straight
        // away.
        mPresenter = new GovHomePresenter(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ButterKnife binds the fields in onCreateView, which runs before this callback, so every
        // view field is non-null when initViews runs.
        initViews();
    }

    private void initViews() {
        // Applies the BarUtils offset to the toolbar before the transparent-title handling set up
        // later in this method.
        BarUtils.offsetView(getContext().getApplicationContext(), mToolbar);

        // A pull waits 1000 ms, then ends the refresh indicator and branches on connectivity; the
        // runnable is stored so it can be cancelled if the view is destroyed during the delay.
        mPtrGovHome.setOnRefreshListener(base ->
                mPtrGovHome.postDelayed(mRefreshTask = () -> {
                            mPtrGovHome.onRefreshComplete();
                            if (!NetworkUtil.isConnected()) {
                                // The retry action only puts the pull view back into its
                                // refreshing state; it fetches nothing itself.
                                mStateFullLayout.showOffline("网络正在开小差", view -> {
                                    mPtrGovHome.setRefreshing(true);
                                });
                            } else {
                                // 天气
                                mPresenter.fetchWeather();
                                mPresenter.fetchServices();
                                // Content is shown as soon as the fetches are started, not when
                                // their results arrive.
                                mStateFullLayout.showContent();
                            }
                        }, 1000
                )
        );

        // The banner and the advert each get their own GovBannerModel, so they keep separate
        // images and click handlers.
        bannerModel = new GovBannerModel();
        bannerModel.initBanner(mLayoutGovBanner);

        adModel = new GovBannerModel();
        adModel.initBanner(mLayoutAdvert);

        actionsModel = new GovActionsModel();
        weatherModel = new GovWeatherModel(mLayoutWeather);

        mBlockLife.setTitle("生活便民");
        mBlockCredit.setTitle("诚信");
        mBlockLinli.setTitle("邻里互动");
        mBlockTraffic.setTitle("交通");
        mBlockHealth.setTitle("健康");
        mBlockCulture.setTitle("文娱休闲");
        mBlockGov.setTitle("政务办理");
        mBlockPubBenefit.setTitle("公益");


        // Each block header opens SubServiceActivity for its category, except the neighbourhood
        // block, which opens CommunityHomeActivity.
        mBlockLife.getLayoutHeader().
                setOnClickListener(view ->
                        SubServiceActivity.start(getActivity(), Category.CATEGORY_LIFE)
                );

        mBlockCredit.getLayoutHeader()
                .setOnClickListener(view ->
                        SubServiceActivity.start(getActivity(), Category.CATEGORY_CREDIT)
                );

        mBlockLinli.getLayoutHeader()
                .setOnClickListener(v ->
                        CommunityHomeActivity.start(getActivity())
                );

        mBlockTraffic.getLayoutHeader()
                .setOnClickListener(v ->
                        SubServiceActivity.start(getActivity(), Category.CATEGORY_TRAFFIC)
                );

        mBlockHealth.getLayoutHeader()
                .setOnClickListener(v ->
                        SubServiceActivity.start(getActivity(), Category.CATEGORY_HEALTH)
                );

        mBlockCulture.getLayoutHeader()
                .setOnClickListener(v ->
                        SubServiceActivity.start(getActivity(), Category.CATEGORY_CULTURE)
                );

        mBlockGov.getLayoutHeader()
                .setOnClickListener(v ->
                        SubServiceActivity.start(getActivity(), Category.CATEGORY_GOV)
                );

        mBlockPubBenefit.getLayoutHeader()
                .setOnClickListener(v ->
                        SubServiceActivity.start(getActivity(), Category.CATEGORY_PUB_BENEFIT)
                );
        // The neighbourhood block reuses the traffic indicator drawable.
        mBlockLinli.getIndicator().setBackgroundResource(R.drawable.ic_gov_indicator_traffic);
        mBlockTraffic.getIndicator().setBackgroundResource(R.drawable.ic_gov_indicator_traffic);
        mBlockLife.getIndicator().setBackgroundResource(R.drawable.ic_gov_indicator_life);
        mBlockCredit.getIndicator().setBackgroundResource(R.drawable.ic_gov_indicator_credit);
        mBlockHealth.getIndicator().setBackgroundResource(R.drawable.ic_gov_indicator_health);
        mBlockCulture.getIndicator().setBackgroundResource(R.drawable.ic_gov_indicator_wenyu);
        mBlockGov.getIndicator().setBackgroundResource(R.drawable.ic_gov_indicator_gover);
        mBlockPubBenefit.getIndicator().setBackgroundResource(R.drawable.ic_gov_indicator_pub_benefits);


        // 搜索框
        mSearchView.setOnClickListener(view -> ServiceSearchActivity.start(getActivity()));

        // The first load runs once here without the connectivity check that a pull-to-refresh
        // applies.
        mPresenter.fetchServices();
        mPresenter.fetchWeather();

        // The avatar first shows the URL saved in preferences; refreshUserHeadImg replaces it
        // later with the presenter's value.
        String headImgUrl = SharedPreferenceManager.instance().getHeadImgUrl();

        mAvatar.setImageURI(headImgUrl);

        TitleBarUtil.setupTransparentTitle(mPtrGovHome, mScanCode, mToolbar, 400);

        // 个人主页
        mAvatar.setOnClickListener(view ->
                Router.needLogin(getActivity(), () -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("key_user_id", LoginManager.getUid());
                    NavigationUtil.toUserMainPage(getActivity(), bundle);
                })
        );

        // 扫一扫
        mScanCode.setOnClickListener(view ->
                Router.needLogin(getActivity(), () -> {
                            // Scanning needs both CAMERA and VIBRATE; onGranted opens the scanner,
                            // and onDenied shows a toast naming the refused permissions.
                            AcpOptions options = new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA,
                                    Manifest.permission.VIBRATE).build();
                            Acp.getInstance(getContext()).request(options, new AcpListener() {
                                @Override
                                public void onGranted() {
                                    NavigationUtil.toScan(getContext());
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    ToastUtil.showShortToast(R.string.toast_permission_reject, permissions.toString());
                                }
                            });
                        }
                ));

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            // Binding on the view returned by super fills every @BindView field through
            // GovHomeFragment_ViewBinding.
            unbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending pull-to-refresh task while mPtrGovHome is still bound; super clears it.
        if (mPtrGovHome != null) {
            mPtrGovHome.removeCallbacks(mRefreshTask);
        }
        // The unbinder runs after super and after the callback removal, and sets all bound fields
        // to null.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    @Override
    public void showHotServices(List<GovServiceBean> govActionsModels) {
        // Sorts the presenter's list in place by sortNo, then keeps at most 8; for example, ten
        // services with sortNo 1 to 10 leave the ones numbered 1 to 8.
        Collections.sort(govActionsModels, (o1, o2) -> o1.sortNo.compareTo(o2.sortNo));
        List<GovServiceBean> limit = ListUtils.limit(govActionsModels, 8);
        actionsModel.initActions(mRvGovActions, limit);
    }

    @Override
    public void showBanner(List<GovAds> models) {
        // Maps each ad to its image URL synchronously through blockingGet, keeping list order so a
        // clicked index points back to the same GovAds.
        List<String> imgUrls = Observable.fromIterable(models).map(new Function<GovAds, String>() {
            @Override
            public String apply(GovAds govBannerModel) throws Exception {
                return govBannerModel.img;
            }
        }).toList().blockingGet();

        // The click index is looked up in models, routed through Router, and its id is reported
        // with logBannerClick.
        bannerModel.updateBanner(imgUrls, index -> {
            GovAds govAds = models.get(index);
            Router.route(getActivity(), govAds);
            // 统计
            mPresenter.logBannerClick(govAds.id);
        });
    }

    @Override
    public void showAdvert(List<GovAds> models) {

        List<String> imgUrls = Observable.fromIterable(models).map(new Function<GovAds, String>() {
            @Override
            public String apply(GovAds govBannerModel) throws Exception {
                return govBannerModel.img;
            }
        }).toList().blockingGet();

        // Works like showBanner but drives the advert carousel; its clicks are reported through
        // the same logBannerClick call.
        adModel.updateBanner(imgUrls, pos -> {
            GovAds govAds = models.get(pos);
            Router.route(getActivity(), govAds);
            // 统计
            mPresenter.logBannerClick(govAds.id);
        });
    }

    @Override
    public void showLifeServices(List<GovServiceBean> govActionsModels) {
        // Sorts in place by homeSortNo, then drops entries whose homeSortNo is 999; for example,
        // 3, 999, 1 becomes 1, 3, 999 and then 1, 3 after filtering.
        Collections.sort(govActionsModels, (o1, o2) -> o1.homeSortNo.compareTo(o2.homeSortNo));

        // 过滤掉 999
        govActionsModels = ListUtils.filter(govActionsModels, govServiceBean -> {
            return govServiceBean.homeSortNo != 999;
        });
        mBlockLife.setFourItemFunctions(govActionsModels);
    }

    @Override
    public void showCreditServices(List<GovServiceBean> govActionsModels) {
        // Same sort-then-drop-999 rule as showLifeServices, applied to the credit block.
        Collections.sort(govActionsModels, (o1, o2) -> o1.homeSortNo.compareTo(o2.homeSortNo));
        // 过滤掉 999
        govActionsModels = ListUtils.filter(govActionsModels, govServiceBean -> {
            return govServiceBean.homeSortNo != 999;
        });

        mBlockCredit.setFourItemFunctions(govActionsModels);
    }

    @Override
    public void showTrafficServices(List<GovServiceBean> govTrafficModels) {
        // Same sort-then-drop-999 rule, applied to the traffic block.
        Collections.sort(govTrafficModels, (o1, o2) -> o1.homeSortNo.compareTo(o2.homeSortNo));
        // 过滤掉 999
        govTrafficModels = ListUtils.filter(govTrafficModels, govServiceBean -> {
            return govServiceBean.homeSortNo != 999;
        });

        mBlockTraffic.setFourItemFunctions(govTrafficModels);
    }

    @Override
    public void showLinliServices(List<GovServiceBean> govServiceBeans) {
        // Unlike the other blocks, the neighbourhood list is passed through unsorted and
        // unfiltered.
        mBlockLinli.setFourItemFunctions(govServiceBeans);
    }

    @Override
    public void showHealthServices(List<GovServiceBean> govServiceBeans) {
        // Same sort-then-drop-999 rule, applied to the health block.
        Collections.sort(govServiceBeans, (o1, o2) -> o1.homeSortNo.compareTo(o2.homeSortNo));
        // 过滤掉 999
        govServiceBeans = ListUtils.filter(govServiceBeans, govServiceBean -> {
            return govServiceBean.homeSortNo != 999;
        });
        mBlockHealth.setFourItemFunctions(govServiceBeans);
    }

    @Override
    public void showCultureServices(List<GovServiceBean> govServiceBeans) {
        // Same sort-then-drop-999 rule, applied to the culture block.
        Collections.sort(govServiceBeans, (o1, o2) -> o1.homeSortNo.compareTo(o2.homeSortNo));
        // 过滤掉 999
        govServiceBeans = ListUtils.filter(govServiceBeans, govServiceBean -> {
            return govServiceBean.homeSortNo != 999;
        });
        mBlockCulture.setFourItemFunctions(govServiceBeans);
    }

    @Override
    public void showGovServices(List<GovServiceBean> govServiceBeans) {
        // Same sort-then-drop-999 rule, applied to the government-affairs block.
        Collections.sort(govServiceBeans, (o1, o2) -> o1.homeSortNo.compareTo(o2.homeSortNo));
        // 过滤掉 999
        govServiceBeans = ListUtils.filter(govServiceBeans, govServiceBean -> {
            return govServiceBean.homeSortNo != 999;
        });
        mBlockGov.setFourItemFunctions(govServiceBeans);
    }

    @Override
    public void showPubBenefitIcons(List<GovServiceBean> govServiceBeans) {
        // Same sort-then-drop-999 rule, applied to the public-benefit block.
        Collections.sort(govServiceBeans, (o1, o2) -> o1.homeSortNo.compareTo(o2.homeSortNo));
        // 过滤掉 999
        govServiceBeans = ListUtils.filter(govServiceBeans, govServiceBean -> {
            return govServiceBean.homeSortNo != 999;
        });
        mBlockPubBenefit.setFourItemFunctions(govServiceBeans);
    }

    @Override
    public void showPhone(String phone) {
        // Only the click action changes here; the number is passed to NavigationUtil.call and the
        // TextView's text is left as it is.
        mTvPhone.setOnClickListener(view -> {
            NavigationUtil.call(phone);
        });
    }

    @Override
    public void showHotNews(List<GovNews> govNews) {

        // Each news title becomes a GovNotice, in order, so a clicked position indexes straight
        // back into govNews for routing.
        List<GovNotice> govNotices = Observable.fromIterable(govNews).map(govNews1 -> {
            GovNotice govNotice = new GovNotice();
            govNotice.content = govNews1.title;
            return govNotice;
        }).toList().blockingGet();

        mGovNoticeView.setData(govNotices);
        mGovNoticeView.setOnItemClickListener((position, data) -> {
            GovNews govNews1 = govNews.get(position);
            Router.route(getActivity(), govNews1);
        });
    }

    @Override
    public void showWeather(GovWeatherRsp govWeatherRsp) {
        // weatherModel stays null until initViews has run, so a weather result that arrives
        // earlier is dropped.
        if (weatherModel != null) {
            weatherModel.setData(govWeatherRsp);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks the presenter for the user state, and only the main banner, not the
        // advert, gets restoreScroll.
        mPresenter.fetchUserState();
        bannerModel.restoreScroll();
    }

    @Override
    public void refreshUserHeadImg(String url) {
        mAvatar.setImageURI(url);
    }

    @Override
    public void showError(Throwable throwable) {
        // The throwable is ignored and a fixed "request error" toast is shown.
        ToastUtil.showShortToast("接口请求错误");
    }
}
