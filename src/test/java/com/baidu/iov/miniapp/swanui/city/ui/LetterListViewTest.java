package com.baidu.iov.miniapp.swanui.city.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The city index: a touch picks the entry under the finger, the hot-cities entry first; each entry is told once. */
@RunWith(RobolectricTestRunner.class)
public class LetterListViewTest {

    @Test
    public void touchesPickTheEntryUnderTheFinger() {
        LetterListView view = new LetterListView(RuntimeEnvironment.getApplication());
        List<String> heard = new ArrayList<>();
        view.setOnTouchingLetterChangedListener(new LetterListView.OnTouchingLetterChangedListener() {
            public void onLetterChanged(String letter, float x) { heard.add(letter + "@" + x); }
            public void onTouchUp() { heard.add("up"); }
        });
        view.refreshLetters(new ArrayList<>(Arrays.asList("A", "B", "C")));
        view.layout(0, 0, 400, 40);
        view.draw(new Canvas(Bitmap.createBitmap(400, 40, Bitmap.Config.ARGB_8888)));

        // entries at x 0 (hot), 50, 70, 90 (density 1)
        touch(view, MotionEvent.ACTION_DOWN, 75);
        touch(view, MotionEvent.ACTION_MOVE, 80);
        touch(view, MotionEvent.ACTION_MOVE, 10);
        touch(view, MotionEvent.ACTION_UP, 10);
        assertEquals("[B@78.0, 热门@8.0, up]", heard.toString());
    }

    private static void touch(LetterListView view, int action, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 20, 0));
    }
}
