package com.baidu.navisdk.module.future;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.baidu.navisdk.module.routeresult.view.support.module.futuretrip.BNRRDateTimePickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FutureTripTimePanelControllerTest {

    private static Button confirmButton(View v) {
        if (v instanceof Button && "确定".contentEquals(((Button) v).getText())) {
            return (Button) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = confirmButton(((ViewGroup) v).getChildAt(i));
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    @Test
    public void thePanelOpensOnTheDayChosenInTheHistogramAndConfirmsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Wrapper wrapper = new Wrapper();
        wrapper.setActivity(activity);
        FrameLayout mask = new FrameLayout(activity);
        FrameLayout container = new FrameLayout(activity);
        final List<String> confirmed = new ArrayList<>();
        FutureTripTimePanelController panel = new FutureTripTimePanelController(wrapper, mask, container,
                new BNRRDateTimePickerView.FunctionBtnActionListener() {
                    @Override
                    public void onClickCancelBtn(String date, Date yearMonthDate, int... param) {
                    }

                    @Override
                    public void onClickConfirmBtn(String date, Date yearMonthDate, int... param) {
                        confirmed.add(param[0] + " " + date);
                    }
                });
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 9);
        tomorrow.set(Calendar.MINUTE, 15);

        panel.setDisplayDate();
        panel.selectUserSettingTime(tomorrow.getTime());
        panel.show(false);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.VISIBLE, mask.getVisibility());
        confirmButton(container).performClick();

        assertEquals("[1 " + DateFormat.format("yyyy年MM月dd日", tomorrow) + " 09:15:00]", confirmed.toString());
    }
}
