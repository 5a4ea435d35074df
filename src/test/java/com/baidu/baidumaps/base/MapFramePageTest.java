package com.baidu.baidumaps.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;
import com.baidu.platform.comapi.JNIInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MapFramePageTest {

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MapFramePage")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** A search from the page's box whose results have no child groups still shows its entries. */
    @Test
    public void searchWithoutChildGroupsShowsItsEntries() throws Exception {
        JNIInitializer.setContext(RuntimeEnvironment.getApplication()); // as the map platform's start does
        Activity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        MapFramePage page = new MapFramePage();
        View root = page.onCreateView(LayoutInflater.from(activity), null, null);
        ((EditText) root.findViewById(R.id.edit_search_box)).setText("gas station");
        root.findViewById(R.id.btn_search).performClick();
        for (int i = 0; i < 500 && !logged("onSearchComplete"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(logged("getChildrenList")); // this search's results carry no child groups
        assertTrue(logged("index: 1 name: "));
    }
}
