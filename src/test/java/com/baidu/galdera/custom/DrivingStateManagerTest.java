package com.baidu.galdera.custom;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.core.connect.ConnectMessage;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.galdera.protobuf.GalderaGearInfoProto;
import com.baidu.navi.fragment.NaviFragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrivingStateManagerTest {

    private static Message gear(int gear) {
        ConnectMessage message = new ConnectMessage(true);
        message.setData(GalderaGearInfoProto.GalderaGearInfo.newBuilder().setGear(gear).build());
        return Message.obtain(null, 98345, message);
    }

    @Test
    public void theCarsGearDrivesTheScreenStack() {
        NaviFragmentManager screens = Robolectric.buildActivity(GalderaActivity.class).setup().get()
                .getNaviFragmentManager();
        DrivingStateManager driving = DrivingStateManager.getInstance();

        driving.handleGearInfo(gear(4));
        assertTrue(screens.isDriving());
        driving.handleGearInfo(gear(9)); // not a gear: nothing changes
        assertTrue(screens.isDriving());
        driving.handleGearInfo(gear(1));
        assertFalse(screens.isDriving());

        // parked now: toggleDriving sends the driving gear as the car would; fed back, the screens drive
        MessageHandler car = new MessageHandler() {
            @Override
            public void careAbout() {
                addMsg(98345);
            }

            @Override
            public void handleMessage(Message msg) {
                driving.handleGearInfo(msg);
            }
        };
        TouchMessageDispatcher.addListener(car);
        boolean nowDriving = driving.toggleDriving();
        shadowOf(Looper.getMainLooper()).idle();
        TouchMessageDispatcher.removeListener(car);
        assertTrue(nowDriving);
        assertTrue(screens.isDriving());
    }
}
