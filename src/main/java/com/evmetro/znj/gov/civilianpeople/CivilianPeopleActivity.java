/*
 * Drives the civilian services home screen: a banner, a row of hot services, a horizontal row of
 * service categories with a grid of second-level services for the selected one, and an address in
 * the header. The presenter loads the data and calls back into the show and on methods here;
 * tapping a category asks it for that category's second-level list. The header address comes from
 * the logged-in user's default address, from an address picked in the address list, or from a
 * device location fix. A picked address is geocoded into coordinates, and the latest coordinates
 * are kept in fields and preferences for the nearby-store map search.
 */
package com.evmetro.znj.gov.civilianpeople;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.PreferenceUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshNestedScrollView;
import com.evmetro.lib.widget.state.StatefulLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.gov.Router;
import com.evmetro.znj.gov.civilianpeople.model.AllServiceItem;
import com.evmetro.znj.gov.civilianpeople.model.CivilianAdvertise;
import com.evmetro.znj.gov.civilianpeople.model.GovServiceBannerModel;
import com.evmetro.znj.gov.civilianpeople.model.HotServicesBean;
import com.evmetro.znj.gov.civilianpeople.model.ServiceActionsModel;
import com.evmetro.znj.gov.civilianpeople.presenter.CivilianPresenter;
import com.evmetro.znj.gov.civilianpeople.presenter.contact.CivilianContract;
import com.evmetro.znj.gov.civilianpeople.presenter.contact.OrderCenterContract;
import com.evmetro.znj.gov.civilianpeople.util.CommonDialog;
import com.evmetro.znj.gov.civilianpeople.util.ProtocolDialog;
import com.evmetro.znj.gov.common.TitleBarUtil;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.interfaces.OnLoginListener;
import com.evmetro.znj.mine.address.AddressItemBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.NetworkUtil;
import com.evmetro.znj.util.Util;
import com.google.gson.JsonSyntaxException;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;
import com.twiceyuan.permissionx.PermissionX;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * <p>
 * 民生类
 */
