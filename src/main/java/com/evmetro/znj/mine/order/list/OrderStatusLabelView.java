/*
 * Shows an order or return status as text by mapping a numeric status code to a string resource
 * and a text color. The one-argument form always uses font_3899ff and picks one of four
 * return-goods texts. The two-argument form starts from the trade-complete text in the same color
 * and overrides it for each listed code. Either call replaces whatever text and color were set
 * before.
 */
package com.evmetro.znj.mine.order.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

@SuppressLint("AppCompatCustomView")
public class OrderStatusLabelView extends TextView {
    public OrderStatusLabelView(Context context) {
        super(context);
    }

    public OrderStatusLabelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderStatusLabelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStatus(int status) {
        setTextColor(Util.resolveColor(R.color.font_3899ff));
        // -1 shows canceled, 0 shows in review, and 2 or 5 show complete. Any other code, such as
        // 1 or 3, shows the in-progress text.
        if (status == -1) {
            setText(R.string.canceled);
        } else if (status == 0) {
            setText(R.string.returngoods_inreview);
        } else if (status == 2 || status == 5) {
            setText(R.string.returngoods_complete);
        } else {
            setText(R.string.returngoods_going);
        }
    }

    public void setStatus(int status, int orderType) {

        // These defaults hold for any unlisted code, so 0 or an unknown code such as 99 shows the
        // trade-complete text in font_3899ff.
        int statusResId = R.string.user_order_trade_complete;
        int color = R.color.font_3899ff;

        switch (status) {
            case 11:
                statusResId = R.string.mine_prepared_receive_goods;
                break;
            case 10:
                statusResId = R.string.user_order_wait_delivery;
                break;
            case 12:
                statusResId = R.string.user_order_wait_consumption;
                // Only status 12 changes the color, to the green resource. Every other code stays
                // in font_3899ff.
                color = R.color.font_color_99cc33_green;
                break;
            case 20:
            // Codes 20, 21 and 22 all share the canceled text.
            case 21:
            case 22:
                statusResId = R.string.user_order_canceled;
                break;
            case 1:
                statusResId = R.string.user_order_wait_pay;
                break;
            case 19:
                statusResId = R.string.vouchers_deprecated;
                break;

            case 41:
                statusResId = R.string.user_order_huafei_fail_refunding;
                break;
            case 42:
                statusResId = R.string.user_order_huafei_fail_refunded;
                break;
            case 0:
                break;
            default:
                break;

        }

        setText(statusResId);
        setTextColor(Util.resolveColor(color));

    }
}
