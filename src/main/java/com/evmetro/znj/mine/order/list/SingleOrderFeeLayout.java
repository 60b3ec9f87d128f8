/*
 * Builds the fee line in its own constructor by inflating layout_single_order_fee into itself, so
 * it needs no children in XML. setData2 fills the three texts, and the show methods hide parts of
 * the line by flag or by order type.
 */
package com.evmetro.znj.mine.order.list;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

/**
 * The fee line under an order: number of goods, the amount and the shipping fee it includes.
 */
public class SingleOrderFeeLayout extends LinearLayout {

    private final TextView mNum;
    private final TextView mAmount;
    private final TextView mShippingFee;

    public SingleOrderFeeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The inflated children are laid out side by side in one row.
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.layout_single_order_fee, this);
        mNum = findViewById(R.id.order_fee_num);
        mAmount = findViewById(R.id.order_fee_amount);
        mShippingFee = findViewById(R.id.order_fee_shipping);
    }

    public void setData2(int num, double amount, double shippingFee) {
        mNum.setText(Util.getString(R.string.order_fee_num, num));
        // Both amounts are formatted by Tool.getString before the string resource wraps them.
        mAmount.setText(Util.getString(R.string.order_fee_amount, Tool.getString(amount)));
        mShippingFee.setText(Util.getString(R.string.order_fee_shipping, Tool.getString(shippingFee)));
    }

    public void showShippingFee(boolean show) {
        mShippingFee.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The goods count is left out for appointment orders, which book a service.
     */
    public void showOrHideOrderNum(int type) {
        // Type 13 is not in this set, so its goods count stays visible, while OrderProductLayout
        // hides the standard for it.
        boolean appoint = type == 3 || type == 9 || type == 10 || type == 11 || type == 12 || type == 15;
        mNum.setVisibility(appoint ? View.GONE : View.VISIBLE);
    }
}
