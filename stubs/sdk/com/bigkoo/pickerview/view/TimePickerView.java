// Stand-in for Android-PickerView's TimePickerView: a dialog with the platform's date picker (when year,
// month or day is picked) and time picker (when hours or minutes are); "确定" passes the chosen Date
// (seconds 0) to the OnTimeSelectListener, "取消" just closes.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private final AlertDialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar startDate, Calendar endDate,
                          boolean[] type) {
        Calendar initial = Calendar.getInstance();
        if (startDate != null && initial.before(startDate)) {
            initial = (Calendar) startDate.clone();
        }
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);

        DatePicker datePicker = null;
        // Any one of year, month or day brings the whole platform date picker, whereas the library
        // shows just the wheels that type enables.
        if (type[0] || type[1] || type[2]) {
            datePicker = new DatePicker(context);
            if (startDate != null) {
                datePicker.setMinDate(startDate.getTimeInMillis());
            }
            if (endDate != null) {
                datePicker.setMaxDate(endDate.getTimeInMillis());
            }
            datePicker.updateDate(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH),
                    initial.get(Calendar.DAY_OF_MONTH));
            content.addView(datePicker);
        }
        TimePicker timePicker = null;
        if (type[3] || type[4]) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            timePicker.setHour(initial.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(initial.get(Calendar.MINUTE));
            content.addView(timePicker);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(content);

        final Calendar base = initial;
        final DatePicker dates = datePicker;
        final TimePicker times = timePicker;
        dialog = new AlertDialog.Builder(context)
                .setView(scroll)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    Calendar chosen = (Calendar) base.clone();
                    if (dates != null) {
                        chosen.set(dates.getYear(), dates.getMonth(), dates.getDayOfMonth());
                    }
                    if (times != null) {
                        chosen.set(Calendar.HOUR_OF_DAY, times.getHour());
                        chosen.set(Calendar.MINUTE, times.getMinute());
                    }
                    // Seconds are always zeroed, even when type[5] asks for them, while the
                    // library's picker then offers a seconds wheel.
                    chosen.set(Calendar.SECOND, 0);
                    chosen.set(Calendar.MILLISECOND, 0);
                    if (listener != null) {
                        listener.onTimeSelect(chosen.getTime(), null);
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
