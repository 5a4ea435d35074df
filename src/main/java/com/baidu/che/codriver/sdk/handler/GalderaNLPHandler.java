/*
 * Handles language-understanding commands from another package: "set" registers the package and
 * command type with GalderaCustomManager, "nlp" passes the data text to
 * GalderaCdNLPManager.startNLPTask, and any other param is ignored; the reply is always null.
 */
package com.baidu.che.codriver.sdk.handler;

import com.baidu.che.codriver.sdk.manager.GalderaCdNLPManager;
import com.baidu.che.codriver.sdk.manager.GalderaCustomManager;
import com.baidu.che.codriver.util.GalderaLogUtil;

public class GalderaNLPHandler implements GalderaCustomManager.CommandHandler {

    public static final String TAG = "GalderaNLPHandler";

    @Override
    public String onReceiveCommand(String strPackageName, String strCmdType, String strParam, String strData) {
        GalderaLogUtil.e(TAG, "onReceiveCommand-cmdType:" + strCmdType + ";param:" + strParam);
        if ("set".equals(strParam)) {
            GalderaCustomManager.getInstance().addCustomCmdType(strPackageName, strCmdType);
        } else if ("nlp".equals(strParam)) {
            GalderaCdNLPManager.getInstance().startNLPTask(strData);
        }

        return null;
    }
}