public class CivilianPeopleActivity extends BaseActivity<CivilianContract.Presenter>
    implements CivilianContract.View {

  @BindView(R.id.address)
  TextView address;
  @BindView(R.id.r_civilian)
  FrameLayout rCivilian;
  @BindView(R.id.li_address)
  LinearLayout li_address;
  @BindView(R.id.search_input_box)
  RelativeLayout search;

  @BindView(R.id.state_full_layout)
  StatefulLayout mStateFullLayout;

  @BindView(R.id.img_avatar)
  ImageView img_avatar;

  @BindView(R.id.ptr_gov_home)
  PullToRefreshNestedScrollView mPtrGovHome;
  @BindView(R.id.rv_gov_actions)
  RecyclerView mRvGovActions;

  //轮播图容器
  @BindView(R.id.layout_gov_banner)
  View mLayoutAdBanner;
  /**
   * Index of the highlighted category in mAdapter. The click handler uses it to clear the old
   * highlight, and showServicesType resets it to 0.
   */
  private int isSelected = 0;

  @BindView(R.id.grid_title)
  RecyclerView recyclerView;

  //二级服务列表
  @BindView(R.id.child_title)
  RecyclerView recyclerViewchild;

  @BindView(R.id.lin_gov_view)
  LinearLayout linGovView;

  @BindView(R.id.gov_line_view)
  View mGovLineView;

  @BindView(R.id.my_order)
  LinearLayout gov_myorder;

  @BindView(R.id.arround_store)
  LinearLayout arround_store;

  //轮播图
  private GovServiceBannerModel advertiseModel;
  /**
   * Set after the first category item binds, so the divider margin is computed only once, from
   * that item's height.
   */
  boolean setHeight = false;
  private ServiceActionsModel serviceActionsModel;
  private CivilianContract.Presenter mPresenter;
  private CommonAdapter<AllServiceItem, AllServiceHolder> mAdapter;
  private CommonAdapter<HotServicesBean, SecondServiceHolder> mSconAdapter;

  /**
   * A new client is created on each permission grant in getLocation and stopped in onDestroy. It
   * stays null until location is first requested.
   */
  public LocationClient mLocationClient = null;
  private CivilianPeopleActivity.MyLocationListener myListener = new CivilianPeopleActivity.MyLocationListener();

  /**
   * Last known coordinates, written by the location listener or by a successful geocode, and
   * passed to the map search in toArround; both are 0.0 until one of these succeeds.
   */
  private double latituded;
  private double longituded;

  private int searchLayoutTop;

  public static void start(Context context) {
    Intent intent = new Intent(context, CivilianPeopleActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_gov_people);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TitleBarUtil.setupTransparentTitle(mPtrGovHome, findViewById(R.id.title), 200);

    mPresenter = new CivilianPresenter(this, this);

    advertiseModel = new GovServiceBannerModel();
    serviceActionsModel = new ServiceActionsModel();

    mAdapter = new CommonAdapter<>(this, AllServiceHolder.class);
    recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    recyclerView.setNestedScrollingEnabled(false);
    recyclerView.setAdapter(mAdapter);

    // Moves the highlight from the previous category to the tapped one, then asks the presenter
    // for that category's second-level services, which arrive in onRefreshSecond. Tapping the item
    // that is already selected keeps it highlighted, because the clearing step is skipped when the
    // positions match.
    mAdapter.setOnItemClickListener((position, bean) -> {
      List<AllServiceItem> data = mAdapter.getData();

      data.get(position).status = true;
      if (position != isSelected) {
        data.get(isSelected).status = false;
      }
      mPresenter.refreshSecondList(data.get(position).getId());
      isSelected = position;
      mAdapter.notifyDataSetChanged();

      // Posted so the scroll runs after the next layout pass. It scrolls the page to the grid's
      // top minus linGovView's measured height, e.g. 900 − 300 = 600 px.
      linGovView.post(() -> {
        int height = linGovView.getMeasuredHeight();
        int dy = recyclerViewchild.getTop() - height;
        mPtrGovHome.getRefreshableView().scrollTo(0, dy);
      });
    });
    mAdapter.setOnBindListener((position, bean, holder) -> {
      // The first bound category sets the divider's top margin to the item height minus 5 dp, e.g.
      // 290 − 15 = 275 px at 3x density.
      if (!setHeight) {
        int height = holder.height;
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) mGovLineView.getLayoutParams();
        linearParams.topMargin = height - Util.dp2px(5);
        setHeight = true;
      }
    });
    advertiseModel.initBanner(mLayoutAdBanner);

    mSconAdapter = new CommonAdapter<>(this, SecondServiceHolder.class);
    // Opens the detail screen for the tapped second-level service, using its id.
    mSconAdapter.setOnItemClickListener((position, bean) -> {
      mSconAdapter.notifyDataSetChanged();
      ServiceDetailActivity.start(this, bean.getId());
    });

    // The second-level services are shown three per row.
    recyclerViewchild.setLayoutManager(new GridLayoutManager(this, 3));
    recyclerViewchild.setNestedScrollingEnabled(false);
    recyclerViewchild.setAdapter(mSconAdapter);

    mPresenter.showBanner();

    // The protocol dialog is requested until the user accepts it; accepting stores 1 under
    // "protoloce" in showProtocol.
    if (PreferenceUtils.getInt("protoloce", -1, getApplicationContext()) != 1) {
      mPresenter.showProtocol();
    }

    search.setOnClickListener(view -> ServiceTypeSearchActivity.start(CivilianPeopleActivity.this));
    mPtrGovHome.setOnRefreshListener(refreshView -> {
      // Refresh completes after a fixed 1000 ms delay. With no connection, the offline view's
      // retry action starts refreshing again; otherwise the banner and the address are reloaded
      // and the content is shown.
      mPtrGovHome.postDelayed(() -> {
        mPtrGovHome.onRefreshComplete();
        if (!NetworkUtil.isConnected()) {
          mStateFullLayout.showOffline("网络正在开小差", v -> mPtrGovHome.setRefreshing(true));
        } else {
          mPresenter.showBanner();
          mStateFullLayout.showContent();
          getAddress();
        }
      }, 1000);
    });
    getAddress();
    // Fixes the grid's height to one screen height, whatever its item count.
    recyclerViewchild.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.getScreenH()));
  }

  @Override
  protected void onResume() {
    super.onResume();
    advertiseModel.restoreScroll();
  }

  @Override
  protected void onDestroy() {
    // Unregisters and stops the client so the inner listener, which writes into this activity's
    // views, gets no more fixes after destroy.
    if (mLocationClient != null) {
      mLocationClient.unRegisterLocationListener(myListener);
      mLocationClient.stop();
    }
    super.onDestroy();
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (hasFocus) {
      // Read only once the window has focus, when layout has completed and getBottom returns a
      // real position.
      searchLayoutTop = rCivilian.getBottom();
    }
  }

  @Override
  public void setPresenter(CivilianContract.Presenter presenter) {
  }

  @Override
  public void showError(Throwable throwable) {
    // Network and JSON parse failures show fixed toasts, an IllegalStateException is only printed,
    // and any other error shows its own message.
    if (throwable instanceof IOException) {
      Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
    } else if (throwable instanceof JsonSyntaxException) {
      Toast.makeText(ZNJApplication.getInstance(), "解析数据异常", Toast.LENGTH_SHORT).show();
    } else if (throwable instanceof IllegalStateException) {
      throwable.printStackTrace();
    } else {
      Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void showBanner(List<CivilianAdvertise> list) {
    // fromIterable over an in-memory list runs synchronously, so blockingGet returns at once. The
    // URLs keep the list's order, so a banner position indexes straight back into list.
    List<String> imageUrls = Observable.fromIterable(list).map(x -> x.imageUrl).toList().blockingGet();
    advertiseModel.updateBanner(imageUrls, position -> {
      CivilianAdvertise advertise = list.get(position);
      Router.route(this, advertise);
      mPresenter.bannerClick(advertise.id);
    });
  }

  @Override
  public void showHotServices(List<HotServicesBean> list) {
    // The hot-service row receives the list after it passes through ListUtils.limit with 4.
    serviceActionsModel.initActions(mRvGovActions, ListUtils.limit(list, 4));
  }

  /**
   * 展示服务分类，默认选中第一项并加载其二级服务
   */
  @Override
  public void showServicesType(List<? extends AllServiceItem> data) {
    // Resets the selection index so it matches the item marked as selected below.
    isSelected = 0;
    mAdapter.clear();
    mAdapter.addAll(data);

    mAdapter.notifyDataSetChanged();
    // With empty data, id stays the empty string and is still passed to refreshSecondList.
    String id = "";
    if (data.size() > 0) {
      id = data.get(0).getId();
      // Marks index 0 as selected and every other item as not selected, so old status flags cannot
      // leave two highlights.
      for (int i = 0; i < data.size(); i++) {
        if (i != 0) {
          data.get(i).status = false;
        } else {
          data.get(0).status = true;
        }
      }
    }
    mPresenter.refreshSecondList(id);
  }

  @Override
  public void onRefreshSecond(List<? extends HotServicesBean> data) {
    // Replaces all of the grid's items with the presenter's new list.
    mSconAdapter.clear();
    mSconAdapter.addAll(data);
    mSconAdapter.notifyDataSetChanged();
  }

  /**
   * 须知
   */
  @Override
  public void showProtocol(String url) {
    ProtocolDialog dialog = new ProtocolDialog(this, url);
    // Accepting stores the flag that stops onCreate from requesting this dialog again.
    dialog.setOnDialogClickListener(new ProtocolDialog.OnDialogClickListener() {
      @Override
      public void onInputLegitimacy() {
        dialog.dismiss();
        PreferenceUtils.putInt("protoloce", 1, mContext);
      }
    });
    Window dialogWindow = dialog.getWindow();
    WindowManager.LayoutParams p = dialogWindow.getAttributes();
    // Leaves 20 dp on each side and 50 dp above and below, e.g. a 1080 × 1920 px screen at 3x
    // density gives a 960 × 1620 px dialog.
    p.width = (int) (Util.getScreenW() - Util.dp2px(20) * 2);
    p.height = (int) (Util.getScreenH() - Util.dp2px(50) * 2);
    dialogWindow.setAttributes(p);
    dialog.show();
  }

  @Override
  public void showRecipientAddress(AddressItemBean address) {
    // The presenter's default address may be null; setLocationData then falls back to a device
    // fix.
    setLocationData(address);
  }

  @OnClick(R.id.my_order)
  public void toMyOrder() {

    // The order center opens from the login callback, showing orders of every status.
    NavigationUtil.toLogin(new OnLoginListener() {
      @Override
      public void callBack() {
        OrderCenterActivity.start(CivilianPeopleActivity.this, OrderCenterContract.Status.ALL);
      }
    });
  }

  @OnClick(R.id.arround_store)
  public void toArround() {

    List<String> permissionList = Arrays.asList(
        android.Manifest.permission.ACCESS_FINE_LOCATION,
        android.Manifest.permission.ACCESS_COARSE_LOCATION);

    // The map search gets whatever coordinates the fields hold when permission is granted.
    PermissionX.request((Activity) mContext, permissionList.toArray(new String[0]))
        .onGranted(() -> BaiduMapSearchActivity.start(CivilianPeopleActivity.this, latituded, longituded))
        .onDenied(() -> {
          // On denial, a dialog that cannot be cancelled is shown; its OK button calls toArround
          // again, which repeats the permission request.
          CommonDialog.LocationDialog dialog = new CommonDialog.LocationDialog(mContext);
          dialog.setOnDialogClickListener(new CommonDialog.LocationDialog.OnDialogClickListener() {
            @Override
            public void isOk() {
              toArround();
              dialog.dismiss();
            }
          });
          dialog.setCancelable(false);
          dialog.show();
        })
        .onRequest((allGranted, results) -> {

        });
  }

  /**
   * 选择地址
   */
  @OnClick(R.id.li_address)
  public void chooseAddress() {
    NavigationUtil.toLogin(new OnLoginListener() {
      @Override
      public void callBack() {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_type", 1);
        NavigationUtil.toAddressListActivity(CivilianPeopleActivity.this, bundle);
      }
    });
  }

  /**
   * 地址逻辑
   */
  private void getAddress() {
    // Guests get a device location fix. Logged-in users get their default address from the
    // presenter, which arrives in showRecipientAddress.
    if (!LoginManager.checkLoginState()) {
      getLocation();
    } else {
      mPresenter.queryDefaultAddress();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 1 carries the picked AddressItemBean under "intent_key_adddress_item". A
    // cancelled result runs getAddress again, so the header falls back to the default address or a
    // device fix.
    if (resultCode == RESULT_OK && data != null) {
      switch (requestCode) {
        case 1:
          AddressItemBean address = (AddressItemBean) data.getSerializableExtra("intent_key_adddress_item");
          setLocationData(address);
          break;
      }
    } else if (resultCode == RESULT_CANCELED) {
      getAddress();
    }
  }

  /**
   * 获取定位地址
   */

  final void getLocation() {
    List<String> permissionList = Arrays.asList(
        android.Manifest.permission.ACCESS_FINE_LOCATION,
        android.Manifest.permission.ACCESS_COARSE_LOCATION
    );

    PermissionX.request((Activity) mContext, permissionList.toArray(new String[0]))
        .onGranted(() -> {
          // Any earlier client is unregistered and stopped first, so repeated calls from refresh,
          // a failed geocode or the retry dialog leave only one active client feeding myListener.
          if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
          }
          mLocationClient = new LocationClient(getApplicationContext());
          //声明LocationClient类
          mLocationClient.registerLocationListener(myListener);
          //注册监听函数
          LocationClientOption option = new LocationClientOption();
          option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
          option.setCoorType("bd09ll");
          // A scan span of 0 asks for a single fix rather than periodic updates. setIsNeedAddress
          // makes province, city and district available to the listener.
          option.setScanSpan(0);
          option.setIsNeedAddress(true);
          mLocationClient.setLocOption(option);
          mLocationClient.start();
        })
        .onDenied(() -> {
          // Same retry dialog as in toArround, but its OK button calls getLocation again.
          CommonDialog.LocationDialog dialog = new CommonDialog.LocationDialog(mContext);
          dialog.setOnDialogClickListener(new CommonDialog.LocationDialog.OnDialogClickListener() {
            @Override
            public void isOk() {
              getLocation();
              dialog.dismiss();
            }
          });
          dialog.setCancelable(false);
          dialog.show();
        })
        .onRequest((allGranted, results) -> {

        });
  }

  /**
   * Receives fixes from mLocationClient. Being an inner class, it writes straight into the
   * activity's coordinate fields and header text.
   */
  public class MyLocationListener implements BDLocationListener {

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
      double latitude = bdLocation.getLatitude();    //获取纬度信息
      double longitude = bdLocation.getLongitude();    //获取经度信息
      longituded = longitude;
      latituded = latitude;
      // The coordinates are also saved to preferences as floats under "latitude" and "longitude".
      PreferenceUtils.putFloat("latitude", (float) latituded, mContext);
      PreferenceUtils.putFloat("longitude", (float) longituded, mContext);
      String province = bdLocation.getProvince();
      String city = bdLocation.getCity();
      String country = bdLocation.getDistrict();
      String street = bdLocation.getStreet();
      // A null province means no address was resolved, so the header asks the user to add one;
      // otherwise it shows province, city and district separated by spaces.
      if (province == null) {
        address.setText("请添加地址");
      } else {
        address.setText(province + " " + city + " " + country);
      }
    }
  }

  private void setLocationData(AddressItemBean address) {
    // A null address or an empty region name falls back to a device fix. Otherwise the region name
    // is shown as it is, and the coordinates come from geocoding the detailed address within a
    // city taken from the region name.
    if (address != null) {
      if (address.getRegionName() != null && !"".equals(address.getRegionName())) {
        this.address.setText(address.getRegionName());
        String addres = address.getAddressName();
        String regionName = address.getRegionName();
        // Splits the region name on single spaces and uses index 2 as the geocode city, e.g. "A B
        // C" gives "C".
        String[] arr = regionName.split(" ");
        String city = arr[2];
        //地理编码，拿到经纬度
        GeoCoder mSearch;
        // 1. 创建地理编码检索实例
        mSearch = GeoCoder.newInstance();
        // 2. 创建地理编码检索监听者
        OnGetGeoCoderResultListener listener  = new OnGetGeoCoderResultListener() {
          // 作用：接收地理编码结果
          @Override
          public void onGetGeoCodeResult(GeoCodeResult result) {

            // On failure, the geocoder is destroyed and a device fix replaces the address's
            // coordinates. On success, the coordinates are stored in the fields and preferences
            // just like a device fix, and the geocoder is destroyed.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
              mSearch.destroy();
              getLocation();
            } else {
              longituded = result.getLocation().longitude;
              latituded = result.getLocation().latitude;
              PreferenceUtils.putFloat("latitude", (float) latituded, mContext);
              PreferenceUtils.putFloat("longitude", (float) longituded, mContext);
              mSearch.destroy();
            }
          }

          @Override
          public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (result == null || result.error == SearchResult.ERRORNO.NO_ERROR) {

            }
          }
        };
        // 3. 设置地理编码检索监听者
        mSearch.setOnGetGeoCodeResultListener(listener);
        //4.发起请求
        mSearch.geocode(new GeoCodeOption()
            .city(city)
            .address(addres));
      } else {
        getLocation();
      }
    } else {
      getLocation();
    }
  }

  @OnClick(R.id.img_avatar)
  void leftClick() {
    // The avatar image works as the back button and closes this screen.
    this.finish();
  }

  /**
   * Sizes each category tile so that about 3.5 tiles fit across the screen, with the image at a
   * 320:255 width-to-height ratio. It exposes the item height for the divider margin.
   */
  @LayoutId(R.layout.item_gov_allservice_title)
  public static class AllServiceHolder extends CommonHolder<AllServiceItem> {

    @ViewId(R.id.item_fm_image)
    SimpleDraweeView mImageView;

    @ViewId(R.id.view_status)
    View mStatus;

    public int height;

    @Override
    public void bindData(AllServiceItem data) {
      mImageView.setImageURI(data.bgimageUrl);
      ViewGroup.LayoutParams params = getItemView().getLayoutParams();
      ViewGroup.LayoutParams imageParams = mImageView.getLayoutParams();
      // E.g. on a 1080 px wide screen: width 1080 / 3.5 gives 308, image height 308 × 255 / 320
      // gives 245 by integer division, and item height is 245 + 15 dp (45 px at 3x) = 290.
      params.width = (int) (Util.getScreenW() / 3.5);
      imageParams.height = params.width * 255 / 320;
      params.height = params.width * 255 / 320 + Util.dp2px(15);
      getItemView().setLayoutParams(params);
      height = params.height;
      // The status view is the selection marker, visible only on the selected category.
      if (data.status) {
        mStatus.setVisibility(View.VISIBLE);
      } else {
        mStatus.setVisibility(View.GONE);
      }
    }
  }

  @LayoutId(R.layout.item_gov_second_view)
  public static class SecondServiceHolder extends CommonHolder<HotServicesBean> {

    @ViewId(R.id.textView)
    TextView tv;

    @Override
    public void bindData(HotServicesBean data) {
      tv.setText(data.productName);
    }
  }
}
