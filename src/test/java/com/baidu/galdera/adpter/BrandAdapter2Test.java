package com.baidu.galdera.adpter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.navisdk.util.common.ScreenUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** The brand grid splits the screen's long side (less margins) into two cells per row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BrandAdapter2Test {

    @Test
    public void twoCellsShareTheLongSide() {
        Context context = RuntimeEnvironment.getApplication();
        ScreenUtil.getInstance().init(context);
        BrandAdapter2 adapter = new BrandAdapter2(context, new ArrayList<>(Arrays.asList("Audi", "BMW")));

        View cell = adapter.getView(1, null, null);
        assertEquals("BMW", ((TextView) cell.findViewById(R.id.text)).getText().toString());
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.default_80);
        assertEquals((800 - 3 * margin) / 2, cell.getLayoutParams().width);

        adapter.updata(null);
        assertEquals(0, adapter.getCount());
    }
}
