/*
 * goTo starts this page with a latitude and longitude as strings. onCreate sets up the list, then
 * creates a presenter and asks for the stations around that point. The presenter answers through
 * showList or showError, and both end in showContentOrEmptyView. hasContent tells the base
 * activity whether the adapter holds any station.
 */
package com.evmetro.znj.gov.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evmetro.lib.utils.PreferenceUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.gov.home.model.NearbyBean;
import com.evmetro.znj.gov.home.presenter.BikeNearbyStationPresenter;
import com.evmetro.znj.gov.home.presenter.contract.BikeNearbyStationContract;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

/**
 * The bike stations near a point as a list: name, bikes to rent, free docks.
 */
public class NearbyStationActivity extends BaseActivity<BikeNearbyStationContract.Presenter> implements BikeNearbyStationContract.View {

    /**
     * The intent extra keys shared by goTo and onCreate.
     */
    private static final String EXTRA_LAT = "latitude";
    private static final String EXTRA_LON = "longitude";

    private CommonAdapter<NearbyBean.RecordsBean, StationHolder> mAdapter;

    public static void goTo(Activity activity, String latitude, String longitude) {
        Intent intent = new Intent(activity, NearbyStationActivity.class);
        intent.putExtra(EXTRA_LAT, latitude);
        intent.putExtra(EXTRA_LON, longitude);
        activity.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_bike_nearby_station);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.bike_nearby_station);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommonAdapter<>(this, StationHolder.class);
        recyclerView.setAdapter(mAdapter);
        // The stored token, or an empty string if none is saved, is sent with the request.
        String token = PreferenceUtils.getString("token", "", this);
        // Asks for page 1 with up to 15 stations. The presenter is not kept in a field; it reports
        // back through this activity's View methods.
        new BikeNearbyStationPresenter(this).getData(getIntent().getStringExtra(EXTRA_LAT),
                getIntent().getStringExtra(EXTRA_LON), 1, 15, token);
    }

    @Override
    public void showList(NearbyBean bean) {
        // Each result replaces the whole list. Null records leave it empty, and the empty view
        // then shows.
        mAdapter.clear();
        if (bean.getRecords() != null) {
            mAdapter.addAll(bean.getRecords());
        }
        mAdapter.notifyDataSetChanged();
        showContentOrEmptyView();
    }

    @Override
    public void showError(String msg) {
        // The message is not displayed, and whatever list was shown before stays.
        showContentOrEmptyView();
    }

    @Override
    protected boolean hasContent() {
        // True once at least one station is in the adapter.
        return mAdapter.getItemCount() > 0;
    }

    @LayoutId(R.layout.layout_bike_home_map_mark)
    public static class StationHolder extends CommonHolder<NearbyBean.RecordsBean> {
        @ViewId(R.id.tv_station_name)
        TextView tvName;
        @ViewId(R.id.tv_station_cars)
        TextView tvCars;
        @ViewId(R.id.tv_station_empties)
        TextView tvEmpties;

        @Override
        public void bindData(NearbyBean.RecordsBean bean) {
            tvName.setText(bean.getSiteName());
            // The label text comes before the bike count; the next line does the same for the
            // free-dock count.
            tvCars.setText("可用车辆：" + bean.getBikes());
            tvEmpties.setText("可用空位：" + bean.getEmptyPiles());
        }
    }
}
