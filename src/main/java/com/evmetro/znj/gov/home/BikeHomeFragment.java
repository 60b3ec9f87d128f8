/*
 * Shows a bike-rental home map: it places the user's position and heading, loads nearby stations
 * around a chosen point, and lets the user unlock a bike by scanning a code or typing its number.
 * Location fixes and orientation-sensor events feed the shared coordinate and direction fields
 * that redraw the position marker. Requests go through the presenter, and its callbacks
 * (showNearStations, onBikeRented, showRentState, showError) update markers, dialogs and the
 * enabled state of the two unlock controls. The last rent-state code, kept in mRentState, decides
 * whether a riding dialog is shown and whether the state is polled again on later location fixes.
 */
package com.evmetro.znj.gov.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.evmetro.lib.utils.PreferenceUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.gov.home.model.NearbyBean;
import com.evmetro.znj.gov.home.model.RentBikeBean;
import com.evmetro.znj.gov.home.model.RentStateBean;
import com.evmetro.znj.gov.home.presenter.BikeHomePresenter;
import com.evmetro.znj.gov.home.presenter.contract.BikeHomeContract;
import com.evmetro.znj.gov.home.widget.BikeRidingDialog;
import com.evmetro.znj.gov.home.widget.InputNumberDialog;
import com.evmetro.znj.gov.home.widget.OpenLockResultDialog;
import com.evmetro.znj.mine.scancode.CaptureActivity;
import com.evmetro.znj.util.ToastUtil;
import com.google.gson.Gson;

import java.util.List;

public class BikeHomeFragment extends BaseFragment<BikeHomeContract.Presenter> implements SensorEventListener, BikeHomeContract.View {

    @BindView(R.id.map_view) MapView mMapView;
    BaiduMap mBaiduMap;
    @BindView(R.id.iv_locate) ImageView ivLocate;
    @BindView(R.id.iv_nearby_station) ImageView ivNearbyStation;
    @BindView(R.id.ll_search_panel) LinearLayout llSearchPanel;
    @BindView(R.id.ll_scan_panel) LinearLayout llScanPanel;
    @BindView(R.id.tv_number_open) TextView tvNumberOpen;

    /**
     * Destination point: set from the first location fix or a searched address, and passed to the
     * nearby-station screen and the riding dialog; it stays 0,0 until one of those happens.
     */
    private double mDestinationLat = 0;
    private double mDestinationLon = 0;
    /**
     * Latest fix from onLocationChanged, also reused by onSensorChanged so a heading update keeps
     * the current position.
     */
    private double mLocateLat = 0;
    private double mLocateLon = 0;
    private float mCurrentAccracy;
    private int mCurrentDirection = 0;
    /**
     * Last orientation reading, kept so small heading changes can be ignored.
     */
    private Double lastX = 0.0;
    /**
     * True until the first fix after view creation has centred the map and requested stations;
     * later fixes only move the position marker.
     */
    private boolean isNeedReLocate = true;
    private boolean isViewCreated;

    private long mLastGetStateTime = 0L;
    /**
     * Last result code from showRentState; -1 until the first reply arrives, and 104 marks an
     * active ride.
     */
    private int mRentState = -1;
    private String mRentTime = "";

    private String openID = "";//用户id
    private String memberID = "";//会员id
    private String token = "";//会员token
    /**
     * Account type sent with every rent request from openLock.
     */
    private int accountType = 9;
    public BitmapDescriptor bikeIcon;

    private LatLng markLating;
    private SDKReceiver mReceiver;
    private BikeRidingDialog bikeRidingDialog;

    private static final int REQUEST_SCAN_CODE = 100;
    private InputNumberDialog inputNumberDialog;
    private OpenLockResultDialog lockResultDialog;
    private BikeHomePresenter presenter;
    private SensorManager mSensorManager;
    private MyLocationData locData;
    Unbinder unbinder;

