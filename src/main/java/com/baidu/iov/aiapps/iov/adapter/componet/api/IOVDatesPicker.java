package com.baidu.iov.aiapps.iov.adapter.componet.api;

import android.content.Context;
import android.content.DialogInterface;

import org.json.JSONObject;

/**
 * The mini-app side's date and time pickers (AdapterInjector.getComponentHolder).
 */
public interface IOVDatesPicker {

    void showDatePickerDialog(Context context, JSONObject jsonObject, DatePickerListener datePickerListener);

    void showTimePckerDialog(Context context, JSONObject jsonObject, DatePickerListener datePickerListener);

    interface DatePickerListener {
        void onSelected(DialogInterface dialog, String value, int position);

        void onClick(DialogInterface dialog, int position);

        void onCancel(DialogInterface dialog);
    }
}
