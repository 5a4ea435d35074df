package com.baidu.che.codriver.vr.command;

import android.content.Context;
import android.util.Pair;

import com.baidu.che.codriver.protocol.data.nlp.NLPResponseData;
import com.baidu.che.codriver.sdk.manager.GalderaCdCommonManager;
import com.baidu.che.codriver.vr.GalderaUICallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The assistant's command state: which special dialog is running (a geofence recommendation the
 * assistant started, a greeting) so that the next utterance is taken as its answer.
 */
public class CommandManager {
    private static final CommandManager INSTANCE = new CommandManager();

    private volatile boolean mGeoFenceRec;
    private volatile boolean mGreeting;
    private volatile BaseVoiceCommand mLastCommand;

    public static CommandManager getInstance() {
        return INSTANCE;
    }

    public void enterGeoFenceRec() {
        mGeoFenceRec = true;
    }

    public void endGeoFenceRec() {
        mGeoFenceRec = false;
    }

    public boolean isGeoFenceRec() {
        return mGeoFenceRec;
    }

    public boolean isGreeting() {
        return mGreeting;
    }

    public void endGreeting() {
        mGreeting = false;
    }

    /** Leaving a multi-round dialog ends whichever special dialog was running, and no command waits for an answer. */
    public void quitMultiInteraction() {
        mGeoFenceRec = false;
        mGreeting = false;
        mLastCommand = null;
    }

    /** An understanding result made on the phone (not by the cloud): its domain, intent and slots (JSON text). */
    public NLPResponseData createCustomNLPResponseData(String domain, String intent, String params) {
        NLPResponseData data = new NLPResponseData();
        data.domain = domain;
        data.intent = intent;
        data.params = params;
        return data;
    }

    /**
     * The command for an understanding result, parsed: a failed understanding gives ErrorCommand (its code goes to the
     * dialog); a navigation instruction NaviInstructionCommand ("add favourite" puts the dialog in that state); a sound
     * program PrivateRadioCommand (the domains these commands name); any other result an InstructionCommand for the
     * handler chain.
     */
    public BaseVoiceCommand createNLPCommand(NLPResponseData data, GalderaUICallBack callBack, Context context) {
        BaseVoiceCommand command;
        if (data.getErrorCode() != 0) {
            command = new ErrorCommand(data, callBack, context);
        } else if ("navigate_instruction".equals(data.domain)) {
            if (NaviInstructionCommand.INTENT_ADD_FAVORITE.equals(data.intent)) {
                // the places it finds are to be kept, not driven to (the command and its follow-up turns read this)
                callBack.setInteractState(GalderaUICallBack.State.STATE_ADD_FAVORITE);
            }
            command = new NaviInstructionCommand(data, callBack, context);
        } else if ("sound_program".equals(data.domain)) {
            command = new PrivateRadioCommand(data, callBack, context);
        } else {
            command = new InstructionCommand(data);
        }
        command.parseParam();
        return command;
    }

    /** The command now running; nothing reads it (a following turn merges into the last command). */
    public void setCurrentCommand(BaseVoiceCommand command) {
    }

    /** Keeps the command that asked a question: a following turn (a choice, a "yes") merges into it. */
    public void setLastCommand(BaseVoiceCommand command) {
        mLastCommand = command;
    }

    public BaseVoiceCommand getLastCommand() {
        return mLastCommand;
    }

    /**
     * Hands a command's result to the map (the navigation tool): the command's intent, and its result JSON (domain,
     * intent and the chosen place in "object", or the slots in "data").
     */
    public void handlePlatformCommand(BaseVoiceCommand command) {
        GalderaCdCommonManager.getInstance().getNaviTool().onNaviCommand(command.getIntent(), command.getResult());
    }

    /** Asks the map to do an intent of a domain with these slots (as a result JSON with them in "object"). */
    @SafeVarargs
    public final boolean notifyPlatformHandle(String domain, String intent, Pair<String, String>... params) {
        JSONObject json = new JSONObject();
        try {
            JSONObject object = new JSONObject();
            for (Pair<String, String> param : params) {
                object.put(param.first, param.second);
            }
            json.put("domain", domain).put("intent", intent).put("object", object);
        } catch (JSONException e) {
            return false;
        }
        GalderaCdCommonManager.getInstance().getNaviTool().onNaviCommand(intent, json.toString());
        return true;
    }

    /** Asks the map to add a via point found by the voice search (its "passing_point" and "poi" slots). */
    public void handlePassingPointCommand(String func, String params) {
        GalderaCdCommonManager.getInstance().getNaviTool().onNaviCommand(func, params);
    }

    /** Asks the map to plan the route the voice named (its start, via and end places). */
    public void handleRouteMultiCommand(String func, String params) {
        GalderaCdCommonManager.getInstance().getNaviTool().onNaviCommand(func, params);
    }
}
