package com.baidu.che.codriver.vr.command;

/**
 * The assistant's command state: which special dialog is running (a geofence recommendation the
 * assistant started, a greeting) so that the next utterance is taken as its answer.
 */
public class CommandManager {
    private static final CommandManager INSTANCE = new CommandManager();

    private volatile boolean mGeoFenceRec;
    private volatile boolean mGreeting;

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

    /** Leaving a multi-round dialog ends whichever special dialog was running. */
    public void quitMultiInteraction() {
        mGeoFenceRec = false;
        mGreeting = false;
    }
}
