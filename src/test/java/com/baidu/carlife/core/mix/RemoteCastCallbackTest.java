package com.baidu.carlife.core.mix;

import static org.junit.Assert.assertSame;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.baidu.carlife.mixing.CastConfig;
import com.baidu.carlife.mixing.TouchListener;
import com.baidu.galdera.core.mix.AbsCastController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The vendor service's touch listener requests reach the bound cast controller. */
@RunWith(RobolectricTestRunner.class)
public class RemoteCastCallbackTest {

    static class Controller extends AbsCastController {
        @Override public CastConfig getCastConfig() { return null; }
        @Override public void prepareGaldeRaCast() { }
        @Override public void onConnectDetached() { }
        @Override public void onKeyEvent(KeyEvent keyEvent) { }
        @Override public void onTouch(MotionEvent motionEvent) { }
        TouchListener touchCallback() { return castCallback; }
    }

    private static void bind(AbsCastController controller) throws Exception {
        Field f = MixScreenManager.class.getDeclaredField("screenImpl");
        f.setAccessible(true);
        f.set(MixScreenManager.getInstance(), controller);
    }

    @After
    public void unbind() throws Exception {
        bind(null);
    }

    @Test
    public void addedTouchListenerIsSetAndARemoveDoesNotSetAnother() throws Exception {
        Controller controller = new Controller();
        bind(controller);
        TouchListener added = event -> { };
        TouchListener removed = event -> { };

        RemoteCastCallback.getInstance().addTouchListener(added);
        RemoteCastCallback.getInstance().removeTouchListener(removed);

        assertSame(added, controller.touchCallback());
    }
}
