/*
 * Callback for a tap on a voice item's video button, receiving that item's data.
 */
package com.baidu.navisdk.ui.navivoice.listener;

import com.baidu.navisdk.ui.navivoice.model.VoiceItemDataBean;

public interface VoiceVideoButtonOnClickListener {

    /**
     * 点击videoBtn之后的事件处理
     * @param dataBean item的数据bean
     */
    void clickVideoBtn(VoiceItemDataBean dataBean);

}
