package com.baidu.iov.compenent.picker;

import static org.junit.Assert.assertEquals;

import com.baidu.iov.compenent.wheel.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A picker column moved to a choice reports the new index; an index outside its choices changes nothing. */
@RunWith(RobolectricTestRunner.class)
public class PickerViewTest {

    @Test
    public void choosingAnIndexReportsIt() {
        final List<String> events = new ArrayList<>();
        PickerView picker = new PickerView.Builder(RuntimeEnvironment.getApplication())
                .data(Arrays.asList("08", "09", "10"))
                .changedListener(new WheelView.OnWheelChangedListener() {
                    @Override
                    public void onWheelScroll(int scrollOffsetY) {
                    }

                    @Override
                    public void onWheelItemChanged(int oldPosition, int newPosition) {
                        events.add("changed " + oldPosition + "->" + newPosition);
                    }

                    @Override
                    public void onWheelSelected(int position) {
                        events.add("selected " + position);
                    }

                    @Override
                    public void onWheelScrollStateChanged(int state) {
                    }
                })
                .build();
        picker.setSelectedIndex(2);
        picker.setSelectedIndex(3);
        assertEquals(Arrays.asList("changed 0->2", "selected 2"), events);
    }
}
