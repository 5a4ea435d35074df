package com.baidu.navisdk.module.routeresult.view.support.module.toolbox.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.BNContextManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ToolboxModelTest {

    @Test
    public void theToolboxKeepsTheOrderTheUserDraggedItInto() {
        BNContextManager.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
        ToolboxModel model = new ToolboxModel();
        model.init();
        assertTrue(model.isVehicleLimitAtTop()); // default order

        BNSettingManager.setToolboxMarkList(new ArrayList<>(Arrays.asList("favorite_route", "vehicle_limit")));
        ToolboxModel dragged = new ToolboxModel();
        dragged.init();
        assertTrue(dragged.isFavoriteRouteAtTop());
        assertTrue(dragged.isVehicleLimitAtSecond());
        assertFalse(dragged.isVehicleLimitAtTop());
    }
}
