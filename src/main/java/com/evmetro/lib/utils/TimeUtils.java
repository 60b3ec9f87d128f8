package com.evmetro.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * When the user last passed the app's unlock check; 0 asks for the check again.
     */
    private static long sTimeStamp;

    public static String getNowString(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    public static void setTimeStamp(long timeStamp) {
        sTimeStamp = timeStamp;
    }
}
