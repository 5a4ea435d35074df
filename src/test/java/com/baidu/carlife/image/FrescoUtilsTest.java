package com.baidu.carlife.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.os.Message;

import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.galdera.core.MessageHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FrescoUtilsTest {

    @Test
    public void aBlurRequestDispatches427WithABlurredBitmapOfTheSameSizeUnderTheMask() throws Exception {
        final Object[] got = new Object[1];
        MessageHandler handler = new MessageHandler() {
            @Override
            public void careAbout() {
                addMsg(427);
            }

            @Override
            public void handleMessage(Message msg) {
                got[0] = msg.obj;
            }
        };
        TouchMessageDispatcher.addListener(handler);
        Bitmap bitmap = Bitmap.createBitmap(9, 7, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        bitmap.setPixel(4, 3, Color.WHITE);

        FrescoUtils.applyGaussianBlurToBitmap(RuntimeEnvironment.getApplication(), bitmap);
        for (int i = 0; i < 500 && got[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TouchMessageDispatcher.removeListener(handler);

        assertNotNull(got[0]);
        Bitmap blurred = ((BitmapDrawable) ((LayerDrawable) got[0]).getDrawable(0)).getBitmap();
        assertEquals(9, blurred.getWidth());
        assertEquals(7, blurred.getHeight());
        assertNotEquals(Color.BLACK, blurred.getPixel(5, 3));
        assertNotEquals(Color.WHITE, blurred.getPixel(4, 3));
    }
}
