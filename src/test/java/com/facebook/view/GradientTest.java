package com.facebook.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GradientTest {

    @Test
    public void rgbStopsWrittenWithSpacesKeepTheirColoursAndOffsets() {
        Gradient gradient = new Gradient("90deg, rgb(255, 0, 0) 20%, rgb(0, 0, 255) 80%",
                Gradient.GradientType.LINEAR, false, 1f);
        gradient.computeOffsets(100);

        assertEquals(Color.RED, gradient.colors[0]);
        assertEquals(Color.BLUE, gradient.colors[1]);
        assertEquals(0.2f, gradient.offsets[0], 0.001f);
        assertEquals(0.8f, gradient.offsets[1], 0.001f);
    }
}
