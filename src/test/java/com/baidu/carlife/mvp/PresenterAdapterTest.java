package com.baidu.carlife.mvp;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.galdera.custom.DrivingRules;
import com.baidu.galdera.custom.DrivingStateManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PresenterAdapterTest {

    @After
    public void tearDown() {
        DrivingRules.drivingDebug = true;
        if (DrivingStateManager.getInstance().isDriving()) {
            DrivingStateManager.getInstance().toggleDriving();
        }
        DrivingRules.drivingDebug = false;
    }

    /** The voice row is dimmed only while a regulated head unit reports a driving gear (CustomManager). */
    @Test
    public void voiceEntryDimmedWhileDrivingOnRegulatedChannel() {
        Context ctx = RuntimeEnvironment.getApplication();
        LinearLayout root = new LinearLayout(ctx);
        TextView text = new TextView(ctx);
        text.setId(7);
        root.addView(text);
        PresenterAdapter.ViewHolder holder = new PresenterAdapter.ViewHolder(root, 0);
        String voice = ctx.getString(R.string.home_more_voice);

        DrivingRules.drivingDebug = true;
        if (!DrivingStateManager.getInstance().isDriving()) {
            DrivingStateManager.getInstance().toggleDriving();
        }
        holder.setText(7, voice);
        assertEquals(0.2f, text.getAlpha(), 0f);
        holder.setText(7, "other");
        assertEquals(1f, text.getAlpha(), 0f);

        DrivingRules.drivingDebug = false;
        holder.setText(7, voice);
        assertEquals(1f, text.getAlpha(), 0f);
    }
}
