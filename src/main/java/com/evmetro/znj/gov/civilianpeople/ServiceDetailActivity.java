/*
 * Shows the details of one service product and lets the user go on to order it. start() puts the
 * service id into the Intent. onCreate reads the id back and asks a ServicePresenter for the
 * details. The presenter's results come back through setServiceDetail, which fills the price,
 * name, image and HTML description, and through setProtocol, which fills the agreement text.
 * setServiceDetail keeps the product name so the order button can pass both the id and the name to
 * ShopListActivity. The screen closes itself when an ORDER_COLOSE event arrives through
 * eventHandle.
 */
package com.evmetro.znj.gov.civilianpeople;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.gov.civilianpeople.model.ServiceDetailBean;
import com.evmetro.znj.gov.civilianpeople.presenter.ServicePresenter;
import com.evmetro.znj.gov.civilianpeople.presenter.contact.ServiceDetailContract;
import com.evmetro.znj.gov.civilianpeople.util.TouchyWebView;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.EventBean;

public class ServiceDetailActivity extends BaseActivity<ServiceDetailContract.Presenter> implements ServiceDetailContract.View {

    /**
     * Intent extra key that start() writes and onCreate reads, so the two must use the same
     * constant.
     */
    private static final String EXTRA_SERVICE_ID = "serviceId";

    @BindView(R.id.product_image)
    SimpleDraweeView image_product;
    @BindView(R.id.tv_type_name)
    TextView tv_product_name;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.toolbar)
    ToolbarActionbar toolBar;

    @BindView(R.id.btn_ordershop)
    TextView btn_order;



    @BindView(R.id.service_detail)
    WebView service_detail;
    @BindView(R.id.protocol_detail)
    TouchyWebView protocol_detail;

    /**
     * Made in onCreate and used only there to ask for the details; it is separate from the
     * presenter type parameter given to BaseActivity.
     */
    private ServicePresenter servicePresenter;

    private String productName;//商品名称
    private String serviceId;  //商品ID

    /**
     * Only the id is passed to this screen; everything else it shows is loaded from it.
     */
    public static void start(Context context, String serviceId) {
        Intent intent = new Intent(context, ServiceDetailActivity.class);
        intent.putExtra(EXTRA_SERVICE_ID, serviceId);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gov_service_detail);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        servicePresenter = new ServicePresenter(this);

        // If the screen was started without the extra, this is null and getServiceDetail receives
        // null.
        serviceId = getIntent().getStringExtra(EXTRA_SERVICE_ID);

        servicePresenter.getServiceDetail(serviceId);
        toolBar.setTitle("服务详情");
    }

    //下单
    @OnClick(R.id.btn_ordershop)
    public void order() {
        // Sends whatever productName holds right now, which is null until setServiceDetail has
        // run.
        ShopListActivity.start(ServiceDetailActivity.this,serviceId, productName);
    }


    @Override
    public void setServiceDetail(ServiceDetailBean serviceBean) {
        // %s takes the price as text, so a referPrice of "99.00" is shown as "¥99.00", and a null
        // price is shown as "¥null".
        tv_money.setText(String.format("¥%s", serviceBean.referPrice));
        // Kept in a field because order() needs it later, long after this callback has returned.
        productName = serviceBean.productName;
        tv_product_name.setText(productName);

        // Only a null description hides the view; an empty string is still loaded, which leaves a
        // blank page.
        if(serviceBean.serviceDetail != null){
            // A null base URL and a null history URL make the WebView render the string as a
            // standalone HTML page.
            service_detail.loadDataWithBaseURL(null, serviceBean.serviceDetail, "text/html", "UTF-8", null);
        }else{
            service_detail.setVisibility(View.GONE);
        }

        image_product.setImageURI(serviceBean.productImageUrl);

    }

    @Override
    public void setProtocol(String protocol) {
        // Null and empty are treated the same here. INVISIBLE hides the view but still reserves
        // its space, unlike the GONE used for the description.
        if (protocol == null||protocol.length() == 0) {
            protocol_detail.setVisibility(View.INVISIBLE);
        }else{
            protocol_detail.setVisibility(View.VISIBLE);
            protocol_detail.loadDataWithBaseURL(null, protocol.toString(), "text/html", "UTF-8", null);
        }
    }

    @Override
    public void eventHandle(EventBean eventBean) {
        super.eventHandle(eventBean);
        // The null check comes first, so a null event only goes to the superclass handler and is
        // otherwise ignored.
        if (eventBean != null && eventBean.getEventCode() == Constants.EventCode.ORDER_COLOSE) {
            finish();
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }
}
