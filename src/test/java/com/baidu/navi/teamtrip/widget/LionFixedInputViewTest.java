package com.baidu.navi.teamtrip.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.baidu.galdera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LionFixedInputViewTest {

    /**
     * The team code is typed one digit per box: the marker walks to the next empty box, the code is handed on only
     * when every box is full (and the boxes lock), and a 5-digit paste is refused.
     */
    @Test
    public void codeIsCommittedOnlyWhenAllSixBoxesAreFull() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LionFixedInputView input = new LionFixedInputView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.lfiv8_input_type, "number").build());
        List<String> codes = new ArrayList<>();
        input.setOnCompleteListener(new LionFixedInputView.Listener() {
            @Override
            public void onComplete(String str) {
                codes.add(str);
            }

            @Override
            public void onDelete(boolean isFull) {
            }
        });
        assertEquals(6, input.getChildCount());

        input.setText("12345");
        box(input, 0).setText("4");
        box(input, 1).setText("2");
        assertTrue(codes.isEmpty());
        assertEquals(ViewGroup.VISIBLE, ((ViewGroup) input.getChildAt(2)).getChildAt(1).getVisibility());

        input.clearText();
        input.setText("902117");
        assertEquals(List.of("902117"), codes);
        assertFalse(input.getChildAt(0).isEnabled());
    }

    private static EditText box(LionFixedInputView input, int i) {
        return (EditText) ((ViewGroup) input.getChildAt(i)).getChildAt(0);
    }
}
