/*
 * Renders the three-button action bar (left, middle, right) shown under an order, and draws a thin
 * divider along its top. setStatus first checks a comment-center state, then the order status and
 * goods type, to decide which buttons are visible and what text, colours and click listener each
 * gets; it can also hide the whole bar. The listener setters only store listeners in fields, and a
 * button receives a field's value at the moment setStatus configures it, so listeners must be set
 * before setStatus. The button fields are bound in onFinishInflate, so the bar has to come from
 * XML inflation before setStatus is called.
 */
package com.evmetro.znj.mine.order.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

/**
 * 类说明：订单操作面板(包含物流、退换货、确认收货、删除订单、去支付)
 */

public class OrderStatusLayout extends LinearLayout {

    /**
     * These listeners are not attached until setStatus picks a button for the matching action; a
     * listener set afterwards reaches its button only on the next setStatus call.
     */
    private View.OnClickListener onLogisticsListener;
    private View.OnClickListener onDeleteListener;
    private View.OnClickListener onReturnGoodsListener;
    private View.OnClickListener onPayListener;
    private View.OnClickListener onCancelListener;
    private View.OnClickListener onCommentListener;
    private View.OnClickListener onConfirmReceiptListener;
    private View.OnClickListener onLookCommentListener;
    private View.OnClickListener onAppendCommentListener;

    /**
     * The same three buttons are reused for different actions, so whichever private setter ran
     * last decides a button's text, colours and listener.
     */
    @BindView(R.id.item_order_left_button)
    AwesomeTextView mLeftButton;
    @BindView(R.id.item_order_middle_button)
    AwesomeTextView mMiddleButton;
    @BindView(R.id.item_order_right_button)
    AwesomeTextView mRightButton;
    private Paint mPaint;
    /**
     * Only values 1 and 2 are tested, and only for status 10: 1 hides the whole bar, 2 shows a
     * return-goods button on the right.
     */
    private int source = 1;
    /**
     * When true, an unpaid order (status 1) shows only the pay button, with no cancel button.
     */
    private boolean fromOrderlist;

    public OrderStatusLayout(Context context) {
        this(context,null);
    }

