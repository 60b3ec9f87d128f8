/*
 * Fills the header of an order-detail list for an order whose trade has succeeded, and leaves
 * every other row to BaseOrderDetailAdapter. The header layout is inflated into a
 * HeaderViewHolder. At bind time its two buttons are relabelled and wired from the bean that
 * getHeader returns. One button opens the comment screen with the order's items, and the other
 * opens the physical order detail screen. Both click handlers read the order id from that same
 * bean.
 */
package com.evmetro.znj.mine.order.detail.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.detail.TradeSuccessHeaderBean;
import com.evmetro.znj.util.NavigationUtil;

import java.util.ArrayList;

public class TradingSuccessAdapter extends BaseOrderDetailAdapter<TradeSuccessHeaderBean> {
    /**
     * Kept for the click handlers. The comment-screen handler casts it to Activity, so the adapter
     * must be built with an Activity context or that click throws ClassCastException.
     */
    private Context mContext;

    public TradingSuccessAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_header_trading_success, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    protected void onBindHeaderViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Read once per bind and captured by both listeners, so a click uses the bean that was
        // current when the holder was bound.
        final TradeSuccessHeaderBean detailInfo = getHeader();
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            headerHolder.mQueryOrder.setText("立即评价");
            headerHolder.mQueryOrder.setDefaultColor(R.color.button_3899ff_blue,
                    R.color.button_3899ff_blue);
            headerHolder.mGoon.setText("订单详情");
            headerHolder.mQueryOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // getOrderId returns a string. Integer.parseInt throws NumberFormatException
                    // unless it holds a decimal integer, so the header bean needs a numeric id
                    // before either button is clicked.
                    bundle.putInt("intent_key_order_id", Integer.parseInt(detailInfo.getOrderId()));
                    bundle.putBoolean("intent_key_additional_evaluation", false);
                    bundle.putBoolean("intent_key_boolean", true);
                    // The raw cast needs getOrderItemList to return an ArrayList at runtime, and
                    // putParcelableArrayList needs its elements to be Parcelable.
                    bundle.putParcelableArrayList("intent_key_order_list",
                            (ArrayList) detailInfo.getOrderItemList());
                    NavigationUtil.toPostCommentActivity((Activity) mContext, bundle);

                }
            });

            headerHolder.mGoon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("intent_key_order_id", Integer.parseInt(detailInfo.getOrderId()));
                    NavigationUtil.toPhysicalOrderDetail(mContext, bundle);
                }
            });
        }

        // Runs after the holder has been wired, and passes the same holder and position on to the
        // base adapter.
        super.onBindHeaderViewHolder(holder, position);
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.query_order)
        AwesomeTextView mQueryOrder;
        @BindView(R.id.go_on)
        AwesomeTextView mGoon;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
