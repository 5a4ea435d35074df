package com.baidu.iov.aiapp.adapter.ui.api;

import android.content.Context;

import com.baidu.iov.aiapp.adapter.ui.service.DatePickerService;

import org.json.JSONObject;

/**
 * The host's date and time pickers (ServiceProvider.provideWidget); the JSON is the mini-app's picker request.
 */
public interface WidgetService {

    void showDatePickerDialog(Context context, JSONObject params, DatePickerService.DatePickerCallback callback);

    void showTimePckerDialog(Context context, JSONObject params, DatePickerService.DatePickerCallback callback);
}
