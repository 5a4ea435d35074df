package com.baidu.xiaoduos.statistics.data;

public enum EventType {

  /**
   * value() returns this numeric code; OTHER_TYPE is -1 and the others run from 0 to 5.
   */
  OTHER_TYPE(-1),  // 其他类型
  VOICE_TYPE(0),  // 语音操作
  TOUCH_TYPE(1),    // 触摸操作
  MESSAGE_TYPE(2), // 消息类型
  KEY_TYPE(3),  // 按键
  DISPLAY_TYPE(4), // 显示类型
  BACKSTAGE_TYPE(5);// 后台类型
  private int value;

  private EventType(int value) {
    this.value = value;
  }

  public int value() {
    return value;
  }
}
