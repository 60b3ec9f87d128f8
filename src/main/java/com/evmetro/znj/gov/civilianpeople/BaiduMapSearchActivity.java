/*
 * Shows nearby stores on a Baidu map together with a swipeable card list. The start centre comes
 * from intent extras; when longitude is 0 the device location is requested instead, and the first
 * fix re-centres the map and reloads. Stores arrive from the presenter through onRefreshStores and
 * onLoadMoreStores and are drawn as markers. Panning the map reloads stores around the new centre.
 * Picking a card moves the map to that store, highlights its marker and loads more stores near the
 * end of the list. The fields latitude, longitude, chooseid and drawMap are shared by the map,
 * pager and location callbacks.
 */
package com.evmetro.znj.gov.civilianpeople;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.gov.civilianpeople.adapter.StoreLocationAdapter;
import com.evmetro.znj.gov.civilianpeople.model.StoreLocationBean;
import com.evmetro.znj.gov.civilianpeople.presenter.AroundStorePresenter;
import com.evmetro.znj.gov.civilianpeople.presenter.contact.AroundStoreContract;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.EventBean;

import java.util.ArrayList;
import java.util.List;

public class BaiduMapSearchActivity extends BaseActivity<AroundStoreContract.Presenter> implements AroundStoreContract.View {

    private static final int FAST_CLICK_DELAY_TIME = 1000;
    private  long lastClickTime = 0;


    @BindView(R.id.location_map_view)
    MapView mMapView;
    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;
    private BitmapDescriptor markerIcon;
    private AroundStorePresenter mPresenter;
    @BindView(R.id.toolbar_right)
    ImageView toolbar_right;

    @BindView(R.id.image_back_location)
    ImageView image_back_location;

    @BindView(R.id.shop_view_pager)
    ViewPager viewpager;
    @BindView(R.id.toolbar)
    ToolbarActionbar toolBar;

    private StoreLocationAdapter storeLocationAdapter;

    @BindView(R.id.goods_info_ll)
    LinearLayout goods_info_ll;


