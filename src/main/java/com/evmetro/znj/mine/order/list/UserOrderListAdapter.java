/*
 * Binds each OrderInfo to an item_order row: the shop name, one product view per order item in a
 * flexbox, the fee summary, a status label and the OrderStatusLayout action bar. Action-button
 * listeners are attached once per ViewHolder and look up their row with getAdapterPosition when
 * clicked, so a recycled holder acts on the order it currently shows. Delete, pay and
 * confirm-receipt clicks go to the ClickListener callbacks passed to the constructor, while the
 * other actions navigate directly. setCommentCenterState switches rows into the comment-center
 * layout, which hides the fee summary and the status label.
 */
package com.evmetro.znj.mine.order.list;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.flexbox.FlexboxLayout;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

public class UserOrderListAdapter extends RecyclerArrayAdapter<UserOrderListAdapter.ViewHolder, OrderInfo, Void, Void> {

    /**
     * -1 means the normal order list; 7 and 8 are the comment-center states handled by
     * OrderStatusLayout. A new value affects only rows bound after it is set.
     */
    private int commentCenterState = -1;
    private Context mContext;
    /**
     * Any of these callbacks may be null; the holder's listeners check before calling them.
     */
    private ClickListener mConfirmClickListener;
    private ClickListener mDelClickListener;
    private ClickListener mPayClickListener;

    public UserOrderListAdapter(Context context, ClickListener confirmClickListener, ClickListener delClickListener,
                                ClickListener payClickListener) {
        this.mContext = context;
        this.mConfirmClickListener = confirmClickListener;
        this.mDelClickListener = delClickListener;
        this.mPayClickListener = payClickListener;
    }

