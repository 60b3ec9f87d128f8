/*
 * Shows a live traffic map with monitor markers above a pull-to-refresh list of traffic notices,
 * plus a strip of notice texts. onViewCreated looks up the views, configures the map, puts the map
 * at its normal height and builds the list before asking the presenter for data. The presenter
 * answers through showMonitors, showTrafficNotices, showNotices and showLoadingFinished. A marker
 * tap reads the live id stored in that marker's extras and opens the video detail screen. The
 * full-screen button switches the app bar between a fixed height and the measured refresh-layout
 * height, and lifecycle calls are passed on to the map view.
 */
package com.evmetro.znj.gov.trafficReport;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.recyclerview.SuperSpaceItemDecoration;
import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.vdetail.VDetailActivity;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.gov.trafficReport.model.MapVideoLiveInfoItem;
import com.evmetro.znj.gov.trafficReport.model.TrafficNotice;
import com.evmetro.znj.gov.trafficReport.presenter.TrafficMapPresenter;
import com.evmetro.znj.gov.trafficReport.presenter.contract.TrafficMapContract;
import com.evmetro.znj.gov.trafficReport.widget.TrafficNoticeView;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class TrafficMapFragment extends BaseFragment<TrafficMapContract.Presenter> implements TrafficMapContract.View {
    /**
     * Bundle key shared by two places: mapOverlayOptions stores each monitor id under it, and the
     * marker listener reads it back.
     */
    private static final String KEY_LIVE_ID = "liveId";
    /**
     * Normal map height, converted from 300dp to pixels once when the class loads.
     */
    private static final int INIT_MAP_HEIGHT = Util.dp2px(300);
    /**
     * Full-screen height in pixels. It holds 0 until the post at the end of onViewCreated records
     * the refresh layout's measured height, so entering full screen before then sets the app bar
     * height to 0.
     */
    private final AtomicInteger MAX_HEIGHT = new AtomicInteger(0);

    private MapView mapView;
    private View zoomUp;
    private View zoomDown;
    private RecyclerView recyclerView;
    private ImageView viewFullScreen;
    private AppBarLayout appBarLayout;
    private InterceptEventFrameLayout mapContainer;
    private SmartRefreshLayout smartRefreshLayout;
    private TrafficNoticeView trafficNotice;

    private TrafficMapContract.Presenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gov_traffic_map;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run first, because every later step uses the view fields it fills.
        initView(view);

        // Created before the first fetchData and before the refresh listener, since both call
        // through mPresenter.
        mPresenter = new TrafficMapPresenter(this);

        mapView.showZoomControls(false);
        BaiduMap map = mapView.getMap();
        map.setPixelFormatTransparent(true);
        map.setTrafficEnabled(true);
        // Zoom is held between level 4 and level 17, and the map starts at zoom 13 on the fixed
        // centre below.
        map.setMaxAndMinZoomLevel(17, 4);
        map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(31.90, 120.28), 13));
        map.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                // Only this callback does anything: it logs the centre and zoom on each status
                // change.
                Log.i("DebugMap", String.format("Status: [lat=%s, lng=%s, level=%s]",
                        mapStatus.target.latitude,
                        mapStatus.target.longitude,
                        mapStatus.zoom
                ));
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {

            }
        });
        // The built-in zoom controls are hidden above, so these two views zoom in and out with an
        // animation.
        zoomUp.setOnClickListener(v -> map.animateMapStatus(MapStatusUpdateFactory.zoomIn()));
        zoomDown.setOnClickListener(v -> map.animateMapStatus(MapStatusUpdateFactory.zoomOut()));

        // Starts in the normal-height state and installs the listener that enters full screen.
        // Without this call the button has no click handler.
        exitFullScreen();
        // Lets the map container turn off the refresh layout while a touch lies more than 24dp
        // inside its edges, so dragging the map does not start pull-to-refresh. An up or cancel
        // event turns it back on.
        mapContainer.setScrollView(smartRefreshLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Assigned before the first fetchData so showTrafficNotices finds an adapter even if the
        // presenter answers at once.
        adapter = new CommonAdapter<>(getActivity(), Holder.class);
        recyclerView.setAdapter(adapter);

        ClassicsHeader classicsHeader = new ClassicsHeader(view.getContext());
        // Hides the last-refresh time in the header.
        classicsHeader.setEnableLastTime(false);
        smartRefreshLayout.setRefreshHeader(classicsHeader);
        // Pull-to-refresh reloads all data, and showLoadingFinished later closes the header.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.fetchData());
        mPresenter.fetchData();
        // Posted so it runs after layout, when getHeight no longer returns 0. The recorded value
        // becomes the full-screen height.
        smartRefreshLayout.post(() -> MAX_HEIGHT.set(smartRefreshLayout.getHeight()));
    }

    private void enterFullScreen() {
        int maxHeight = MAX_HEIGHT.get();

        viewFullScreen.setImageResource(R.drawable.ic_gov_traffic_map_full_screen_exit);
        // Replacing the layout params resizes the app bar that holds the map, and setExpanded
        // opens it again if earlier scrolling collapsed it.
        appBarLayout.setLayoutParams(new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight));
        appBarLayout.setActivated(true);
        appBarLayout.setExpanded(true, true);
        // Each toggle swaps the button's listener, so one tap enters full screen and the next
        // exits.
        viewFullScreen.setOnClickListener(v -> exitFullScreen());
    }

    private void exitFullScreen() {
        viewFullScreen.setImageResource(R.drawable.ic_gov_traffic_map_full_screen);
        // Same steps as enterFullScreen, but with the fixed 300dp height.
        appBarLayout.setLayoutParams(new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, INIT_MAP_HEIGHT));
        appBarLayout.setActivated(true);
        appBarLayout.setExpanded(true, true);
        viewFullScreen.setOnClickListener(v -> enterFullScreen());
    }

    private void initView(View view) {
        mapView = view.findViewById(R.id.mapView);
        recyclerView = view.findViewById(R.id.recyclerView);
        zoomUp = view.findViewById(R.id.view_zoom_up);
        zoomDown = view.findViewById(R.id.view_zoom_down);
        viewFullScreen = view.findViewById(R.id.view_full_screen);
        appBarLayout = view.findViewById(R.id.appBar);
        smartRefreshLayout = view.findViewById(R.id.refreshLayout);
        mapContainer = view.findViewById(R.id.mapContainer);
        trafficNotice = view.findViewById(R.id.trafficNotice);
    }

    @Override
    public void showMonitors(List<MapVideoLiveInfoItem.BcProgramLiveListBean> monitors) {
        // Runs synchronously: no scheduler is set, so each blockingGet returns on the calling
        // thread. Monitors whose location fails to parse give an empty Maybe and are dropped; for
        // example, three monitors with one bad location yield two overlays.
        List<OverlayOptions> overlayOptionList =
                Observable.fromIterable(monitors)
                        .map(this::mapOverlayOptions)
                        .filter(maybe -> !maybe.isEmpty().blockingGet())
                        .map(Maybe::blockingGet)
                        .toList().blockingGet();

        // Clearing first removes every overlay from an earlier call, so a refresh replaces the
        // markers instead of stacking new ones on top.
        mapView.getMap().clear();
        mapView.getMap().addOverlays(overlayOptionList);
        // Registered again on each call, always with the same listener instance.
        mapView.getMap().setOnMarkerClickListener(listener);
    }

    private BaiduMap.OnMarkerClickListener listener = marker -> {
        // getContext returns null once the fragment is detached. Returning false in that case
        // leaves the tap unhandled.
        BaseActivity activity = getContext();
        if (activity == null) {
            return false;
        }

        Bundle extraInfo = marker.getExtraInfo();
        // Every marker added by showMonitors carries the bundle built in mapOverlayOptions, so
        // this is the monitor id as a string.
        String liveId = extraInfo.getString(KEY_LIVE_ID);
        VDetailActivity.actionStart(activity, liveId);
        return true;
    };

    // Location is "lng,lat"; monitors with an unparsable location are skipped
    private Maybe<OverlayOptions> mapOverlayOptions(MapVideoLiveInfoItem.BcProgramLiveListBean monitor) {
        try {
            // For "120.28,31.90", split[0] is the longitude 120.28 and split[1] is the latitude
            // 31.90. LatLng takes latitude first, which is why the indexes appear in swapped
            // order.
            String[] split = monitor.location.split(",");
            double lat = Double.parseDouble(split[1]);
            double lng = Double.parseDouble(split[0]);
            LatLng latLng = new LatLng(lat, lng);
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_gov_traffic_monitor);

            Bundle bundle = new Bundle();
            bundle.putString(KEY_LIVE_ID, String.valueOf(monitor.id));

            // MarkerOptions is an OverlayOptions, so showMonitors can pass it straight to
            // addOverlays.
            return Maybe.just(new MarkerOptions().
                    position(latLng).
                    extraInfo(bundle).
                    icon(descriptor));
        } catch (Exception e) {
            // A null location, a missing comma or a non-numeric part all throw above and end up
            // here as an empty result.
            return Maybe.empty();
        }
    }

    /**
     * Grid cell for one notice image; the URL string is loaded straight into the drawee view.
     */
    @LayoutId(R.layout.item_gov_traffic_notice_image)
    public static class ImageHolder extends CommonHolder<String> {
        @ViewId(R.id.img_traffic)
        SimpleDraweeView imgTraffic;

        @Override
        public void bindData(String s) {
            imgTraffic.setImageURI(s);
        }
    }

    /**
     * Row for one notice: source icon and name, time, title, text and an optional three-column
     * image grid.
     */
    @LayoutId(R.layout.item_gov_traffic_notice)
    public static class Holder extends CommonHolder<TrafficNotice> {
        @ViewId(R.id.img_source)
        SimpleDraweeView imgSource;
        @ViewId(R.id.tv_source)
        TextView tvSource;
        @ViewId(R.id.tv_date)
        TextView tvDate;
        @ViewId(R.id.tv_title)
        TextView tvTitle;
        @ViewId(R.id.tv_content)
        TextView tvContent;
        @ViewId(R.id.rv_images)
        RecyclerView rvImages;

        /**
         * Image adapter for this row. It is created once in initView and refilled on each bind.
         */
        private CommonAdapter<String, ImageHolder> adapter;

        /**
         * Formats the month, day, hour and minute using the device locale.
         */
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());

        @Override
        public void initView() {
            super.initView();


            Context context = getItemView().getContext();
            int padding = Util.dp2px(5);

            // The grid, its adapter and the spacing decoration are set up here, not in bindData,
            // which only refills the same adapter.
            rvImages.setLayoutManager(new GridLayoutManager(context, 3));
            rvImages.setAdapter(adapter = new CommonAdapter<>(context, ImageHolder.class));
            rvImages.addItemDecoration(new SuperSpaceItemDecoration(padding));
            // Nested scrolling is turned off so the image grid does not scroll by itself inside
            // the outer list.
            rvImages.setNestedScrollingEnabled(false);

            // Square cells, three per row
            adapter.setOnBindListener((position, url, holder) -> rvImages.post(() -> {
                // Posted so rvImages already has a measured width. Two padding gaps sit between
                // three cells: with a 330px grid and 15px padding, each side is (330 - 30) / 3 =
                // 100px, and the cast drops any fraction.
                ViewGroup.LayoutParams layoutParams = holder.imgTraffic.getLayoutParams();
                layoutParams.width = layoutParams.height = (int) ((rvImages.getWidth() - (padding * 2)) / 3f);
                holder.imgTraffic.setLayoutParams(layoutParams);
            }));
        }

        @Override
        public void bindData(TrafficNotice item) {
            // updateTime is treated as seconds. Multiplying by 1000L gives the milliseconds the
            // formatter expects and keeps the product in long range.
            tvDate.setText(format.format(item.updateTime * 1000L));
            tvTitle.setText(item.title);
            tvSource.setText(item.sourceName);
            tvContent.setText(item.contentWord);
            imgSource.setImageURI(item.sourceImgUrl);

            // A null or empty image list hides the grid. Otherwise the adapter is cleared first so
            // images from the notice previously bound to this row do not remain.
            if (item.contentImage == null || item.contentImage.size() == 0) {
                rvImages.setVisibility(View.GONE);
            } else {
                rvImages.setVisibility(View.VISIBLE);
                adapter.clear();
                adapter.addAll(item.contentImage);
                adapter.notifyDataSetChanged();
                // On a tap, the current adapter data is copied into an ArrayList for the album
                // preview, which opens at the tapped position.
                adapter.setOnItemClickListener((position, url) -> {
                    ArrayList<String> data = new ArrayList<>(adapter.getData());
                    NavigationUtil.toPreviewAlbum(rvImages.getContext(), data, position);
                });
            }
        }
    }

    /**
     * Notice list adapter. It is assigned in onViewCreated and refilled by showTrafficNotices.
     */
    private CommonAdapter<TrafficNotice, Holder> adapter;

    @Override
    public void showTrafficNotices(List<TrafficNotice> notices) {
        // Clearing and then adding replaces the whole list on each refresh.
        adapter.clear();
        adapter.addAll(notices);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNotices(List<TrafficNotice> notices) {
        // Only each notice's text is passed to the notice strip, in list order. An empty input
        // gives an empty list.
        List<String> contents =
                Observable.fromIterable(notices)
                        .map(notice -> notice.contentWord)
                        .toList().blockingGet();
        trafficNotice.setData(contents);
    }

    @Override
    public void showLoadingFinished(boolean result) {
        // Ends the pull-to-refresh animation; result tells the header whether loading succeeded.
        smartRefreshLayout.finishRefresh(result);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view needs the fragment's resume, pause and destroy calls passed on to it.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed with the view, not in onDestroy, because the map view belongs to
        // the view hierarchy that is removed here.
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SpeechUtils.getInstance(getActivity()).cancel();
    }
}
