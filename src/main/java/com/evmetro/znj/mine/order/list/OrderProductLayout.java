package com.evmetro.znj.mine.order.list;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * One product line of an order (root of layout_order_product): picture, name, standard, unit price
 * and quantity.
 */
public class OrderProductLayout extends LinearLayout {

    private SimpleDraweeView mImage;
    private TextView mName;
    private TextView mStandard;
    private TextView mPrice;
    private TextView mNum;

    public OrderProductLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mImage = findViewById(R.id.order_product_img);
        mName = findViewById(R.id.order_product_name);
        mStandard = findViewById(R.id.order_product_standard);
        mPrice = findViewById(R.id.order_product_price);
        mNum = findViewById(R.id.order_product_num);
    }

    public void setData(OrderItem orderItem) {
        bind(orderItem, orderItem.getPrice());
    }

    /**
     * Appointment orders show the order's amount in place of a unit price.
     */
    public void setData(OrderItem orderItem, OrderInfo orderInfo) {
        bind(orderItem, orderInfo.getTotalAmount());
    }

    /**
     * A cancelled order's line, its price struck through.
     */
    public void setCancelData(OrderItem orderItem, OrderInfo orderInfo) {
        bind(orderItem, orderItem.getPrice());
        mPrice.setPaintFlags(mPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * The standard line is shown for shop goods only, not for the platform's own order types.
     */
    public void showOrHideStandard(int type) {
        boolean platformType = type == 3 || type == 9 || type == 10 || type == 11
                || type == 12 || type == 13 || type == 15;
        mStandard.setVisibility(platformType ? View.GONE : View.VISIBLE);
    }

    private void bind(OrderItem orderItem, double price) {
        mImage.setImageURI(orderItem.getGoodsImg());
        mName.setText(orderItem.getGoodsName());
        mStandard.setText(orderItem.getStandard());
        mPrice.setPaintFlags(mPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        mPrice.setText(Util.getString(R.string.amount_str, Tool.getString(price)));
        mNum.setText(Util.getString(R.string.order_product_num, orderItem.getNum()));
    }
}
