/*
 * Lets another package take over system controls. "set" installs a SystemControlTool whose feature
 * methods forward each request to GalderaCdSystemManager.sendSystemCmd as an action word plus the
 * command text, then registers the package and command type; "reset" removes the tool. Replies are
 * always null.
 */
package com.baidu.che.codriver.sdk.handler;

import com.baidu.che.codriver.sdk.manager.GalderaCdSystemManager;
import com.baidu.che.codriver.sdk.manager.GalderaCustomManager;
import com.baidu.che.codriver.util.GalderaLogUtil;

public class GalderaSystemCommandHandler implements GalderaCustomManager.CommandHandler {

    public static final String TAG = "GalderaSystemCommandHandler";

    @Override
    public String onReceiveCommand(String strPackageName, String strCmdType, String strParam, String strData) {
        GalderaLogUtil.d(TAG, "onReceiveCommand-cmdType:" + strCmdType + ";param:" + strParam);
        if ("set".equals(strParam)) {
            // The action words sent are close, open, up for increase, down for reduce, max, min
            // and operate, each paired with strCmd unchanged. For example,
            // increaseFeature("volume") sends ("up", "volume").
            GalderaCdSystemManager.getInstance().setSystemTool(new GalderaCdSystemManager.SystemControlTool() {

                @Override
                public void volumnSetFeature(int iChannel) {

                }

                @Override
                public void closeFeature(String strCmd) {
                    GalderaCdSystemManager.getInstance().sendSystemCmd("close", strCmd);
                }

                @Override
                public void openFeature(String strCmd, boolean isVoice) {
                    // isVoice does not reach sendSystemCmd, so voice and manual opens send the
                    // same command.
                    GalderaCdSystemManager.getInstance().sendSystemCmd("open", strCmd);
                }

                @Override
                public void increaseFeature(String strCmd) {
                    GalderaCdSystemManager.getInstance().sendSystemCmd("up", strCmd);
                }

                @Override
                public void reduceFeature(String strCmd) {
                    GalderaCdSystemManager.getInstance().sendSystemCmd("down", strCmd);
                }

                @Override
                public void maxFeature(String strCmd) {
                    GalderaCdSystemManager.getInstance().sendSystemCmd("max", strCmd);
                }

                @Override
                public void minFeature(String strCmd) {
                    GalderaCdSystemManager.getInstance().sendSystemCmd("min", strCmd);
                }

                @Override
                public void operateFeature(String strCmd) {
                    GalderaCdSystemManager.getInstance().sendSystemCmd("operate", strCmd);
                }
            });
            GalderaCustomManager.getInstance().addCustomCmdType(strPackageName, strCmdType);
        } else if ("reset".equals(strParam)) {
            // "reset" clears only the tool and leaves the registration made by "set" as it is.
            GalderaCdSystemManager.getInstance().setSystemTool(null);
        }
        return null;
    }
}
