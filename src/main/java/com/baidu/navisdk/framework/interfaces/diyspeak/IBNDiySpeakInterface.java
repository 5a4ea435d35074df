/*
 * Entry point that splits custom voice-pack broadcasting into a logic manager and a page view.
 */
package com.baidu.navisdk.framework.interfaces.diyspeak;

/**
 * @ClassName: IBNDiySpeakInterface
 * @Description: 语音包自定义播报对外接口
 */
public interface IBNDiySpeakInterface {
    /**
     * Fully qualified name string exposed as an interface constant.
     */
    public static final String COM_NAME_DIY = "com.baidu.navisdk.BNDiySpeakView";

    /**
     * 逻辑相关
     */
    public IBNDiySpeakManager getLogicInterface();

    /**
     * 页面相关
     */
    public IBNDiySpeakView getPageInterface();
}
