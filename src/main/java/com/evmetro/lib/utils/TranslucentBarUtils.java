/*
 * Sets up the window's status bar either as a transparent overlay above the content or as a solid
 * color, through window flags and system UI flags.
 */
package com.evmetro.lib.utils;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class TranslucentBarUtils {

    /**
     * Content drawn under a transparent status bar; lightMode gives dark status icons and
     * translucentNavigation makes the navigation bar translucent too.
     */
    public static void setStatusBarTransparent(Window window, boolean lightMode, boolean translucentNavigation) {
        // The translucent-status flag makes the system draw its own scrim, which overrides
        // setStatusBarColor, so it is cleared before any color is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Without this flag the window does not paint the system bar backgrounds, and the color
        // set below would not appear.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (translucentNavigation) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // LAYOUT_FULLSCREEN lets the content extend beneath the status bar. LAYOUT_STABLE keeps
        // the reported insets steady when the bars change.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (lightMode) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // This replaces all earlier system UI flags on the decor view, so any flags set before
        // this call are lost.
        window.getDecorView().setSystemUiVisibility(flags);
    }

    public static void setStatusBarColor(Window window, int color) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
