package com.baidu.iov.galdera.componet.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.baidu.swan.apps.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** A dialog shown as an activity: its texts come from the builder, a button click reaches the builder's listener. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityDialogTest {

    @Test
    public void positiveClickReachesTheListenerAndCloses() {
        List<Integer> clicks = new ArrayList<>();
        new BaseActivityDialog.DialogBuilder().setTitle2("Title").setMessageText("Body")
                .setPositiveButton2("OK", (d, which) -> clicks.add(which))
                .setNegativeButton2("No", (d, which) -> clicks.add(which)).show();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<BaseActivityDialog> c = Robolectric.buildActivity(BaseActivityDialog.class, started).setup();
        BaseActivityDialog dialog = c.get();
        assertEquals("Body", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        dialog.findViewById(R.id.positive_button).performClick();
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE), clicks);
        assertTrue(dialog.isFinishing());
    }
}
