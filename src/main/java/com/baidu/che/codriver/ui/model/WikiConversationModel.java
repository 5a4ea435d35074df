/*
 * Conversation item typed as a wiki card; it holds no data and leaves state unset.
 */
package com.baidu.che.codriver.ui.model;

/**
 * 百科卡片传输类
 */
public class WikiConversationModel extends GalderaConversationBaseModel {

    public WikiConversationModel() {
        this.type = ItemType.TYPE_WIKI;
    }
}
