package com.baidu.che.codriver.sdk.manager;

import android.text.TextUtils;

import com.baidu.che.codriver.vr.WakeUpProxy;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 管理本地识别接口 CdAsrManager描述
 */

public class CdAsrManager {
    public static final String TAG = "CdAsrManager";

    /**
     * Null until setAsrTool is called, so callers of getAsrTool must handle null.
     */
    private AsrTool mAsrTool;

    public interface AsrTool {
        public void onWakeup();

        public void onVrDialogShow();

        public void onVrDialogDismiss();
    }

    /**
     * Words an app listens for without the wake word, each under an intent ("wechat_play": "播报",
     * "取消"). A word heard by the wake-up engine goes to every command holding it.
     */
    public abstract static class SceneCommand {
        private final Map<String, List<String>> mWords = new LinkedHashMap<>();

        public void addCommand(String intent, String... words) {
            List<String> list = mWords.get(intent);
            if (list == null) {
                list = new ArrayList<>();
                mWords.put(intent, list);
            }
            for (String word : words) {
                list.add(word);
            }
        }

        public abstract void onCommand(String intent, String word);
    }

    private final List<SceneCommand> mSceneCommands = new CopyOnWriteArrayList<>();

    /** The command's words become scene words of the wake-up engine. */
    public void registerSceneCommand(SceneCommand command) {
        // A command registered again under the same intents (its module started again) replaces the old one.
        for (SceneCommand old : mSceneCommands) {
            if (old.mWords.keySet().equals(command.mWords.keySet())) {
                mSceneCommands.remove(old);
            }
        }
        mSceneCommands.add(command);
        for (List<String> words : command.mWords.values()) {
            WakeUpProxy.getInstance().addCommandWords(words);
        }
    }

    /** A scene word was heard: true when a registered command took it. */
    public boolean onSceneWord(String word) {
        boolean handled = false;
        for (SceneCommand command : mSceneCommands) {
            for (Map.Entry<String, List<String>> entry : command.mWords.entrySet()) {
                if (!TextUtils.isEmpty(word) && entry.getValue().contains(word)) {
                    command.onCommand(entry.getKey(), word);
                    handled = true;
                }
            }
        }
        return handled;
    }

    /**
     * The holder class creates the singleton on the first getInstance call.
     */
    private static class AsrManagerHolder {
        private static CdAsrManager instance = new CdAsrManager();
    }

    private CdAsrManager() {
    }

    public static CdAsrManager getInstance() {
        return AsrManagerHolder.instance;
    }

    public void setAsrTool(AsrTool asrTool) {
        mAsrTool = asrTool;
    }

    public AsrTool getAsrTool() {
        return mAsrTool;
    }
}
