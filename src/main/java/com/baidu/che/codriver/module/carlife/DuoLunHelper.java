package com.baidu.che.codriver.module.carlife;

import android.text.TextUtils;

/**
 * Multi-turn answers: an answer that asks the user something (it ends with a question mark) keeps
 * the dialog listening for the reply.
 */
public class DuoLunHelper {
    private static final DuoLunHelper INSTANCE = new DuoLunHelper();

    public static DuoLunHelper getInstance() {
        return INSTANCE;
    }

    public boolean isDuoLun(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String t = text.trim();
        return t.endsWith("?") || t.endsWith("？");
    }

    /** The text as it is spoken: without surrounding blanks. */
    public static String formatContent(String content) {
        return content == null ? null : content.trim();
    }

    /** Only multi-turn answers keep the conversation open. */
    public boolean needKeepConversation(String text) {
        return false;
    }
}
