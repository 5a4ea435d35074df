/*
 * Singleton hook that watches recognized voice commands to log how the user reacted to a pending
 * recommendation push. It never consumes a command. The push message held in RecommendStateManager
 * is the shared state: each handling path reads it to choose a RecommandStatistics call and then
 * clears it. Each push is therefore attributed to at most one voice command, speech-end or
 * timeout.
 */
package com.baidu.galdera.util;

import com.baidu.carlife.util.RecommendStateManager;
import com.baidu.che.codriver.util.GalderaLogUtil;
import com.baidu.che.codriver.vr.command.BaseVoiceCommand;
import com.baidu.che.codriver.vr.command.IVoiceCommandHandler;
import com.baidu.che.codriver.vr.command.InstructionCommand;

public class RecommandVoiceCommandHandler implements IVoiceCommandHandler {

    private static final String TAG = "am";

    /**
     * Throws if the holder already has an instance, so only the holder's own initialization can
     * construct one.
     */
    private RecommandVoiceCommandHandler() {
        if (null != InstanceHolder.instance) {
            throw new IllegalStateException("RecommandVoiceCommandHandler SingleInstance Error !!!");
        }
    }

    private static class InstanceHolder {
        /**
         * Created on first access to the holder class, which the JVM's class initialization runs
         * once and in a thread-safe way.
         */
        private static RecommandVoiceCommandHandler instance = new RecommandVoiceCommandHandler();
    }

    public static RecommandVoiceCommandHandler getInstance() {
        return RecommandVoiceCommandHandler.InstanceHolder.instance;
    }

    @Override
    public boolean onInterceptVoiceCommand(final BaseVoiceCommand command) {

        if (command == null) {
            return false;
        }

        GalderaLogUtil.d(TAG, "command intent: " + command.getIntent() + ", command domain: " + command.getDomain());

        // Branches are checked in order. A yes/no instruction comes first, then the talk_service
        // domain, then any command with both a domain and an intent. Anything else is treated as a
        // timeout.
        if (RecommendStateManager.getInstance().hasPushMessage()) {
            //有猜你想去插卡消息
            if (command instanceof InstructionCommand) {
                final InstructionCommand instructionCommand = (InstructionCommand) command;
                // An instruction with an intent other than yes or no reports nothing, but still
                // clears the push below.
                if ("no".equals(instructionCommand.getIntent())) {
                    GalderaLogUtil.d(TAG, "INTENT_NO");
                    RecommandStatistics.onIntentNo(RecommendStateManager.getInstance().getPushMessage());
                } else if ("yes".equals(instructionCommand.getIntent())) {
                    GalderaLogUtil.d(TAG, "INTENT_YES");
                    RecommandStatistics.onIntentYes(RecommendStateManager.getInstance().getPushMessage());
                }
            } else if ("talk_service".equals(command.getDomain())) {
                GalderaLogUtil.d(TAG, "TALK_SERVICE");
                RecommandStatistics.onTalkService(RecommendStateManager.getInstance().getPushMessage());
            } else if (command.getDomain() != null && command.getIntent() != null) {
                GalderaLogUtil.d(TAG, "other query");
                RecommandStatistics.onOtherQuery(RecommendStateManager.getInstance().getPushMessage());
            } else {
                GalderaLogUtil.d(TAG, "command domain is null");
                handleTimeOut();
            }
        } else {
            //没有插卡消息 但是场景插卡
            RecommandStatistics.reportVoiceQuery(command.getRawText(), command.getIntent(), command.getDomain());
        }
        RecommendStateManager.getInstance().setPushMessage(null);
        // Returning false leaves the command for other handlers, so this only observes.
        return false;
    }

    /**
     * Reports the timeout event only if a push is still held, then clears it; a second call finds
     * nothing and sends nothing.
     */
    public void handleTimeOut() {
        if (RecommendStateManager.getInstance().hasPushMessage()) {
            RecommandStatistics.reportTimeout(RecommendStateManager.getInstance().getPushMessage());
        }
        RecommendStateManager.getInstance().setPushMessage(null);
    }

    public void onSpeechFinished() {

        if (RecommendStateManager.getInstance().hasPushMessage()) {
            // Speech end is reported only while a push is held and the state says speech is in
            // progress. The push is cleared in every case.
            if (RecommendStateManager.getInstance().isSpeaking()) {
                //speak end
                RecommandStatistics.onSpeechEndRecommand(RecommendStateManager.getInstance().getPushMessage());
            }
        }
        RecommendStateManager.getInstance().setPushMessage(null);
    }

}
