package com.evmetro.znj.util;

import android.widget.Toast;

import com.evmetro.znj.ZNJApplication;

/**
 * Toasts on the application context, so they outlive the screen that shows them. Error and
 * success messages are shown as they are, for the short duration.
 */
public class ToastUtil {

    public static void showShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(int resId) {
        show(Util.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showShortToast(int resId, Object... args) {
        show(Util.getString(resId, args), Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    public static void showLongToast(int resId) {
        show(Util.getString(resId), Toast.LENGTH_LONG);
    }

    public static void showErrorWithMsg(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showSuccessWithMsg(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    private static void show(String msg, int duration) {
        Toast.makeText(ZNJApplication.getInstance().getContext(), msg, duration).show();
    }
}
