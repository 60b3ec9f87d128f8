/*
 * Shows one pull-to-refresh list of shops for a single sort type, as one page of the shop picker.
 * newInstance stores the type, service id and product name in the arguments; onViewCreated reads
 * them, creates a ShopListPresenter and asks it for the first page. The presenter reports back
 * through onRefreshShopList, onLoadNextPageShopList or showError, and these callbacks update the
 * paging state, totalNum and pageNum, that the pull-up handler checks. Tapping a shop opens
 * PlaceOrderActivity with that shop's details.
 */
package com.evmetro.znj.gov.civilianpeople;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.state.StatefulLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.gov.civilianpeople.model.ShopListItem;
import com.evmetro.znj.gov.civilianpeople.presenter.ShopListPresenter;
import com.evmetro.znj.gov.civilianpeople.presenter.contact.ShopContract;
import com.evmetro.znj.gov.civilianpeople.presenter.contact.ShopListContract;
import com.evmetro.znj.gov.civilianpeople.viewHolder.ShopHolder;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShopListFragment extends BaseFragment<ShopListContract.Presenter> implements ShopListContract.View {

    private static final String ARG_TYPE = "type";
    private static final String SERVICED = "serviceId";
    private static final String PRODUCTNAME = "productName";
    @BindView(R.id.state_full_layout)
    StatefulLayout stateFullLayout;
    @BindView(R.id.recycler_view)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;
    @BindView(R.id.my_page_no_data)
    TextView tvNoData;
    private CommonAdapter<ShopListItem, ShopHolder> adapter;
    private ShopListPresenter mPresenter;
    /**
     * totalNum is compared with pageNum as a page count and stays -1 until the first reply, so
     * pulling up before any data arrives only shows the no-more-data toast; pageNum is the last
     * page loaded.
     */
    private int totalNum = -1;
    private int pageNum = 1;
    private List<ShopListItem> items = new ArrayList<>();

    public static ShopListFragment newInstance(ShopContract.Type column, String serviceId, String productName) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_TYPE, column);
        arguments.putString(SERVICED, serviceId);
        arguments.putString(PRODUCTNAME, productName);
        ShopListFragment fragment = new ShopListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gov_common_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle arguments = getArguments();
        // Without arguments there is no type or service id to load, so none of the setup below
        // runs.
        if (null == arguments) {
            return;
        }
        final ShopContract.Type type = (ShopContract.Type) arguments.getSerializable(ARG_TYPE);
        final String serviceId = arguments.getString(SERVICED);
        final String productName = arguments.getString(PRODUCTNAME);
        mPresenter = new ShopListPresenter(this, serviceId);
        mPresenter.refreshShopList(type);
        adapter = new CommonAdapter<>(getActivity(), ShopHolder.class);


        // BOTH turns on pull-down to reload page 1 and pull-up to load the next page.
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        final RecyclerView recyclerView = pullToRefreshRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // The service id and product name come from this page's arguments, the rest from the
        // tapped row.
        adapter.setOnItemClickListener((position, shopListItem) ->
                PlaceOrderActivity.start(getActivity(), shopListItem.id, serviceId,
                        shopListItem.mobile, shopListItem.storeName, shopListItem.orderCount
                        , productName, shopListItem.storeLogo, shopListItem.score));

        recyclerView.setNestedScrollingEnabled(true);
        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPresenter.refreshShopList(type);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Example: with totalNum 3 and pageNum 1 this requests page 2; pageNum only
                // advances when that page arrives, so after a failed request the next pull asks
                // for the same page again.
                if (totalNum > pageNum) {
                    mPresenter.fetchNextPageShopList(type, pageNum + 1);
                } else {
                    // At the end of the list the toast and the end of the refresh animation wait
                    // one second; the activity check skips both if the fragment was detached
                    // during that second.
                    pullToRefreshRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() == null) {
                                return;
                            }
                            Toast.makeText(getActivity(),com.evmetro.znj.R.string.toast_no_more_data,Toast.LENGTH_SHORT).show();
                            pullToRefreshRecyclerView.onRefreshComplete();
                        }
                    }, 1000);
                }

            }
        });

    }

    @Override
    public void showError(Throwable throwable) {
        // Errors only stop the refresh indicator; the shown list and the paging state stay as they
        // were.
        pullToRefreshRecyclerView.onRefreshComplete();
    }

    @Override
    public void onRefreshShopList(List<ShopListItem> shopListItems, int totalNum) {
        pullToRefreshRecyclerView.onRefreshComplete();
        this.totalNum = totalNum;
        // A reload replaces the whole list and resets paging to page 1; an empty result shows the
        // no-data text instead of a blank list.
        items = shopListItems;
        if (items.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.GONE);
        }
        pageNum = 1;
        adapter.clear();
        adapter.addAll(items);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onLoadNextPageShopList(List<ShopListItem> shopListItems, int totalNum) {
        pullToRefreshRecyclerView.onRefreshComplete();
        pageNum++;
        this.totalNum = totalNum;
        // Appends the new page to the kept list and refills the adapter from the full list, so
        // rows from earlier pages stay ahead of the new ones.
        items.addAll(shopListItems);
        adapter.clear();
        adapter.addAll(items);
        adapter.notifyDataSetChanged();
    }
}
