package com.baidu.iov.aiapp.adapter.ui.service;

import android.content.DialogInterface;

/**
 * Holds the callback of the host's date and time pickers (see ui.api.WidgetService).
 */
public interface DatePickerService {

    interface DatePickerCallback {
        void onSelected(DialogInterface dialog, String value, int position);

        void onClick(DialogInterface dialog, int position);

        void onCancel(DialogInterface dialog);
    }
}
