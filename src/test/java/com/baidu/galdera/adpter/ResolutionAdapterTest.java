package com.baidu.galdera.adpter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.galdera.core.screen.video.Resolution;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ResolutionAdapterTest {

    @Test
    public void theCurrentSizeIsCheckedWithItsFullSizeAndTheDefaultOneIsTagged() {
        Resolution hd = new Resolution(1920, 720);
        hd.addChild(new Resolution(1920, 720)); // a width group holds its sizes
        Resolution sd = new Resolution(1280, 480);
        sd.setType(Resolution.TYPE_DEFAULT);
        ResolutionAdapter adapter = new ResolutionAdapter(RuntimeEnvironment.getApplication());
        adapter.setData(new ArrayList<>(Arrays.asList(hd, sd)), new int[]{1920, 720});
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        View first = adapter.getView(0, null, parent);
        View second = adapter.getView(1, null, parent);
        assertEquals("1920 x 720 " + View.VISIBLE, text(first, R.id.title) + " " + first.findViewById(R.id.check).getVisibility());
        assertEquals("1280 默认 " + View.INVISIBLE, text(second, R.id.title) + " " + text(second, R.id.des) + " "
                + second.findViewById(R.id.check).getVisibility());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
