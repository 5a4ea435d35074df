/*
 * Message card that sets only the wiki type, with no payload.
 */
package com.baidu.che.codriver.ui.card;

/**
 * 资讯卡片
 *
 */
public class WikiCard extends BaseMessage {

    public WikiCard() {
        type = MessageType.TYPE_WIKI;
    }

}
