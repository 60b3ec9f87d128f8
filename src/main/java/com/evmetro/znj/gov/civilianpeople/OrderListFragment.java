/*
 * Shows one status tab of a customer's service orders as a pull-to-refresh list with paging. The
 * fragment is created with a Status in its arguments, builds an OrderListPresenter for that status
 * and the stored user id, and asks it for the first page. The presenter answers through
 * onRefreshOrderList, onLoadNextPageOrderList or showError. Between those callbacks, pageNum and
 * totalNum track paging and decide whether a pull-up asks for another page. OrderHolder draws each
 * row, choosing labels, buttons and a status icon from the order's state, and opens the detail,
 * scoring or cancel screen on tap.
 */
package com.evmetro.znj.gov.civilianpeople;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.PreferenceUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.state.StatefulLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.gov.civilianpeople.model.CivilianOrderItem;
import com.evmetro.znj.gov.civilianpeople.presenter.OrderListPresenter;
import com.evmetro.znj.gov.civilianpeople.presenter.contact.OrderCenterContract;
import com.evmetro.znj.gov.civilianpeople.presenter.contact.OrderListContract;
import com.evmetro.znj.util.EventBean;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseFragment<OrderListContract.Presenter> implements OrderListContract.View {

    @BindView(R.id.recycler_view)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;
    @BindView(R.id.state_full_layout)
    StatefulLayout stateFullLayout;
    @BindView(R.id.my_page_no_data)
    TextView tvNoData;

    /**
     * Bundle key under which newInstance stores the Status and onViewCreated reads it back.
     */
    private static final String ARG_STATUS = "status";
    /**
     * Stored user id as text; when no id is stored, the int default -1 turns into "-1".
     */
    private String customerId;
    private OrderListPresenter mPresenter;
    /**
     * Paging limit taken from each response and compared with pageNum; it stays -1 until the first
     * response, so a pull-up before then goes to the no-more-data branch.
     */
    private int totalNum = -1;
    /**
     * Every refresh resets this to 1. It only grows when a further page is loaded.
     */
    private int pageNum = 1;
    private CommonAdapter<CivilianOrderItem, OrderHolder> adapter;
    /**
     * The list the adapter is refilled from; a refresh replaces it with the received list, and a
     * next-page load appends to it.
     */
    private List<CivilianOrderItem> items = new ArrayList<>();


    /**
     * Stores the status as a Serializable so onViewCreated can build the presenter for that tab; a
     * fragment made without this method has no arguments and shows no list.
     */
    public static OrderListFragment newInstance(OrderCenterContract.Status status) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_STATUS, status);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gov_common_list;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        customerId = "" + PreferenceUtils.getInt("key_uid", -1, getActivity());
        OrderCenterContract.Status status;
        Bundle bundle = getArguments();
        // Without arguments there is no status, so setup stops here: no presenter, adapter or
        // refresh listener is created.
        if (bundle == null) {
            return;
        }
        status = (OrderCenterContract.Status) bundle.getSerializable(ARG_STATUS);
        // The presenter gets this view, the tab status and the user id, and the first page is
        // requested at once.
        mPresenter = new OrderListPresenter(this, status, customerId);
        mPresenter.refreshOrderList();

        adapter = new CommonAdapter<CivilianOrderItem, OrderHolder>(getActivity(), OrderHolder.class);
        // BOTH enables pull-down (reload from page 1) and pull-up (next page).
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        RecyclerView recyclerView = pullToRefreshRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);

        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPresenter.refreshOrderList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // For example, with totalNum 3 and pageNum 1, page 2 is requested; once pageNum
                // reaches 3, or while totalNum is still -1, the else branch runs instead.
                if (totalNum > pageNum) {
                    mPresenter.loadNextPageOrderList(pageNum + 1);
                } else {
                    // No request is made here, so no presenter callback will close the indicator;
                    // after one second a toast is shown and the indicator is closed.
                    pullToRefreshRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The fragment may be detached during the delay; then neither the
                            // toast nor onRefreshComplete runs.
                            if (getActivity() == null) {
                                return;
                            }
                            Toast.makeText(getActivity(), R.string.toast_no_more_data, Toast.LENGTH_SHORT).show();
                            pullToRefreshRecyclerView.onRefreshComplete();
                        }
                    }, 1000);
                }

            }
        });
    }

    @Override
    public void showError() {
        // Only ends the refresh indicator; the rows already shown stay as they were.
        pullToRefreshRecyclerView.onRefreshComplete();
    }

    @Override
    public void onRefreshOrderList(List<CivilianOrderItem> orderList, int totalCount) {
        pullToRefreshRecyclerView.onRefreshComplete();
        totalNum = totalCount;
        items = orderList;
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
    public void onLoadNextPageOrderList(List<CivilianOrderItem> orderList, int totalCount) {
        pullToRefreshRecyclerView.onRefreshComplete();
        pageNum++;
        totalNum = totalCount;
        items.addAll(orderList);
        // Clearing and refilling from items keeps the adapter equal to the whole accumulated list
        // rather than only the new page.
        adapter.clear();
        adapter.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void eventHandle(EventBean bean) {
        super.eventHandle(bean);
        if (bean != null) {
            bean.getEventCode();
        }
    }

    @Override
    public void onResume() {
        // Each time the fragment resumes, the loading state is shown and page 1 is requested again
        // after one second, so changes made on the screens that rows open are picked up.
        super.onResume();
        showLoading();
        pullToRefreshRecyclerView.postDelayed(() -> mPresenter.refreshOrderList(), 1000);
    }

    @LayoutId(R.layout.item_civilian_order)
    public static class OrderHolder extends CommonHolder<CivilianOrderItem> {

        @ViewId(R.id.tv_status_test)
        TextView tvStatusTest;
        @ViewId(R.id.tv_store_name)
        TextView tvStoreName;
        @ViewId(R.id.tv_service_name)
        TextView tvServiceName;
        @ViewId(R.id.tv_order_time)
        TextView tvOrderTime;
        @ViewId(R.id.tv_order_address)
        TextView tvOrderAddress;
        @ViewId(R.id.tv_service_provider)
        TextView tvServiceProvider;
        @ViewId(R.id.tv_cancel_test)
        TextView tvCancelTest;
        @ViewId(R.id.tv_comment)
        TextView tvComment;
        @ViewId(R.id.tv_finish)
        TextView tvFinish;
        @ViewId(R.id.tv_order_sn)
        TextView tvOrderSn;
        @ViewId(R.id.tv_todoor_time)
        TextView tvTodoorTime;
        @ViewId(R.id.img_logo)
        SimpleDraweeView imgLogo;
        @ViewId(R.id.img_status)
        ImageView imgStatus;

        @Override
        public void bindData(CivilianOrderItem data) {
            tvStoreName.setText(data.storeName);
            // orderState is the order's own state (the cases below), not a tab's serverCode: label it
            // with the tab that lists it (mapString(1) gave "全部" for an order awaiting acceptance)
            int tab = data.orderState == 1 ? 2 : data.orderState == 2 ? 3 : data.orderState == 5 ? 7
                    : data.orderState == 4 ? 5 : data.orderState == -1 ? 6 : data.orderState;
            // For example, orderState 4 becomes tab 5, while 3 matches no branch and passes
            // through as 3 before mapString turns it into the label.
            tvStatusTest.setText(OrderCenterContract.Status.mapString(tab));
            imgLogo.setImageURI(data.storeLogo);
            // Only states 1, 2, 3, 4, 5 and -1 are handled; any other value leaves the buttons,
            // the time text and the icon as they were set for the order this holder showed before.
            switch (data.orderState) {
                // Cancel is offered only in states 1 and 2.
                case 1://待接单
                    tvCancelTest.setVisibility(View.VISIBLE);
                    tvComment.setVisibility(View.GONE);
                    tvTodoorTime.setText("预约服务时间：" + data.toDoorTime);
                    imgStatus.setImageResource(R.drawable.gov_status_waitreceipt);
                    tvFinish.setVisibility(View.GONE);
                    break;
                case 2://已接单
                    tvCancelTest.setVisibility(View.VISIBLE);
                    tvComment.setVisibility(View.GONE);
                    tvTodoorTime.setText("预约服务时间：" + data.actualToDoorTime);
                    imgStatus.setImageResource(R.drawable.gov_status_isreceipt);
                    tvFinish.setVisibility(View.GONE);
                    break;
                case 3://待服务
                    tvCancelTest.setVisibility(View.GONE);
                    tvComment.setVisibility(View.GONE);
                    tvTodoorTime.setText("预约服务时间：" + data.actualToDoorTime);
                    imgStatus.setImageResource(R.drawable.gov_status_waitservice);
                    tvFinish.setVisibility(View.GONE);
                    break;
                case 4://已完成
                    tvCancelTest.setVisibility(View.GONE);
                    // The comment button appears only while scoreFlag is false.
                    if (data.scoreFlag) {
                        tvComment.setVisibility(View.GONE);
                    } else {
                        tvComment.setVisibility(View.VISIBLE);
                    }
                    tvTodoorTime.setText("预约服务时间：" + data.actualToDoorTime);
                    imgStatus.setImageResource(R.drawable.gov_status_isfinished);
                    tvFinish.setVisibility(View.GONE);
                    break;
                case -1://已取消
                    if (!TextUtils.isEmpty(data.actualToDoorTime)) {
                        tvTodoorTime.setText("预约服务时间：" + data.actualToDoorTime);
                    } else {
                        tvTodoorTime.setText("预约服务时间：" + data.toDoorTime);
                    }
                    tvCancelTest.setVisibility(View.GONE);
                    tvComment.setVisibility(View.GONE);
                    imgStatus.setImageResource(R.drawable.gov_status_cancel);
                    tvFinish.setVisibility(View.GONE);

                    break;
                case 5://待支付
                    tvCancelTest.setVisibility(View.GONE);
                    tvComment.setVisibility(View.GONE);
                    tvTodoorTime.setText("预约服务时间：" + data.actualToDoorTime);
                    imgStatus.setImageResource(R.drawable.gov_status_fukuan);
                    // Only a state-5 row shows the finish button, which opens the order detail.
                    tvFinish.setVisibility(View.VISIBLE);
                    break;

            }
            tvOrderSn.setText(data.orderSn);
            tvServiceName.setText("服务项目：" + data.serviceName);
            tvOrderTime.setText("下单时间：" + data.orderTime);
            // When regionAddress is empty the address view shows only the label.
            if (!TextUtils.isEmpty(data.regionAddress)) {
                // with three space-separated parts only the last one is shown
                String[] regionAdress = data.regionAddress.split(" ");
                // For example, regionAddress "A B C" shows "C" followed by detailAddress, while "A
                // B" has two parts and is shown whole.
                if (regionAdress.length == 3) {
                    tvOrderAddress.setText("服务地址：" + regionAdress[2] + data.detailAddress);
                } else {
                    tvOrderAddress.setText("服务地址：" + data.regionAddress + data.detailAddress);
                }
            } else {
                tvOrderAddress.setText("服务地址：");
            }
            // The contact is appended only when a name is present; with no name, 暂无 is shown in
            // its place.
            if (!TextUtils.isEmpty(data.servicePersonalName)) {
                tvServiceProvider.setText("服务人员：" + data.servicePersonalName + " ," + data.servicePersonalContact);
            } else {
                tvServiceProvider.setText("服务人员：暂无");
            }
            // The context comes from the row view because the static holder has no reference to
            // the fragment; the lambdas capture this call's data, so a reused holder opens the
            // order it now shows.
            Context context = getItemView().getContext();
            getItemView().setOnClickListener(v -> OrderDetailActivity.start(context, data.orderId));

            tvComment.setOnClickListener(v -> OrderScoreActivity.start(context, data.orderId));

            tvCancelTest.setOnClickListener(v -> CancelOrderActivity.start(context, data.orderId));
            tvFinish.setOnClickListener(v -> OrderDetailActivity.start(context, data.orderId));
        }
    }

}
