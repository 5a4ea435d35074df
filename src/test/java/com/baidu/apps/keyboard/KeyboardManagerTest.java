package com.baidu.apps.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import com.baidu.xiaoduos.box.keyboardlibrary.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyboardManagerTest {
    private final Host host = new Host();
    private EditText field;

    @Before
    public void showKeyboard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        field = new EditText(activity);
        KeyboardManager.getInstance().attach(activity, host, activity);
        KeyboardManager.getInstance().bindEditText(field);
        KeyboardManager.getInstance().showKeyboard();
    }

    private void press(int... keys) {
        for (int key : keys) {
            host.shown.findViewById(key).performClick();
        }
    }

    @Test
    public void englishShiftAndNumberKeysTypeIntoTheFieldAndFinishHides() {
        press(R.id.keyboard_letter_language, R.id.keyboard_a, R.id.keyboard_letter_shift, R.id.keyboard_b,
                R.id.keyboard_c, R.id.keyboard_letter_switch, R.id.keyboard_7, R.id.keyboard_num_delete,
                R.id.keyboard_9);
        assertEquals("aBc9", field.getText().toString());
        press(R.id.keyboard_num_finish);
        assertFalse(host.isDialogShown());
    }

    @Test
    public void pinyinWithNoCandidatesGoesInAsTypedOnSpace() {
        press(R.id.keyboard_n, R.id.keyboard_i);
        assertEquals("", field.getText().toString());
        press(R.id.keyboard_letter_space, R.id.keyboard_letter_space);
        assertEquals("ni ", field.getText().toString());
    }

    private static class Host implements DialogManager {
        BaseDialog shown;

        public void showDialog(BaseDialog dlg) { shown = dlg; }
        public void showDialogAt(BaseDialog dlg, BaseDialog.DialogGravity gravity) { shown = dlg; }
        public void addDialog(BaseDialog dlg) { shown = dlg; }
        public void hideDialog(BaseDialog dlg) { shown = null; }
        public void removeDialog(BaseDialog dlg) { shown = null; }
        public void cancelDialog() { shown = null; }
        public void dismissDialog() { shown = null; }
        public boolean isDialogShown() { return shown != null; }
    }
}
