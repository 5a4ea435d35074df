/*
 * Forwards hard-key events through the GalderaCdHardKeyManager singleton. A "set" param installs a
 * tool that turns each key callback into sendHardKeyCmd, with an action name and the key code as
 * decimal text. It then registers the package and command type with GalderaCustomManager. "reset"
 * clears the tool by setting it to null, and any other param only gets logged.
 */
package com.baidu.che.codriver.sdk.handler;

import android.view.KeyEvent;

import com.baidu.che.codriver.sdk.manager.GalderaCdHardKeyManager;
import com.baidu.che.codriver.sdk.manager.GalderaCustomManager;
import com.baidu.che.codriver.util.GalderaLogUtil;

public class GalderaHardKeyHandler implements GalderaCustomManager.CommandHandler {

    public static final String TAG = "HardKeyCommandHandler";

    @Override
    public String onReceiveCommand(String pkg, String cmdType, String param, String data) {
        GalderaLogUtil.e(TAG, "onReceiveCommand-cmdType:" + cmdType + ";param:" + param);
        if ("set".equals(param)) {
            GalderaCdHardKeyManager.getInstance().setHardKeyTool(new GalderaCdHardKeyManager.HardKeyTool() {

                @Override
                public void onKeyDown(int keyCode, KeyEvent event) {
                    // The KeyEvent is not forwarded; only the action and the code travel, so key
                    // code 24 going down sends ("down", "24").
                    GalderaCdHardKeyManager.getInstance().sendHardKeyCmd("down",String.valueOf(keyCode));
                }

                @Override
                public void onKeyUp(int keyCode, KeyEvent event) {
                    GalderaCdHardKeyManager.getInstance().sendHardKeyCmd("up",String.valueOf(keyCode));
                }

                @Override
                public void onSingleClick(int keyCode) {
                    // Click callbacks carry no event object; the names "click" and "long_click"
                    // tell the two apart.
                    GalderaCdHardKeyManager.getInstance().sendHardKeyCmd("click",String.valueOf(keyCode));
                }

                @Override
                public void onLongClick(int keyCode) {
                    GalderaCdHardKeyManager.getInstance().sendHardKeyCmd("long_click",String.valueOf(keyCode));
                }


            });
            GalderaCustomManager.getInstance().addCustomCmdType(pkg, cmdType);
        } else if ("reset".equals(param)) {
            // Only the tool is cleared here; the command type registered on "set" is left as it
            // is.
            GalderaCdHardKeyManager.getInstance().setHardKeyTool(null);
        }

        // Null is returned for set, reset and any other param alike.
        return null;
    }
}
