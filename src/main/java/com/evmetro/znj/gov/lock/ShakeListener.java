/*
 * Detects phone shakes from the accelerometer and uses them to open a door. getInstance stops any
 * previous listener, then creates a new one that registers for sensor events at once. Its handler
 * acts only when keys are cached in MiaodouUtil, the screen is on and Bluetooth is available: it
 * stops sensing, vibrates, plays a sound and opens the door, first initializing and waiting 5 s if
 * needed. Without Bluetooth it asks the user to enable it.
 */
package com.evmetro.znj.gov.lock;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;

import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.gov.lock.model.EntranceGuardAndKeysModel;

import java.util.List;

public class ShakeListener implements SensorEventListener {

  /**
   * Minimum gap in milliseconds between processed samples; events arriving sooner are dropped.
   */
  private static final int UPTATE_INTERVAL_TIME = 90;

  /**
   * Threshold for the scaled speed computed in onSensorChanged.
   */
  private static final int SPEED_SHRESHOLD = 3500;

  private Vibrator mVibrator;//震动器。
  /**
   * Holds only the latest instance, which getInstance replaces.
   */
  private static ShakeListener mShakeListener;
  private Activity mContext; //上下文。

  private SensorManager sensorManager;//摇一摇传感管理器。

  private Sensor sensor;//摇一摇传感器。
  private OnShakeListener onShakeListener; //摇一摇事件监听器。

  private long lastUpdateTime;  //上次传感时间。
  private float lastX;  //上一次X。
  private float lastY;  //上一次Y。
  private float lastZ;  //上一次Z。

  //防抖时值。
  long lastShakeTime = 0;

  public static ShakeListener getInstance(final Activity mContext) {
    if (mShakeListener != null) {
      // Unregisters the old listener so two instances don't both react to one shake.
      mShakeListener.stop();
    }
    final ShakeListener listener = new ShakeListener(mContext);
    mShakeListener = listener;
    mShakeListener.setOnShakeListener(new OnShakeListener() {
      @Override public void onShake() {
        List<EntranceGuardAndKeysModel.KeysInfo> mKeysInfoList = MiaodouUtil.mKeysInfoList;
        final MiaodouUtil mMiaodouUtil = MiaodouUtil.getInstance(mContext);
        if(mKeysInfoList != null && mKeysInfoList.size() != 0){
          // Shakes while the screen is off are ignored.
          if (LockUtil.isScreenOn(mContext)) {
            if (mMiaodouUtil.isBluetoothAvailable(false)) {
              // 2: door opened by shaking
              mMiaodouUtil.setOpenDoorType(2);
              // Sensing stops here, and this class only registers again when a new instance is
              // constructed.
              listener.stop();
              listener.startVibrato();
              mMiaodouUtil.playShakeSound();
              if (mMiaodouUtil.getIsInit()) {
                mMiaodouUtil.openDoor(mKeysInfoList);
              } else {

                mMiaodouUtil.initMiaoDou();
                final OpenDoorDialog mOpenDoorDialog = new OpenDoorDialog(ZNJApplication.getInstance(), "秒兜蓝牙初始化中...", false);
                mOpenDoorDialog.showDialog();
                // The delayed task reads the static key list again when it runs, so it uses
                // whatever list is cached 5 s later.
                new Handler().postDelayed(new Runnable() {
                  @Override public void run() {
                    mOpenDoorDialog.closeDialog();
                    mMiaodouUtil.openDoor(MiaodouUtil.mKeysInfoList);
                  }
                }, 5000);
              }
            } else {
              Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
              // The result for request code 1 goes to the activity; nothing here waits for it.
              mContext.startActivityForResult(enableBtIntent, 1);
            }
          }
        }
      }
    });
    return mShakeListener;
  }

  /**
   * Only drops the static reference; the sensor listener stays registered until stop is called.
   */
  public static void clear() {
    if (mShakeListener != null) {
      mShakeListener = null;
    }
  }

  public ShakeListener(Activity context) {
    mContext = context;
    mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
    // Registers with the sensor as soon as the object is built.
    start();
  }

  public void start() {
    // 获得传感器管理器。
    sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
    if (sensorManager != null) {
      // 获得摇一摇的传感器。
      sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }
    // Without an accelerometer nothing is registered and no shakes are ever reported.
    if (sensor != null) {
      // 注册监听器。
      sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
    }
  }

  /**
   * 取消监听器。
   */
  public void stop() {
    sensorManager.unregisterListener(this);
  }

  /**
   * 设置摇一摇事件监听器。
   */
  public void setOnShakeListener(OnShakeListener listener) {
    onShakeListener = listener;
  }

  /**
   * 接口定义。
   */
  public interface OnShakeListener {
    void onShake();
  }


  /**
   * 传感器改变。
   */
  @Override public void onSensorChanged(SensorEvent event) {
    long currentTime = System.currentTimeMillis();
    // 两次检测的时间间隔。
    long diffTime = currentTime - lastUpdateTime;
    // 判断是否达到了检测时间间隔。
    if (diffTime < UPTATE_INTERVAL_TIME) {
      // The first event always passes because lastUpdateTime starts at 0.
      return;
    }
    // 现在的时间变成lastUpdateTime。
    lastUpdateTime = currentTime;

    float currentX = event.values[0];
    float currentY = event.values[1];
    float currentZ = event.values[2];

    // The first processed sample is compared against zeros, but its huge diffTime makes the speed
    // close to 0, so it never counts as a shake.
    float deltaX = currentX - lastX;
    float deltaY = currentY - lastY;
    float deltaZ = currentZ - lastZ;

    lastX = currentX;
    lastY = currentY;
    lastZ = currentZ;

    // 获得x,y,z的变化值。
    double force = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);

    // 计算力度。
    double speed = force / diffTime * 10000;
    if (speed >= SPEED_SHRESHOLD) {
      if (allowShake()){
        Log.e("ShakeListener", "SPEED_SHRESHOLD=" + speed);
        if (onShakeListener != null) {
          onShakeListener.onShake();
        }
      }
    }
  }

  @Override public void onAccuracyChanged(Sensor sensor, int accuracy) {

  }

  private Boolean allowShake(){
    long current = System.currentTimeMillis();
    // Strictly more than 3000 ms is required. The first shake always passes since lastShakeTime
    // starts at 0, and rejected shakes do not reset the timer.
    if (current - lastShakeTime > 3000) {
      lastShakeTime = current;
      return true;
    } else {
      return false;
    }
  }

  //开始震动
  public void startVibrato() {
    /**
     * 第一个参数为等待指定时间后开始震动
     * 震动时间为第二个参数
     * 后边的参数依次为等待震动和震动的时间
     * 第二个参数为重复次数，-1为不重复，0为一直震动
     */
    mVibrator.vibrate(new long[]{500, 200, 500, 200}, -1);
  }

  public void cancelVibrato() {
    // The null check covers a device that returns no vibrator service.
    if (mVibrator != null) {
      mVibrator.cancel();
    }
  }
}
