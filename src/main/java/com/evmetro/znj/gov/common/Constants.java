/*
 * Reformats timestamps of the form yyyy-MM-dd'T'HH:mm:ss into short display strings, using shared
 * static formatters in the device locale.
 */
package com.evmetro.znj.gov.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Constants {

    public static SimpleDateFormat sFromFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
    public static SimpleDateFormat sMMddFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
    public static SimpleDateFormat sMMddHHmmFormat = new SimpleDateFormat("MM.dd HH:mm", Locale.getDefault());

    public static String toMMdd(String timeString) {
        String result;
        try {
            // parse reads from the start of the string and does not need to consume all of it, so
            // trailing text after the seconds is ignored.
            Date date = sFromFormat.parse(timeString);
            result = sMMddFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparseable input returns the placeholder -- -- instead of throwing, and toMMddHHmm
            // does the same.
            result = "-- --";
        }
        return result;
    }

    public static String toMMddHHmm(String timeString) {
        String result;
        try {
            Date date = sFromFormat.parse(timeString);
            result = sMMddHHmmFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            result = "-- --";
        }
        return result;
    }

}