    /**
     * Adds nothing beyond the base class.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Credentials are read before the presenter is created, so the station, rent and state
        // calls below all use these values.
        super.onViewCreated(view, savedInstanceState);
        openID = "" + SharedPreferenceManager.instance().getUid();
        memberID = PreferenceUtils.getString("member_id", "", getActivity());
        token = PreferenceUtils.getString("token", "", getActivity());
        initMap();
        initView();

        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("permission check ok");
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        mReceiver = new SDKReceiver();
        // Registered on the activity, so onDestroy must unregister it from the same activity.
        getActivity().registerReceiver(mReceiver, iFilter);
    }

    /**
     * Turns map SDK status broadcasts into toasts; the "permission check ok" action is registered
     * but takes no branch, so it is ignored.
     */
    public class SDKReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String s = intent.getAction();
            if (TextUtils.isEmpty(s)) {
                return;
            }
            if (s.equals("permission check error")) {
                // Error code defaults to 0 when the broadcast carries no "error_code" extra.
                ToastUtil.showLongToast("key 验证出错! 错误码 :" + intent.getIntExtra("error_code", 0)
                        + " ; 错误信息 ：" + intent.getStringExtra("error_message"));
            } else if (s.equals("network error")) {
                ToastUtil.showLongToast("网络出错");
            }
        }
    }

    private void initMap() {
        // The sensor manager is only obtained here; registration happens in onResume.
        mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);

        // 自定义图标，与传感器一起设置
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_locate);
        // Normal mode keeps the map from following the user; the true flag lets the marker show
        // the direction from MyLocationData, and both accuracy-circle colours have a zero alpha
        // byte.
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, bitmapDescriptor, 0x00FFFFFF, 0x00FF416A));
    }

    /**
     * Clears the map and redraws one marker per station, then installs a click listener bound to
     * this batch of records; any earlier markers and the previous listener's data are replaced.
     */
    private void showMarksAndInfo(NearbyBean nearbyBean) {
        if (nearbyBean.getRecords() == null) return;
        mMapView.getMap().clear();
        final List<NearbyBean.RecordsBean> data = nearbyBean.getRecords();
        for (int i = 0; i < data.size(); i++) {
            double lat;
            double lon;
            try {
                lat = Double.parseDouble(data.get(i).getLatitude());
                lon = Double.parseDouble(data.get(i).getLongitude());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // A record with unparsable coordinates ends the loop, so it and every later record
                // get no marker.
                return;
            }
            markLating = new LatLng(lat, lon);
            BitmapDescriptor ic_bike_station = BitmapDescriptorFactory.fromResource(R.drawable.ic_bike_home_station);
            MarkerOptions options = new MarkerOptions()
                    .position(markLating)  //设置marker的位置
                    .icon(ic_bike_station);  //设置marker的图标
            options.animateType(MarkerOptions.MarkerAnimateType.jump);
            Marker marker = (Marker) mBaiduMap.addOverlay(options);
            //传递信息
            Bundle mBundle = new Bundle();
            // The list index is stored on the marker so the click listener can find its record
            // again.
            mBundle.putInt("id", i);
            marker.setExtraInfo(mBundle);

            //设置缩放
            MapStatusUpdate msUpdate2 = MapStatusUpdateFactory.zoomTo(15.0f);
            mBaiduMap.setMapStatus(msUpdate2);
        }

        mBaiduMap.setOnMarkerClickListener(marker -> {
            int position = marker.getExtraInfo().getInt("id");
            // Indices outside the captured list are consumed without showing anything.
            if (position < 0 || position > data.size() - 1) {
                return true;
            }

            //视图
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_bike_home_map_mark, null);
            TextView tvName = view.findViewById(R.id.tv_station_name);
            TextView tvCars = view.findViewById(R.id.tv_station_cars);
            TextView tvEmpties = view.findViewById(R.id.tv_station_empties);
            tvName.setText(data.get(position).getSiteName());
            tvCars.setText("可用车辆：" + data.get(position).getBikes());
            tvEmpties.setText("可用空位：" + data.get(position).getEmptyPiles());
            //经纬度
            double latitude = 0;
            double longitude = 0;
            try {
                latitude = Double.parseDouble(data.get(position).getLatitude());
                longitude = Double.parseDouble(data.get(position).getLongitude());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            LatLng markPointPoi = new LatLng(latitude, longitude);

            // The negative offset lifts the window above the station icon.
            InfoWindow mInfoWindow = new InfoWindow(view, markPointPoi, -150);// 创建信息窗口，设置其显示的View，地理坐标以及Y轴偏移量
            mBaiduMap.showInfoWindow(mInfoWindow); // 显示信息窗口
            return true;
        });
    }

    private void initView() {
        // The presenter is built after the map, and isViewCreated lets onLocationChanged do its
        // one-time centring.
        presenter = new BikeHomePresenter(this);
        isViewCreated = true;
        bikeIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_bike_home_station);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bike_home;
    }

    /**
     * Redraws the position marker only when the heading moved by more than 1 degree since the last
     * event; lastX is updated on every event, so with lastX 90.0 a reading of 90.6 is skipped and
     * becomes the new base.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        double x = event.values[SensorManager.DATA_X];
        if (Math.abs(x - lastX) > 1.0) {
            // The fractional part is dropped before the direction is passed to the map.
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder()
                    .accuracy(mCurrentAccracy)
                    //此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(mLocateLat)
                    .longitude(mLocateLon).build();
            mBaiduMap.setMyLocationData(locData);
        }
        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Returns at once after onDestroy has cleared mMapView.
     */
    public void onLocationChanged(BDLocation location) {
        // map view 销毁后不在处理新接收的位置
        if (location == null || mMapView == null) {
            return;
        }
        mLocateLat = location.getLatitude();
        mLocateLon = location.getLongitude();
        // Radius is kept so sensor-driven redraws reuse the same accuracy.
        mCurrentAccracy = location.getRadius();
        // 构造定位数据
        locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(mCurrentDirection)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        mBaiduMap.setMyLocationData(locData);
        // First fix only: the fix becomes the destination, the map centres on it at zoom 15, and
        // page 1 with 15 stations is requested.
        if (isNeedReLocate && isViewCreated) {
            isNeedReLocate = false;
            mDestinationLat = location.getLatitude();
            mDestinationLon = location.getLongitude();
            //地图更新
            LatLng cenpt = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(cenpt).zoom(15.0f); //设置缩放级别并设置地图中心点
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            //请求附近站点
            presenter.getNearStations(String.valueOf(mDestinationLat), String.valueOf(mDestinationLon),
                    1, 15, token);
        }

        long time = System.currentTimeMillis();
        // Polls the rent state at most once per 20000 ms and only during a ride; with the last
        // poll at 0, a fix at 15000 is skipped and one at 21000 polls.
        if (time - mLastGetStateTime > 20000L && mRentState == 104) {
            //骑行状态监测
            presenter.getRentState(openID, memberID, token);
            mLastGetStateTime = time;
        }

        // Unlock controls stay disabled while a ride is active and are re-enabled on any other
        // state at the next fix.
        if (mRentState == 104) {
            llScanPanel.setEnabled(false);
            tvNumberOpen.setEnabled(false);
        } else {
            llScanPanel.setEnabled(true);
            tvNumberOpen.setEnabled(true);
        }
    }

    /**
     * 计算两个GPS位置的距离
     */
    public double DistanceOfTwoPoints(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = toRadians(lat1);
        double radLat2 = toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = toRadians(lng1) - toRadians(lng2);
        // Central angle from the haversine of the latitude and longitude differences.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(b / 2), 2)));
        s = s * 6378137.0;
        s = Math.round(s * 10000) / 10000.0;
        return s;
    }

    /**
     * 搜索位置选中回调
     */
    public void onAddressSelected(LatLng des) {
        Log.e("ck++", "地址改变：" + des.latitude + " " + des.longitude);
        //选中地址更新
        mDestinationLat = des.latitude;
        mDestinationLon = des.longitude;
        //地图更新
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(des).zoom(15.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        //重新请求附近站点
        presenter.getNearStations(String.valueOf(mDestinationLat), String.valueOf(mDestinationLon)
                , 1, 15, token);
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Orientation updates flow from resume until onStop unregisters them, at UI-rate delay.
        mMapView.onResume();
        super.onResume();
        mSensorManager.registerListener(this,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the rent state on every start, so an ongoing ride shows its dialog again when
        // the user returns.
        presenter.getRentState(openID, memberID, token);
    }

    @Override
    public void onStop() {
        mSensorManager.unregisterListener(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Cleared first so late location callbacks skip the one-time centring.
        isViewCreated = false;
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // Nulling the view makes onLocationChanged return early from now on.
        mMapView = null;
        super.onDestroy();
        //注销接收广播
        getActivity().unregisterReceiver(mReceiver);
        if (inputNumberDialog != null) {
            if (inputNumberDialog.isShowing()) {
                inputNumberDialog.dismiss();
            }
            inputNumberDialog = null;
        }
        if (lockResultDialog != null) {
            if (lockResultDialog.isShowing()) {
                lockResultDialog.dismiss();
            }
            lockResultDialog = null;
        }
        if (bikeRidingDialog != null && bikeRidingDialog.isShowing()) {
            bikeRidingDialog.dismiss();
        }
    }

    @OnClick({R.id.iv_locate, R.id.ll_scan_panel, R.id.ll_search_panel, R.id.tv_number_open, R.id.iv_nearby_station})
    public void onClick(View view) {
        switch (view.getId()) {
            // Centres on the latest fix, which is 0,0 before any fix arrives, and reloads stations
            // there without changing the destination.
            case R.id.iv_locate://地图定位
                LatLng cenpt = new LatLng(mLocateLat, mLocateLon);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(cenpt).zoom(15.0f); //设置缩放级别并设置地图中心点
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                //重新请求附近站点
                presenter.getNearStations(String.valueOf(mLocateLat), String.valueOf(mLocateLon)
                        , 1, 15, token);
                break;
            case R.id.iv_nearby_station:
                // Passes the destination point, not the latest fix.
                NearbyStationActivity.goTo(getActivity(), String.valueOf(mDestinationLat), String.valueOf(mDestinationLon));
                break;

            case R.id.ll_scan_panel://扫码骑行
                Intent scanIntent = new Intent(getActivity(), CaptureActivity.class);
                // Request code ties the scan result back to onActivityResult.
                scanIntent.putExtra("FLAG", true);
                startActivityForResult(scanIntent, REQUEST_SCAN_CODE);
                break;
            case R.id.ll_search_panel:
                // Switches only when hosted by BikeMainActivity; otherwise the tap does nothing.
                if (getActivity() instanceof BikeMainActivity) {
                    ((BikeMainActivity) getActivity()).changeFragment(BikeMainActivity.CHANGE_TO_SERACH_ONE);
                }
                break;
            case R.id.tv_number_open://编号骑行
                if (inputNumberDialog != null) {
                    inputNumberDialog = null;
                }
                // A fresh dialog is built on every tap, and the entered number goes straight to
                // openLock.
                inputNumberDialog = InputNumberDialog.Build(getActivity())
                        .setOnFinishInputListener(number -> openLock(number));
                inputNumberDialog.show();
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCAN_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("result");
                // The bike number is the text after the last slash: "a/b/123" gives "123", text
                // with no slash is kept whole, and empty or null content is passed on unchanged.
                String bikeNo = TextUtils.isEmpty(content)?content:content.substring(content.lastIndexOf("/")+1,content.length());//取二维码内容最后一段作为单车编号
                openLock(bikeNo);
            }
        }
    }

    /**
     * 开锁
     */
    private void openLock(String number) {
        presenter.rentBike(openID, memberID, number, accountType, token);
        if (lockResultDialog != null) {
            lockResultDialog = null;
        }
        lockResultDialog = OpenLockResultDialog.Build(getActivity())
                .showProgress(true)
                .setOnButtonClickListener(new OpenLockResultDialog.OnButtonClickListener() {
                    @Override
                    public void onStartRiding() {
                        ToastUtil.showLongToast("开始骑行");
                        lockResultDialog.dismiss();
                        // Fetching the state after a confirmed start lets showRentState open the
                        // riding dialog.
                        presenter.getRentState(openID, memberID, token);
                    }

                    @Override
                    public void onFailureBack() {
                        ToastUtil.showLongToast("开锁失败");
                        lockResultDialog.dismiss();
                    }
                });
        lockResultDialog.show();
        tvNumberOpen.setEnabled(false);
        llScanPanel.setEnabled(false);
    }

    /*******************************************************************
     * 接口回调
     ********************************************************************/

    @Override
    public void showNearStations(NearbyBean nearbyBean) {
        showMarksAndInfo(nearbyBean);
    }

    @Override
    public void onBikeRented(RentBikeBean rentBikeBean) {
        int code = rentBikeBean.getResultCode();//状态码
        String bikeNo = rentBikeBean.getBikeNo();//单车编号
        String bikeInfo = rentBikeBean.getMessage();//错误信息
        Log.e("ck--", "code:" + code + "\n" + "bikeNo:" + bikeNo+ "\n" + new Gson().toJson(rentBikeBean));
        if (code != 7001) {//开锁失败
            if (lockResultDialog != null && lockResultDialog.isShowing()) {
                // The result is shown only if the progress dialog is still up; the controls are
                // re-enabled either way.
                lockResultDialog.showResult(false, bikeInfo, null);
            }
            tvNumberOpen.setEnabled(true);
            llScanPanel.setEnabled(true);
        } else {//开锁成功
            if (lockResultDialog != null && lockResultDialog.isShowing()) {
                lockResultDialog.showResult(true, null, bikeNo);
            }
            // On success the result stays visible for 5000 ms, then the dialog closes, the rent
            // state is fetched and the controls come back.
            new Handler().postDelayed(() -> {
                if (lockResultDialog != null) lockResultDialog.dismiss();
                presenter.getRentState(openID, memberID, token);
                tvNumberOpen.setEnabled(true);
                llScanPanel.setEnabled(true);
            }, 5000);
        }
    }

    @Override
    public void showRentState(RentStateBean rentStateBean) {
        mRentState = rentStateBean.getResultCode();
        mRentTime = rentStateBean.getMessage();

        switch (mRentState) {
            // Codes 100, 200 and 103 report why the state could not be read and close any riding
            // dialog.
            case 100:
                ToastUtil.showShortToast("骑行状态获取失败，参数异常~");
                if (bikeRidingDialog != null && bikeRidingDialog.isShowing()) {
                    bikeRidingDialog.dismiss();
                }
                break;
            case 200:
                ToastUtil.showShortToast("骑行状态获取失败，token不可用~");
                if (bikeRidingDialog != null && bikeRidingDialog.isShowing()) {
                    bikeRidingDialog.dismiss();
                }
                break;
            case 103:
                ToastUtil.showShortToast("骑行状态获取失败，账户异常~");
                if (bikeRidingDialog != null && bikeRidingDialog.isShowing()) {
                    bikeRidingDialog.dismiss();
                }
                break;
            case 104: //用户在骑行状态
                // The riding dialog is created once and reused across updates.
                if (bikeRidingDialog == null) {
                    bikeRidingDialog = BikeRidingDialog.Build(getActivity());
                }

                if (!bikeRidingDialog.isShowing()) {
                    bikeRidingDialog.show();
                    // While riding, pressing back in the dialog closes the whole activity.
                    bikeRidingDialog.setOnKeyBackListener(() -> {
                        getActivity().finish();
                    });
                    // Destination is handed over only when the dialog is opened, not on every
                    // refresh.
                    bikeRidingDialog.setDesLatLon(mDestinationLat, mDestinationLon);
                }
                // The message of a ride state is passed on as the ride time, refreshed on every
                // state reply.
                bikeRidingDialog.setTime(mRentTime);
                break;

            case 105:
                // Code 105 closes any riding dialog.
                if (bikeRidingDialog != null && bikeRidingDialog.isShowing()) {
                    bikeRidingDialog.dismiss();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void showError(String error) {
        Log.e("ck--", error);
        if (lockResultDialog != null && lockResultDialog.isShowing()) {
            lockResultDialog.dismiss();
        }
        tvNumberOpen.setEnabled(true);
        llScanPanel.setEnabled(true);
    }

    /**
     * Degrees to radians, used only by DistanceOfTwoPoints.
     */
    private double toRadians(double d) {
        return d * Math.PI / 180;
    }
}
