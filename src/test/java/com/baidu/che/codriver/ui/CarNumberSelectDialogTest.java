package com.baidu.che.codriver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.baidu.che.codriver.R;
import com.baidu.che.codriver.widget.GalderaFitGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CarNumberSelectDialogTest {

    /** The plate picker shows the province prefixes in its grid; tapping one reports it and closes the dialog. */
    @Test
    public void tappedPrefixIsReportedAndDialogCloses() {
        List<String> chosen = new ArrayList<>();
        CarNumberSelectDialog dialog = new CarNumberSelectDialog(
                Robolectric.buildActivity(android.app.Activity.class).setup().get(), chosen::add);
        dialog.show();

        GalderaFitGridView grid = dialog.findViewById(R.id.gv_num);
        assertEquals(33, grid.getChildCount());
        TextView third = grid.getChildAt(2).findViewById(R.id.tv_preix);
        third.performClick();

        assertEquals("鄂", chosen.get(0));
        assertFalse(dialog.isShowing());
    }
}
