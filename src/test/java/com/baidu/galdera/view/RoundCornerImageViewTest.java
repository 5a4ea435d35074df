package com.baidu.galdera.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.baidu.galdera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class RoundCornerImageViewTest {

    @Test
    public void theRatioFromTheLayoutSetsTheHeightFromTheWidth() {
        RoundCornerImageView view = new RoundCornerImageView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.rcivRatio, "1.5").build());

        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        assertEquals(300, view.getMeasuredWidth());
        assertEquals(200, view.getMeasuredHeight());

        view.setRatio(0f); // no ratio: the height spec counts again
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        assertEquals(50, view.getMeasuredHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aShapeWithoutOwnSizeIsDrawnRounded() {
        RoundCornerImageView view = new RoundCornerImageView(RuntimeEnvironment.getApplication());
        view.setRadius(8f);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.RED);
        view.setImageDrawable(shape);
        view.layout(0, 0, 40, 40);

        Bitmap shown = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        assertEquals(Color.RED, shown.getPixel(20, 20));
    }
}
