/*
 * Shows the user's bike rides as a paged list with pull-to-refresh and load-more. On creation it
 * reads the uid, member id and token from preferences, attaches the refresh header, footer and
 * list adapter, and starts an automatic refresh after 200 ms. Refresh and load-more both ask the
 * presenter for page mPageNo, and the presenter answers through showList or showError. Those
 * callbacks replace or append rows, move the page counter forward and stop the running animation.
 * Each row is filled by the nested holder, which also turns the ride's total time into hours and
 * minutes.
 */
package com.evmetro.znj.gov.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.lib.utils.PreferenceUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.gov.home.model.BikeRideRecordsBean;
import com.evmetro.znj.gov.home.presenter.BikeRideRecordsPresenter;
import com.evmetro.znj.gov.home.presenter.contract.BikeRideRecordsContract;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

import java.util.ArrayList;
import java.util.List;

public class BikeRideRecordsActivity extends BaseActivity<BikeRideRecordsContract.Presenter> implements OnRefreshLoadMoreListener, BikeRideRecordsContract.View {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.actionbar_container)
    RelativeLayout actionbarContainer;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * mPageSize is the fixed request size and also the threshold in showList for turning off
     * load-more; mPageNo is the next page to request, starting at 1.
     */
    private int mPageSize = 15;
    private int mPageNo = 1;
    private CommonAdapter<BikeRideRecordsBean.RecordsBean, BikeRecordsHolder> adapter;
    private BikeRideRecordsPresenter presenter;
    private List<BikeRideRecordsBean.RecordsBean> dataList = new ArrayList<>();
    private String token = "";
    private String openID = "";
    private String memberID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

    }

    private void initView() {
        // The uid is joined with an empty string to make it text; all three values are read only
        // here, so preference changes made while the screen is open are not seen.
        openID =  SharedPreferenceManager.instance().getUid() + "";
        memberID = PreferenceUtils.getString("member_id", "", BikeRideRecordsActivity.this);
        token = PreferenceUtils.getString("token", "", BikeRideRecordsActivity.this);
        // The presenter must exist before autoRefresh fires, because onRefresh calls it.
        presenter = new BikeRideRecordsPresenter(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter = new CommonAdapter<>(BikeRideRecordsActivity.this, BikeRecordsHolder.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.autoRefresh(200);
        toolbarLeft.setOnClickListener(view -> onBackPressed());
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_bike_ride_records);
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests mPageNo, which showList has already moved past the last page received; for
        // example, once page 1 arrives this asks for page 2.
        presenter.getData(openID, memberID, mPageNo, mPageSize, token);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes the response replace the rows instead of appending to them.
        mPageNo = 1;
        presenter.getData(openID, memberID, mPageNo, mPageSize, token);
    }

    @Override
    public void showList(BikeRideRecordsBean bean) {
        // Whether the list is cleared depends on the page number echoed in the response, not on
        // mPageNo; null records or a page below 1 only stop the animation and leave mPageNo
        // unchanged.
        int pageNo = bean.getPageNo();
        int pageSize = bean.getPageSize();

        if (bean.getRecords() == null) {
            finishRefresh();
            return;
        }
        if (pageNo < 1) {
            finishRefresh();
            return;
        }
        if (pageNo == 1) {
            adapter.clear();
            adapter.addAll(bean.getRecords());
        } else {
            adapter.addAll( bean.getRecords());
        }
        // The counter moves only after a page is accepted, so a failed load-more asks for the same
        // page again.
        mPageNo++;
        adapter.notifyDataSetChanged();
        finishRefresh();
        // The page size reported in the response is compared with 15; a smaller value disables
        // load-more.
        if(pageSize < mPageSize){
            refreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void showError(String errorInfo) {
        // An error leaves both the list and the page counter as they were.
        finishRefresh();
    }


    private void finishRefresh() {
        // Ends whichever animation is running, the header for a refresh or the footer for a
        // load-more; in any other state nothing happens.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    @LayoutId(R.layout.item_bike_ride_records)
    public static class BikeRecordsHolder extends CommonHolder<BikeRideRecordsBean.RecordsBean> {

        @ViewId(R.id.iv_chufa)
        ImageView ivChufa;
        @ViewId(R.id.tv_car_number)
        TextView tvCarNumber;
        @ViewId(R.id.tv_chufa)
        TextView tvChufa;
        @ViewId(R.id.tv_start_time)
        TextView tvStartTime;
        @ViewId(R.id.tv_des)
        TextView tvDes;
        @ViewId(R.id.iv_destination)
        ImageView ivDestination;
        @ViewId(R.id.tv_destination)
        TextView tvDestination;
        @ViewId(R.id.tv_end_time)
        TextView tvEndTime;


        @Override
        public void bindData(BikeRideRecordsBean.RecordsBean bean) {
            tvCarNumber.setText("车牌编号：" + bean.getBikeNo());
            tvChufa.setText(bean.getStartSiteName());
            tvStartTime.setText(bean.getStartTime());
            tvDestination.setText(bean.getEndSiteName());
            tvEndTime.setText(bean.getEndTime());

            // mm stays 0 when the total is null or not numeric, so the row then shows 0 minutes.
            long mm = 0;
            try {
                mm = Long.parseLong(bean.getTimeTotal());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The total is treated as seconds and integer division truncates, so 119 seconds
            // becomes 1 minute.
            long minutes = mm / 60; // 单位转换 分钟
            // For example, 5400 seconds is 90 minutes and shows 1 hour 30 minutes, while 7200
            // seconds is exactly 120 minutes and shows only 2 hours.
            if (minutes < 60) {
                tvDes.setText("总共用时" + minutes + "分钟");
            } else {
                if (minutes % 60 == 0) {
                    tvDes.setText("总共用时" + (minutes / 60) + "小时");
                } else {
                    tvDes.setText("总共用时" + minutes / 60 + "小时" + minutes % 60 + "分钟");
                }
            }
        }
    }


}
