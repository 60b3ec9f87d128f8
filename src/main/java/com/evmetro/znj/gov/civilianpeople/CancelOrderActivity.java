/*
 * Lets the user cancel an order. Cancel reasons are fetched on creation, and the user picks one
 * from a single-choice dialog. The order id, user id, chosen reason id and trimmed remark are then
 * passed to the presenter. When the presenter reports success, a toast is shown, CANCEL_CLOSE is
 * posted on the event bus and the screen closes. No request is sent until a reason has been
 * chosen.
 */
package com.evmetro.znj.gov.civilianpeople;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.PreferenceUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.gov.civilianpeople.model.CancelReasonBean;
import com.evmetro.znj.gov.civilianpeople.presenter.CancelOrderPresenter;
import com.evmetro.znj.gov.civilianpeople.presenter.contact.CancelOrderContract;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;

import io.reactivex.Observable;

import java.util.List;

/**
 * 取消订单
 */

public class CancelOrderActivity extends BaseActivity<CancelOrderContract.Presenter> implements CancelOrderContract.View {

    private static final String EXTRA_ORDER_ID = "order_id";

    @BindView(R.id.toolbar)
    ToolbarActionbar toolBar;
    @BindView(R.id.tv_choose)
    TextView choose;
    @BindView(R.id.btn_cancelorder)
    TextView cancelOrder;
    @BindView(R.id.edit_remark)
    EditText cancelReason;

    private CancelOrderPresenter cancelOrderPresenter;
    /**
     * -1 means nothing is checked. It is passed to the dialog so reopening it shows the previous
     * choice as checked.
     */
    private int checkedItemPosition  = -1;
    /**
     * Stays null until a reason is picked; cancelOrder refuses to send while it is null.
     */
    private String cancelReasonId = null;
    private String orderId;

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, CancelOrderActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gov_cancel_order);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolBar.setTitle("取消订单");
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        cancelOrderPresenter = new CancelOrderPresenter(this);
        cancelOrderPresenter.getCancelReason();
    }

    @Override
    public void cancelReason(List<CancelReasonBean> cancelReasonBeens) {
        // Attached only once reasons arrive, so taps before then do nothing; a later delivery
        // replaces the listener with one over the new list.
        choose.setOnClickListener(view -> {
            // Maps each bean to its text in list order, so the dialog's index picks the same bean
            // back; blockingGet returns at once because the source is an in-memory list.
            String[] items = Observable.fromIterable(cancelReasonBeens).map(CancelReasonBean::getCancelReason).toList().blockingGet().toArray(new String[cancelReasonBeens.size()]);

            new  AlertDialog.Builder(CancelOrderActivity.this)
                    .setTitle("请选择")
                    .setSingleChoiceItems(items,
                            checkedItemPosition,
                            (dialog, which) -> {
                                checkedItemPosition = which;
                                // which indexes the same list the dialog items were built from, so
                                // this id matches the text shown.
                                cancelReasonId = cancelReasonBeens.get(checkedItemPosition).getId();
                                choose.setText(items[checkedItemPosition]);
                                dialog.dismiss();
                            }
                    ).show();
        });
    }

    /*
    * 取消结果
    * */
    @Override
    public void toCancelResult(Object o) {
        Toast.makeText(this,"取消成功",Toast.LENGTH_SHORT).show();
        EventBusUtil.postEvent(new EventBean<>(Constants.EventCode.CANCEL_CLOSE));
        finish();
    }

    @OnClick(R.id.btn_cancelorder)
    void cancelOrder(){
        if(cancelReasonId == null){
            Toast.makeText(this,"请选择原因",Toast.LENGTH_LONG).show();
            return;
        }

        String remark = cancelReason.getText().toString().trim();
        // The stored int user id becomes a string, e.g. 42 gives "42" and a missing value gives
        // "-1".
        String uid =  PreferenceUtils.getInt("key_uid", -1,getApplicationContext()) +"" ;
        cancelOrderPresenter.toCancelOrder(orderId,uid,cancelReasonId,remark);


    }

    @Override
    public void setPresenter(CancelOrderContract.Presenter presenter) {
    }
}
