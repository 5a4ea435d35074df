package com.baidu.che.codriver.vr.ui;

/**
 * 和语音对话上屏内容相关的标记。
 */
public interface UiTag {
}
