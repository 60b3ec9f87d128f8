/*
 * Drives the detail screen of one order: it loads the order, deletes it, cancels an unpaid order,
 * confirms receipt, restarts payment and offers phone calls to the shop. Each network action
 * builds an Rx chain from a request helper inherited from OrderPresenter and adds a loading
 * indicator or a retry. It then subscribes a SimpleDisposableObserver whose onNext passes the
 * result to the view, and hands that observer to addSubscribe. The show...Dialog methods put a
 * confirmation dialog in front of those actions and pass the orderId fixed at construction.
 * Payment is routed by payId to a PayFactory entry and ends in PayCallback, which opens a
 * pay-success screen.
 */
package com.evmetro.znj.mine.order.detail.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.dialog.OnItemClickListener;
import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.ResponseWithServerTime;
import com.evmetro.lib.pay.PayFactory;
import com.evmetro.lib.pay.SimplePayCallback;
import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.mine.order.OrderDetailInfo;
import com.evmetro.znj.mine.recharge.pay.PayParamItem;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

public class OrderDetailPresenter extends OrderPresenter implements OrderDetailContract.Presenter {

    private OrderDetailContract.View mView;
    /**
     * The Activity the call listener uses to start the dialer. toTell and the dialog helpers use
     * the context passed to them instead.
     */
    private Activity mContext;
    /**
     * Fixed for this presenter. queryOrderDetail and all of the confirmation dialogs act on this
     * id.
     */
    private int orderId;

    public OrderDetailPresenter(Activity context, int orderId, OrderDetailContract.View view) {
        mContext = context;
        this.orderId = orderId;
        mView = view;
    }

    @Override
    public void getData() {
        queryOrderDetail();
    }

    @Override
    public void queryOrderDetail() {
        SimpleDisposableObserver<ResponseWithServerTime> disposableObserver =
                getOrderDetail(orderId)
                        .compose(RxUtil.applyLoadingIndicator(mView))
                        .subscribeWith(new SimpleDisposableObserver<ResponseWithServerTime>() {
                            @Override
                            public void onNext(ResponseWithServerTime orderDetailInfoResponse) {
                                super.onNext(orderDetailInfoResponse);
                                // The payload is cast to OrderDetailInfo, so getOrderDetail must
                                // carry that type in getData or the cast throws
                                // ClassCastException.
                                OrderDetailInfo orderDetailInfo = (OrderDetailInfo) orderDetailInfoResponse.getData();
                                // Copies the response's server time onto the detail object before
                                // the view receives it, so the view gets the order and the server
                                // clock together.
                                orderDetailInfo.setServerTime(orderDetailInfoResponse.getServerTime());
                                mView.showContent(orderDetailInfo);
                            }
                        });
        addSubscribe(disposableObserver);
    }

