/*
 * Shows a date chosen on a wheel picker inside a picker dialog. The nested builder collects the
 * bounds, an initial date, a fields string and a disabled flag, and create() copies them onto the
 * dialog through its setters. onCreate then builds the picker from those stored values and
 * installs it as the builder's custom view. The picker exists only after onCreate, so the getters
 * and getSelectedDate read its current wheels rather than the stored fields, and they need the
 * dialog to have been created first.
 */
package com.baidu.iov.galdera.componet.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.baidu.swan.apps.R;
import com.baidu.swan.apps.res.ui.BdDatePicker;

import java.util.Date;

public class DatePickerDialog extends SwanAppPickerDialog {

    /**
     * Initial date handed to the picker when it is built; month here is 1-based.
     */
    private int year, month, day;
    private String fields;
    private boolean disabled;
    private Date startDate, endDate;
    private BdDatePicker picker;

    DatePickerDialog(Context context) {
        super(context, R.style.NoTitleDialog);
    }

    DatePickerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * Reads the live wheel rather than the field set by setYear, so the two differ once the user
     * scrolls; getMonth and getDay work the same way.
     */
    public int getYear() {
        return picker.getYear();
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getMonth() {
        return picker.getMonth();
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getDay() {
        return picker.getDay();
    }

    private boolean isWheelViewVisible(String key) {
        return picker.isWheelViewVisible(key);
    }

    /**
     * Joins the visible wheels as year-month-day, with month and day zero-padded to two digits.
     * When the day wheel is hidden, the text ends in a dash (a month of 5 gives '...-05-'), and
     * that last character is dropped. When no wheel is visible, the result is an empty string.
     */
    public String getSelectedDate() {
        StringBuilder date = new StringBuilder();
        if (isWheelViewVisible("year")) {
            date.append(String.format("%d-", getYear()));
        }
        if (isWheelViewVisible("month")) {
            date.append(String.format("%02d-", getMonth()));
        }
        if (isWheelViewVisible("day")) {
            date.append(String.format("%02d", getDay()));
        }
        String result = date.toString();
        if (result.endsWith("-")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    private void buildPicker() {
        picker = new BdDatePicker(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        picker.setLayoutParams(layoutParams);
        picker.setScrollCycle(true);
        // The bounds and the initial date are all passed before updateDatas, and the fields string
        // and the disabled flag only after it.
        picker.setStartDate(startDate);
        picker.setEndDate(endDate);
        picker.setYear(year);
        picker.setMonth(month);
        picker.setDay(day);
        picker.updateDatas();
        picker.setFields(fields);
        picker.setDisabled(disabled);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs when the dialog is first created, so setter calls made after that no longer reach
        // the picker.
        buildPicker();
        getBuilder().setCustomView(picker);
    }

    @Override
    public void show() {
        super.show();
    }

    public void setFields(String fields) {
        this.fields = fields;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setStartDate(Date date) {
        this.startDate = date;
    }

    public void setEndDate(Date date) {
        this.endDate = date;
    }

    public static class DatePickerDialogBuilder extends PickerBuilder {

        public Date startDate, selectedDate, endDate;
        private String fields;
        private boolean disabled;

        public DatePickerDialogBuilder(Context context) {
            super(context);
        }

        @Override
        protected SwanAppPickerDialog createDialog(Context context) {
            return new DatePickerDialog(context);
        }

        public DatePickerDialogBuilder withStartDate(Date date) {
            this.startDate = date;
            return this;
        }

        public DatePickerDialogBuilder withEndDate(Date date) {
            this.endDate = date;
            return this;
        }

        public DatePickerDialogBuilder withSelectedDate(Date date) {
            this.selectedDate = date;
            return this;
        }

        public DatePickerDialogBuilder withFields(String fields) {
            this.fields = fields;
            return this;
        }

        public DatePickerDialogBuilder withDisabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        @Override
        public SwanAppPickerDialog create() {
            // The cast relies on createDialog returning a DatePickerDialog, as the override above
            // does.
            DatePickerDialog dialog = (DatePickerDialog)super.create();
            dialog.setFields(fields);
            dialog.setDisabled(disabled);
            // Without a selected date, the dialog's year, month and day stay 0.
            if (selectedDate != null) {
                // Date counts years from 1900 and months from 0
                dialog.setYear(selectedDate.getYear() + 1900);
                dialog.setMonth(selectedDate.getMonth() + 1);
                dialog.setDay(selectedDate.getDate());
            }
            // Null bounds are skipped, which leaves the dialog's bound fields at their default of
            // null.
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
