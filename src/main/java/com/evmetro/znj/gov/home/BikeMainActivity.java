/*
 * Hosts the bike map screen. Setup is gated twice: on API 23 and above it first requests location,
 * storage, phone-state and camera permissions, then shows a one-time agreement dialog. Only after
 * both does initView build the three fragments, the navigation drawer and a location client.
 * Fragments share the fl_main container and are switched by show and hide. Location fixes go to
 * whichever of the home or search fragment is visible. An address-selection event pops back to
 * home and hands it the chosen point. Sign-out goes through the presenter; both success and error
 * close the activity.
 */
package com.evmetro.znj.gov.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.PreferenceUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.gov.home.model.RentStateBean;
import com.evmetro.znj.gov.home.presenter.BikeMainPresenter;
import com.evmetro.znj.gov.home.presenter.contract.BikeMainContract;
import com.evmetro.znj.gov.home.widget.BikeAgreementDialog;
import com.evmetro.znj.gov.publicBicycle.BicycleScanActivity;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.Util;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class BikeMainActivity extends BaseActivity<BikeMainContract.Presenter> implements BikeMainContract.View {
  /**
   * Preference flag that becomes true once the user accepts the agreement; it is read on every
   * start to skip the dialog.
   */
  public static final String IS_AGREEMENT_SHOW = "is_agreement_show";

  /**
   * Stays null until initView runs, which happens only after the permission and agreement steps
   * succeed.
   */
  private BikeMainPresenter presenter;
  private BikeHomeFragment bikeHomeFragment;
  private SearchAddressFragment searchAddressFragment;
  private SearchAddressRealFragment searchAddressRealFragment;

  /**
   * Indexes into mFragments; they must match the order in which initView builds that array.
   */
  public static final int CHANGE_TO_HOME = 0;
  public static final int CHANGE_TO_SERACH_ONE = 1;
  public static final int CHANGE_TO_SERACH_TWO = 2;

  @BindView(R.id.fl_main)
  FrameLayout flMain;

  private Fragment[] mFragments;
  private FragmentManager fragmentManager;
  LocationClient mLocClient;
  /**
   * An inner-class instance, so it can read the fragment fields that initView assigns.
   */
  public MyLocationListenner myListener = new MyLocationListenner();

  @BindView(R.id.drawer)
  DrawerLayout mDrawerLayout;
  @BindView(R.id.navigation)
  NavigationView mNavigationView;
  @BindView(R.id.toolbar_left)
  ImageView toolbarLeft;
  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.toolbar_right)
  ImageView toolbarRight;
  @BindView(R.id.toolbar)
  Toolbar toolbar;

  /**
   * Matched in onRequestPermissionsResult to recognise the answer to this activity's own request.
   */
  private static final int PERMISSION_REQUESTCODE = 0;

  private String[] permissions = new String[]{
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_PHONE_STATE,
    Manifest.permission.CAMERA
  };

  /**
   * needPermissions fills this with only the permissions not yet granted, and only those are
   * requested.
   */
  private List<String> needRequestPermissions = new ArrayList<>();

  private BikeAgreementDialog agreementDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
    // Everything else starts from here: initView runs only once permissions and the agreement are
    // settled.
    needPermissions(this, permissions);
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_bike_main);
  }

  @Override
  public boolean isRegisterEventBus() {
    return true;
  }

  private void showAgreementDialog() {
    // Defaults to false, so the first launch always shows the dialog.
    boolean status = PreferenceUtils.getBoolean(IS_AGREEMENT_SHOW, false, this);
    if (status) {
      initView();
    } else {
      // The dialog is built once and reused on later calls.
      if (agreementDialog == null) {
        agreementDialog = BikeAgreementDialog.Build(this).setOnButtonClickListener(new BikeAgreementDialog.OnButtonClickListener() {
          @Override
          public void onSubmit() {
            agreementDialog.dismiss();
            // initView runs before the flag is saved; the flag then skips the dialog on later
            // launches.
            initView();
            PreferenceUtils.putBoolean(IS_AGREEMENT_SHOW, true, BikeMainActivity.this);
          }

          @Override
          public void onCancle() {
            agreementDialog.dismiss();
            // Declining the agreement closes the activity, so initView never runs.
            finish();
          }
        });
      }
      agreementDialog.show();
      agreementDialog.setTbs(this);
    }
  }

  private void initView() {
    presenter = new BikeMainPresenter(this);
    bikeHomeFragment = new BikeHomeFragment();
    searchAddressFragment = new SearchAddressFragment();
    searchAddressRealFragment = new SearchAddressRealFragment();
    // Array order defines the CHANGE_TO_* indexes used by changeFragment.
    mFragments = new Fragment[]{bikeHomeFragment, searchAddressFragment, searchAddressRealFragment};

    ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();

    // Each menu choice closes the drawer. Record opens its screen only after the drawer closes,
    // through intent, while scan starts directly and leaves intent null.
    mNavigationView.setNavigationItemSelectedListener(menuItem -> {
      Intent intent = null;
      switch (menuItem.getItemId()) {

        case R.id.drawer_record:
          intent = new Intent(this, BikeRideRecordsActivity.class);
          break;

        case R.id.drawer_scan:
          BicycleScanActivity.start(this);
          break;

        case R.id.drawer_sign_out:
          // The logout request is sent only if the confirm dialog is accepted. The case has no
          // break, so it falls into default, which only breaks.
          DialogUtil.showConfirmDialog(BikeMainActivity.this,
                  Util.getString(R.string.dialog_sure_logout_msg_bike),
                  Util.getString(R.string.logout), () -> {
                    // Reads the same keys that BikeLoginActivity stores after a successful login.
                    String mId = PreferenceUtils.getString("member_id", "", this);
                    String token = PreferenceUtils.getString("token", "", this);
                    String openId = SharedPreferenceManager.instance().getUid() + "";
                    AuthenticationBean authInfo = SharedPreferenceManager.instance().getAuthInfo();
                    // Without auth info, an empty identity number is sent.
                    String idCardNo = authInfo != null ? authInfo.getIdentityId() : "";
                    presenter.logOut(openId, mId, idCardNo, token);

                  });
        default:
          break;

      }
      menuItem.setChecked(true);
      mDrawerLayout.closeDrawers();
      if (intent != null) {
        startActivity(intent);
      }
      return true;
    });

    View headView = mNavigationView.getHeaderView(0);
    // If the navigation view has no header, avatar and name setup is skipped.
    if (headView != null) {
      SimpleDraweeView userPhoto = (SimpleDraweeView) headView.findViewById(R.id.item_head_pic);
      TextView userName = (TextView) headView.findViewById(R.id.item_name);
      userPhoto.setImageURI(SharedPreferenceManager.instance().getHeadImgUrl());
      userName.setText(SharedPreferenceManager.instance().getNickName());
    }

    fragmentManager = getSupportFragmentManager();
    // Home is shown first and is not put on the back stack.
    changeFragment(CHANGE_TO_HOME);

    mLocClient = new LocationClient(this);
    mLocClient.registerLocationListener(myListener);
    LocationClientOption option = new LocationClientOption();
    option.setOpenGps(true);    // 打开gps
    option.setCoorType("bd09ll");   // 设置坐标类型
    // Requests a Baidu lat/lng fix about every 1000 ms, with address details, for as long as the
    // client runs.
    option.setScanSpan(1000);
    option.setIsNeedAddress(true);
    mLocClient.setLocOption(option);
    mLocClient.start();
  }

  /**
   * Shows the fragment at index, adding it to fl_main on first use, and hides any other fragment
   * already added, all in one transaction. For example, changeFragment(1) from home adds
   * SearchAddressFragment, hides home and pushes a back-stack entry, so Back restores home. Index
   * must be 0 to 2, and the method needs initView to have run first.
   */
  public void changeFragment(int index) {

    FragmentTransaction transaction = fragmentManager.beginTransaction();

    for (int i = 0; i < mFragments.length; i++) {
      if (i == index) {
        if (mFragments[i].isAdded()) {
          transaction.show(mFragments[i]);
        } else {
          transaction.add(R.id.fl_main, mFragments[i]);
        }
      } else {
        if (mFragments[i].isAdded()) {
          transaction.hide(mFragments[i]);
        }
      }
    }

    // Home is never back-stacked, so Back from home leaves the activity instead of emptying the
    // container.
    if (index != CHANGE_TO_HOME) {
      transaction.addToBackStack(mFragments[index].getClass().getSimpleName());
    }

    transaction.commit();
  }

  public void needPermissions(Activity activity, String[] permissions) {
    // Below API 23, permissions are granted at install, so the method goes straight to the
    // agreement step.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      showAgreementDialog();
      return;
    }
    //检查所需权限是否全部获取，不全部获取则重新获取
    for (String permission : permissions) {
      int checkSelfPermission = ActivityCompat
              .checkSelfPermission(activity, permission);
      if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
        needRequestPermissions.add(permission);
      }
    }
    if (needRequestPermissions != null && needRequestPermissions.size() > 0) {
      ActivityCompat.requestPermissions(activity,
              needRequestPermissions.toArray(new String[needRequestPermissions.size()]),
              PERMISSION_REQUESTCODE);
    } else {
      //权限全部允许后，显示协议弹窗
      showAgreementDialog();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    // Answers to other request codes are ignored.
    if (requestCode == PERMISSION_REQUESTCODE) {
      // An empty grantResults (request interrupted) counts as refused.
      if (grantResults.length == 0 || !verifyPermissions(grantResults)) {
        Toast.makeText(this, "请同意所申请权限", Toast.LENGTH_SHORT).show();
        finish();
      } else {
        // 权限全部允许后显示协议弹窗
        showAgreementDialog();
      }
    }
  }

  /**
   * 检测所有的权限是否都已授权
   */
  private boolean verifyPermissions(int[] grantResults) {
    for (int grantResult : grantResults) {
      if (grantResult != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void onBackPressed() {
    // Back first closes an open end-side drawer and does nothing else.
    if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
      mDrawerLayout.closeDrawers();
      return;
    }
    // An open agreement dialog is dismissed, and super still runs, so this press also leaves the
    // activity or pops a fragment.
    if (agreementDialog != null && agreementDialog.isShowing()) {
      agreementDialog.dismiss();
    }
    super.onBackPressed();
  }

  @OnClick({R.id.toolbar_left,
          R.id.toolbar_right
  })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.toolbar_left:
        // The left toolbar icon behaves exactly like the system Back key.
        onBackPressed();
        break;
      case R.id.toolbar_right:
        // 打开侧滑
        mDrawerLayout.openDrawer(mNavigationView);
        break;
    }
  }

  @Override
  public void onDestroy() {
    // The client is null when initView never ran, for example after a refused permission or a
    // declined agreement.
    if (mLocClient != null) {
      mLocClient.unRegisterLocationListener(myListener);
      mLocClient.stop();
    }
    super.onDestroy();
  }

  public class MyLocationListenner extends BDAbstractLocationListener {
    @Override
    public void onReceiveLocation(BDLocation location) {
      // Only fragments that are not hidden get fixes; searchAddressRealFragment never receives
      // them.
      if (bikeHomeFragment != null && !bikeHomeFragment.isHidden()) {
        bikeHomeFragment.onLocationChanged(location);
      }
      if (searchAddressFragment != null && !searchAddressFragment.isHidden()) {
        searchAddressFragment.onLocationChanged(location);
      }
    }
  }

  @Override
  public void eventHandle(EventBean eventBean) {
    super.eventHandle(eventBean);
    // 1140: 地址搜索结果
    if (eventBean.getEventCode() == Constants.EventCode.EVENT_CODE_ADDRESS_SELECTED) {
      // Going back first pops the search fragment so home is visible again, then a LatLng payload
      // is passed to it; other payload types are ignored.
      onBackPressed();
      Object data = eventBean.getData();
      if (data instanceof LatLng) {
        bikeHomeFragment.onAddressSelected((LatLng) data);
      }
    }
  }

  @Override
  public void onLogOutSuccess(RentStateBean bean) {
    // A successful logout removes the bike account from shared preferences before closing.
    SharedPreferenceManager.instance().removeBikeAccount();
    finish();
  }

  @Override
  public void showError(String message) {
    // Any presenter error clears the stored member id and token, then closes the activity.
    PreferenceUtils.remove("member_id", this);
    PreferenceUtils.remove("token", this);
    finish();
  }
}
