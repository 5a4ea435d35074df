/*
 * Card holding a question and its answer; it keeps the default message type.
 */
package com.baidu.che.codriver.ui.card;

public class AskTextMessage extends BaseMessage {
    public String question;
    public String answer;

    public AskTextMessage() {
    }
}
