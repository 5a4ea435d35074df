package com.baidu.navisdk.module.voice;

/**
 * <p>Title: VoiceSwitchData</p>
 * Description：语音包信息，包含语音包包名，信息包名，语音包类型，子语音包名
 */
public class VoiceSwitchData {
    public String mainPath;	//主路径
    public String speechPath;	//语音包文件名称
    public String textPath;  //信息包文件名称
    public String taskId;//在线语音包任务ID
    public String subPath;//子语音包名称
    /**
     * Defaults to 0 when unset; the string fields start null.
     */
    public int type = 0;//语音包类型
}
