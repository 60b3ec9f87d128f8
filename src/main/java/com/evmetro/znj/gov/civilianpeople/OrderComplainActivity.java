/*
 * Shows a read-only summary of one order and lets the user file a complaint about it. start() puts
 * an OrderDetailBean into the intent as JSON. onCreate parses it back, fills the views through
 * showDetail, and reads the user's id, nickname and phone from preferences. The submit button
 * sends the trimmed remark, those values and the order id to OrderComplainPresenter. setScore,
 * part of the view contract, shows a toast and closes the screen. The toolbar's right icon places
 * a call to the number in the tel_gov string.
 */
package com.evmetro.znj.gov.civilianpeople;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.PreferenceUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.gov.civilianpeople.model.OrderDetailBean;
import com.evmetro.znj.gov.civilianpeople.presenter.OrderComplainPresenter;
import com.evmetro.znj.gov.civilianpeople.presenter.contact.OrderComplainContract;
import com.evmetro.znj.gov.civilianpeople.util.CommonUtil;
import com.evmetro.znj.util.Util;
import com.google.gson.Gson;

public class OrderComplainActivity extends BaseActivity<OrderComplainContract.Presenter> implements OrderComplainContract.View {

    /**
     * Intent extra key that carries the order as a JSON string.
     */
    private static final String DETAILBEAN = "OrderDetailBean";

    @BindView(R.id.toolbar)
    ToolbarActionbar toolBar;
    @BindView(R.id.img_status)
    ImageView img_status;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_order_sn)
    TextView tv_order_sn;
    @BindView(R.id.tv_servicename)
    TextView tv_servicename;
    @BindView(R.id.tv_service_person)
    TextView tv_service_person;
    @BindView(R.id.tv_service_contact)
    TextView tv_service_contact;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_response_time)
    TextView tv_response_time;
    @BindView(R.id.tv_ordertime)
    TextView tv_ordertime;
    @BindView(R.id.toolbar_right)
    ImageView toolbar_right;
    @BindView(R.id.edit_remark)
    EditText edit_remark;
    @BindView(R.id.btn_order)
    TextView btn_order;
    /**
     * Created in onCreate and used only by toPlace to submit the complaint.
     */
    OrderComplainPresenter orderComplainPresenter;
    /**
     * Read from preferences with -1 as the default when no user id is stored.
     */
    int customerId;
    String customerPhone,customerName;
    /**
     * Taken from the order detail in showDetail and sent along with the complaint.
     */
    String orderId;

    public static void start(Context context, OrderDetailBean bean) {
        Intent intent = new Intent(context, OrderComplainActivity.class);
        // The bean travels as a JSON string and is decoded with Gson in onCreate.
        intent.putExtra(DETAILBEAN, new Gson().toJson(bean));
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gov_order_complain);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolBar.setTitle("投诉");
        toolbar_right.setImageResource(R.drawable.gov_icon_phone);
        toolbar_right.setVisibility(View.VISIBLE);
        orderComplainPresenter = new OrderComplainPresenter(this);
        String json = getIntent().getStringExtra(DETAILBEAN);
        OrderDetailBean orderDetailBean = new Gson().fromJson(json, OrderDetailBean.class);
        showDetail(orderDetailBean);
        // These three values are used only by toPlace, so reading them after showDetail changes
        // nothing on screen.
        customerId = PreferenceUtils.getInt("key_uid", -1, getApplicationContext());
        customerName = PreferenceUtils.getString("pref_key_nickname", "", getApplicationContext());
        customerPhone = PreferenceUtils.getString("pref_key_phone", "", getApplicationContext());
    }

    private void showDetail(OrderDetailBean orderDetailBean) {
        // 订单状态 -1：已取消； 1：待接单; 2：已接单; 3: 待服务; 4: 已完成; 5: 待付款
        switch (orderDetailBean.orderState) {
            case "-1":
                img_status.setImageResource(R.drawable.gov_status_cancel);
                break;
            case "1":
                img_status.setImageResource(R.drawable.gov_status_waitreceipt);
                break;
            case "2":
                img_status.setImageResource(R.drawable.gov_status_isreceipt);
                break;
            case "3":
                img_status.setImageResource(R.drawable.gov_status_waitservice);
                break;
            case "4":
                img_status.setImageResource(R.drawable.gov_status_isfinished);
                break;
            case "5":
                img_status.setImageResource(R.drawable.gov_status_fukuan);
                break;
            default:
                img_status.setVisibility(View.INVISIBLE);
        }
        //任一取消标记为真时显示已取消
        if (orderDetailBean.customerCancelFlag || orderDetailBean.storeCancelFlag || orderDetailBean.timeoutFlag) {
            img_status.setImageResource(R.drawable.gov_status_cancel);
        }
        //联系人姓名
        tv_username.setText(orderDetailBean.serviceContactName);
        //联系人电话
        tv_phone.setText(orderDetailBean.serviceContactPhone);
        //地址 regionAddress有可能为空
        if (!TextUtils.isEmpty(orderDetailBean.regionAddress)) {
            // The region is split on spaces. With exactly three parts, only the third is shown
            // before the detail address; for example "A B C" with "No.5" shows "CNo.5". Any other
            // count shows the whole region joined to the detail address. When the region is empty,
            // tv_address keeps its layout text.
            String[] strings = orderDetailBean.regionAddress.split(" ");
            if (strings.length == 3) {
                tv_address.setText(strings[2] + orderDetailBean.detailAddress);
            } else {
                tv_address.setText(orderDetailBean.regionAddress + orderDetailBean.detailAddress);
            }
        }
        //订单号
        tv_order_sn.setText(orderDetailBean.orderSn);
        //服务名称
        tv_servicename.setText(orderDetailBean.serviceName);
        //服务人员
        tv_service_person.setText(orderDetailBean.servicePersonalName);
        //服务人员电话
        tv_service_contact.setText(orderDetailBean.servicePersonalContact);
        //上门时间
        if (TextUtils.isEmpty(orderDetailBean.actualToDoorTime)) {
            tv_time.setText(orderDetailBean.toDoorTime);
        } else {
            tv_time.setText(orderDetailBean.actualToDoorTime);
        }
        //订单id
        orderId = orderDetailBean.orderId;
        //接单时间
        if (TextUtils.isEmpty(orderDetailBean.receiptTime)) {
            tv_response_time.setText("接单时间：暂未接单");
        } else {
            tv_response_time.setText("接单时间：" + orderDetailBean.receiptTime);
        }
        //下单时间
        tv_ordertime.setText("下单时间：" + orderDetailBean.orderTime);
    }

    @Override
    public void setScore(Object o) {
        Toast.makeText(this, "提交成功", Toast.LENGTH_LONG).show();
        finish();
    }

    @OnClick(R.id.btn_order)
    void toPlace() {
        // Trimming makes whitespace-only input count as empty, so it is rejected with a prompt and
        // nothing is sent.
        String remark = edit_remark.getText().toString().trim();
        if (TextUtils.isEmpty(remark)) {
            Toast.makeText(this, "请详细描述", Toast.LENGTH_LONG).show();
            return;
        }
        // customerId becomes a string by concatenation, so the -1 default is sent as "-1".
        orderComplainPresenter.setScore(orderId, customerId+"", customerPhone,customerName, remark);
    }

    //打电话
    @OnClick(R.id.toolbar_right)
    void toPhone() {
        CommonUtil.callPhone(mContext, Util.getString(R.string.tel_gov), Intent.ACTION_CALL);
    }
}
