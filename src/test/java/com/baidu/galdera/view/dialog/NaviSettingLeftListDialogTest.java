package com.baidu.galdera.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.baidu.carlife.core.screen.presentation.mvp.DialogManager;
import com.baidu.carlife.core.screen.presentation.mvp.TestDialogHost;
import com.baidu.galdera.R;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.framework.interfaces.pronavi.IBNavigatorListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The navigation settings list hands a tapped row to its caller; close tells the guidance screen (action 105). */
@RunWith(RobolectricTestRunner.class)
public class NaviSettingLeftListDialogTest {

    @After
    public void tearDown() {
        DialogManager.getInstance().setDelegate(null);
        BNavigator.getInstance().setListener(null);
    }

    @Test
    public void rowGoesToCallerAndCloseTellsTheNavigator() {
        DialogManager.getInstance().setDelegate(new TestDialogHost(RuntimeEnvironment.getApplication()));
        List<Object> actions = new ArrayList<>();
        BNavigator.getInstance().setListener((IBNavigatorListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IBNavigatorListener.class}, (p, m, a) -> {
                    if (m.getName().equals("notifyOtherAction")) {
                        actions.addAll(Arrays.asList(a));
                    }
                    return null;
                }));
        int[] picked = {-1};
        NaviSettingLeftListDialog dialog = new NaviSettingLeftListDialog(RuntimeEnvironment.getApplication(),
                new ArrayAdapter<>(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1,
                        Arrays.asList("Day", "Night")), (parent, view, position, id) -> picked[0] = position);
        DialogManager.getInstance().showDialog(dialog);

        ListView list = dialog.findViewById(R.id.lv_content);
        list.performItemClick(null, 1, 1);
        assertEquals(1, picked[0]);

        dialog.findViewById(R.id.ib_close).performClick();
        assertTrue(dialog.isDismiss());
        assertEquals(Arrays.asList(105, 1, 1, null), actions);
    }
}
