package com.baidu.carlife.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.carlife.model.LyricLine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** Lyric rows: each row shows its line's text. */
@RunWith(RobolectricTestRunner.class)
public class LrcAdapterTest {

    @Test
    public void eachRowShowsItsLyricLine() {
        LyricLine line = new LyricLine();
        line.setText("first line");
        line.setAuthor("singer");
        LrcAdapter adapter = new LrcAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(line)));

        TextView row = adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()))
                .findViewById(R.id.lrc_item_text);

        assertEquals("first line", row.getText().toString());
    }
}
