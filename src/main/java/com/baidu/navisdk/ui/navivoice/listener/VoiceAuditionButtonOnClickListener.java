package com.baidu.navisdk.ui.navivoice.listener;

import com.baidu.navisdk.ui.navivoice.model.VoiceItemDataBean;

/**
 * 定义语音试听点击接口，便于子控件处理点击的一些动作
 */
public interface VoiceAuditionButtonOnClickListener {

    /**
     * 开始试听的时候触发
     * @param dataBean 当前对应语音的数据
     */
    void clickStart(VoiceItemDataBean dataBean);

    /**
     * 试听停止的时候触发
     * @param dataBean 当前对应语音的数据
     */
    void clickStop(VoiceItemDataBean dataBean);

}
