package com.baidu.navisdk.module.locationshare.view;

import static org.junit.Assert.assertEquals;

import android.inputmethodservice.Keyboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The group code keypad: its keys come from the keyboard resource; digits, delete and confirm reach the listener. */
@RunWith(RobolectricTestRunner.class)
public class CustomDigitKeyBoardViewTest {
    @Test
    public void keysReachTheListener() {
        CustomDigitKeyBoardView view = new CustomDigitKeyBoardView(RuntimeEnvironment.getApplication(), null);
        final StringBuilder heard = new StringBuilder();
        view.setKeyPressedListener(new CustomDigitKeyBoardView.OnKeyPressedListener() {
            public void onDigitKeyPressed(String key) {
                heard.append(key);
            }

            public void onDeletePressed() {
                heard.append('<');
            }

            public void onDonePressed() {
                heard.append('!');
            }
        });
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            view.onKey(key.codes[0], key.codes);
        }
        view.onKey(' ', null);
        assertEquals("123456789<0!", heard.toString());
    }
}
