package com.baidu.navisdk.framework.interfaces.diyspeak;

import org.json.JSONArray;

/**
 * @ClassName: IBNDiySpeakManager
 * @Description: 语音包自定义播报逻辑对外接口
 */
public interface IBNDiySpeakManager {

    /**
     * 语音包自定义播报是否打开（设置页面）
     *
     * @return 已打开或关闭
     */
    public boolean isOpen();

    /**
     * 语音包自定义播报是否支持预览
     *
     * @return true 支持预览
     */
    public boolean isPreviewing();

    /**
     * 获取用户当前自定义播报设置的xd语音包id
     *
     * @return xd语音包id
     */
    public int getDiyVoiceMode();

    /**
     * 解析云控下载的语音包自定义播报预览图片数据
     *
     * @param result 云控数据
     */
    public void parseCloudConfig(JSONArray result);
}
