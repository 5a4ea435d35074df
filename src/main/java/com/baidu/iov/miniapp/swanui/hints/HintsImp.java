package com.baidu.iov.miniapp.swanui.hints;

import android.text.TextUtils;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.conversation.IConversationPresenter;
import com.baidu.iov.aiapp.adapter.voice.interfaces.HintsListener;
import com.baidu.iov.aiapp.adapter.voice.model.Hints;

import java.util.ArrayList;
import java.util.List;

/**
 * A mini app's suggestion phrases ("you can say ...") become the hints of the host's voice dialog,
 * which shows them one after the other while it is open; clearing them stops that.
 */
public class HintsImp implements HintsListener {
    private static final String TAG = "HintsImp";

    @Override
    public void showHints(Hints hints) {
        List<String> texts = new ArrayList<>();
        if (hints != null && hints.hints != null) {
            for (Hints.HintItem item : hints.hints) {
                if (item != null && !TextUtils.isEmpty(item.text)) {
                    texts.add(item.text);
                }
            }
        }
        render(texts.isEmpty() ? null : texts);
    }

    @Override
    public void clearHints() {
        render(null);
    }

    private void render(List<String> texts) {
        IConversationPresenter presenter = PresenterManager.getInstance().getConversationPresenter();
        if (presenter == null) {
            LogUtil2.d(TAG, "no voice dialog for the hints");
            return;
        }
        presenter.renderHint(texts);
    }
}
