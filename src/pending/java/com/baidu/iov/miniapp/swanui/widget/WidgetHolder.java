package com.baidu.iov.miniapp.swanui.widget;

import android.content.Context;
import android.content.DialogInterface;

import com.baidu.iov.aiapp.adapter.ui.api.WidgetService;
import com.baidu.iov.aiapp.adapter.ui.service.DatePickerService;
import com.baidu.iov.galdera.componet.dialog.DatePickerDialog;
import com.baidu.iov.galdera.componet.dialog.SwanAppPickerDialog;
import com.baidu.iov.galdera.componet.dialog.TimePickerDialog;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The host's date and time pickers for mini apps (ServiceProvider.provideWidget; IOVDatesPicker relays to it). The
 * request's "fields", "start", "end", "disabled" (the keys IOVDatesPicker names) and "value" (the shown choice) set
 * up the host's picker dialog; OK reports the choice (date "yyyy-MM-dd" as far as the fields go, time "HH:mm"),
 * Cancel reports the button, and a cancelled dialog reports that. Without start/end the picker spans 1900-01-01 to
 * 2099-12-31 (dates) and 00:00 to 23:59 (times), IOVDatesPicker's defaults.
 */
public class WidgetHolder implements WidgetService {

    private static volatile WidgetHolder instance;

    private WidgetHolder() {
    }

    public static synchronized WidgetHolder getInstance() {
        if (instance == null) {
            instance = new WidgetHolder();
        }
        return instance;
    }

    @Override
    public void showDatePickerDialog(Context context, JSONObject params, DatePickerService.DatePickerCallback callback) {
        JSONObject p = params != null ? params : new JSONObject();
        DatePickerDialog.DatePickerDialogBuilder builder = new DatePickerDialog.DatePickerDialogBuilder(context);
        builder.withStartDate(parseDate(p.optString("start"), "1900-01-01"))
                .withEndDate(parseDate(p.optString("end"), "2099-12-31"))
                .withSelectedDate(parseDate(p.optString("value"), null))
                .withFields(p.optString("fields", "day"))
                .withDisabled(p.optBoolean("disabled"));
        show(builder, callback, dialog -> ((DatePickerDialog) dialog).getSelectedDate());
    }

    @Override
    public void showTimePckerDialog(Context context, JSONObject params, DatePickerService.DatePickerCallback callback) {
        JSONObject p = params != null ? params : new JSONObject();
        TimePickerDialog.TimePickerBuilder builder = new TimePickerDialog.TimePickerBuilder(context);
        builder.setStartDate2(parseTime(p.optString("start"), "00:00"))
                .setEndDate2(parseTime(p.optString("end"), "23:59"))
                .setTime(parseTime(p.optString("value"), null))
                .setFields2(p.optString("fields"))
                .setDisabled2(p.optBoolean("disabled"));
        show(builder, callback, dialog -> String.format(Locale.US, "%02d:%02d",
                ((TimePickerDialog) dialog).getHour(), ((TimePickerDialog) dialog).getMinute()));
    }

    private interface ValueReader {
        String read(SwanAppPickerDialog dialog);
    }

    private static void show(SwanAppPickerDialog.PickerBuilder builder, DatePickerService.DatePickerCallback callback,
                             ValueReader reader) {
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            if (callback != null) {
                callback.onSelected(dialog, reader.read((SwanAppPickerDialog) dialog), which);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
            if (callback != null) {
                callback.onClick(dialog, which);
            }
        });
        builder.setOnCancelListener(dialog -> {
            if (callback != null) {
                callback.onCancel(dialog);
            }
        });
        builder.show2();
    }

    /** "yyyy-MM-dd"; empty or unreadable text gives the fallback (null = none). */
    static Date parseDate(String text, String fallback) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setLenient(false);
        for (String t : new String[]{text, fallback}) {
            if (t != null && !t.isEmpty()) {
                try {
                    return format.parse(t);
                } catch (ParseException ignored) {
                    // try the fallback
                }
            }
        }
        return null;
    }

    /** "HH:mm" as today at that time; empty or unreadable text gives the fallback (null = none). */
    static Date parseTime(String text, String fallback) {
        for (String t : new String[]{text, fallback}) {
            if (t == null) {
                continue;
            }
            String[] parts = t.split(":");
            if (parts.length != 2) {
                continue;
            }
            try {
                int hour = Integer.parseInt(parts[0].trim());
                int minute = Integer.parseInt(parts[1].trim());
                if (hour < 0 || hour > 23 || minute < 0 || minute > 59) {
                    continue;
                }
                Calendar c = Calendar.getInstance();
                c.set(Calendar.HOUR_OF_DAY, hour);
                c.set(Calendar.MINUTE, minute);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                return c.getTime();
            } catch (NumberFormatException ignored) {
                // try the fallback
            }
        }
        return null;
    }
}
