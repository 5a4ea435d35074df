package com.baidu.carlife.wrong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.carlife.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpUsbDebugViewTest {

    @Test
    public void guideShowsItsStepsOpensSettingsAndSwitchesToTheHuaweiWording() {
        Application app = RuntimeEnvironment.getApplication();
        final int[] clicks = {0};
        HelpUsbDebugView view = new HelpUsbDebugView(app, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks[0]++;
            }
        });
        TextView title = view.findViewById(R.id.title);
        TextView info2 = view.findViewById(R.id.info2);
        assertEquals(app.getString(R.string.usb_trun_debug_title1), title.getText().toString());
        assertEquals(app.getString(R.string.usb_trun_dev_info2), info2.getText().toString());

        view.findViewById(R.id.enter_iv_setting).performClick();
        assertEquals(1, clicks[0]);

        view.setHuaweiInfo();
        assertEquals(app.getString(R.string.usb_trun_debug_info_huawei), info2.getText().toString());

        view.startAnim();
        ImageView image = view.findViewById(R.id.image_a);
        assertTrue(((AnimationDrawable) image.getDrawable()).isRunning());
        view.stopAnim();
    }
}
