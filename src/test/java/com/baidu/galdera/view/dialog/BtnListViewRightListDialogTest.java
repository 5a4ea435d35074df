package com.baidu.galdera.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.carlife.core.screen.presentation.mvp.DialogManager;
import com.baidu.carlife.core.screen.presentation.mvp.TestDialogHost;
import com.baidu.galdera.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The right-side list dialog lists its adapter under its title and hands the tapped row to the caller. */
@RunWith(RobolectricTestRunner.class)
public class BtnListViewRightListDialogTest {

    @After
    public void tearDown() {
        DialogManager.getInstance().setDelegate(null);
    }

    @Test
    public void tappedRowGoesToTheListener() {
        DialogManager.getInstance().setDelegate(new TestDialogHost(RuntimeEnvironment.getApplication()));
        ArrayAdapter<String> rows = new ArrayAdapter<>(RuntimeEnvironment.getApplication(),
                android.R.layout.simple_list_item_1, Arrays.asList("USB", "Bluetooth"));
        int[] picked = {-1};
        BtnListViewRightListDialog dialog = new BtnListViewRightListDialog(RuntimeEnvironment.getApplication(),
                R.string.alert_close, rows, (parent, view, position, id) -> picked[0] = position);
        DialogManager.getInstance().showDialog(dialog);

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.alert_close),
                ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        ListView list = dialog.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        assertEquals(1, picked[0]);
        assertTrue(DialogManager.getInstance().isDialogShown());
    }
}
