package com.baidu.mapframework.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MToastTest {

    /** A long message shown just before a short one stays up long; the short one stays up short. */
    @Test
    public void aLongMessageStaysUpLongEvenWhenAShortOneFollows() {
        Context context = RuntimeEnvironment.getApplication();
        MToast.show(context, "路线规划失败，请检查网络后重新尝试", 0, 0);
        MToast.show(context, "已收藏", 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        assertEquals(2, toasts.size());
        assertEquals(Toast.LENGTH_LONG, toasts.get(0).getDuration());
        assertEquals(Toast.LENGTH_SHORT, toasts.get(1).getDuration());
    }
}