    /**
     * 删除订单
     */
    @Override
    public void deleteOrder(int orderId) {
        // Acts on the orderId argument rather than the field. showDeleteOrderDialog passes the
        // field.
        SimpleDisposableObserver<Boolean> disposableObserver = deteleOrderByOrderId(orderId)
                .compose(RxUtil.applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean orderListInfos) {
                        mView.showDeleteOrderSuccess();
                    }
                });
        addSubscribe(disposableObserver);
    }

    @Override
    public void toTell(Context context, List<String> phones) {
        // When ListUtils.isEmpty reports the list empty, no dialog is built or shown.
        if (ListUtils.isEmpty(phones)) {
            return;
        }

        // Each phone string fills the item_tv text of one layout_tell_item row.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.layout_tell_item, R.id.item_tv,
                phones);

        DialogPlus dialog = DialogPlus.newDialog(context)
                .setAdapter(adapter)
                .setFooter(R.layout.dialog_shop_tell)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(tellDialogListener)
                .setOnItemClickListener(tellItemListener)
                .create();
        dialog.show();
    }

    /**
     * Handles clicks in the dialog footer. Only the shop_tell_cancel_tv view closes the dialog,
     * and clicks on any other view id are ignored.
     */
    private OnClickListener tellDialogListener = (dialog, view) -> {
        int id = view.getId();
        if (id == R.id.shop_tell_cancel_tv) {
            dialog.dismiss();
        }
    };

    /**
     * On a row click, asks for CALL_PHONE through Acp. Once it is granted, the clicked number is
     * dialled directly. On denial, a toast lists the denied permissions.
     */
    OnItemClickListener tellItemListener = new OnItemClickListener() {
        @Override
        public void onItemClick(DialogPlus dialog, final Object item, View view, int position) {
            Acp.getInstance(mContext).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.CALL_PHONE)
                            .build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_CALL);
                            // item is the clicked adapter entry, which is one of the strings given
                            // to toTell, so the URI is "tel:" followed by that string.
                            intent.setData(Uri.parse("tel:" + item.toString()));
                            // The call activity is started in a new task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            ToastUtil.showShortToast(permissions.toString() + "权限拒绝");
                        }
                    });

            // The dialog closes right after the permission request is issued, whatever the
            // request's outcome.
            dialog.dismiss();
        }
    };

    @Override
    public void pay(final Activity context, String orderId, int payId, boolean isPhysical,
                    String parentOrderSn) {
        // Fetches the pay parameters for the order with retry but no loading indicator, then hands
        // them to onCreateOrderSuccess along with the caller's flags.
        SimpleDisposableObserver<PayParamItem> disposableObserver = getPayParams(payId, orderId)
                .compose(RxUtil.transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<PayParamItem>() {
                    @Override
                    public void onNext(PayParamItem item) {
                        super.onNext(item);
                        onCreateOrderSuccess(context, item, payId, isPhysical, parentOrderSn);
                    }
                });
        addSubscribe(disposableObserver);
    }

    private void onCreateOrderSuccess(Activity context, PayParamItem payParamItem, int payId,
                                      boolean isPhysical, String parentOrderSn) {
        // The callback is built before the switch so every payment path reports to the same
        // success handler. payId 11 sends the whole item plus its app id to wxpay, 8 sends only
        // the sign to alipay, and 3 sends the tn value to unionPay. Any other payId starts no
        // payment, and the callback is never called.
        PayCallback simplePayCallback = new PayCallback(context, parentOrderSn, isPhysical);

        switch (payId) {
            case 11:
                PayFactory.wxpay(context, payParamItem.getAppid(), payParamItem, simplePayCallback);
                break;
            case 8:
                PayFactory.alipay(context, payParamItem.getSign(), simplePayCallback);
                break;
            case 3:
                PayFactory.unionPay(context, payParamItem.getTn(), simplePayCallback);
            default:
                break;
        }
    }

    /**
     * 取消待支付订单
     */
    @Override
    public void cancelUnPayOrder(String orderId) {
        // orderId is a string here. showCancelOrderDialogs supplies the field converted with
        // orderId + "", so 1024 becomes "1024".
        SimpleDisposableObserver<BaseJsonCallback> simpleDisposableObserver = cancelOrder(orderId)
                .compose(RxUtil.applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<BaseJsonCallback>() {
                    @Override
                    public void onNext(BaseJsonCallback baseJsonCallback) {
                        super.onNext(baseJsonCallback);
                        mView.onCancel();
                    }
                });
        addSubscribe(simpleDisposableObserver);
    }

    /**
     * The parameter shadows the mContext field. On confirm it opens the purchase screen and then
     * the order list with argument 0, in that order.
     */
    public void showTimeDialog(Activity mContext) {
        DialogUtil.showConfirmDialog(mContext, Util.getString(R.string.reorder_tip),
                Util.getString(R.string.confirm), false, () -> {
                    NavigationUtil.toEnjoyPurchase(mContext);
                    NavigationUtil.toOrderList(mContext, 0);
                }, null);
    }

    public void showCancelOrderDialogs(Context context) {
        DialogUtil.showConfirmDialog(context, Util.getString(R.string.dialog_sure_cancel_order_msg),
                Util.getString(R.string.confirm_1), () -> cancelUnPayOrder(orderId + ""));
    }

    /**
     * Confirms receipt through the user service, with retry and a loading indicator, and passes
     * the returned product list to the view.
     */
    private void invokeGoods(int orderId) {
        SimpleDisposableObserver<List<ProductInfo>> disposableObserver =
                RetrofitManager.getInstance().getUserService().invokeGoods("gdmmOrder", "receiveGoods",
                        orderId + "")
                        .map(RxUtil.transformerJson())
                        .compose(RxUtil.transformerRetryWhen())
                        .compose(RxUtil.applyLoadingIndicator(mView))
                        .subscribeWith(new SimpleDisposableObserver<List<ProductInfo>>() {
                            @Override
                            public void onNext(List<ProductInfo> productList) {
                                super.onNext(productList);
                                mView.showConfirmReceiptGoodsSuccess(productList);
                            }
                        });
        addSubscribe(disposableObserver);
    }

    /**
     * 确认收货
     */
    public void showConfirmReceiptGoodsDialog(Context context) {
        DialogUtil.showConfirmDialog(context, Util.getString(R.string.dialog_sure_receipt_msg),
                Util.getString(R.string.confirm_1), () -> invokeGoods(orderId));
    }

    /**
     * Asks for confirmation and, on confirm, deletes the order held in the field.
     */
    public void showDeleteOrderDialog(Context context) {
        DialogUtil.showConfirmDialog(context, Util.getString(R.string.dialog_sure_delete_msg),
                Util.getString(R.string.confirm_1), () -> deleteOrder(orderId));
    }

    /**
     * Keeps what onSuccess needs: the activity to navigate from, the parent order serial for the
     * bundle, and whether the order is physical.
     */
    class PayCallback extends SimplePayCallback {
        Activity context;
        String parentSn;
        boolean isPhysical;

        public PayCallback(Activity context, String parentSn, boolean isPhysical) {
            this.context = context;
            this.isPhysical = isPhysical;
            this.parentSn = parentSn;
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            Bundle bundle = new Bundle();
            bundle.putString("intent_key_parnet_order_sn", parentSn);
            // Physical orders go to toPaySuccess and all others to toPaySuccessVoucher. Both
            // receive the same bundle.
            if (isPhysical) {
                NavigationUtil.toPaySuccess(context, bundle);
            } else {
                NavigationUtil.toPaySuccessVoucher(context, bundle);
            }
        }
    }
}
