package com.baidu.navisdk.framework.message.bean;

/**
 * 自定义语音切换消息
 * 当消息发送成功后，构造消息的时候可以传递自定义的类型，从而区分消息类型
 */
public class CustomVoiceMessageBean extends BNMessageBeanBase {
    /**
     * 切换语音成功
     */
    public static final int SWITCH_VOICE_SUCCEED = 0;
    /**
     * 切换语音失败
     */
    public static final int SWITCH_VOICE_FAIL = 1;

    /**
     * 构造函数
     *
     * @param pType int 根据业务来定，可用不传，尽量使用负数
     */
    public CustomVoiceMessageBean(int pType) {
        // The outcome is carried only by this type, either SWITCH_VOICE_SUCCEED or
        // SWITCH_VOICE_FAIL.
        super(pType);

    }
}
