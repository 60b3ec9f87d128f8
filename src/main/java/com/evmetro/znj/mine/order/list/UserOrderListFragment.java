/*
 * Drives one order tab through OrderListPresenter. fetchData, pull down and retry all reset the
 * requested page to 1, and pull up asks for the page after the last one shown. showContent uses
 * mRequestPage to choose between the first page and a later page. The adapter's three button
 * callbacks take a row position and pass it through a confirm dialog or payment to the presenter,
 * and the success callbacks get a position back.
 */
package com.evmetro.znj.mine.order.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the order list: the orders of one state (the tab index, sent as orderFlag), PAGE_SIZE
 * per page, loaded when the tab is first shown. Pull down reloads, pull up loads the next page; a
 * row opens the order's detail and its buttons confirm receipt, delete or pay.
 */
public class UserOrderListFragment extends LazyFragment<OrderListContract.Presenter> implements OrderListContract.View {

    /**
     * Sent with every request; showContent does not compare a page's length with it.
     */
    private static final int PAGE_SIZE = 10;

    private int mIndex;
    /**
     * mPage is the last page shown; mRequestPage is the page last asked for, which showContent
     * reads to pick the branch.
     */
    private int mPage = 1;
    private int mRequestPage = 1;
    private OrderListPresenter mPresenter;
    private UserOrderListAdapter mAdapter;
    private PullToRefreshRecyclerView mRefreshView;

    public static BaseFragment newInstance(int index) {
        UserOrderListFragment fragment = new UserOrderListFragment();
        Bundle args = new Bundle();
        // onCreate reads the index back under this same key.
        args.putInt("intent_key_index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the tab index falls back to 0.
        mIndex = getArguments() != null ? getArguments().getInt("intent_key_index") : 0;
        // Created before any view exists and unsubscribed only in onDestroy, so it outlives the
        // fragment's view.
        mPresenter = new OrderListPresenter(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new UserOrderListAdapter(getContext(), this::confirmReceipt, this::deleteOrder, this::pay);
        mRefreshView = view.findViewById(R.id.order_list_recycler);
        mRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        mRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                onRefreshData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // For example, after pages 1 and 2 this asks for 3; mPage moves only when that
                // page arrives with rows.
                mRequestPage = mPage + 1;
                loadPage();
            }
        });
        RecyclerView recyclerView = mRefreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        // The row's OrderInfo at that position goes to the detail screen.
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener((rv, position, v) ->
                NavigationUtil.toOrderListDetail(getContext(), mAdapter.getItem(position)));
    }

    @Override
    public void onDestroyView() {
        // Detached here because the recycler view is torn down with the fragment's view.
        ItemClickSupport.removeFrom(mRefreshView.getRefreshableView());
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    @Override
    public void fetchData() {
        onRefreshData();
    }

    /**
     * Loads the first page again.
     */
    public void onRefreshData() {
        mRequestPage = 1;
        loadPage();
    }

    private void loadPage() {
        mPresenter.queryOrderList(mIndex, null, mRequestPage, PAGE_SIZE);
    }

    @Override
    public void showContent(List<OrderInfo> orderList) {
        // A first-page answer goes to addAll and a later one to appendAll. An empty later page
        // only shows a toast and leaves mPage unchanged, so the next pull up asks for the same
        // page again.
        if (mRequestPage == 1) {
            mPage = 1;
            mAdapter.addAll(orderList);
        } else if (ListUtils.isEmpty(orderList)) {
            ToastUtil.showShortToast(Util.getString(R.string.toast_no_more_data));
        } else {
            mPage = mRequestPage;
            mAdapter.appendAll(orderList);
        }
        showContentOrEmptyView();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // mRefreshView is null until onViewCreated runs.
        if (mRefreshView != null) {
            mRefreshView.onRefreshComplete();
        }
    }

    @Override
    protected boolean hasContent() {
        // False before onViewCreated creates the adapter.
        return mAdapter != null && mAdapter.getItemCount() > 0;
    }

    @Override
    protected void onRetryFetchData() {
        onRefreshData();
    }

    private void confirmReceipt(final int position) {
        // The order is read when the dialog opens, and its id goes to the presenter with the
        // unchanged position.
        final OrderInfo order = mAdapter.getItem(position);
        DialogUtil.showConfirmDialog(getContext(), Util.getString(R.string.dialog_sure_receipt_msg),
                Util.getString(R.string.confirm_1), () -> mPresenter.confirmReceiptGoods(position, order.getOrderId()));
    }

    private void deleteOrder(final int position) {
        final OrderInfo order = mAdapter.getItem(position);
        DialogUtil.showConfirmDialog(getContext(), Util.getString(R.string.dialog_sure_delete_msg),
                Util.getString(R.string.confirm_1), () -> mPresenter.deleteOrder(position, order.getOrderId()));
    }

    /**
     * Physical goods (bit 0 of the first line's goods type) pay through the physical pay-success
     * screen.
     */
    private void pay(int position) {
        OrderInfo order = mAdapter.getItem(position);
        List<OrderItem> items = order.getOrderItemList();
        // For example, goods type 5 (binary 101) counts as physical and 4 does not; an order with
        // no lines is not physical.
        boolean isPhysical = !ListUtils.isEmpty(items) && (items.get(0).getGoodsType() & 1) == 1;
        mPresenter.getServerTime(getContext(), order, position, isPhysical);
    }

    /**
     * The received order moves to the trade-success screen; the list reloads with its new state.
     */
    @Override
    public void showConfirmReceiptGoodsSuccess(int position, List<ProductInfo> productInfos) {
        OrderInfo order = mAdapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_order_id", order.getOrderId());
        List<OrderItem> items = order.getOrderItemList();
        // A null line list is sent as an empty list, so the key is always present.
        bundle.putParcelableArrayList("intent_key_order_list",
                items == null ? new ArrayList<OrderItem>() : new ArrayList<>(items));
        NavigationUtil.toTradingSuccess(getContext(), bundle);
        onRefreshData();
    }

    @Override
    public void showDeleteOrderSuccess(int position) {
        // Removes the order at that position, then the content or empty view is chosen again, e.g.
        // after the last row goes.
        mAdapter.remove(mAdapter.getItem(position));
        showContentOrEmptyView();
    }

    /**
     * The unpaid order's 15 minutes are over; confirming reloads the list.
     */
    @Override
    public void showTimeDialog(int position) {
        DialogUtil.showConfirmDialog(getContext(), Util.getString(R.string.reorder_tip),
                Util.getString(R.string.confirm), false, this::onRefreshData, null);
    }
}