    public void setCommentCenterState(int commentCenterState) {
        this.commentCenterState = commentCenterState;
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder viewHolder, int position) {
        final OrderInfo item = getItem(position);
        viewHolder.mStoreName.setText(item.getShopName());

        List<OrderItem> orderItemList = item.getOrderItemList();

        populateProcut(mContext, viewHolder.mFlexboxLayout, item);

        // Reads the first item directly, so every order must have at least one item by this point.
        OrderItem orderItem = orderItemList.get(0);
        // A single-item order shows that item's quantity (one item with num 3 shows 3); with two
        // or more items, the order's own product count is shown.
        int value = orderItemList.size() == 1 ? orderItem.getNum() : item.getProductNum();
        int type = item.getType();

        // 实物商品
        boolean hasExpress = (orderItem.getGoodsType() & 0x01) == 1;
        // hasExpress tests only the low bit of the first item's goodsType, so 1 and 3 count as
        // physical goods and 2 does not. The shipping fee is shown only when that bit is set and
        // isAppointOrder is false for the order type.
        viewHolder.mOrderFeeLayout.setData2(value, item.getTotalAmount(), item.getTotalShippingFee());
        viewHolder.mOrderFeeLayout.showShippingFee(hasExpress && !isAppointOrder(type));
        viewHolder.mOrderFeeLayout.showOrHideOrderNum(type);
        // The fee summary is made visible first and then hidden again when needed, because a
        // recycled holder may still carry the previous row's GONE state.
        viewHolder.mOrderFeeLayout.setVisibility(View.VISIBLE);

        // Comment-center states 7 and 8 hide both the fee summary and the status label.
        if (commentCenterState == 7 ||
                commentCenterState == 8) {
            viewHolder.mOrderFeeLayout.setVisibility(View.GONE);
            viewHolder.mStatusLabel.setVisibility(View.GONE);
        }
        if (isCanceledOrder(item.getStatus())) {
            viewHolder.mOrderFeeLayout.setVisibility(View.GONE);
        }
        // Rows here always use source 1 and list mode, so status 10 hides the action bar and an
        // unpaid order shows only the pay button.
        viewHolder.mOrderStatusLayout.setRSource(1);
        viewHolder.mOrderStatusLayout.fromOrderList(true);
        viewHolder.mOrderStatusLayout.setStatus(item.getStatus(), orderItem.getGoodsType(), commentCenterState);
        viewHolder.mStatusLabel.setStatus(item.getStatus(), item.getType());

        // For isGdmmOrder types the shop name shows no arrow and its click does nothing; other
        // orders open the shop home page with the shop id.
        boolean notEnterShop = isGdmmOrder(item.getType());
        viewHolder.mStoreName.setRightDrawable(notEnterShop ? null : Util.getDrawable(R.drawable.icon_arrow_right_press));
        viewHolder.mStoreName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isGdmmOrder(item.getType())) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("intent_key_store_id", item.getShopId());
                NavigationUtil.toShopHome(mContext, bundle);
            }
        });
    }

    /**
     * Rebuilds only when the list has items, and calls removeAllViews first because the flexbox of
     * a recycled holder still holds the previous order's product views. Each product gets a
     * full-width row dp_100 high, with a transparent dp_5 divider between rows.
     */
    private void populateProcut(Context context, FlexboxLayout product_layout, OrderInfo item) {
        List<OrderItem> orderItemList = item.getOrderItemList();
        if (orderItemList != null && !orderItemList.isEmpty()) {
            product_layout.removeAllViews();
            for (OrderItem orderItem : orderItemList) {
                Drawable divider = Util.makeLine(R.color.transparent, R.dimen.dp_5);
                View productView = inflateProductView(context, orderItem, item);
                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        Util.getDimensionPixelSize(R.dimen.dp_100));
                product_layout.addView(productView, params);
                product_layout.setDividerDrawableHorizontal(divider);
            }
        }
    }

    /**
     * Chooses how a product is filled: isAppointOrder types pass the whole order, statuses 21 and
     * 22 use the cancel variant, and all others pass only the item. The view is inflated with no
     * parent, so its size comes from the LayoutParams set in populateProcut.
     */
    private View inflateProductView(Context context, OrderItem orderItem, OrderInfo orderInfo) {
        OrderProductLayout orderProductLayout = (OrderProductLayout) LayoutInflater.from(context)
                .inflate(R.layout.layout_order_product, null);
        int type = orderInfo.getType();
        int status = orderInfo.getStatus();
        if (isAppointOrder(type)) {
            orderProductLayout.setData(orderItem, orderInfo);
        } else if (status == 22 || status == 21) {
            orderProductLayout.setCancelData(orderItem, orderInfo);
        } else {
            orderProductLayout.setData(orderItem);
        }
        orderProductLayout.showOrHideStandard(type);
        return orderProductLayout;
    }

    /**
     * Same type set as isGdmmOrder, except that it includes 11 and excludes 13.
     */
    public boolean isAppointOrder(int type) {
        return type == 11 || type == 9
                || type == 12
                || type == 15 || type == 3
                || type == 10;
    }

    /**
     * Statuses in this set hide the fee summary in onBindItemViewHolder.
     */
    public boolean isCanceledOrder(int status) {
        return status == 20 || status == 22
                || 21 == status
                || 41 == status
                || 42 == status;
    }

    public boolean isGdmmOrder(int type) {
        return type == 13 || type == 9
                || type == 12
                || type == 3
                || type == 15
                || type == 10;
    }

    final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.order_store_name)
        TextImageView mStoreName;
        @BindView(R.id.order_status_label)
        OrderStatusLabelView mStatusLabel;
        @BindView(R.id.order_status_layout)
        OrderStatusLayout mOrderStatusLayout;
        @BindView(R.id.flex_box_layout)
        FlexboxLayout mFlexboxLayout;
        @BindView(R.id.order_fee)
        SingleOrderFeeLayout mOrderFeeLayout;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // These listeners are set once per holder, not on each bind; each one reads the order
            // at click time.
            mOrderStatusLayout.setQueryLogisticsListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderInfo data = getItem(getAdapterPosition());
                    NavigationUtil.toLogisticsDetail(mContext, data.getOrderId());
                }
            });
            mOrderStatusLayout.setDeleteListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelClickListener != null) {
                        mDelClickListener.onClick(getAdapterPosition());
                    }
                }
            });
            mOrderStatusLayout.setOnReturnGoodsListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    OrderInfo data = getItem(getAdapterPosition());
                    bundle.putParcelable("key_order_info", data);
                    // Requires the adapter's context to be an Activity.
                    NavigationUtil.toReturnGoods((Activity) mContext, bundle);
                }
            });
            mOrderStatusLayout.setOnPayListener(v -> {
                if (mPayClickListener != null) {
                    mPayClickListener.onClick(getAdapterPosition());
                }
            });
            mOrderStatusLayout.setConfirmReceiptListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mConfirmClickListener != null) {
                        mConfirmClickListener.onClick(getAdapterPosition());
                    }
                }
            });
            mOrderStatusLayout.setOnLookCommentListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderInfo data = getItem(getAdapterPosition());
                    List<OrderItem> orderItemList = data.getOrderItemList();
                    Bundle bundle = new Bundle();
                    bundle.putInt("intent_key_order_id", data.getOrderId());
                    // Only the first item is passed to the comment detail screen, and only when it
                    // exists.
                    if (!ListUtils.isEmpty(orderItemList) && orderItemList.get(0) != null) {
                        bundle.putParcelable("intent_key_key_product_id", orderItemList.get(0));
                    }
                    NavigationUtil.toCommentDetail(mContext, bundle);
                }
            });
            mOrderStatusLayout.setAppendCommentListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderInfo data = getItem(getAdapterPosition());
                    List<OrderItem> orderItemList = data.getOrderItemList();
                    Bundle bundle = new Bundle();
                    bundle.putInt("intent_key_order_id", data.getOrderId());
                    // The cast requires getOrderItemList to return an ArrayList;
                    // intent_key_additional_evaluation marks the comment screen as an append
                    // evaluation.
                    bundle.putParcelableArrayList("intent_key_order_list", (ArrayList<? extends Parcelable>) orderItemList);
                    bundle.putBoolean("intent_key_additional_evaluation", true);
                    // mContext must be a BaseActivity for this cast to hold.
                    NavigationUtil.toPostCommentActivity((BaseActivity) mContext, bundle);
                }
            });
            mOrderStatusLayout.setCommentListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderInfo data = getItem(getAdapterPosition());
                    List<OrderItem> orderItemList = data.getOrderItemList();
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("intent_key_order_list", (ArrayList<? extends Parcelable>) orderItemList);
                    // This flag depends on whether a confirm-receipt callback was supplied, not on
                    // the clicked order.
                    if (mConfirmClickListener != null) {
                        bundle.putBoolean("intent_key_boolean", true);
                    }
                    bundle.putInt("intent_key_order_id", data.getOrderId());
                    NavigationUtil.toPostCommentActivity((BaseActivity) mContext, bundle);
                }
            });
        }
    }

    /**
     * Receives the adapter position of the clicked row, not the order.
     */
    public interface ClickListener {
        void onClick(int position);
    }

}
