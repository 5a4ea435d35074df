package com.baidu.iov.miniapp.swanui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.baidu.iov.aiapp.adapter.ui.api.WidgetService;
import com.baidu.iov.aiapp.adapter.ui.service.DatePickerService;
import com.baidu.iov.galdera.componet.dialog.DatePickerDialog;
import com.baidu.iov.galdera.componet.dialog.SwanAppPickerDialog;
import com.baidu.iov.galdera.componet.dialog.TimePickerDialog;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The host's date and time pickers for a mini app's picker request (fields, start, end, disabled, value;
 * the keys and defaults IOVDatesPicker names). OK reports the picked value ("yyyy-MM-dd" shortened to the
 * shown fields, or "HH:mm") through onSelected, the other button through onClick, backing out through onCancel.
 */
public class WidgetImp implements WidgetService {

    private static final String DATE = "yyyy-MM-dd";
    private static final String TIME = "HH:mm";

    @Override
    public void showDatePickerDialog(Context context, JSONObject params, final DatePickerService.DatePickerCallback callback) {
        JSONObject p = params == null ? new JSONObject() : params;
        DatePickerDialog.DatePickerDialogBuilder builder = new DatePickerDialog.DatePickerDialogBuilder(context);
        builder.withStartDate(parseDate(p.optString("start", "1900-01-01")))
                .withEndDate(parseDate(p.optString("end", "2099-12-31")))
                .withSelectedDate(orNow(parseDate(p.optString("value"))))
                .withFields(p.optString("fields"))
                .withDisabled(p.optBoolean("disabled"));
        show(builder, callback, new ValueReader() {
            @Override
            public String read(DialogInterface dialog) {
                return ((DatePickerDialog) dialog).getSelectedDate();
            }
        });
    }

    @Override
    public void showTimePckerDialog(Context context, JSONObject params, final DatePickerService.DatePickerCallback callback) {
        JSONObject p = params == null ? new JSONObject() : params;
        TimePickerDialog.TimePickerBuilder builder = new TimePickerDialog.TimePickerBuilder(context);
        builder.setStartDate2(parse(p.optString("start", "00:00"), TIME))
                .setEndDate2(parse(p.optString("end", "23:59"), TIME))
                .setTime(orNow(parse(p.optString("value"), TIME)))
                .setFields2(p.optString("fields"))
                .setDisabled2(p.optBoolean("disabled"));
        show(builder, callback, new ValueReader() {
            @Override
            public String read(DialogInterface dialog) {
                TimePickerDialog d = (TimePickerDialog) dialog;
                return String.format(Locale.US, "%02d:%02d", d.getHour(), d.getMinute());
            }
        });
    }

    private interface ValueReader {
        String read(DialogInterface dialog);
    }

    private void show(SwanAppPickerDialog.PickerBuilder builder, final DatePickerService.DatePickerCallback callback,
                      final ValueReader reader) {
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onSelected(dialog, reader.read(dialog), which);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onClick(dialog, which);
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callback.onCancel(dialog);
            }
        });
        builder.show2();
    }

    private static Date parse(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static Date parseDate(String text) {
        Date date = parse(text, DATE);
        if (date == null) {
            date = parse(text, "yyyy-MM");
        }
        if (date == null) {
            date = parse(text, "yyyy");
        }
        return date;
    }

    private static Date orNow(Date date) {
        return date == null ? new Date() : date;
    }
}
