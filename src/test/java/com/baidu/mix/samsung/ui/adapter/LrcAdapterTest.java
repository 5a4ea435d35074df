package com.baidu.mix.samsung.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.galdera.music.bean.LrcItemBean;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LrcAdapterTest {

    @Test
    public void theLineAtThePlayTimeIsShownFullSizeAndTheOthersShrunk() {
        LrcAdapter adapter = new LrcAdapter(RuntimeEnvironment.getApplication());
        adapter.setLrcItems(Arrays.asList(new LrcItemBean(0, "a", false),
                new LrcItemBean(5000, "b", false), new LrcItemBean(9000, "c", false)));

        int index = adapter.getIndex(7000);
        adapter.setItemShowing(index, true);
        adapter.setItemShowing(7, true); // out of range: ignored
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        TextView current = adapter.getView(index, null, parent).findViewById(R.id.lrc_item_text);
        TextView other = adapter.getView(2, null, parent).findViewById(R.id.lrc_item_text);

        assertEquals(1, index);
        assertEquals("b", current.getText().toString());
        assertEquals(1.0f, current.getScaleX(), 0f);
        assertEquals(0.6f, other.getScaleX(), 0f);
        assertEquals(0, adapter.getIndex(-1));
    }
}
