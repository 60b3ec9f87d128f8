/*
 * Static helpers that read resources and screen metrics and control the soft keyboard. Most work
 * through the application context that ZNJApplication supplies, so callers need no context of
 * their own. The same class holds the app's lock state read from SharedPreferenceManager, an MD5
 * file-name maker, an id extractor for URLs, a stream reader, Gson parsing and two span builders
 * for highlighted text. The keyboard methods are the exception: they take a context, unwrap it to
 * its activity and act on that activity's window, doing nothing when no activity lies behind it.
 */
package com.evmetro.znj.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evmetro.lib.utils.StorageUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * App-wide helpers on the application context: resources, screen size, soft keyboard and a few
 * text and state helpers.
 */
public class Util {

    /**
     * Every resource helper below goes through this, so they all resolve against the application
     * context rather than against any screen's context.
     */
    private static Context context() {
        return ZNJApplication.getInstance().getContext();
    }

    public static String getString(int resId) {
        return context().getString(resId);
    }

    /**
     * The args fill the resource's format placeholders; for example, a resource reading %1$d items
     * with 3 gives 3 items.
     */
    public static String getString(int resId, Object... args) {
        return context().getString(resId, args);
    }

    public static String[] getStringArray(int resId) {
        return context().getResources().getStringArray(resId);
    }

    public static int resolveColor(int colorRes) {
        return ContextCompat.getColor(context(), colorRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(context(), drawableRes);
    }

    public static int getDimensionPixelSize(int dimenRes) {
        return context().getResources().getDimensionPixelSize(dimenRes);
    }

    /**
     * Adding 0.5 before the cast rounds to the nearest pixel: 1 dp at density 2.75 gives 3.25,
     * which truncates to 3, and 10 dp at density 1.5 gives 15.5, which truncates to 15.
     */
    public static int dp2px(float dp) {
        return (int) (dp * context().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenW() {
        DisplayMetrics metrics = context().getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenH() {
        DisplayMetrics metrics = context().getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * A full-width line of the given colour, as tall as the given dimension.
     */
    public static Drawable makeLine(int colorRes, int dimenRes) {
        GradientDrawable line = new GradientDrawable();
        line.setColor(resolveColor(colorRes));
        // Width 0 gives the shape no intrinsic width, so it fills whatever width its container
        // lays it out at, while the height comes from the dimension resource.
        line.setSize(0, getDimensionPixelSize(dimenRes));
        return line;
    }

    public static File getExternalImgFilesDir() {
        return StorageUtils.getExternalImgFilesDir(context());
    }

    /**
     * Stable file name for a path: the hex MD5 of the text.
     */
    public static String generate(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Hashes the UTF-8 bytes of the text; a null text throws NullPointerException here.
            byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Formatting a Byte with %02x adds 256 to negative values, so every byte gives two
                // lowercase hex digits: -1 gives ff and 10 gives 0a. The 16 digest bytes make a
                // 32-character name.
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Fallback when MD5 is unavailable: the decimal String hash, which can carry a minus
            // sign, for example -1234.
            return String.valueOf(text.hashCode());
        }
    }

    /**
     * Records when the app was last left, for the unlock check.
     */
    public static void updateTimeStamp(long timeStamp) {
        SharedPreferenceManager.instance().setTimeStamp(timeStamp);
    }

    public static boolean hasFingerPrintPassword() {
        return SharedPreferenceManager.instance().getHasFingerPrintPassword();
    }

    public static boolean hasPattern() {
        // A pattern counts as set when a non-empty hash is stored; null and empty both mean none
        // is set.
        return !TextUtils.isEmpty(SharedPreferenceManager.instance().getPatternSha1());
    }

    /**
     * The article id of a search-engine news link: its last path segment without the extension,
     * e.g. "http://host/a/b/12345.html" gives "12345".
     */
    public static String getChinaIdBySlip(String url) {
        if (TextUtils.isEmpty(url)) {
            // Null and empty URLs give null rather than an empty id.
            return null;
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        // lastIndexOf gives -1 when there is no slash, so the whole path is kept; a path ending in
        // a slash gives an empty string.
        String slip = path.substring(path.lastIndexOf('/') + 1);
        // The first dot ends the id, so 123.4.html gives 123; a segment without a dot is returned
        // whole.
        int dot = slip.indexOf('.');
        return dot >= 0 ? slip.substring(0, dot) : slip;
    }

    public static <T> T convertJsonToObject(String json, Class<T> clazz) {
        // Makes a new Gson on each call; a null json gives null, and malformed JSON throws Gson's
        // JsonSyntaxException.
        return new Gson().fromJson(json, clazz);
    }

    /**
     * Hides the keyboard opened for the focused view of the activity behind the context.
     */
    public static void hideSoftInputFromWindow(Context context) {
        // Dialog and other wrapped contexts are unwrapped to the activity behind them.
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // With nothing focused, the window's decor view is used, because hiding needs only a
        // window token from that window.
        View view = focus != null ? focus : activity.getWindow().getDecorView();
        hideSoftInput(view);
    }

    /**
     * Hides the keyboard of the window behind the context, e.g. after its dialog was dismissed.
     */
    public static void hideSoftInputWindow(Context context) {
        Activity activity = findActivity(context);
        if (activity != null) {
            hideSoftInput(activity.getWindow().getDecorView());
        }
    }

    private static void hideSoftInput(View view) {
        // The input method service comes from the view's own context; a null service leaves the
        // keyboard as it is.
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private static Activity findActivity(Context context) {
        // Walks down the chain of base contexts until it meets an activity. The application
        // context's chain ends in a base that is not a wrapper, so it gives null and the keyboard
        // methods do nothing.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static byte[] readInputStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads up to 4096 bytes at a time until read reports end of stream with -1, copying only
        // the count read each time.
        byte[] buffer = new byte[4096];
        int len;
        try {
            while ((len = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            // The stream is closed even when a read fails, so a caller gives up the stream by
            // passing it in.
            inputStream.close();
        }
        return out.toByteArray();
    }

    /**
     * The subject led by its attribute label in brackets, in the highlight colour, e.g.
     * "[投票]Title". A null attribute gives the subject alone.
     */
    public static CharSequence setAttributeStr(String subject, String attribute) {
        if (attribute == null) {
            return subject;
        }
        String label = "[" + attribute + "]";
        SpannableStringBuilder builder = new SpannableStringBuilder(label);
        // The colour spans only the bracketed label; the subject appended after it stays unstyled
        // because an exclusive-exclusive span does not grow over text added at its end.
        builder.setSpan(new ForegroundColorSpan(resolveColor(R.color.font_3899ff)), 0, label.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A null subject leaves the coloured label on its own.
        if (subject != null) {
            builder.append(subject);
        }
        return builder;
    }

    /**
     * Styles the first occurrence of target inside text with the given size (px) and colour, bold
     * when asked.
     */
    public static SpannableStringBuilder setColorSpannable(String text, String target, int textSizePx,
                                                           int color, boolean bold) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // A null or empty target, or one that isn't found, returns the text with no spans.
        int start = TextUtils.isEmpty(target) ? -1 : text.indexOf(target);
        if (start < 0) {
            return builder;
        }
        // Only the first match is styled: target 5 in 15 of 50 covers index 1 up to 2.
        int end = start + target.length();
        // The size is absolute pixels, not sp.
        builder.setSpan(new AbsoluteSizeSpan(textSizePx), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
