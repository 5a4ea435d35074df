package com.baidu.navisdk.ui.navivoice.listener;

import com.baidu.navisdk.ui.navivoice.model.VoiceItemDataBean;

/**
 * 提示文字区域的点击事件接口
 */
public interface VoiceTitleAreaOnClickeListener {

    /**
     * 点击提示区域之后的事件处理
     * @param dataBean item的数据bean
     */
    void clickTipArea(VoiceItemDataBean dataBean);

}
