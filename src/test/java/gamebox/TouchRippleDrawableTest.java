package gamebox;

import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A press during the previous tap's 200 ms exit still shows its ripple. */
@RunWith(RobolectricTestRunner.class)
public class TouchRippleDrawableTest {

    @Test
    public void aPressDuringThePreviousExitIsDrawn() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 100, 100);
        TouchRippleDrawable ripple = new TouchRippleDrawable(view);

        ripple.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ripple.onTouch(view, MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        ripple.onTouch(view, MotionEvent.obtain(100, 100, MotionEvent.ACTION_DOWN, 20, 20, 0));

        boolean[] drawn = {false};
        ripple.draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                drawn[0] = true;
            }
        });
        assertTrue(drawn[0]);
    }
}
