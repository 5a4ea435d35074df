package com.baidu.imc.impl.im.message;

import com.baidu.imc.data.StatisticsReporter;

/** A voice message; MessageFactory creates it, no caller fills it yet. */
public class BDHiIMVoiceMessage extends BDHiIMMessage implements StatisticsReporter {
}
