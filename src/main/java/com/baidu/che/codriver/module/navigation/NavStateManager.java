package com.baidu.che.codriver.module.navigation;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.module.poi.payload.Poi;
import com.baidu.che.codriver.nlu.NluResult;

/**
 * The navigation bot's multi-turn state: asking for the home/work address and waiting for it, and
 * the confirmation before the favourites/history list leaves navigation or cruise.
 */
public class NavStateManager {
    private static final String TAG = "NavStateManager";

    public enum State {
        IDLE,
        /** Waiting for the spoken home address (set home, or go home while none is set). */
        SET_HOME_WAIT_POI_STATE,
        SET_WORK_WAIT_POI_STATE,
        /** Asked whether to leave navigation/cruise for the favourites list. */
        COLLECT_LOCATION_CONFIRM_STATE,
        HISTORY_LOCATION_CONFIRM_STATE
    }

    /** What the user answered; CONFIRM may carry the place confirmed. */
    public enum Event {
        CONFIRM,
        CANCEL;

        private Object mData;

        public Event setData(Object data) {
            mData = data;
            return this;
        }

        private Object takeData() {
            Object data = mData;
            mData = null;
            return data;
        }
    }

    private State mState = State.IDLE;
    /** The list tag the spoken address is searched with while waiting for it. */
    private String mWaitTag;

    public State getCurrentState() {
        return mState;
    }

    /**
     * Gives the result to the current state first: an awaited address is searched; the home/work,
     * favourites and history actions start their turns. True when the result was used here.
     */
    public boolean transition(NluResult nluResult, NaviControlBot bot) {
        String intent = nluResult.getIntent();
        if (mState == State.SET_HOME_WAIT_POI_STATE || mState == State.SET_WORK_WAIT_POI_STATE) {
            if ("Exit".equals(intent) || "cancel".equalsIgnoreCase(intent)) {
                return false;
            }
            String query = nluResult.getSlot("arrival");
            if (query == null || query.isEmpty()) {
                query = nluResult.getRawText();
            }
            String tag = mWaitTag;
            setState(State.IDLE);
            bot.renderPoiList(query, tag);
            return true;
        }
        if (!"RenderNavigationControl".equals(intent)) {
            return false;
        }
        String action = nluResult.getSlot("action");
        if (action == null) {
            return false;
        }
        switch (action) {
            case "GO_HOME":
                if (bot.isHomeSet()) {
                    bot.goHome();
                } else {
                    waitForAddress(State.SET_HOME_WAIT_POI_STATE, NaviControlBot.TAG_GO_HOME, bot);
                }
                return true;
            case "GO_COMPANY":
                if (bot.isWorkSet()) {
                    bot.goWork();
                } else {
                    waitForAddress(State.SET_WORK_WAIT_POI_STATE, NaviControlBot.TAG_GO_WORK, bot);
                }
                return true;
            case "SET_HOME_ADDRESS":
                waitForAddress(State.SET_HOME_WAIT_POI_STATE, NaviControlBot.TAG_SET_HOME, bot);
                return true;
            case "SET_COMPANY_ADDRESS":
                waitForAddress(State.SET_WORK_WAIT_POI_STATE, NaviControlBot.TAG_SET_WORK, bot);
                return true;
            case "SHOW_COLLECT_LOCATION":
                if (bot.isInNavigation()) {
                    bot.speakWhenCollectLocationInNavigation();
                    setState(State.COLLECT_LOCATION_CONFIRM_STATE);
                } else if (bot.isInCruise()) {
                    bot.speakWhenCollectLocationInCruise();
                    setState(State.COLLECT_LOCATION_CONFIRM_STATE);
                } else {
                    bot.openCollectLocation();
                }
                return true;
            case "SHOW_HISTORY_LOCATION":
                if (bot.isInNavigation()) {
                    bot.speakWhenOpenHistoryLocationInNavigation();
                    setState(State.HISTORY_LOCATION_CONFIRM_STATE);
                } else if (bot.isInCruise()) {
                    bot.speakWhenOpenHistoryLocationInCruise();
                    setState(State.HISTORY_LOCATION_CONFIRM_STATE);
                } else {
                    bot.openHistoryLocation();
                }
                return true;
            default:
                return false;
        }
    }

    private void waitForAddress(State state, String tag, NaviControlBot bot) {
        if (state == State.SET_HOME_WAIT_POI_STATE) {
            bot.speakHomeAddress();
        } else {
            bot.speakWorkAddress();
        }
        mWaitTag = tag;
        setState(state);
    }

    /**
     * A yes/no answer. CONFIRM of a leave-question leaves navigation (or cruise) and opens the list;
     * CONFIRM with a place goes there; CANCEL drops the turn (a leave-question says it goes on).
     */
    public boolean transition(Event event, NaviControlBot bot, boolean inNavigation, boolean inCruise) {
        Object data = event.takeData();
        State state = mState;
        setState(State.IDLE);
        if (event == Event.CANCEL) {
            if (state == State.COLLECT_LOCATION_CONFIRM_STATE || state == State.HISTORY_LOCATION_CONFIRM_STATE) {
                bot.cancelLocationConfirm();
            }
            return state != State.IDLE;
        }
        if (state == State.COLLECT_LOCATION_CONFIRM_STATE || state == State.HISTORY_LOCATION_CONFIRM_STATE) {
            if (inNavigation) {
                bot.closeNavigation();
            } else if (inCruise) {
                bot.closeEDog();
            }
            if (state == State.COLLECT_LOCATION_CONFIRM_STATE) {
                bot.openCollectLocation();
            } else {
                bot.openHistoryLocation();
            }
            return true;
        }
        if (data instanceof Poi) {
            return bot.renderPoiList((Poi) data);
        }
        return false;
    }

    /** A place picked from the shown list: its tag decides (set/go home or work, or go there). */
    public boolean select(Poi poi, NaviControlBot bot) {
        setState(State.IDLE);
        return bot.renderPoiList(poi);
    }

    private void setState(State state) {
        LogUtil2.debug(TAG, mState + " -> " + state);
        mState = state;
    }
}
