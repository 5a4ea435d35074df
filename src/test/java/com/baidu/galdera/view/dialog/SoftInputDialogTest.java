package com.baidu.galdera.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baidu.carlife.core.screen.presentation.mvp.DialogManager;
import com.baidu.carlife.core.screen.presentation.mvp.TestDialogHost;
import com.baidu.galdera.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The car keyboard types its keys into the field at the cursor; mode switches to digits; D-pad down closes it. */
@RunWith(RobolectricTestRunner.class)
public class SoftInputDialogTest {

    @After
    public void tearDown() {
        DialogManager.getInstance().setDelegate(null);
    }

    @Test
    public void keysTypeIntoTheField() {
        DialogManager.getInstance().setDelegate(new TestDialogHost(RuntimeEnvironment.getApplication()));
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setText("ac");
        field.setSelection(1);
        SoftInputDialog dialog = new SoftInputDialog(RuntimeEnvironment.getApplication(), field);
        DialogManager.getInstance().showDialog(dialog);
        LinearLayout keys = dialog.findViewById(R.id.layout_key);
        assertEquals(26, keys.getChildCount());

        keys.getChildAt(1).performClick(); // "b" at the cursor
        assertEquals("abc", field.getText().toString());
        dialog.findViewById(R.id.key_delete).performClick();
        assertEquals("ac", field.getText().toString());

        dialog.findViewById(R.id.btn_mode).performClick();
        assertEquals("1", ((Button) keys.getChildAt(0)).getText().toString());
        keys.getChildAt(0).performClick();
        assertEquals("a1c", field.getText().toString());

        View mode = dialog.findViewById(R.id.btn_mode);
        mode.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertTrue(dialog.isDismiss());
    }
}