    public OrderStatusLayout(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public OrderStatusLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // Inflates the button row into this layout itself; the bound fields are filled later, in
        // onFinishInflate.
        inflate(context, R.layout.layout_order_status, this);
        // Paint for the top divider drawn in dispatchDraw, 2 px wide in the divide_eeeeee colour.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Util.resolveColor(R.color.divide_eeeeee));
        mPaint.setStrokeWidth(2.0f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches the bar outside its buttons, so the touch does not
        // pass to the parent, such as the row under the bar.
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fills the three button fields; a bar created only through the constructors, without XML
        // inflation, leaves them null.
        ButterKnife.bind(this);
    }

    public void setRSource(int source) {
        this.source = source;
    }

    /**
     * 是否来自订单列表页面
     */
    public void fromOrderList(boolean flag) {
        this.fromOrderlist = flag;
    }

    /**
     * Visibility is reset to VISIBLE first because an earlier call for a recycled row may have
     * hidden the bar. Comment-center states 7 and 8 take precedence over the order status. Example
     * with the list adapter's settings (source 1, fromOrderlist true): status 1 gives only pay on
     * the right, status 10 hides the bar, and status 11 gives query-logistics in the middle and
     * confirm-receipt on the right. Any status not listed hides the bar.
     */
    public void setStatus(int status, int goodsType, int statusInCommentCenter) {
        setVisibility(View.VISIBLE);
        if (setCommentCenterOrderStatus(statusInCommentCenter)) {
            return;
        }
        switch (status) {
            case 0:
            case 42:
            case 19:
                mLeftButton.setVisibility(View.GONE);
                mMiddleButton.setVisibility(View.GONE);
                setDeleteOrderButton(mRightButton);
                break;
            case 1:// 待支付
                mLeftButton.setVisibility(View.GONE);
                if (fromOrderlist) {
                    mMiddleButton.setVisibility(GONE);
                } else {
                    setCancelButton(mMiddleButton);
                }
                setPayButton(mRightButton);
                break;
            case 10:
                if (source == 1) {
                    setVisibility(View.GONE);
                } else if (source == 2) {
                    mLeftButton.setVisibility(View.GONE);
                    mMiddleButton.setVisibility(View.GONE);
                    setReturnGoodsButton(mRightButton);
                }
                break;
            case 11: // 待收货
                mLeftButton.setVisibility(View.GONE);
                setQueryLogistics(mMiddleButton);
                setConfirmReceiveGoodsButton(mRightButton);
                break;
            case 30: // 已收货
                // goodsType 2 gets delete and comment; goodsType 1 (physical goods) also gets
                // query-logistics in the middle, which pushes delete to the left button.
                if (goodsType == 2) {
                    mLeftButton.setVisibility(View.GONE);
                    setDeleteOrderButton(mMiddleButton);
                    setCommentButton(mRightButton);
                } else if (goodsType == 1) {
                    setDeleteOrderButton(mLeftButton);
                    // 实物商品显示查看物流
                    setQueryLogistics(mMiddleButton);
                    setCommentButton(mRightButton);
                }
                break;
            case 31:
            case 32:
                mLeftButton.setVisibility(View.GONE);
                // Physical goods keep query-logistics to the right of delete; any other goods type
                // shows delete alone on the right.
                if (goodsType == 1) {
                    setDeleteOrderButton(mMiddleButton);
                    setQueryLogistics(mRightButton);
                } else {
                    mMiddleButton.setVisibility(View.GONE);
                    setDeleteOrderButton(mRightButton);
                }
                break;
            case 20:
            case 21:
            case 22:
                mLeftButton.setVisibility(View.GONE);
                mMiddleButton.setVisibility(View.GONE);
                setDeleteOrderButton(mRightButton);
                break;
            default:
                setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns true when it has fully configured the bar, which makes setStatus skip the
     * order-status switch. State 7 shows look-comment and append-comment; state 8 shows
     * look-comment only. Any other value, including the adapter's default of -1, returns false and
     * changes nothing.
     */
    private boolean setCommentCenterOrderStatus(int statusInCommentCenter) {
        switch (statusInCommentCenter) {
            case 7:
                setVisibility(VISIBLE);
                setLookCommentButton(mLeftButton);
                mMiddleButton.setVisibility(View.GONE);
                setAppendCommentButton(mRightButton);
                return true;
            case 8:
                setVisibility(VISIBLE);
                setLookCommentButton(mLeftButton);
                mMiddleButton.setVisibility(View.GONE);
                hideCommentButton(mRightButton);
                return true;
        }
        return false;
    }

    private void setConfirmReceiveGoodsButton(AwesomeTextView btn) {
        btn.setVisibility(View.VISIBLE);
        // Uses the font_3899ff pair, shared with the pay and comment buttons; the other actions
        // use the gray text and cccccc background pair.
        btn.setDefaultColor(R.color.font_3899ff, R.color.font_3899ff);
        btn.setText(R.string.user_order_confirm_receive);
        btn.setOnClickListener(onConfirmReceiptListener);
    }

    private void setAppendCommentButton(AwesomeTextView rightBtn) {
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setDefaultColor(R.color.font_color_333333_gray, R.color.bg_color_cccccc_white);
        rightBtn.setText(R.string.user_order_append_evaluation);
        rightBtn.setOnClickListener(onAppendCommentListener);
    }

    private void setLookCommentButton(AwesomeTextView leftBtn) {
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setDefaultColor(R.color.font_color_333333_gray, R.color.bg_color_cccccc_white);
        leftBtn.setText(R.string.user_order_look_evaluation);
        leftBtn.setOnClickListener(onLookCommentListener);
    }

    private void setCommentButton(AwesomeTextView rightBtn) {
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setDefaultColor(R.color.font_3899ff, R.color.font_3899ff);
        rightBtn.setText(R.string.user_order_evaluation);
        rightBtn.setOnClickListener(onCommentListener);
    }

    private void hideCommentButton(AwesomeTextView rightBtn) {
        rightBtn.setVisibility(View.GONE);
    }

    private void setQueryLogistics(AwesomeTextView middleBtn) {
        middleBtn.setVisibility(View.VISIBLE);
        middleBtn.setText(R.string.user_order_query_logistics);
        middleBtn.setDefaultColor(R.color.font_color_333333_gray, R.color.bg_color_cccccc_white);
        middleBtn.setOnClickListener(onLogisticsListener);
    }

    private void setDeleteOrderButton(AwesomeTextView rightBtn) {
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText(R.string.user_order_delete);
        rightBtn.setDefaultColor(R.color.font_color_333333_gray, R.color.bg_color_cccccc_white);
        rightBtn.setOnClickListener(onDeleteListener);
    }

    private void setReturnGoodsButton(AwesomeTextView rightBtn) {
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText(R.string.user_order_return_goods);
        rightBtn.setDefaultColor(R.color.font_color_333333_gray, R.color.bg_color_cccccc_white);
        rightBtn.setOnClickListener(onReturnGoodsListener);
    }

    private void setPayButton(AwesomeTextView rightBtn) {
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText(R.string.user_order_pay);
        rightBtn.setDefaultColor(R.color.font_3899ff, R.color.font_3899ff);
        rightBtn.setOnClickListener(onPayListener);
    }

    private void setCancelButton(AwesomeTextView rightBtn) {
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText(R.string.user_order_cancel);
        rightBtn.setDefaultColor(R.color.font_color_333333_gray, R.color.bg_color_cccccc_white);
        rightBtn.setOnClickListener(onCancelListener);

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children, so the line at y = 2 spans the full width on top of the
        // buttons' upper edge.
        canvas.drawLine(0, 2, getWidth(), 2, mPaint);
    }

    public void setQueryLogisticsListener(View.OnClickListener listener) {
        this.onLogisticsListener = listener;
    }

    public void setDeleteListener(View.OnClickListener listener) {
        this.onDeleteListener = listener;

    }

    public void setCommentListener(View.OnClickListener listener) {
        this.onCommentListener = listener;
    }

    public void setAppendCommentListener(View.OnClickListener appendCommentListener) {
        this.onAppendCommentListener = appendCommentListener;
    }

    public void setOnLookCommentListener(View.OnClickListener onLookCommentListener) {
        this.onLookCommentListener = onLookCommentListener;
    }

    public void setConfirmReceiptListener(View.OnClickListener listener) {
        this.onConfirmReceiptListener = listener;
    }

    public void setOnReturnGoodsListener(View.OnClickListener listener) {
        this.onReturnGoodsListener = listener;
    }

    public void setOnPayListener(View.OnClickListener onPayListener) {
        this.onPayListener = onPayListener;
    }

    public void setOnCancelListener(View.OnClickListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }



}
