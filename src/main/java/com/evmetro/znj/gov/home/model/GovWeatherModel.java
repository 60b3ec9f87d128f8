/*
 * Shows the first day's weather from a GovWeatherRsp in three views, which the constructor finds
 * once.
 */
package com.evmetro.znj.gov.home.model;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.locallife.sign.bean.WeatherUtil;

public class GovWeatherModel {
    private TextView tvTemperature;
    private TextView tvWeatherDesc;
    private ImageView imgWeather;

    public GovWeatherModel(ViewGroup viewGroup) {
        tvTemperature = viewGroup.findViewById(R.id.tv_temperature);
        tvWeatherDesc = viewGroup.findViewById(R.id.tv_weather_desc);
        imgWeather = viewGroup.findViewById(R.id.img_weather);
    }

    public void setData(GovWeatherRsp weather) {
        // Leaves the views untouched unless error is the string 200 and data has at least one
        // entry.
        if (weather == null || !"200".equals(weather.error) || weather.data == null || weather.data.size() < 1) {
            return;
        }
        GovWeatherRsp.DataBean dataBean = weather.data.get(0);
        // For example, minTmp 12 and maxTmp 20 show as 12-20℃.
        tvTemperature.setText(String.format("%s-%s℃", dataBean.minTmp, dataBean.maxTmp));
        tvWeatherDesc.setText(dataBean.day);
        Integer drawable = WeatherUtil.weather.get(dataBean.dayCode);
        // An unmapped dayCode keeps whatever image was already shown.
        if (drawable != null) {
            imgWeather.setImageResource(drawable);
        }
    }
}
