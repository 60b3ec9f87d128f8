/*
 * Shows one service order fetched by its id and lets the user act on it according to its state.
 * start passes the id in an Intent, and onCreate reads it back, builds an OrderDetailPresenter and
 * asks it for the order with the stored user id. The presenter answers through setOrderDetail,
 * confirmCompletion or showError. setOrderDetail keeps the loaded bean, which the complaint button
 * later passes on, and sets which panels and buttons are visible from the order's state and
 * fields. The cancel and score buttons open other screens with the same id, and the close events
 * those screens can raise make this screen finish.
 */
package com.evmetro.znj.gov.civilianpeople;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.PreferenceUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.gov.civilianpeople.model.OrderDetailBean;
import com.evmetro.znj.gov.civilianpeople.presenter.OrderDetailPresenter;
import com.evmetro.znj.gov.civilianpeople.presenter.contact.OrderDetailContract;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.EventBean;

import java.io.IOException;

public class OrderDetailActivity extends BaseActivity<OrderDetailContract.Presenter>
        implements OrderDetailContract.View {
    /**
     * Key shared by start and onCreate; both must use it for the id to arrive.
     */
    private static final String EXTRA_ORDER_ID = "order_id";
    @BindView(R.id.img_status)
    ImageView imgstatus;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_ordertime)
    TextView tv_ordertime;
    @BindView(R.id.tv_order_sn)
    TextView tv_order_sn;
    @BindView(R.id.tv_servicename)
    TextView tv_servicename;
    @BindView(R.id.tv_service_person)
    TextView tv_service_person;
    @BindView(R.id.tv_service_time)
    TextView tv_service_time;
    @BindView(R.id.tv_store_name)
    TextView tv_storeName;
    @BindView(R.id.tv_contact)
    TextView tv_serviceperson_contact;
    @BindView(R.id.tv_response_time)
    TextView tv_response_time;
    @BindView(R.id.toolbar)
    ToolbarActionbar toolBar;
    @BindView(R.id.toolbar_right)
    ImageView toolbar_right;
    @BindView(R.id.li_response)
    LinearLayout li_response;
    @BindView(R.id.recepit)
    LinearLayout recepit;
    @BindView(R.id.waitservice)
    LinearLayout waitservice;
    @BindView(R.id.li_cancel_reason)
    LinearLayout cancelreason;
    @BindView(R.id.tv_cancel_detail)
    TextView tvcanceldetail;
    @BindView(R.id.tv_cancelreason)
    TextView tvcancelreason;
    @BindView(R.id.btn_cancelorder)
    TextView btn_cancelorder;
    @BindView(R.id.btn_finish)
    TextView btn_finish;
    @BindView(R.id.btn_toscore)
    TextView btn_toscore;
    private String servicePhoneNum = "";
    private String id;
    OrderDetailPresenter orderDetailPresenter;
    /**
     * Null until setOrderDetail runs; toComplain passes it as it stands, so a complaint opened
     * before the detail loads receives null.
     */
    private OrderDetailBean bean;
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gov_order_detail);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // toolBar and toolbar_right are only used after this call, so they must be bound by the
        // time it returns.
        super.onCreate(savedInstanceState);
        toolBar.setTitle("订单详情");
        id = getIntent().getStringExtra(EXTRA_ORDER_ID);
        orderDetailPresenter = new OrderDetailPresenter(this);
        // The stored int user id is turned into a string by concatenation, e.g. 42 becomes "42";
        // finishOrder builds it the same way.
        String uid = PreferenceUtils.getInt("key_uid", -1, getApplicationContext()) + "";
        orderDetailPresenter.getOrderDetail(id, uid);
        toolbar_right.setImageResource(R.drawable.gov_tousu_right);
        toolbar_right.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(Throwable e) {
        // An IOException shows a fixed network message, an IllegalStateException shows nothing,
        // and any other error shows its own message.
        if (e instanceof IOException) {
            Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
        } else if (e instanceof IllegalStateException){
        }else {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setOrderDetail(OrderDetailBean bean) {
        String status = bean.orderState;
        this.bean = bean;
        // Switching on a String throws NullPointerException when orderState is null, so the bean
        // must carry a state. Each known state sets the status image and which of the cancel,
        // finish and score buttons show: states 1 to 3 allow cancelling, 5 allows confirming
        // completion and 4 allows scoring. An unknown state hides all three buttons and leaves the
        // status image as it was.
        switch (status){
            case "1"://待接单 -- 允许取消
                cancelreason.setVisibility(View.GONE);
                imgstatus.setImageResource(R.drawable.gov_status_waitreceipt);
                btn_cancelorder.setVisibility(View.VISIBLE);
                btn_finish.setVisibility(View.GONE);
                btn_toscore.setVisibility(View.GONE);
                break;
            case "2"://已接单
                cancelreason.setVisibility(View.GONE);
                imgstatus.setImageResource(R.drawable.gov_status_isreceipt);
                btn_cancelorder.setVisibility(View.VISIBLE);
                recepit.setVisibility(View.VISIBLE);
                btn_finish.setVisibility(View.GONE);
                btn_toscore.setVisibility(View.GONE);
                break;
            case "3"://待服务
                cancelreason.setVisibility(View.GONE);
                imgstatus.setImageResource(R.drawable.gov_status_waitservice);
                li_response.setVisibility(View.VISIBLE);
                btn_cancelorder.setVisibility(View.VISIBLE);
                btn_finish.setVisibility(View.GONE);
                btn_toscore.setVisibility(View.GONE);
                break;
            case "4"://已完成
                cancelreason.setVisibility(View.GONE);
                imgstatus.setImageResource(R.drawable.gov_status_isfinished);
                li_response.setVisibility(View.VISIBLE);
                btn_cancelorder.setVisibility(View.GONE);
                btn_finish.setVisibility(View.GONE);
                // Both branches show the score button; a scored order only gets a different label,
                // while an unscored one keeps the label from the layout.
                if(bean.scoreFlag){
                    // a scored order's button opens its evaluation (OrderScoreActivity loads it)
                    btn_toscore.setText("查看评价");
                    btn_toscore.setVisibility(View.VISIBLE);
                }else {
                    btn_toscore.setVisibility(View.VISIBLE);
                }
                break;
            case "5"://确认完成
                cancelreason.setVisibility(View.GONE);
                imgstatus.setImageResource(R.drawable.gov_status_fukuan);
                li_response.setVisibility(View.VISIBLE);
                btn_cancelorder.setVisibility(View.GONE);
                btn_finish.setVisibility(View.VISIBLE);
                btn_toscore.setVisibility(View.GONE);
                break;
            case "-1"://订单已取消
                cancelreason.setVisibility(View.VISIBLE);
                imgstatus.setImageResource(R.drawable.gov_status_cancel);
                btn_cancelorder.setVisibility(View.GONE);
                btn_finish.setVisibility(View.GONE);
                btn_toscore.setVisibility(View.GONE);
                break;
            default:
                cancelreason.setVisibility(View.GONE);
                btn_cancelorder.setVisibility(View.GONE);
                btn_finish.setVisibility(View.GONE);
                btn_toscore.setVisibility(View.GONE);
        }
        // The actual arrival time is shown when present; otherwise the planned one is.
        if (TextUtils.isEmpty(bean.actualToDoorTime)) {
            tv_service_time.setText(bean.toDoorTime);
        } else {
            tv_service_time.setText(bean.actualToDoorTime);
        }
        // Any of the three cancel flags replaces whatever status image the switch chose, even for
        // a state other than -1.
        if(bean.customerCancelFlag || bean.storeCancelFlag || bean.timeoutFlag){
            imgstatus.setImageResource(R.drawable.gov_status_cancel);
        }
        // These checks run after the switch and override its recepit setting. With no receipt time
        // the panel hides, even in state 2. With a receipt time it shows in every state, and the
        // waitservice panel also shows only when a service person is named.
        if (TextUtils.isEmpty(bean.receiptTime)) {
            recepit.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(bean.servicePersonalName)){
                recepit.setVisibility(View.VISIBLE);
                waitservice.setVisibility(View.VISIBLE);
            }else {
                recepit.setVisibility(View.VISIBLE);
                waitservice.setVisibility(View.GONE);
            }
        }
        if (TextUtils.isEmpty(bean.receiptTime)) {
            tv_response_time.setText("尚未接单");
        } else {
            tv_response_time.setText(bean.receiptTime);
        }
        tv_username.setText(bean.serviceContactName);
        tv_phone.setText(bean.serviceContactPhone);
        // With a three-part, space-separated region, only the last part precedes the detail
        // address, e.g. "A B C" plus "12 Road" gives "C12 Road". Any other count keeps the whole
        // region, and an empty region leaves the address text untouched.
        if(!TextUtils.isEmpty(bean.regionAddress)){
            String arr[] = bean.regionAddress.split(" ");
            if(arr.length==3){
                tv_address.setText(arr[2]+bean.detailAddress);
            }else {
                tv_address.setText(bean.regionAddress+bean.detailAddress);
            }
        }
        tvcancelreason.setText(bean.cancelReason);
        tvcanceldetail.setText(bean.cancelReasonDetail);
        // An empty cancel detail hides its line so no blank row shows.
        if(TextUtils.isEmpty(bean.cancelReasonDetail)){
            tvcanceldetail.setVisibility(View.GONE);
        }
        tv_remark.setText(bean.remark);
        tv_ordertime.setText(bean.orderTime);
        tv_order_sn.setText(bean.orderSn);
        tv_servicename.setText(bean.serviceName);
        tv_storeName.setText(bean.storeName);
        tv_service_person.setText(bean.servicePersonalName);
        tv_serviceperson_contact.setText(bean.servicePersonalContact);
        servicePhoneNum = bean.servicePersonalContact;
    }

    @OnClick(R.id.tv_contact)
    void toContact() {
    }

    @Override
    public void confirmCompletion(Object o) {
        Toast.makeText(this, "确认成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @OnClick(R.id.btn_finish)
    void finishOrder(){
        String uid = PreferenceUtils.getInt("key_uid", -1, getApplicationContext()) + "";
        // Uses the same order id and user id format as the initial load.
        orderDetailPresenter.confirmCompletion(id, uid);
    }
    @OnClick(R.id.btn_cancelorder)
    void cancelOrder(){
       CancelOrderActivity.start(this, id);
    }
    @OnClick(R.id.btn_toscore)
    void toScore(){
        OrderScoreActivity.start(this, id);
    }

    @Override
    public void eventHandle(EventBean eventBean) {
        // The base handling runs first; after that, either close code finishes this screen, so
        // cancelling or scoring the order elsewhere also closes its detail view.
        super.eventHandle(eventBean);
        if (eventBean != null) {
            switch (eventBean.getEventCode()) {
                case Constants.EventCode.CANCEL_CLOSE:
                    finish();
                    break;
                case Constants.EventCode.SOCRE_CLOSE:
                    finish();
                    break;
            }
        }
    }

    @OnClick(R.id.toolbar_right)
    void toComplain(){
        // Passes the whole bean rather than just the id, so the complaint screen gets whatever
        // setOrderDetail last received.
        OrderComplainActivity.start(this, bean);
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }
}
