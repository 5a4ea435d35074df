package com.baidu.galdera.adpter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Message;
import android.widget.TextView;

import com.baidu.carlife.core.connect.ConnectMessage;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;
import com.baidu.galdera.custom.DrivingStateManager;
import com.baidu.galdera.protobuf.GalderaGearInfoProto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The icon grid lists its titles; while driving, the partly disabled grid keeps cells 0 and 4+ only. */
@RunWith(RobolectricTestRunner.class)
public class HomeIconAdapterTest {

    private static void gear(int gear) {
        ConnectMessage message = new ConnectMessage(true);
        message.setData(GalderaGearInfoProto.GalderaGearInfo.newBuilder().setGear(gear).build());
        DrivingStateManager.getInstance().handleGearInfo(Message.obtain(null, 98345, message));
    }

    @Test
    public void drivingDisablesTheMiddleCells() {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        int icon = R.drawable.home_bg_item_selector;
        HomeIconAdapter adapter = new HomeIconAdapter(activity, new String[]{"A", "B", "C", "D", "E"},
                new int[]{icon, icon, icon, icon}, HomeIconAdapter.MODE_PARTIAL_DISABLED);
        assertEquals(4, adapter.getCount());
        TextView cell = adapter.getView(2, null, null).findViewById(R.id.item_tv);
        assertEquals("C", cell.getText().toString());
        assertTrue(adapter.isEnabled(2));

        gear(4);
        assertTrue(adapter.isEnabled(0));
        assertFalse(adapter.isEnabled(2));
        gear(1);
    }
}
