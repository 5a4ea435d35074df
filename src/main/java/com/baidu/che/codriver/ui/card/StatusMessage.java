/*
 * Operation status card; success starts false and statusText empty.
 */
package com.baidu.che.codriver.ui.card;

/**
 * 各种操作状态
 */
public class StatusMessage extends BaseMessage {
    public boolean success = false;
    public String statusText = "";

    public StatusMessage() {
    }
}
