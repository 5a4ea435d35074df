package com.baidu.che.codriver.sdk.manager;

import android.text.TextUtils;

import com.baidu.che.codriver.util.GalderaLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The assistant's side of the custom command channel to client apps: a client app that sets a
 * tool ("system.tool", "media.tool", ...) is recorded as serving that command type, and the
 * assistant's commands of that type are sent to it through the bound service.
 */
public class GalderaCustomManager {

    private static final String TAG = "GalderaCustomManager";

    /** Handles the commands of one tool that a client app sends to the assistant. */
    public interface CommandHandler {
        String onReceiveCommand(String pkg, String cmdType, String param, String data);
    }

    /** Delivers a command to a client app (the bound service, through the app's listener). */
    public interface CommandSender {
        String sendToClient(String pkg, String cmdType, String param, String data);
    }

    private static final GalderaCustomManager INSTANCE = new GalderaCustomManager();

    /** Command type → the packages that set it, in the order they did. */
    private final Map<String, List<String>> mCmdTypes = new HashMap<>();
    private CommandSender mCommandSender;

    public static GalderaCustomManager getInstance() {
        return INSTANCE;
    }

    public void setCommandSender(CommandSender sender) {
        mCommandSender = sender;
    }

    public synchronized void addCustomCmdType(String pkg, String cmdType) {
        if (TextUtils.isEmpty(pkg) || TextUtils.isEmpty(cmdType)) {
            return;
        }
        List<String> pkgs = mCmdTypes.get(cmdType);
        if (pkgs == null) {
            pkgs = new ArrayList<>();
            mCmdTypes.put(cmdType, pkgs);
        }
        if (!pkgs.contains(pkg)) {
            pkgs.add(pkg);
        }
    }

    public synchronized boolean isCmdTypeSupported(String cmdType) {
        List<String> pkgs = mCmdTypes.get(cmdType);
        return pkgs != null && !pkgs.isEmpty();
    }

    /** Sends the command to every client app that set its type; nothing is sent to the others. */
    public void handleSendCmd(String cmdType, String param, String data) {
        List<String> pkgs;
        synchronized (this) {
            List<String> set = mCmdTypes.get(cmdType);
            pkgs = set == null ? new ArrayList<String>() : new ArrayList<>(set);
        }
        if (pkgs.isEmpty()) {
            GalderaLogUtil.d(TAG, "no client set " + cmdType + ", dropped " + param);
            return;
        }
        for (String pkg : pkgs) {
            handleSendCmd(pkg, cmdType, param, data);
        }
    }

    /** Sends the command to one client app. */
    public void handleSendCmd(String pkg, String cmdType, String param, String data) {
        CommandSender sender = mCommandSender;
        if (sender == null) {
            GalderaLogUtil.d(TAG, "service not running, dropped " + cmdType + " " + param);
            return;
        }
        sender.sendToClient(pkg, cmdType, param, data);
    }
}
