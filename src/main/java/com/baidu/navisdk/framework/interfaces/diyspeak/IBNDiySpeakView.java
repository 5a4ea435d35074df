package com.baidu.navisdk.framework.interfaces.diyspeak;

import com.baidu.navisdk.framework.interfaces.IBNLife;

/**
 * @ClassName: IBNDiySpeakView
 * @Description: 语音包自定义播报界面对外接口
 */
public interface IBNDiySpeakView extends IBNLife {


}
