package com.baidu.navisdk.module.routeresult.view.support.module.futuretrip;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BNRRFutureTripPanelViewTest {

    private static <T extends View> List<T> find(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
        return out;
    }

    @Test
    public void confirmGivesNowOrTheChosenDepartureTime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        final List<String> confirmed = new ArrayList<>();
        final List<Date> dates = new ArrayList<>();
        BNRRFutureTripPanelParams params = new BNRRFutureTripPanelParams();
        params.setContainerView(container);
        params.setFunctionBtnListener(new BNRRDateTimePickerView.FunctionBtnActionListener() {
            @Override
            public void onClickCancelBtn(String stringTime, Date date, int... flags) {
            }

            @Override
            public void onClickConfirmBtn(String stringTime, Date date, int... flags) {
                confirmed.add(flags[0] + " " + stringTime);
                dates.add(date);
            }
        });
        BNRRFutureTripPanelView panel = new BNRRFutureTripPanelView(activity, params);
        panel.show(false);
        assertEquals(View.VISIBLE, container.getVisibility());
        List<NumberPicker> pickers = find(container, NumberPicker.class, new ArrayList<>());
        Button confirm = find(container, Button.class, new ArrayList<>()).get(1);

        confirm.performClick();
        assertEquals('0', confirmed.get(0).charAt(0)); // leaving now

        pickers.get(0).setValue(2); // tomorrow
        pickers.get(1).setValue(8);
        pickers.get(2).setValue(30);
        confirm.performClick();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        String expected = DateFormat.format("yyyy年MM月dd日", tomorrow) + " 08:30:00";
        assertEquals("1 " + expected, confirmed.get(1));
        assertEquals(dates.get(1), BNRRDateTimePickerView.getDate(expected));
    }
}
