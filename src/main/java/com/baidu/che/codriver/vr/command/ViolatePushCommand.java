/*
 * Voice command whose constructor passes NLP data, UI callback and context to the base class; its
 * parseParam and excute overrides have empty bodies.
 */
package com.baidu.che.codriver.vr.command;

import android.content.Context;

import com.baidu.che.codriver.protocol.data.nlp.NLPResponseData;
import com.baidu.che.codriver.vr.GalderaUICallBack;

/**
 * 违章推送
 */

public class ViolatePushCommand extends BaseVoiceCommand{
    public ViolatePushCommand(NLPResponseData NLPData, GalderaUICallBack uiListener, Context context) {
        super(NLPData, uiListener, context);
    }

    @Override
    protected void parseParam() {

    }

    @Override
    public void excute() {
    }
}
