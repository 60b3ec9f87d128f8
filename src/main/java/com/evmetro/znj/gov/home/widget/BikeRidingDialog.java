/*
 * Shows a non-cancelable dialog for a ride in progress. setTime turns a start time string into an
 * elapsed hours-and-minutes display. setDesLatLon shows a navigation link that launches the first
 * installed of three map apps with a route to the destination. The setters store their values but
 * only update views once onCreate has bound them, so they must be called after show(). The back
 * key closes the dialog through a key listener, which also notifies OnKeyBackListener, and through
 * onBackPressed. The width is set to 80% of the screen on each show.
 */
package com.evmetro.znj.gov.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class BikeRidingDialog extends Dialog {

    /**
     * Bound in onCreate and null before the first show; setTime and setDesLatLon test tvHour and
     * tvNavi for this.
     */
    TextView tvHour;
    TextView tvHourUnit;
    TextView tvMinute;
    TextView tvMinuteUnit;
    LinearLayout panel1, panel2;
    TextView tvOpenTime, tvNavi;
    TextView tvTimeUnit;

    public BikeRidingDialog(@NonNull Context context) {
        super(context);
    }

    public BikeRidingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BikeRidingDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //设置contentView
        setContentView(R.layout.layout_dialog_bike_ridng);

        setCanceledOnTouchOutside(false);

        tvHour = (TextView) findViewById(R.id.tv_hour);
        tvHourUnit = (TextView) findViewById(R.id.tv_hour_unit);
        tvMinute = (TextView) findViewById(R.id.tv_minute);
        tvMinuteUnit = (TextView) findViewById(R.id.tv_minute_unit);
        panel1 = (LinearLayout) findViewById(R.id.panel_1);
        panel2 = (LinearLayout) findViewById(R.id.penal_2);
        tvOpenTime = (TextView) findViewById(R.id.tv_open_time);
        tvNavi = (TextView) findViewById(R.id.tv_navi);

        //设置dialog背景透明
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Runs before the default key handling: a back event with no repeat dismisses the dialog
        // and notifies the listener, and returning false lets the event continue to the dialog's
        // own handling.
        setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                dismiss();
                if (onKeyBackListener != null) {
                    onKeyBackListener.onKeyBack();
                }

            }
            return false;
        });
    }

    /**
     * Notified when the back key closes the dialog through the key listener.
     */
    public interface OnKeyBackListener{
        void onKeyBack();
    }

    private OnKeyBackListener onKeyBackListener;

    /**
     * Creates a dialog with the default theme; show() must come before setTime or setDesLatLon for
     * them to update views.
     */
    public static BikeRidingDialog Build(Context context) {
        return new BikeRidingDialog(context);
    }

    public BikeRidingDialog setOnKeyBackListener(OnKeyBackListener onKeyBackListener) {
        this.onKeyBackListener = onKeyBackListener;
        return this;
    }

    @Override
    public void show() {
        // Resizes after super.show so the window exists; width is 80% of the screen width.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) ((double) Util.getScreenW() * 0.8);
        getWindow().setAttributes(params);
    }

    @Override
    public void onBackPressed() {
        // setCancelable(false) makes the inherited handler do nothing, so the explicit dismiss is
        // what closes the dialog.
        super.onBackPressed();
        dismiss();
    }

    private String timeFormat = "";

    /**
     * A null time hides both panels. Otherwise the elapsed minutes choose the layout: under 60
     * shows minutes only, an exact multiple of 60 shows hours only, and anything else shows both.
     * For example, 45 shows "45" minutes, 120 shows "2" hours, and 135 shows "2" hours and "15"
     * minutes. The raw string is also shown as the open time.
     */
    public BikeRidingDialog setTime(String time) {
        timeFormat = time;
        if (tvHour != null) {
            if (time == null) {
                panel1.setVisibility(View.GONE);
                panel2.setVisibility(View.GONE);
            } else {
                panel1.setVisibility(View.VISIBLE);
                panel2.setVisibility(View.VISIBLE);
                // Converts milliseconds to whole minutes; integer division drops the remainder, so
                // 59 seconds elapsed shows 0.
                long stap = getTimeStap(time) / 1000 / 60;
                if (stap < 60) {
                    tvHour.setVisibility(View.GONE);
                    tvHourUnit.setVisibility(View.GONE);
                    tvMinute.setVisibility(View.VISIBLE);
                    tvMinuteUnit.setVisibility(View.VISIBLE);
                    tvMinute.setText(String.valueOf(stap));
                } else {
                    long min = stap % 60;
                    if (min == 0) {
                        tvMinute.setVisibility(View.GONE);
                        tvMinuteUnit.setVisibility(View.GONE);
                        tvHour.setVisibility(View.VISIBLE);
                        tvHourUnit.setVisibility(View.VISIBLE);
                        tvHour.setText(String.valueOf(stap / 60));
                    } else {
                        tvMinute.setVisibility(View.VISIBLE);
                        tvMinuteUnit.setVisibility(View.VISIBLE);
                        tvHour.setVisibility(View.VISIBLE);
                        tvHourUnit.setVisibility(View.VISIBLE);
                        tvHour.setText(String.valueOf(stap / 60));
                        tvMinute.setText(String.valueOf(min));
                    }

                }
                tvOpenTime.setText(time);
            }
        }
        return this;
    }

    /**
     * Destination coordinates; the pair 0,0 counts as no destination and hides the navigation
     * link.
     */
    private double mDesLat = 0, mDesLon = 0;

    /**
     * Updates views only after onCreate. The click listener is attached even when the link is
     * hidden, and it reads the fields at click time, so a later call changes the target.
     */
    public BikeRidingDialog setDesLatLon(double lat, double lon) {
        mDesLat = lat;
        mDesLon = lon;
        if (tvNavi != null) {
            if (mDesLat == 0 && mDesLon == 0) {
                tvNavi.setVisibility(View.GONE);
            } else {
                tvNavi.setVisibility(View.VISIBLE);
            }
            tvNavi.setOnClickListener(v -> {
                openMap(mDesLat, mDesLon, "目的地");
            });
        }
        return this;
    }

    // Milliseconds elapsed since the given "yyyy-MM-dd HH:mm:ss" time
    private long getTimeStap(String time) {
        // SimpleDateFormat built this way parses in the device's default time zone and locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // If parsing fails, the calendar keeps the current time from getInstance, so the result is
        // close to 0 instead of an error.
        Calendar timeCa = Calendar.getInstance();
        try {
            timeCa.setTime(format.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long timeStap = timeCa.getTimeInMillis();
        long nowStap = System.currentTimeMillis();
        // A start time in the future yields a negative value.
        return nowStap - timeStap;
    }

    /**
     * getPackageInfo throws when the package is not installed; every exception is caught, so false
     * means the package could not be found.
     */
    public boolean checkMapAppsIsExist(Context context, String packagename) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Tries three map apps in a fixed order and opens only the first one installed. The first
     * intent is pinned to its app with setPackage, while the other two rely on their custom URI
     * scheme resolving to the app. Each URI puts latitude before longitude, and a toast is shown
     * when none of the three is installed.
     */
    private void openMap(double desLa, double desLo, String desName) {
        if (checkMapAppsIsExist(getContext(), "com.autonavi.minimap")) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setPackage("com.autonavi.minimap");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("androidamap://route?sourceApplication=" + getContext().getString(R.string.app_name) + "&sname=我的位置&dlat=" + desLa +
                    "&dlon=" + desLo + "&dname=" + desName + "&dev=0&m=0&t=1"));
            getContext().startActivity(intent);
        } else if (checkMapAppsIsExist(getContext(), "com.baidu.BaiduMap")) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("baidumap://map/direction?origin=我的位置&" +
                    "destination=name:" + desName + "|latlng:" + desLa + "," + desLo + "&mode=transit&sy=3&index=0&target=1"));
            getContext().startActivity(intent);
        } else if (checkMapAppsIsExist(getContext(), "com.tencent.map")) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("qqmap://map/routeplan?type=bus&from=我的位置&fromcoord=0,0&to=" + desName + "&tocoord=" + desLa + "," + desLo + "&policy=1&referer=myapp"));
            getContext().startActivity(intent);
        } else {
            ToastUtil.showShortToast("未检测到安装高德、百度或腾讯地图");
        }
    }

}
