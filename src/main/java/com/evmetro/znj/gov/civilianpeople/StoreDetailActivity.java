/*
 * Shows one store's details and its list of services. start passes the store id in the Intent;
 * onCreate creates a StoreDetailPresenter and asks it for that store. The presenter answers
 * through showDetail, which fills the header, the rating and a single-column service list. Tapping
 * a service opens PlaceOrderActivity, as tapping a shop does in the picker, and an ORDER_COLOSE
 * event finishes this screen.
 */
package com.evmetro.znj.gov.civilianpeople;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.gov.civilianpeople.model.StoreDetail;
import com.evmetro.znj.gov.civilianpeople.presenter.StoreDetailPresenter;
import com.evmetro.znj.gov.civilianpeople.presenter.contact.StoreDetailContract;
import com.evmetro.znj.gov.civilianpeople.util.CommonUtil;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.EventBean;
import com.idlestar.ratingstar.RatingStarView;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

public class StoreDetailActivity extends BaseActivity<StoreDetailContract.Presenter> implements StoreDetailContract.View {
    /**
     * Extra key shared by start and onCreate.
     */
    private static String EXTRA_STORE_ID = "storeId";
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_stars)
    RatingStarView tvStars;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rv_services)
    RecyclerView rvServices;
    private StoreDetailContract.Presenter mPresenter;

    public static void start(Context context, String storeId) {
        Intent intent = new Intent(context, StoreDetailActivity.class);
        intent.putExtra(EXTRA_STORE_ID, storeId);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gov_store_detail);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new StoreDetailPresenter(this);
        String storeId = getIntent().getStringExtra(EXTRA_STORE_ID);
        // All views are filled later in showDetail; until then the layout shows its default
        // content.
        mPresenter.fetchDetail(storeId);
    }

    @Override
    public void showDetail(StoreDetail pStoreDetail) {
        StoreDetail.StoreInfoBean storeInfo = pStoreDetail.storeInfo;
        tvTitle.setText(storeInfo.storeName);
        toolbarTitle.setText(storeInfo.storeName);
        tvPhone.setText(String.format("联系方式: %s", storeInfo.mobile));
        // Tapping the phone number hands the store's number to CommonUtil.callPhone together with
        // ACTION_DIAL.
        tvPhone.setOnClickListener(v -> CommonUtil.callPhone(this, storeInfo.mobile, Intent.ACTION_DIAL));
        tvAddress.setText("地址：" + storeInfo.location);
        try {
            // Rounds the score to the nearest whole number before halving: 7.3 gives 7 and 3.5
            // stars, 7.6 gives 8 and 4 stars. A score of zero or below shows no stars, and any
            // exception from the rating view hides it.
            if (storeInfo.score>0){
                // score is out of 10; the rating view shows half stars out of 5
                int sorces = (int) (storeInfo.score + 0.5);
                tvStars.setRating(sorces / 2.0F);
            }else {
                tvStars.setRating(0);
            }

        } catch (Exception e) {
            tvStars.setVisibility(View.GONE);
        }
        // The order count is shown with the 次 suffix appended, so 12 becomes 12次.
        tv_num.setText(String.format("服务次数: %s", storeInfo.orderCount+"次"));
        CommonAdapter<StoreDetail.ServicesListBean, ServiceHolder> commonAdapter = new CommonAdapter<>(this, ServiceHolder.class);
        // A span of 1 lays services out in one column; nested scrolling is turned off and the
        // RecyclerView's layout is frozen.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        rvServices.setLayoutManager(gridLayoutManager);
        rvServices.setNestedScrollingEnabled(false);
        rvServices.setLayoutFrozen(true);
        rvServices.setAdapter(commonAdapter);
        commonAdapter.addAll(pStoreDetail.serviceList);
        commonAdapter.notifyDataSetChanged();
        // The service id passed on is the tapped service's own id, while the store id, phone,
        // name, order count, logo and score come from the store.
        commonAdapter.setOnItemClickListener((position, item) ->
                PlaceOrderActivity.start(this, pStoreDetail.storeInfo.id
                        , item.id, pStoreDetail.storeInfo.mobile
                        , pStoreDetail.storeInfo.storeName, pStoreDetail.storeInfo.orderCount
                        , item.productName, pStoreDetail.storeInfo.storeLogo, storeInfo.score));
    }

    @Override
    public void eventHandle(EventBean pEventBean) {
        super.eventHandle(pEventBean);
        // An ORDER_COLOSE event ends this screen as well.
        if (null != pEventBean && pEventBean.getEventCode() == Constants.EventCode.ORDER_COLOSE) {
            finish();
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }


    /**
     * Row holder for one service; its layout and its views are named by the annotations.
     */
    @LayoutId(R.layout.item_gov_store_service)
    public static class ServiceHolder extends CommonHolder<StoreDetail.ServicesListBean> {
        @ViewId(R.id.img_service)
        SimpleDraweeView imgService;
        @ViewId(R.id.tv_price)
        TextView tvPrice;
        @ViewId(R.id.tv_order)
        TextView tvOrder;
        @ViewId(R.id.tv_service_name)
        TextView tvServiceName;
        @ViewId(R.id.tv_service)
        TextView tvService;

        @Override
        public void bindData(StoreDetail.ServicesListBean item) {
            tvServiceName.setText(item.productName);
            tvPrice.setText(String.format("￥%s", item.servicePrice));
            imgService.setImageURI(item.productIcon);
            // An empty or null slogan leaves tvService with whatever text it already had.
            if (!TextUtils.isEmpty(item.productSlogan)) {
                tvService.setText(item.productSlogan);
            }
        }
    }
}
