/*
 * Either constructor sets the site and the gov service, then records a department node or a list
 * type. fetch chooses the endpoint from whichever was set. refreshList and loadNextPage both pass
 * a fetch to request and change mPage only in their success callbacks, so the page counter follows
 * what the view has actually received. Errors are passed on to the view through showError.
 */
package com.evmetro.znj.gov.common.presenter;

import android.text.TextUtils;

import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.gov.common.presenter.contract.CommonListContract;
import com.evmetro.znj.gov.department.model.GovNode;
import com.evmetro.znj.gov.home.model.GovService;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.util.RetrofitManager;

import java.util.List;

import io.reactivex.Observable;

/**
 * Pages through one info list (news, policies or activities), chosen either by a fixed type or by
 * a department node (template, code and listType). Page numbers start at 1.
 */
public class CommonListPresenter extends BasePresenter implements CommonListContract.Presenter {

    private static final int PAGE_SIZE = 10;

    private CommonListContract.View mView;
    private GovService mGovService;
    private GovNode mNode;
    private CommonListContract.Type mType;
    private String mSiteId;
    /**
     * The last page delivered to the view.
     */
    private int mPage = 1;

    public CommonListPresenter(CommonListContract.View view, GovNode node, String siteId) {
        // Leaves mType null, which is what sends fetch down the node branch.
        this(view, siteId);
        mNode = node;
    }

    public CommonListPresenter(CommonListContract.View view, CommonListContract.Type type, String siteId) {
        this(view, siteId);
        mType = type;
    }

    private CommonListPresenter(CommonListContract.View view, String siteId) {
        mView = view;
        mSiteId = siteId;
        mGovService = RetrofitManager.getInstance().getGovService();
    }

    @Override
    public void refreshList() {
        request(fetch(1), list -> {
            // mPage is reset only on success, so a failed refresh leaves paging where it was.
            mPage = 1;
            mView.onRefreshList(list);
        });
    }

    /**
     * The page advances only when the next page arrives.
     */
    @Override
    public void loadNextPage() {
        // Example: with mPage = 2 this asks for page 3. Success makes mPage 3; failure leaves it
        // at 2, so the next call asks for 3 again.
        request(fetch(mPage + 1), list -> {
            mPage++;
            mView.onLoadNextPage(list);
        });
    }

    private Observable<? extends List<? extends CommonListContract.ListItem>> fetch(int page) {
        // The node path is used only when no fixed type was given. A listType of 3 picks
        // activities, and any other value picks news.
        if (mNode != null && mType == null) {
            if (mNode.listType == 3) {
                return mGovService.commonActivities(mSiteId, mNode.template, mNode.code, page, PAGE_SIZE);
            }
            return mGovService.commonNews(mSiteId, mNode.template, mNode.code, page, PAGE_SIZE);
        }
        // A null or empty site selects the all-site endpoints for POLICY, PB_NEWS and PB_ACTIVITY.
        // ACTIVITY and NEWS pass mSiteId as it is.
        boolean allSites = TextUtils.isEmpty(mSiteId);
        switch (mType) {
            case POLICY:
                return allSites ? mGovService.policyServiceIcons(page, PAGE_SIZE)
                        : mGovService.subPolicyServiceIcons(mSiteId, page, PAGE_SIZE);
            case ACTIVITY:
                return mGovService.activities(mSiteId, page, PAGE_SIZE);
            case PB_NEWS:
                return allSites ? mGovService.pubBenefitNews(page, PAGE_SIZE)
                        : mGovService.subPubBenefitNews(mSiteId, page, PAGE_SIZE);
            case PB_ACTIVITY:
                return allSites ? mGovService.pbActivitiesMain(page, PAGE_SIZE)
                        : mGovService.pbActivities(mSiteId, page, PAGE_SIZE);
            case MY_ACTIVITY:
                // Ignores the site and lists the activities tied to the phone number stored in
                // preferences.
                return mGovService.myActivities(SharedPreferenceManager.instance().getPhone(), page, PAGE_SIZE);
            case NEWS:
            default:
                return mGovService.hotNews(mSiteId, page, PAGE_SIZE);
        }
    }

    @Override
    protected void showError(Throwable throwable) {
        mView.showError(throwable);
    }
}
