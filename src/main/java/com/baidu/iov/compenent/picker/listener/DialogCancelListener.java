package com.baidu.iov.compenent.picker.listener;

import androidx.annotation.Nullable;

import com.baidu.iov.compenent.picker.TimePickerView;

import java.util.Date;

/**
 * Receives the whole time each time a wheel of a TimePickerView comes to rest.
 */
public interface DialogCancelListener {
    /**
     * @param noon the AM/PM label, null in 24-hour mode
     * @param date the time of day, null when it does not parse
     */
    void onTimeSelected(TimePickerView view, int hour, int minute, @Nullable String noon, @Nullable Date date);
}
