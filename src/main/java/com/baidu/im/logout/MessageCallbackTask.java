/*
 * Runs a send transaction on the thread executing this task, handing it the message callback; any
 * exception from the send is printed and not rethrown.
 */
package com.baidu.im.logout;

import com.baidu.im.sdk.IMessageCallback;

/**
 * 调用消息回调的任务
 */
class MessageCallbackTask extends Object implements Runnable {

  private SendTransaction sender = null;
  private IMessageCallback callback = null;

  /**
   * 构造一个任务
   */
  public MessageCallbackTask(SendTransaction sender, IMessageCallback callback) {
    super();
    this.sender = sender;
    this.callback = callback;
  }

  public void run() {
    try {
      sender.start(callback);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
