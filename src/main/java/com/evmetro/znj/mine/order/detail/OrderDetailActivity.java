/*
 * Shows one order, fetched by the id from parserIntent through OrderDetailPresenter, and wires the
 * actions of the status panel. onCreate binds views and listeners, then creates the presenter and
 * calls getData; the answer comes back through showContent, which stores it in mDetail and
 * rebuilds the products, fee, info and status panel. Pay and the call button do nothing until that
 * first answer, and bundles built before it carry an empty product list. Delete, cancel and
 * receipt results post ORDER_LIST_UPDATE on the event bus.
 */
package com.evmetro.znj.mine.order.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.mine.order.OrderDetailInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.detail.presenter.OrderDetailContract;
import com.evmetro.znj.mine.order.detail.presenter.OrderDetailPresenter;
import com.evmetro.znj.mine.order.list.OrderProductLayout;
import com.evmetro.znj.mine.order.list.OrderStatusLabelView;
import com.evmetro.znj.mine.order.list.OrderStatusLayout;
import com.evmetro.znj.mine.order.list.SingleOrderFeeLayout;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情 of the order intent_key_order_id: state, delivery address, products, fee, and the
 * actions its state allows (pay or cancel an unpaid order within 15 minutes, confirm receipt,
 * delete, logistics, comment, return goods, call the shop).
 */
public class OrderDetailActivity extends BaseActivity<OrderDetailContract.Presenter> implements OrderDetailContract.View {

    /**
     * 900 seconds is the 15 minutes that pay() compares the order's age against.
     */
    private static final long PAY_WINDOW_SECONDS = 900;

    private OrderDetailPresenter mPresenter;
    /**
     * Null until the first showContent, and hasContent reports whether it has arrived.
     */
    private OrderDetailInfo mDetail;
    /**
     * Defaults to 0 when the intent has no id extra; the same id goes to the presenter, logistics
     * and outgoing bundles.
     */
    private int mOrderId;

    private OrderStatusLabelView mStatus;
    private TextView mAddress;
    private TextView mShop;
    private LinearLayout mProducts;
    private SingleOrderFeeLayout mFee;
    private TextView mInfo;
    private OrderStatusLayout mStatusLayout;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    protected void parserIntent() {
        mOrderId = getIntent().getIntExtra("intent_key_order_id", 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_order_detail);
        mStatus = findViewById(R.id.order_detail_status);
        mAddress = findViewById(R.id.order_detail_address);
        mShop = findViewById(R.id.order_detail_shop);
        mProducts = findViewById(R.id.order_detail_products);
        mFee = findViewById(R.id.order_detail_fee);
        mInfo = findViewById(R.id.order_detail_info);
        mStatusLayout = findViewById(R.id.order_detail_status_layout);
        // The call button does nothing until the detail, and with it the shop's phone list, has
        // loaded.
        findViewById(R.id.order_detail_tell).setOnClickListener(v -> {
            if (mDetail != null) {
                mPresenter.toTell(this, mDetail.getShopPhoneList());
            }
        });
        // Listeners are bound before the presenter exists; the lambdas read mPresenter only when
        // tapped, by which time the next step has set it.
        bindActions();
        mPresenter = new OrderDetailPresenter(this, mOrderId, this);
        setPresenter(mPresenter);
        mPresenter.getData();
    }

    /**
     * The status panel copies these listeners into its buttons when its state is set.
     */
    private void bindActions() {
        mStatusLayout.setRSource(2);
        mStatusLayout.fromOrderList(false);
        mStatusLayout.setDeleteListener(v -> mPresenter.showDeleteOrderDialog(this));
        mStatusLayout.setOnCancelListener(v -> mPresenter.showCancelOrderDialogs(this));
        mStatusLayout.setConfirmReceiptListener(v -> mPresenter.showConfirmReceiptGoodsDialog(this));
        mStatusLayout.setOnPayListener(v -> pay());
        mStatusLayout.setQueryLogisticsListener(v -> NavigationUtil.toLogisticsDetail(this, mOrderId));
        mStatusLayout.setCommentListener(v -> {
            // The comment screen gets the order id and products, plus intent_key_boolean set to
            // true.
            Bundle bundle = orderBundle();
            bundle.putBoolean("intent_key_boolean", true);
            NavigationUtil.toPostCommentActivity(this, bundle);
        });
        mStatusLayout.setOnReturnGoodsListener(v -> NavigationUtil.toReturnGoods(this, orderBundle()));
    }

