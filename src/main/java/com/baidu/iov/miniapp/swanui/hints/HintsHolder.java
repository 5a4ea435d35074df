package com.baidu.iov.miniapp.swanui.hints;

import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.iov.aiapp.adapter.voice.interfaces.HintsListener;
import com.baidu.iov.aiapp.adapter.voice.model.Hints;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's side of a mini app's voice suggestions (ServiceProvider.getHintsListener): the phrases go to the voice
 * conversation, which shows them in turn as "try saying" hints; clearing hands it an empty list (no hint).
 */
public class HintsHolder implements HintsListener {

    private static volatile HintsHolder instance;

    private HintsHolder() {
    }

    public static synchronized HintsHolder getInstance() {
        if (instance == null) {
            instance = new HintsHolder();
        }
        return instance;
    }

    @Override
    public void showHints(Hints hints) {
        List<String> texts = new ArrayList<>();
        if (hints != null && hints.hints != null) {
            for (Hints.HintItem item : hints.hints) {
                if (item != null && item.text != null && !item.text.isEmpty()) {
                    texts.add(item.text);
                }
            }
        }
        PresenterManager.getInstance().getConversationPresenter().renderHint(texts);
    }

    @Override
    public void clearHints() {
        PresenterManager.getInstance().getConversationPresenter().renderHint(new ArrayList<>());
    }
}
