package com.baidu.iov.miniapp.swanui.hints;

import static org.junit.Assert.assertEquals;

import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.conversation.ConversationPresenter;
import com.baidu.che.codriver.uiinterface.IVrDialog;
import com.baidu.iov.aiapp.adapter.voice.model.Hints;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A mini app's suggestion phrases become the voice dialog's hints; clearing them stops the rotation. */
@RunWith(RobolectricTestRunner.class)
public class HintsImpTest {

    @Test
    public void miniAppHintsShowInTheVoiceDialog() {
        PresenterManager.getInstance().init();
        List<String> shown = new ArrayList<>();
        ConversationPresenter presenter = (ConversationPresenter) PresenterManager.getInstance().getConversationPresenter();
        presenter.attachView(new Dialog(shown));
        try {
            Hints hints = new Hints();
            hints.hints = Arrays.asList(item("play the next song"), item(""), item("open the map"));
            HintsHolder.getInstance().showHints(hints);
            ShadowLooper.idleMainLooper();
            assertEquals(Arrays.asList(ConversationPresenter.HINT_HEAD_XIAODUXIAODU + "play the next song\""), shown);
            ShadowLooper.idleMainLooper(ConversationPresenter.HINT_DELAY_MS, java.util.concurrent.TimeUnit.MILLISECONDS);
            assertEquals(ConversationPresenter.HINT_HEAD_XIAODUXIAODU + "open the map\"", shown.get(1));
            HintsHolder.getInstance().clearHints();
            ShadowLooper.idleMainLooper(3 * ConversationPresenter.HINT_DELAY_MS, java.util.concurrent.TimeUnit.MILLISECONDS);
            assertEquals(2, shown.size());
        } finally {
            presenter.attachView(null);
        }
    }

    private static Hints.HintItem item(String text) {
        Hints.HintItem item = new Hints.HintItem();
        item.text = text;
        return item;
    }

    private static class Dialog implements IVrDialog {
        private final List<String> shown;
        Dialog(List<String> shown) { this.shown = shown; }
        public void show(String result) { shown.add(result); }
        public boolean isShowing() { return true; }
        public void show() { }
        public void startListening() { }
        public void asrVolume() { }
        public void thinking() { }
        public void idle() { }
        public void speak(String text) { }
        public void startSpeaking() { }
        public void updateTempResult(String result) { }
        public void updateMood(int mood) { }
        public void dismiss(int type) { }
        public boolean hasRecordPermission() { return true; }
    }
}
