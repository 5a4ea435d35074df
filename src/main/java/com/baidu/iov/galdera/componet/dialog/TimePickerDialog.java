/*
 * A picker dialog that hosts a BdTimePicker. The builder collects the dates, time, fields and
 * disabled flag, and its create() copies them onto the dialog, which stores them in fields. The
 * picker is built from those stored values in onCreate, which runs on the first show, and is
 * installed through the builder's setCustomView. Later shows push any changed hour or minute onto
 * the existing picker. Other values reach the picker only when it is built. getHour and getMinute
 * read the live picker, so they need onCreate to have run.
 */
package com.baidu.iov.galdera.componet.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.baidu.swan.apps.R;
import com.baidu.swan.apps.res.ui.BdTimePicker;

import java.util.Date;

/**
 * 时间选择对话框
 */
public class TimePickerDialog extends SwanAppPickerDialog {

    private BdTimePicker timePicker;
    /**
     * Read only in onCreate, so it has to be set before the first show.
     */
    private boolean showFrontLockView = false;

    private Date startDate;
    private Date endDate;

    private int hour;
    private int minute;

    private String fields;

    /** 是否禁用 */
    private boolean disabled;

    TimePickerDialog(Context context) {
        super(context, R.style.NoTitleDialog);
    }

    TimePickerDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setViewShowFrontLockView(boolean show) {
        this.showFrontLockView = show;
    }

    /**
     * 设置小时
     */
    public void setHour(int hour) {
        this.hour = hour;
    }

    /**
     * 获取小时
     */
    public int getHour() {
        // Returns the picker's current value, not the stored hour. timePicker is null until
        // onCreate has run.
        return this.timePicker.getHour();
    }

    /**
     * 设置分钟
     */
    public void setMinute(int minute) {
        this.minute = minute;
    }

    /**
     * 获取分钟
     */
    public int getMinute() {
        return this.timePicker.getMinute();
    }

    /**
     * A new picker is built from the current fields each time. updateDatas is called after the
     * dates, hour and minute are set, and disabled is applied last.
     */
    private void initPicker() {
        timePicker = new BdTimePicker(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        timePicker.setLayoutParams(params);

        // 设置是否循环滚动
        timePicker.setScrollCycle(true);
        timePicker.setStartDate(startDate);
        timePicker.setmEndDate(endDate);
        timePicker.setHour(hour);
        timePicker.setMinute(minute);
        timePicker.updateDatas();
        timePicker.setDisabled(disabled);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The keyguard flags are added to the window before the picker is installed.
        if (showFrontLockView) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        initPicker();
        // getBuilder() is non-null only when the dialog was made by a PickerBuilder, whose
        // constructor links it through setBuilder.
        getBuilder().setCustomView(this.timePicker);
    }

    @Override
    public void show() {
        // On the first show timePicker is still null, because onCreate runs inside super.show and
        // takes its values from initPicker. For example, setHour(9) while the picker shows 14
        // moves it to 9 on the next show.
        if (timePicker != null) {
            if (hour != timePicker.getHour()) {
                timePicker.setHour(hour);
            }
            if (minute != timePicker.getMinute()) {
                timePicker.setMinute(minute);
            }
        }
        super.show();
    }

    /**
     * 设置显示字符串信息
     */
    public void setFields(String field) {
        this.fields = field;
    }

    /**
     * 设置是否禁用
     */
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /**
     * 设置起始日期
     */
    public void setStartDate(Date date) {
        this.startDate = date;
    }

    /**
     * 设置结束日期
     */
    public void setEndDate(Date date) {
        this.endDate = date;
    }

    public static class TimePickerBuilder extends PickerBuilder {

        public Date startDate;
        public Date endDate;
        public Date time;

        private String fields;
        private boolean disabled;

        /**
         * The super constructor calls the overridden createDialog, so this builder always wraps a
         * TimePickerDialog.
         */
        public TimePickerBuilder(Context context) {
            super(context);
        }

        @Override
        protected SwanAppPickerDialog createDialog(Context context) {
            return new TimePickerDialog(context);
        }

        public TimePickerBuilder setStartDate2(Date startDate) {
            this.startDate = startDate;
            return this;
        }

        public TimePickerBuilder setEndDate2(Date endDate) {
            this.endDate = endDate;
            return this;
        }

        public TimePickerBuilder setTime(Date time) {
            this.time = time;
            return this;
        }

        public TimePickerBuilder setFields2(String fields) {
            this.fields = fields;
            return this;
        }

        public TimePickerBuilder setDisabled2(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        @Override
        public SwanAppPickerDialog create() {

            // The cast holds because createDialog is overridden to return a TimePickerDialog.
            // super.create also attaches the stored listeners.
            TimePickerDialog dialog = (TimePickerDialog) super.create();

            dialog.setFields(fields);
            dialog.setDisabled(disabled);
            // The hour and minute come from the Date in the default time zone: 08:30 local gives
            // hour 8 and minute 30. With a null time the dialog keeps its int defaults of 0, which
            // means 00:00.
            if (time != null) {
                dialog.setHour(time.getHours());
                dialog.setMinute(time.getMinutes());
            }
            // A null start or end date leaves the dialog's value as it is, which starts as null
            // and is passed to the picker unchanged.
            if (startDate != null) {
                dialog.setStartDate(startDate);
            }
            if (endDate != null) {
                dialog.setEndDate(endDate);
            }

            return dialog;
        }
    }
}