    /**
     * Builds the bundle shared by comment, return goods and trading success: the order id and a
     * copy of the product lines.
     */
    private Bundle orderBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_order_id", mOrderId);
        bundle.putParcelableArrayList("intent_key_order_list", orderItems());
        return bundle;
    }

    /**
     * Never returns null: a missing detail or list gives an empty list, and a present list is
     * copied so the bundle gets its own ArrayList.
     */
    private ArrayList<OrderItem> orderItems() {
        List<OrderItem> items = mDetail == null ? null : mDetail.getOrderItemList();
        return items == null ? new ArrayList<OrderItem>() : new ArrayList<>(items);
    }

    private boolean isPhysical() {
        List<OrderItem> items = orderItems();
        // Only the first product counts, and it needs bit value 1 set in its goods type; e.g. type
        // 3 gives true, type 2 false, and no products gives false.
        return !items.isEmpty() && (items.get(0).getGoodsType() & 1) == 1;
    }

    /**
     * An unpaid order can be paid for 15 minutes after it was made, by the server's clock.
     */
    private void pay() {
        if (mDetail == null) {
            return;
        }
        // Server time is in milliseconds and creation time in seconds, so the server time is
        // divided by 1000 first; e.g. server 1,000,900,000 ms and creation 1,000,000 s give 900 s,
        // which can still be paid.
        long elapsed = mDetail.getServerTime() / 1000 - mDetail.getCreateTime();
        // The bound is inclusive: exactly 900 seconds still pays, and 901 shows the time dialog.
        if (elapsed <= PAY_WINDOW_SECONDS) {
            mPresenter.pay(this, String.valueOf(mOrderId), mDetail.getPayMethodId(), isPhysical(),
                    mDetail.getParentOrderSn());
        } else {
            mPresenter.showTimeDialog(this);
        }
    }

    @Override
    public void showContent(OrderDetailInfo detail) {
        // Stored first, so the listeners and orderBundle see this answer while the views below are
        // rebuilt.
        mDetail = detail;
        mStatus.setStatus(detail.getStatus(), detail.getType());
        mAddress.setText(Util.getString(R.string.order_detail_address, detail.getConsignee(), detail.getPhone(),
                detail.getAddress()));
        mShop.setText(detail.getShopName());
        // Cleared before adding, so a reload after cancel or retry does not duplicate the product
        // rows.
        mProducts.removeAllViews();
        int count = 0;
        for (OrderItem item : orderItems()) {
            OrderProductLayout product = (OrderProductLayout) LayoutInflater.from(this)
                    .inflate(R.layout.layout_order_product, mProducts, false);
            product.setData(item);
            product.showOrHideStandard(detail.getType());
            mProducts.addView(product);
            // count sums each line's quantity, not the number of lines; e.g. lines of 2 and 3 give
            // 5 for the fee row.
            count += item.getNum();
        }
        mFee.setData2(count, detail.getTotalAmount(), detail.getTotalShippingFee());
        mFee.showShippingFee(isPhysical());
        mFee.showOrHideOrderNum(detail.getType());
        mInfo.setText(Util.getString(R.string.order_detail_info, detail.getOrderId(), detail.getParentOrderSn()));
        findViewById(R.id.order_detail_tell).setVisibility(
                ListUtils.isEmpty(detail.getShopPhoneList()) ? View.GONE : View.VISIBLE);
        // The panel takes the first product's goods type, or 0 for an order without products.
        int goodsType = orderItems().isEmpty() ? 0 : orderItems().get(0).getGoodsType();
        mStatusLayout.setStatus(detail.getStatus(), goodsType, -1);
    }

    @Override
    public void showDeleteOrderSuccess() {
        // The order no longer exists after deletion, so the list update is posted and this screen
        // closes.
        EventBusUtil.postEvent(new EventBean(Constants.EventCode.ORDER_LIST_UPDATE));
        finish();
    }

    @Override
    public void onCancel() {
        EventBusUtil.postEvent(new EventBean(Constants.EventCode.ORDER_LIST_UPDATE));
        // A cancelled order stays, so the detail is queried again to show its new status.
        mPresenter.queryOrderDetail();
    }

    @Override
    public void showConfirmReceiptGoodsSuccess(List<ProductInfo> productInfos) {
        EventBusUtil.postEvent(new EventBean(Constants.EventCode.ORDER_LIST_UPDATE));
        // The trading success screen gets the order id and products from orderBundle before this
        // screen closes.
        NavigationUtil.toTradingSuccess(this, orderBundle());
        finish();
    }

    @Override
    protected void onRetryFetchData() {
        mPresenter.queryOrderDetail();
    }

    @Override
    protected boolean hasContent() {
        // True once any detail has loaded, even if a later reload failed, because mDetail is never
        // cleared.
        return mDetail != null;
    }
}
