package com.baidu.baidumaps.poi.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.baidu.galdera.util.ToastUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OfflineCityMapPromptTest {

    @After
    public void tearDown() {
        ToastUtil.dismiss();
    }

    @Test
    public void noOfflineMapOfTheTargetCityTellsTheUserToDownloadIt() {
        TextView toast = new TextView(RuntimeEnvironment.getApplication());
        ToastUtil.getInstance().setToastView(toast);
        new OfflineCityMapPrompt().searchOfflineCityMap(3, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("尚未下载目标城市离线地图，下载后即可在网络不畅时离线搜索", toast.getText().toString());
    }
}
