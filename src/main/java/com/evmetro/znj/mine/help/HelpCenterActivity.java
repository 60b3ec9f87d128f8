/*
 * Shows a paged help list for one module and opens a detail dialog when an item is tapped.
 * onCreate builds the presenter, sets up the list and asks for page 1. The pull-to-refresh
 * handlers set mRequestPage and call getListRequest. The presenter answers through
 * showHelpInfoList, which fills mList, or through showHelpInfo, which hands the item back to the
 * presenter to show as a dialog. The field module is read from the intent, and both list and
 * detail requests send it unchanged.
 */
package com.evmetro.znj.mine.help;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.DividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:帮助中心详情列表
 */
public class HelpCenterActivity extends BaseActivity<HelpCenterContract.Presenter> implements HelpCenterContract.View,
        ItemClickSupport.OnItemClickListener {

    @BindView(R.id.refresh_view)
    PullToRefreshRecyclerView refreshRecyclerView;
    @BindView(R.id.icon_helpcenter)
    SimpleDraweeView helpIcon;

    /**
     * The last page that actually arrived. It is copied from mRequestPage only inside
     * showHelpInfoList, so it lags behind while a request is in flight.
     */
    private int currentPage = 1;
    /**
     * The page to ask for next. Each refresh gesture sets it before getListRequest sends it.
     */
    private int mRequestPage = 1;
    private HelpCenterAdapter mAdapter;
    private RecyclerView recyclerView;
    private HelpCenterContract.Presenter mPresenter;
    /**
     * Holds every loaded item in page order. Click handlers look up codes by position in this
     * list, so its order must match the adapter's.
     */
    private List<HelpInfo> mList = new ArrayList<>();

    private String module;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new HelpCenterPresenter(this, this);
        // initView runs before the first request so mAdapter and the refresh view exist before any
        // result reaches showHelpInfoList or hideLoading.
        initView();
        getListRequest();
    }

    private void initView() {
        recyclerView = refreshRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Horizontal divider one unit thick, inset 15dp converted to pixels, in the divide_eeeeee
        // colour.
        recyclerView.addItemDecoration(
                new DividerItemDecoration(DrawableUtils.makeDividerHorizontal(1,
                        DensityUtils.dpToPixel(this, 15), 0, Util.resolveColor(R.color.divide_eeeeee))));

        refreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down always restarts from page 1. When that page arrives, showHelpInfoList
                // clears mList before adding it.
                mRequestPage = 1;
                getListRequest();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // currentPage moves only when the page arrives, so a failed page is asked again.
                mRequestPage = currentPage + 1;
                getListRequest();
            }
        });

        mAdapter = new HelpCenterAdapter(this, new HelpCenterAdapter.callBack() {
            @Override
            public void onClick(int pos) {
                // pos indexes mList directly, so the adapter's item positions must match mList's
                // order.
                mPresenter.getDetailHelpInfo(module, mList.get(pos).getCode());
            }
        });
        mAdapter.setHeader("\u731c\u60a8\u60f3\u95ee");
        recyclerView.setAdapter(mAdapter);
        ItemClickSupport.addTo(recyclerView);
    }

    @Override
    protected void onDestroy() {
        // Presenter cleanup and the ItemClickSupport detach run before super.onDestroy, while
        // mPresenter and recyclerView are still set.
        mPresenter.unSubscribe();
        ItemClickSupport.removeFrom(recyclerView);
        super.onDestroy();
    }

    @Override
    protected void parserIntent() {
        super.parserIntent();
        // Yields null if the extra is absent. The null is then passed as the module to every list
        // and detail request.
        module = getIntent().getStringExtra("key_help_center_module");
    }

    @OnClick(R.id.btn_back)
    void back() {
        finish();
    }

    private void getListRequest() {
        // Page size is fixed at 10. The page number comes from mRequestPage as the refresh
        // handlers set it.
        mPresenter.getHelpListInfo(module, mRequestPage, 10);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_help_center);
    }

    @Override
    public void showHelpInfoList(HelpCenterBean bean) {
        // A null bean changes nothing, so currentPage keeps its old value and the same page is
        // asked for again on the next pull-up.
        if (bean != null) {
            // Only the first ad's image is used. With no ads, an empty string is passed as the
            // image URI.
            String img = !ListUtils.isEmpty(bean.getAdList()) ? ((AdInfo) bean.getAdList().get(0)).getImgUrl() : "";
            helpIcon.setImageURI(img);
            // Example: currentPage is 2 and a pull-up asks for 3. When page 3 arrives, currentPage
            // becomes 3. A pull-down sets it back to 1, which clears the list below.
            currentPage = mRequestPage;
            if (currentPage == 1) {
                mList.clear();
            }
            mList.addAll(bean.getHelpInfoList());
            mAdapter.addAll(mList);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Ends the pull-to-refresh indicator whenever loading is hidden, so a pull gesture does
        // not stay in its refreshing state.
        refreshRecyclerView.onRefreshComplete();
    }

    @Override
    public void showHelpInfo(HelpInfo helpInfo) {
        mPresenter.showDetailDialog(helpInfo);
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        mPresenter.getDetailHelpInfo(module, mList.get(position).getCode());
    }
}
