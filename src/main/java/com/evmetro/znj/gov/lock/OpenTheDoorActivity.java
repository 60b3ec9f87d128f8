/*
 * Screen that opens an entrance door. On each resume it requests phone-state and vibrate
 * permissions. Once they are granted, the presenter fetches the bound location, which comes back
 * through onGetBindLocation and either sends the user to house binding or stores the community
 * pkno. Tapping the switch starts the wave animation and asks the presenter for keys for that
 * pkno. The keys arrive in onGetGuardKey and are passed to MiaodouUtil.openDoor on an io thread.
 * Errors stop the wave at once, and MiaodouUtil.clear() runs on destroy.
 */
package com.evmetro.znj.gov.lock;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.gov.lock.model.EntranceGuardAndKeysModel;
import com.evmetro.znj.gov.lock.presenter.OpenTheDoorPresenter;
import com.evmetro.znj.gov.lock.presenter.contract.OpenTheDoorContract;
import com.evmetro.znj.gov.lock.widget.WaveView;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class OpenTheDoorActivity extends BaseActivity<OpenTheDoorContract.Presenter>
    implements OpenTheDoorContract.View {

  @BindView(R.id.toolbar) ToolbarActionbar mToolbar;
  @BindView(R.id.lock_wave) WaveView mWaveView;
  @BindView(R.id.lock_current_bind) TextView mCurrentBindLocation;
  @BindView(R.id.lock_switch) ImageView mSwitchImage;
  @BindView(R.id.lock_tips) TextView mTips;

  /**
   * Created in initData during onCreate, so it exists before onResume's permission callback uses
   * it.
   */
  private OpenTheDoorPresenter mPresenter;
  /**
   * Set only when a non-empty community name arrives, and null until the first onGetBindLocation;
   * a tap before then passes null to getKey.
   */
  private String mCommunityPkno;
  MiaodouUtil instance;

  @Override protected void setContentView() {
    setContentView(R.layout.activity_open_the_door);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Obtained before initView and initData so the instance is ready before any key callback
    // reaches onGetGuardKey.
    instance = MiaodouUtil.getInstance(this);
    initView();
    initData();
  }

  @Override protected void onResume() {
    super.onResume();
    // Runs on every resume, not only after creation, so coming back from the binding screen
    // re-requests the bound location.
    Acp.getInstance(this).request(new AcpOptions.Builder()
        .setPermissions(Manifest.permission.READ_PHONE_STATE,Manifest.permission.VIBRATE)
        .build(),new AcpListener() {
      @Override public void onGranted() {
        mPresenter.getCurrentBindLocation();
      }
      @Override public void onDenied(List<String> permissions) {
        ToastUtil.showShortToast(R.string.toast_permission_reject, permissions.toString());
      }
    });
  }

  private void initData() {
    mPresenter = new OpenTheDoorPresenter(OpenTheDoorActivity.this);

  }

  private void initView() {
    mToolbar.setTitle(R.string.lock_open_the_door);
  }

  @OnClick(R.id.lock_switch) void open_the_door() {
    mWaveView.start();
    mPresenter.getKey(mCommunityPkno);
  }

  @Override public void onGetBindLocation(String startCommunityName, String startCommunityPkno) {
    // A null or empty name means no bound house: the user is routed to binding and mCommunityPkno
    // keeps its previous value.
    if (TextUtils.isEmpty(startCommunityName)) {
      NavigationUtil.toBindHouseInfo(this);
    } else {
      mCurrentBindLocation.setText(startCommunityName);
      mCommunityPkno = startCommunityPkno;
    }
  }

  @Override public void onGetGuardKey(List<EntranceGuardAndKeysModel.KeysInfo> keys) {
    // The holder lets the observer callbacks reach the Disposable that subscribeWith returns,
    // since a local variable cannot be referenced from inside its own initializer.
    AtomicReference<Disposable> subscribe = new AtomicReference<>();
    subscribe.set(Observable.create((ObservableOnSubscribe<Object>) emitter -> {
      // openDoor runs inside the emitter on the io scheduler, keeping it off the main thread; one
      // placeholder item and completion follow once it returns. With no observeOn, the callbacks
      // below also run on that io thread.
      instance.openDoor(keys);
      emitter.onNext(new Object());
      emitter.onComplete();
    }).subscribeOn(Schedulers.io()).subscribeWith(new SimpleDisposableObserver<Object>() {
      @Override public void onComplete() {
        super.onComplete();
        subscribe.get().dispose();
      }

      @Override public void onNext(Object o) {
        super.onNext(o);
        // Disposing on the first item ends the subscription; the second dispose in onComplete has
        // no further effect.
        subscribe.get().dispose();
      }
    }));
  }

  @Override public void showErrorCallback(Throwable throwable) {
    super.showErrorCallback(throwable);
    System.out.println(throwable);
    // Uses stopImmediately, whereas the success and error paths call stop.
    mWaveView.stopImmediately();
  }

  public void successOpenDoor() {
    ToastUtil.showLongToast("开门成功");
    mTips.setText("开门成功");
    mWaveView.stop();
  }

  public void errorOpenDoor() {
    mWaveView.stop();

  }

  @Override protected void onDestroy() {
    super.onDestroy();
    MiaodouUtil.clear();
  }
}
