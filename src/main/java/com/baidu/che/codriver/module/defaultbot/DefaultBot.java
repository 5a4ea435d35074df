package com.baidu.che.codriver.module.defaultbot;

import android.content.Context;

import com.baidu.che.codriver.vr2.offline.us.base.BaseBot;
import com.baidu.che.codriver.nlu.NluResult;
import com.baidu.duer.dcs.util.message.ClientContext;

import java.util.Collections;
import java.util.List;

/**
 * The last of the offline bots: it names no card type, scores nothing and claims no result, so an utterance no other
 * bot takes is left to the cloud. No caller shows anything it should answer itself.
 */
public class DefaultBot extends BaseBot {

    public DefaultBot(Context context) {
        super(context);
    }

    @Override
    public boolean handleNluResult(NluResult offlineNluResult, List<ClientContext> contexts) {
        return false;
    }

    @Override
    public List<String> getCarTypeList() {
        return Collections.emptyList();
    }

    @Override
    public int getScore(NluResult offlineNluResult, List<ClientContext> contexts) {
        return 0;
    }

    @Override
    protected String getTtsFileName() {
        return "";
    }
}
