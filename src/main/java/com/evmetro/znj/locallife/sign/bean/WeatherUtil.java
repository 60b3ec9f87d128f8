/*
 * Fills a shared map once, in a static block, from weather codes 0 to 38 to one of five icons,
 * picked by which range each code falls in.
 */
package com.evmetro.znj.locallife.sign.bean;

import android.annotation.SuppressLint;

import com.evmetro.znj.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Weather icon of each weather code: 0..3 clear, 4..9 cloudy, 10..19 rain, 20..25 snow,
 * 26..38 dust, fog, haze and wind.
 */
public class WeatherUtil {

    @SuppressLint("UseSparseArrays")
    public static final Map<Integer, Integer> weather = new HashMap<>();

    static {
        // Each code takes the first bound it does not exceed: 12 passes 3 and 9 and stops at 19,
        // giving rain; codes above 38 are absent, so get returns null.
        for (int code = 0; code <= 38; code++) {
            int icon;
            if (code <= 3) {
                icon = R.drawable.ic_weather_sunny;
            } else if (code <= 9) {
                icon = R.drawable.ic_weather_cloudy;
            } else if (code <= 19) {
                icon = R.drawable.ic_weather_rain;
            } else if (code <= 25) {
                icon = R.drawable.ic_weather_snow;
            } else {
                icon = R.drawable.ic_weather_fog;
            }
            weather.put(code, icon);
        }
    }
}
