package com.baidu.galdera.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;
import com.baidu.galdera.wrong.UsbWrongManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Help by car (screen 612): the connection help's button, with no car stored, opens the brand choice. */
@RunWith(RobolectricTestRunner.class)
public class ConnectCarInfoFragmentTest {

    @Test
    public void helpWithoutAStoredCarAsksForTheBrand() {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        activity.getNaviFragmentManager().showFragment(609, null);
        shadowOf(Looper.getMainLooper()).idle();
        activity.getNaviFragmentManager().getCurrentFragment().getView().findViewById(R.id.help_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(612, activity.getNaviFragmentManager().getCurrentFragmentType());
        View view = activity.getNaviFragmentManager().getCurrentFragment().getView();
        assertEquals(activity.getString(R.string.connect_car_brand_select),
                ((TextView) view.findViewById(R.id.brand_title)).getText().toString());
        RadioGroup letters = view.findViewById(R.id.brand_index);
        assertEquals(UsbWrongManager.getInstance().getBrandNames().length, letters.getChildCount());
        assertEquals(UsbWrongManager.getInstance().getBrandIndex(), letters.getCheckedRadioButtonId());
    }
}
