package com.baidu.galdera.music.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.baidu.carlife.core.screen.presentation.mvp.DialogManager;
import com.baidu.carlife.core.screen.presentation.mvp.TestDialogHost;
import com.baidu.galdera.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The mobile-data tip tells the caller that showed it last which button the user pressed. */
@RunWith(RobolectricTestRunner.class)
public class MusicTipsDialogHelperTest {

    private TestDialogHost host;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        host = new TestDialogHost(RuntimeEnvironment.getApplication());
        DialogManager.getInstance().setDelegate(host);
    }

    @After
    public void tearDown() {
        DialogManager.getInstance().setDelegate(null);
    }

    private MusicTipsDialogHelper.DialogActionListener listener(final String name) {
        return new MusicTipsDialogHelper.DialogActionListener() {
            @Override public void onConfirm() { heard.add(name + " confirm"); }
            @Override public void onCancel() { heard.add(name + " cancel"); }
        };
    }

    @Test
    public void aTipClosedWithoutAButtonAndShownAgainAnswersTheNewCaller() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MusicTipsDialogHelper.INSTANCE.showQq4gDialog(activity, listener("first"));
        DialogManager.getInstance().cancelDialog(); // closed without a button, as by a tap around it
        MusicTipsDialogHelper.INSTANCE.showQq4gDialog(activity, listener("second"));

        host.holder.getChildAt(0).findViewById(R.id.second_btn_layout).performClick();
        assertEquals("[second confirm]", heard.toString());
    }
}
