package com.evmetro.znj.util;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * Text helpers for amounts, phone numbers and names.
 */
public class Tool {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /**
     * An amount with two decimals, e.g. 12.5 gives "12.50".
     */
    public static String getString(double amount) {
        return new DecimalFormat("0.00").format(amount);
    }

    public static boolean isPhone(String phone) {
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone).matches();
    }

    /**
     * A phone number with its middle four digits masked, e.g. "13812345678" gives "138****5678".
     * Shorter text is returned as it is.
     */
    public static String getPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * Keeps only the digits.
     */
    public static String filterByNum(String text) {
        return text == null ? null : text.replaceAll("[^0-9]", "");
    }

    /**
     * Keeps only Chinese characters and the name separator "·".
     */
    public static String filterCharByZw(String text) {
        return text == null ? null : text.replaceAll("[^\\u4e00-\\u9fa5·]", "");
    }
}
