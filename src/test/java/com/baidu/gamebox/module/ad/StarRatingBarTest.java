package com.baidu.gamebox.module.ad;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class StarRatingBarTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aHalfStarIsFilledUpToItsMiddle() {
        // Defaults: no star drawables, stars of 80 px with gaps of 10, so the third star spans 180..260.
        StarRatingBar bar = new StarRatingBar(RuntimeEnvironment.getApplication());
        bar.setRating(2.5f);
        bar.layout(0, 0, 440, 80);

        Bitmap shown = Bitmap.createBitmap(440, 80, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(shown));
        assertEquals(Color.parseColor("#ff9100"), shown.getPixel(210, 40));
        assertEquals(Color.parseColor("#eeeeee"), shown.getPixel(230, 40));
    }
}