    private float latitude;
    private float longitude;
    /**
     * Default map listener. When a pan or zoom ends, the map centre becomes the new query point
     * and the store list is fetched again. The page handler in setViewPager swaps this listener
     * out and later restores it.
     */
    private BaiduMap.OnMapStatusChangeListener mapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus status) {

        }

        @Override
        public void onMapStatusChange(MapStatus status) {

        }

        /**
         * 地图状态改变结束后，按新的中心点刷新周围商家
         *
         * @param status 地图当前的状态
         */
        @Override
        public void onMapStatusChangeFinish(MapStatus status) {
            latitude = (float) status.target.latitude;
            longitude = (float) status.target.longitude;
            mPresenter.refreshStores(latitude, longitude);
        }

        @Override
        public void onMapStatusChangeStart(MapStatus status, int i) {

        }
    };

    /**
     * -1 until markers are drawn or a location fix is handled. Once it is 1, MyLocationListener
     * ignores further fixes, so the map re-centres on the device at most once per reset.
     * toOrderLocation sets it back to -1.
     */
    private int drawMap = -1;
    /**
     * Set when the selected card is the second to last, which triggers loading more stores.
     */
    private boolean isLastPage = false;
    private boolean isDeagPage = false;



    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gov_location_map);
    }

    /**
     * Passes the start centre as extras; a longitude of 0 makes initMap fall back to device
     * location. FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context.
     */
    public static void start(Context context, Double latitude,Double longitude) {
        Intent intent = new Intent(context, BaiduMapSearchActivity.class);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolBar.setTitle("周围商家");

       // Created before initMap, whose map and location listeners call refreshStores on it.
       mPresenter = new AroundStorePresenter(this);
        // A missing extra reads as 0, which initMap treats as no position given.
        longitude = (float)getIntent().getDoubleExtra("longitude", 0.00);
        latitude = (float)getIntent().getDoubleExtra("latitude",0.00);
        initMap();
        setViewPager();
        // When no position was passed, this first query uses 0,0; the location listener sends
        // another query once a fix arrives.
        mPresenter.refreshStores(latitude, longitude);

    }



    public void initMap(){
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        LatLng cenpt = new LatLng(latitude,longitude);
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newLatLng(cenpt);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        // Applied after centring, so the map ends at zoom level 16 around the start point.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));
        mMapView.showZoomControls(false);
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.gov_unselect_mark);


        // Exact float comparison: only a longitude of exactly 0, from a missing extra or from
        // toOrderLocation, starts device location. Any earlier client is stopped first, so
        // repeated calls do not leave two running.
        if(longitude == 0.00f){
            if(mLocationClient != null)
                mLocationClient.stop();
            mLocationClient = new LocationClient(mContext);
            mLocationClient.registerLocationListener(new MyLocationListener());
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            // bd09ll is Baidu's latitude and longitude system, matching the coordinates the map
            // uses.
            option.setCoorType("bd09ll");
            mLocationClient.setLocOption(option);
            mLocationClient.start();
        }
        // Registered last, so the initial centring and zoom above run before this listener is set.
        mBaiduMap.setOnMapStatusChangeListener(mapStatusChangeListener);
    }


    /**
     * True while the user drags the pager (scroll state 1). The temporary map listener restores
     * the default one only when this is false.
     */
    private boolean isSwipeByViewPager = false;
    /**
     * Index of the selected store; setMap draws that marker with the selected icon, and a refresh
     * resets it to 0.
     */
    private int chooseid = 0;

    public void setViewPager(){

        // Keeps three pages on each side alive and leaves a 30 px gap between cards.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setPageMargin(30);
        // setViewPager also runs from toOrderLocation, so old listeners are removed first;
        // otherwise handlers would stack and fire several times per page change.
        viewpager.clearOnPageChangeListeners();
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: with 10 stores, selecting index 8 sets isLastPage, so more stores load
                // before the user reaches the last card.
                isLastPage = position == storeLocationAdapter.getStoreLocationBeans().size() - 2 ? true :  false;
                chooseid = position;
                LatLng cenpt = new LatLng(storeLocationAdapter.getStoreLocationBeans().get(position).lat,storeLocationAdapter.getStoreLocationBeans().get(position).lng);
                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newLatLng(cenpt);

                // Swapped in so the animated move below does not fire the default listener's
                // refreshStores, which would replace the list being paged.
                mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
                    @Override
                    public void onMapStatusChangeStart(MapStatus status) {

                    }

                    @Override
                    public void onMapStatusChange(MapStatus status) {

                    }

                    @Override
                    public void onMapStatusChangeFinish(MapStatus status) {
                        // Hands control back to the default listener unless the pager is still
                        // being dragged.
                        if(!isSwipeByViewPager){
                            mBaiduMap.setOnMapStatusChangeListener(mapStatusChangeListener);
                        }
                    }

                    @Override
                    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

                    }
                });


                mBaiduMap.animateMapStatus(mMapStatusUpdate);
                // Redraws all markers so the one at the new chooseid gets the selected icon.
                setMap(storeLocationAdapter.getStoreLocationBeans());
                if(isLastPage){
                    // Loads more around the stored query centre, not around the selected store.
                    mPresenter.loadMoreStores(latitude,longitude);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                isDeagPage = i==1?true:false;
                isSwipeByViewPager = (i == 1);
            }
        });
        // Starts with an empty list; onRefreshStores later replaces this adapter with one holding
        // the results.
        storeLocationAdapter = new StoreLocationAdapter(this,new ArrayList<StoreLocationBean>());
        viewpager.setAdapter(storeLocationAdapter);
        storeLocationAdapter.notifyDataSetChanged();
    }







    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mLocationClient != null)
            mLocationClient.stop();
        // mBaiduMap is read before the null check on mMapView, so it must already be set by
        // initMap.
        mBaiduMap.setMyLocationEnabled(false);
        if (mMapView != null)
            mMapView.onDestroy();
        mMapView = null;
        // Releases only the last descriptor assigned, from initMap or the latest setMap loop.
        markerIcon.recycle();
    }


    @Override
    public void onRefreshStores(List<StoreLocationBean> result) {

        // A new adapter replaces the old list. chooseid goes back to 0, so the first store is
        // highlighted.
        storeLocationAdapter = new StoreLocationAdapter(this,result);
        chooseid = 0;
        setMap(result);
        viewpager.setAdapter(storeLocationAdapter);

    }

    @Override
    public void onLoadMoreStores(List<StoreLocationBean> result) {
        // Adds the new stores to the list obtained from the adapter, redraws every marker from it,
        // then notifies the adapter.
        List<StoreLocationBean> newResult = storeLocationAdapter.getStoreLocationBeans();
        newResult.addAll(result);
        setMap(newResult);
        storeLocationAdapter.notifyDataSetChanged();
    }



    public void setMap(List<StoreLocationBean> result){
       // Removes every overlay first so markers from earlier lists do not remain.
       mBaiduMap.clear();

        if(result.size()>0) {
            for(int i=0;i<result.size();i++){
                // Example: with chooseid 2, the third store gets the selected icon and the others
                // the unselected one.
                if(i == chooseid){
                    markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.gov_select_mark);
                }else{
                    markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.gov_unselect_mark);
                }
                //定义Maker坐标点
                LatLng point = new LatLng(result.get(i).lat,result.get(i).lng);
                //构建MarkerOption，用于在地图上添加Marker
                MarkerOptions option = new MarkerOptions()
                        .position(point)
                        .icon(markerIcon)
                        .zIndex(9)
                        .draggable(true);
                mBaiduMap.addOverlay(option);
                // Once any marker is drawn, later location fixes no longer re-centre the map.
                drawMap = 1;
            }
        }
    }

    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Skips null fixes, fixes after the map view is destroyed, and every fix after the
            // first handled one or after markers are drawn.
            if (location == null || mMapView == null||drawMap == 1) {
                return;
            }
            LatLng currentLoc = new LatLng(location.getLatitude(),location.getLongitude());
            // Marks the fix as handled before reloading, so the client's later updates are
            // ignored.
            drawMap = 1;
            latitude = (float) location.getLatitude();
            longitude = (float) location.getLongitude();
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(currentLoc);
            mBaiduMap.animateMapStatus(mapStatusUpdate);
            mPresenter.refreshStores(latitude,longitude);
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    @OnClick(R.id.image_back_location)
    void toOrderLocation(){
        // Restores the no-position state: drawMap -1 and longitude 0 make initMap start a fresh
        // location client and let the listener accept the next fix, which re-centres and reloads.
        // setViewPager then resets the pager to an empty list.
        drawMap = -1;
        longitude = (float)0.00;
        latitude = (float)0.00;
        mBaiduMap.clear();
        initMap();
        setViewPager();
    }


    @Override
    public void eventHandle(EventBean event) {
        super.eventHandle(event);
        // Closes this screen when an ORDER_COLOSE event arrives.
        if(null != event && event.getEventCode() == Constants.EventCode.ORDER_COLOSE){
            finish();
        }
    }


    @Override
    public boolean isRegisterEventBus(){
        return true;
    }



}
