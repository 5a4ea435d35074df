package com.baidu.che.codriver.ui.model;

/**
 * One line of the voice dialog: what the assistant answers (content, and the recorded prompt of
 * the same words, recordContent), the kind of card it shows (type) and what follows it (state: 1 =
 * the assistant listens again for the user's answer, 2 = the dialog ends after it).
 */
public class GalderaConversationBaseModel {

    public enum ItemType {
        TYPE_NORMAL_REQ,
        TYPE_NLP_STOCK,
        TYPE_NLP_WEATHER,
        TYPE_TRAIN,
        TYPE_TRAIN_LIST_SEARCH,
        TYPE_WIKI
    }

    /** What follows an answer, as the older callers name it: nothing special (state 0) or the dialog ends (2). */
    public enum ItemState {
        STATE_NORMAL,
        STATE_QUIT
    }

    public ItemType type = ItemType.TYPE_NORMAL_REQ;

    public int state;

    public String content;

    public String recordContent;

    /** The recognition or understanding error the answer reports (0: none). */
    public int error;

    /** Whether the answer is shown in the dialog, or only spoken. */
    public boolean isNeedShowDialog = true;

    public GalderaConversationBaseModel() {
    }

    public GalderaConversationBaseModel(ItemType type, ItemState state, String content) {
        this.type = type;
        this.state = state == ItemState.STATE_QUIT ? 2 : 0;
        this.content = content;
    }
}
