package com.baidu.che.codriver.vr.ui;

/**
 * 和语音对话上屏内容相关的UI组件。
 */
public interface UiComponent extends UiTag {
}
