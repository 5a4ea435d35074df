package com.baidu.che.codriver.ui.model;

/**
 * The phone card's conversation state.
 */
public class PhoneConversationModel {
    /** What the contact list shows: the matching names to choose from, or one number to confirm. */
    public enum UIType {
        TYPE_CONTACT_NAME, TYPE_NUM_CONFIRM
    }
}
