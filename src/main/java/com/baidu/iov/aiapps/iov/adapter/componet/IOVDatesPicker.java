/*
 * Shows date and time picker dialogs through the widget service from ServiceProvider. The caller's
 * JSON options are passed through as given, and every selected, clicked and cancelled event is
 * relayed to the caller's listener. A private helper turns "HH:mm" text into a Date for today.
 */
package com.baidu.iov.aiapps.iov.adapter.componet;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.iov.aiapp.adapter.ui.service.DatePickerService;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

@Keep
@Service
@Singleton
public class IOVDatesPicker implements com.baidu.iov.aiapps.iov.adapter.componet.api.IOVDatesPicker {

    public static final String TAG = IOVDatesPicker.class.getCanonicalName();

    private static final String PARAMS_KEY_FIELDS = "fields";
    private static final String PARAMS_KEY_START = "start";
    private static final String PARAMS_KEY_END = "end";
    private static final String PARAMS_KEY_DISABLED = "disabled";

    /**
     * Default bounds are written as text: dates in year-month-day form and times in "HH:mm" form.
     */
    private static final String DEFAULT_START_DATE = "1900-01-01";
    private static final String DEFAULT_END_DATE = "2099-12-31";
    private static final String DEFAULT_START_TIME = "00:00";
    private static final String DEFAULT_END_TIME = "23:59";

    @Override
    public void showDatePickerDialog(Context context, JSONObject jsonObject, final DatePickerListener datePickerListener) {
        // The listener is called without a null check, so datePickerListener must be non-null for
        // any event to be delivered. Each callback argument is forwarded unchanged.
        ServiceProvider.provideWidget().showDatePickerDialog(context, jsonObject, new DatePickerService.DatePickerCallback() {
            @Override
            public void onSelected(DialogInterface dialog, String value, int position) {
                datePickerListener.onSelected(dialog, value, position);
            }

            @Override
            public void onClick(DialogInterface dialog, int position) {
                datePickerListener.onClick(dialog, position);
            }

            @Override
            public void onCancel(DialogInterface dialog) {
                datePickerListener.onCancel(dialog);
            }
        });
    }

    @Override
    public void showTimePckerDialog(Context context, JSONObject jsonObject, final DatePickerListener datePickerListener) {
        // Same relay as the date picker, routed through the widget's time picker call instead.
        ServiceProvider.provideWidget().showTimePckerDialog(context, jsonObject, new DatePickerService.DatePickerCallback() {
            @Override
            public void onSelected(DialogInterface dialog, String value, int position) {
                datePickerListener.onSelected(dialog, value, position);
            }

            @Override
            public void onClick(DialogInterface dialog, int position) {
                datePickerListener.onClick(dialog, position);
            }

            @Override
            public void onCancel(DialogInterface dialog) {
                datePickerListener.onCancel(dialog);
            }
        });
    }

    /**
     * Parses "HH:mm" into today's date at that time; returns null if the text has no valid "HH:mm" form.
     */
    private Date parseTime(String hour) {
        // Null or empty input yields the current moment rather than null.
        if (TextUtils.isEmpty(hour)) {
            return new Date();
        }
        Date date = null;
        // Null is returned only when there is no colon or the split does not give exactly two
        // parts. For example, "12", "1:2:3" and "12:" all return null, because split drops the
        // trailing empty part of "12:".
        if (hour.contains(":")) {
            String[] hs = hour.split(":");
            if (hs != null && hs.length == 2) {
                try {
                    // The date is set to now before parsing. A non-numeric part such as "ab:30"
                    // makes the catch keep the current moment as the result instead of null.
                    date = new Date();
                    Calendar c = Calendar.getInstance();
                    c.setTime(date);
                    int hourInt = Integer.parseInt(hs[0]);
                    // An out-of-range part is skipped, not rejected. "25:30" keeps the current
                    // hour and sets the minute to 30. Seconds and milliseconds always keep their
                    // current values, so "08:15" gives today at 08:15 with the current seconds.
                    if (hourInt >= 0 && hourInt < 24) {
                        c.set(Calendar.HOUR_OF_DAY, hourInt);
                    }
                    int minuteInt = Integer.parseInt(hs[1]);
                    if (minuteInt >= 0 && minuteInt < 60) {
                        c.set(Calendar.MINUTE, minuteInt);
                    }
                    date = c.getTime();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return date;
    }
}
