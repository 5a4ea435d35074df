package com.baidu.atomlibrary.util;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.baidu.atomlibrary.wrapper.EditTextWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The pickers a date/time input field opens: the picked value (yyyy-MM-dd, HH:mm) becomes the
 * field's value and is reported as its change.
 */
public class DateTimePickerUtils {
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    /** start/end: the allowed range as yyyy-MM-dd, or null for none. */
    public static void showDatePicker(Context context, String start, String end, final EditTextWrapper target) {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                deliver(target, String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        Long min = parseDate(start);
        Long max = parseDate(end);
        if (min != null) {
            dialog.getDatePicker().setMinDate(min);
        }
        if (max != null) {
            dialog.getDatePicker().setMaxDate(max);
        }
        dialog.show();
    }

    public static void showTimePicker(Context context, final EditTextWrapper target) {
        Calendar now = Calendar.getInstance();
        new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                deliver(target, String.format(Locale.US, "%02d:%02d", hour, minute));
            }
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
    }

    private static void deliver(EditTextWrapper target, String value) {
        target.setValue(value);
        target.emitChange(value);
    }

    private static Long parseDate(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(value).getTime();
        } catch (ParseException e) {
            return null;
        }
    }
}
