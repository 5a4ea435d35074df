package com.baidu.navisdk.module.routeresult.view.support.module.futuretrip;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.baidu.navisdk.comapi.setting.BNSettingManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The departure time picker of the route page and of the future trip page: "现在出发" or a day of the coming week with hour and
 * minute. Confirm hands the time as "yyyy年MM月dd日 HH:mm:ss" (the form the departure setting keeps)
 * with flag 0 for leaving now, 1 for a chosen time.
 */
public class BNRRDateTimePickerView extends LinearLayout {
    static final String FORMAT = "yyyy年MM月dd日 HH:mm:ss";
    private static final int DAYS = 7;

    public interface FunctionBtnActionListener {
        void onClickCancelBtn(String stringTime, Date date, int... flags);

        void onClickConfirmBtn(String stringTime, Date date, int... flags);
    }

    private final NumberPicker mDayPicker;
    private final NumberPicker mHourPicker;
    private final NumberPicker mMinutePicker;
    private FunctionBtnActionListener mListener;

    public BNRRDateTimePickerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout pickers = new LinearLayout(context);
        mDayPicker = picker(context, 0, DAYS, null);
        setDisplayDate();
        mHourPicker = picker(context, 0, 23, "%02d时");
        mMinutePicker = picker(context, 0, 59, "%02d分");
        pickers.addView(mDayPicker);
        pickers.addView(mHourPicker);
        pickers.addView(mMinutePicker);
        addView(pickers);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickCancelBtn(null, null, 0);
            }
        });
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> confirm());
        buttons.addView(cancel);
        buttons.addView(confirm);
        addView(buttons);
        selUserSettingTime(false);
    }

    private static NumberPicker picker(Context context, int min, int max, final String format) {
        NumberPicker p = new NumberPicker(context);
        p.setMinValue(min);
        p.setMaxValue(max);
        if (format != null) {
            p.setFormatter(value -> String.format(Locale.US, format, value));
        }
        return p;
    }

    public void setFunctionBtnListener(FunctionBtnActionListener listener) {
        mListener = listener;
    }

    /** Names the days of the day wheel from today on ("今天", "明天", then dates). */
    public void setDisplayDate() {
        String[] days = new String[DAYS + 1];
        days[0] = "现在出发";
        Calendar c = Calendar.getInstance();
        for (int i = 1; i <= DAYS; i++) {
            days[i] = i == 1 ? "今天" : i == 2 ? "明天" : (String) DateFormat.format("MM月dd日", c);
            c.add(Calendar.DATE, 1);
        }
        mDayPicker.setDisplayedValues(days);
    }

    /** Shows the departure time the user set (when asked and when one is kept), else "现在出发". */
    public void selUserSettingTime(boolean jumpToUserSetting) {
        select(jumpToUserSetting ? getDate(BNSettingManager.getFutureTripInfo("")) : null);
    }

    public void selUserSettingTime(long timeStamp) {
        select(new Date(timeStamp));
    }

    /** Shows that time (a null date leaves the wheels as they are). */
    public void selUserSettingTime(Date date) {
        if (date != null) {
            select(date);
        }
    }

    /** The wheels on that time when it falls in the coming week; "现在出发" at the current time otherwise. */
    private void select(Date set) {
        Calendar c = Calendar.getInstance();
        int day = 0;
        if (set != null) {
            Calendar today = Calendar.getInstance();
            c.setTime(set);
            for (int i = 0; i < DAYS; i++) {
                if (today.get(Calendar.YEAR) == c.get(Calendar.YEAR)
                        && today.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR)) {
                    day = i + 1;
                    break;
                }
                today.add(Calendar.DATE, 1);
            }
            if (day == 0) {
                c = Calendar.getInstance();
            }
        }
        mDayPicker.setValue(day);
        mHourPicker.setValue(c.get(Calendar.HOUR_OF_DAY));
        mMinutePicker.setValue(c.get(Calendar.MINUTE));
    }

    private void confirm() {
        Calendar c = Calendar.getInstance();
        int day = mDayPicker.getValue();
        if (day > 0) {
            c.add(Calendar.DATE, day - 1);
            c.set(Calendar.HOUR_OF_DAY, mHourPicker.getValue());
            c.set(Calendar.MINUTE, mMinutePicker.getValue());
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        if (mListener != null) {
            mListener.onClickConfirmBtn((String) DateFormat.format(FORMAT, c), c.getTime(), day > 0 ? 1 : 0);
        }
    }

    /** The time kept as "yyyy年MM月dd日 HH:mm:ss"; null when there is none or it does not read. */
    public static Date getDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            return new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
