package com.baidu.baidunavis.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.baidu.galdera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BNPhoneDeclareDialogTest {

    /** The declaration can't be left with the back key; each button reports its answer and leaves closing to it. */
    @Test
    public void onlyTheButtonsAnswerAndBackIsIgnored() {
        List<String> answers = new ArrayList<>();
        BNPhoneDeclareDialog dialog = new BNPhoneDeclareDialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.setBNDeclareClickListener(new BNPhoneDeclareDialog.DeclareClickListener() {
            @Override
            public void onAgree() {
                answers.add("agree");
            }

            @Override
            public void onDisagree() {
                answers.add("disagree");
            }
        });
        dialog.show();

        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.bnav_declare_disagree).performClick();
        dialog.findViewById(R.id.bnav_declare_agree).performClick();

        assertEquals(List.of("disagree", "agree"), answers);
        assertTrue(dialog.isShowing());
    }
}
