/*
 * Routes a command to the running VoiceEngine's engine first, and falls back to ChooseDialogHolder
 * only when that engine is a CloudVrEngine.
 */
package com.baidu.che.codriver.vr;

import com.baidu.che.codriver.ui.dialog.ChooseDialogHolder;
import com.baidu.che.codriver.vr.command.CloudVrEngine;
import com.baidu.che.codriver.vr.command.VoiceEngine;

public class LocalCommandHandler implements CommandHandler{
    @Override
    public boolean handleCommand(String command) {
        // When VoiceEngine is not running, nothing is handled and false is returned.
        if (VoiceEngine.getInstance().isRunning()) {
            if (VoiceEngine.getInstance().getEngine().handleCommand(command)) {
                return true;
            }
            if (VoiceEngine.getInstance().getEngine() instanceof CloudVrEngine){
                return ChooseDialogHolder.getInstance().handleCommand(command);
            }
            return false;
        }
        return false;
    }
}
