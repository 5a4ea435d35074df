package com.baidu.carlife.focus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GridFocusAreaTest {

    /** The knob steps the grid one cell at a time; past the last cell the key goes on to the next area (none here). */
    @Test
    public void knobStepsCellsAndLeavesAtTheEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GridView grid = new GridView(activity);
        grid.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b", "c"}));
        activity.setContentView(grid);
        GridFocusArea area = new GridFocusArea(grid, 6);
        grid.requestFocusFromTouch();
        grid.setSelection(0);

        KeyEvent next = new KeyEvent(KeyEvent.ACTION_DOWN, 300);
        assertTrue(area.onKey(grid, 300, next));
        assertTrue(area.onKey(grid, 300, next));
        assertEquals(2, grid.getSelectedItemPosition());
        assertFalse(area.onKey(grid, 300, next));
        assertTrue(area.onKey(grid, 301, new KeyEvent(KeyEvent.ACTION_DOWN, 301)));
        assertEquals(1, grid.getSelectedItemPosition());
    }
}
