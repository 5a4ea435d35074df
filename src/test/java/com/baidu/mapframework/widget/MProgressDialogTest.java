package com.baidu.mapframework.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MProgressDialogTest {

    @Test
    public void aSecondShowReplacesTheFirstDialogAndCancelTellsItsListener() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MProgressDialog.show(activity, null, "first");
        shadowOf(Looper.getMainLooper()).idle();
        BMProgressDialog first = MProgressDialog.mProgress;
        final boolean[] cancelled = {false};
        MProgressDialog.show(activity, null, "second", dialog -> cancelled[0] = true);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(first.getDialog() == null || !first.getDialog().isShowing());
        assertEquals(MProgressDialog.mProgress, activity.getSupportFragmentManager().findFragmentByTag("BMProgressDialog"));
        MProgressDialog.mProgress.getDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled[0]);
        MProgressDialog.dismiss();
        assertNull(MProgressDialog.mProgress);
    }
}
