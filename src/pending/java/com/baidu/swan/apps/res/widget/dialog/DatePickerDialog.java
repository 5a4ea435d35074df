package com.baidu.swan.apps.res.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.swan.apps.R;
import com.baidu.swan.apps.res.ui.BdDatePicker;

import java.util.Date;

/**
 * Dialog showing date picker view
 */
public class DatePickerDialog extends SwanAppPickerDialog {

    /**
     * These values are only staged here; setupPicker() copies them into the picker during
     * onCreate(), so changing them after the dialog is created does not move the wheels.
     */
    private int year;
    private int month;
    private int day;
    private BdDatePicker picker;

    private Date startDate;
    private Date endDate;

    private String fields;

    /**
     * Whether the date picker is disable or not
     */
    private boolean disabled;

    DatePickerDialog(Context context) {
        super(context, R.style.NoTitleDialog);
    }

    DatePickerDialog(Context context, boolean cancelable,
                     DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Set current year
     *
     * @param year int
     */
    public void setYear(int year) {
        this.year = year;
    }

    /**
     * get current year
     *
     * @return int
     */
    public int getYear() {
        // Reads the live wheel, not the staged field. picker is null until onCreate() has run, so
        // calling this before the dialog is created throws a NullPointerException. The same holds
        // for getMonth() and getDay().
        return picker.getYear();
    }

    /**
     * Set current month
     *
     * @param month int
     */
    public void setMonth(int month) {
        this.month = month;
    }

    /**
     * get current month
     *
     * @return int
     */
    public int getMonth() {
        return picker.getMonth();
    }

    /**
     * Set current day
     *
     * @param day int
     */
    public void setDay(int day) {
        this.day = day;
    }

    /**
     * get current day
     *
     * @return int
     */
    public int getDay() {
        return picker.getDay();
    }

    private boolean isWheelViewVisible(String field) {
        return picker.isWheelViewVisible(field);
    }

    /**
     * Get selected date
     *
     * @return formatted date string, like "2018-08-17"
     */
    public String getSelectedDate() {
        // Visible wheels are joined in year-month-day order, with month and day padded to two
        // digits. For example, 2018/8/17 with all wheels visible gives "2018-08-17", and with the
        // day hidden gives "2018-08". If no wheel is visible the result is "".
        StringBuilder stringBuilder = new StringBuilder();
        if (isWheelViewVisible("year")) {
            stringBuilder.append(String.format("%d-", getYear()));
        }
        if (isWheelViewVisible("month")) {
            stringBuilder.append(String.format("%02d-", getMonth()));
        }
        if (isWheelViewVisible("day")) {
            stringBuilder.append(String.format("%02d", getDay()));
        }
        String date = stringBuilder.toString();
        // Only the single dash left by the last visible part is trimmed. Year only gives "2018-",
        // which becomes "2018"; year and day give "2018-17".
        if (date.endsWith("-")) {
            date = date.substring(0, date.length() - 1);
        }
        return date;
    }

    /**
     * Init date picker
     */
    private void setupPicker() {
        picker = new BdDatePicker(getContext());
        FrameLayout.LayoutParams pickerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pickerParams.gravity = Gravity.CENTER_HORIZONTAL;
        picker.setLayoutParams(pickerParams);
        picker.setScrollCycle(true);
        // The range and the staged date are all handed over before updateDatas(), and fields and
        // disabled are applied after it.
        picker.setStartDate(startDate);
        picker.setEndDate(endDate);
        picker.setYear(this.year);
        picker.setMonth(this.month);
        picker.setDay(this.day);
        picker.updateDatas();
        picker.setFields(fields);
        picker.setDisabled(disabled);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The picker is built only here, so every setter on this dialog must be called before
        // show().
        setupPicker();
        getBuilder().setContentView3(picker);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Set date picker fields
     *
     * @param fields the fields to show
     */
    public void setFields(String fields) {
        this.fields = fields;
    }

    /**
     * Set whether disable date picker
     *
     * @param disabled boolean
     */
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /**
     * Set start date
     *
     * @param startDate the start date
     */
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * Set end date
     *
     * @param endDate the end date
     */
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /**
     * Keeps the options until build() copies them onto the dialog that the base constructor
     * created through createDialog().
     */
    public static class DatePickerBuilder extends SwanAppPickerBuilder {

        public Date defaultDate;
        private String fields;
        private boolean disabled;
        public Date startDate;
        public Date endDate;

        public DatePickerBuilder(Context context) {
            super(context);
        }

        @Override
        protected SwanAppPickerDialog createDialog(Context context) {
            return new DatePickerDialog(context);
        }

        /**
         * Set start date
         *
         * @param startDate the start date
         * @return the current builder
         */
        public DatePickerBuilder setStartDate3(Date startDate) {
            this.startDate = startDate;
            return this;
        }

        /**
         * Set end date
         *
         * @param endDate the end date
         * @return the current builder
         */
        public DatePickerBuilder setEndDate3(Date endDate) {
            this.endDate = endDate;
            return this;
        }

        /**
         * Set default date
         *
         * @param date the default date
         * @return the current builder
         */
        public DatePickerBuilder setDefaultDate(Date date) {
            this.defaultDate = date;
            return this;
        }

        /**
         * Set date picker fields
         *
         * @param fields the fields to show
         * @return the current builder
         */
        public DatePickerBuilder setFields3(String fields) {
            this.fields = fields;
            return this;
        }

        /**
         * Set whether disable date picker
         *
         * @param disabled boolean
         * @return the current builder
         */
        public DatePickerBuilder setDisabled3(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        @Override
        public SwanAppPickerDialog build() {
            // The cast holds because createDialog() in this builder returns a DatePickerDialog.
            DatePickerDialog dialog = (DatePickerDialog) super.build();
            dialog.setFields(fields);
            dialog.setDisabled(disabled);
            if (defaultDate != null) {
                // java.util.Date counts years from 1900 and months from 0, in the local time zone.
                // For 17 Aug 2018, getYear() is 118, giving 2018; getMonth() is 7, giving 8;
                // getDate() is 17. Without a default date the staged year, month and day stay 0.
                dialog.setYear(defaultDate.getYear() + 1900);
                dialog.setMonth(defaultDate.getMonth() + 1);
                dialog.setDay(defaultDate.getDate());
            }
            // A null bound leaves the dialog's own value untouched, which is null on a freshly
            // built dialog.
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
