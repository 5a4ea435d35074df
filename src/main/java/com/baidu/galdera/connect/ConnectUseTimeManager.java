/*
 * Measures how long a connection stays up and reports it as a statistics event when it ends. A
 * channel string arriving through onString starts the count. The channel, a count of 1 and the
 * start time are saved to ConnectTimePrefs, and a message repeating every ten minutes raises the
 * stored count by one. On detach, the stored count, the channel and the elapsed minutes go to
 * uploadConnectUseTime, which picks an event name by the count, and then the stored values are
 * reset. Counting runs in message order on one handler thread, while reportConnectUseTime runs on
 * its caller's thread and flushes whatever count is stored.
 */
package com.baidu.galdera.connect;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.baidu.carlife.core.connect.ConnectManager2;
import com.baidu.carlife.core.connect.ConnectTimePrefs;
import com.baidu.galdera.core.connect.StringListener;
import com.baidu.carlife.core.connect.wireless.ConnectionListener;
import com.baidu.carlife.core.connect.wireless.ConnectionManager;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.navi.util.StatisticManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Only one instance exists. The first getInstance call builds it, which starts its worker thread
 * and registers it with ConnectionManager, so listening begins with that call.
 */
public class ConnectUseTimeManager implements StringListener, ConnectionListener {

    private final static String TAG = "ConnectUseTimeManager";
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile ConnectUseTimeManager instance = null;

    private final static int MSG_CONNECTED = 0;
    private final static int MSG_DETACHED = 1;
    private final static int MSG_UPDATE_USE_TIME = 2;
    private final static int MILLIS_PER_MINUTE = 1 * 60 * 1000;

    // The stored use time is counted in units of this interval
    private final static Long UPDATE_INTERVAL_MS = 10 * 60 * 1000L;

    /**
     * Wall-clock time of the latest channel event. Detach subtracts it from the current time to
     * get whole minutes, and clearConnectUseTime resets it to 0.
     */
    private long connectStartTime = 0L;
    private ConnectUseTimeHandler handler;

    private ConnectUseTimeManager() {
        // Counting messages run on this thread's looper, so the prefs reads and writes and the
        // delayed ticks stay off the caller's thread.
        HandlerThread handlerThread = new HandlerThread("connectUerTimeThread");
        handlerThread.start();
        handler = new ConnectUseTimeHandler(handlerThread.getLooper());

        // Registered under both listener kinds: detach events arrive through the first and channel
        // strings through the second.
        ConnectionManager.getInstance().addListener(this);
        ConnectionManager.getInstance().addChannelListener(this);
    }

    public static ConnectUseTimeManager getInstance() {
        if (instance == null) {
            synchronized (ConnectUseTimeManager.class) {
                if (instance == null) {
                    instance = new ConnectUseTimeManager();
                }
            }
        }

        return instance;
    }

    /**
     * Left empty because counting starts on the channel string, not on attach.
     */
    @Override
    public void onConnectionAttached() {
    }

    @Override
    public void onConnectionDetached() {
        // Posted rather than handled here, so the detach is processed in order after any pending
        // connect or tick on the handler thread.
        handler.sendEmptyMessage(MSG_DETACHED);
    }

    @Override
    public void onString(String channel) {
        // The channel travels in the message's obj field and is cast back to String in
        // handleMessage.
        Message message = handler.obtainMessage();
        message.what = MSG_CONNECTED;
        message.obj = channel;

        handler.sendMessage(message);
    }

    private class ConnectUseTimeHandler extends Handler {

        public ConnectUseTimeHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_CONNECTED:
                    String channel = (String) msg.obj;

                    // The stored count starts at 1 and the first tick comes ten minutes later. A
                    // session shorter than ten minutes therefore still reports count 1.
                    connectStartTime = System.currentTimeMillis();
                    updateConnectUseTime(channel, 1, connectStartTime);
                    handler.sendEmptyMessageDelayed(MSG_UPDATE_USE_TIME, UPDATE_INTERVAL_MS);
                    break;

                case MSG_DETACHED:
                    LogUtil2.d(TAG, "MSG_CONNECT_DETACHED, cancel count time");
                    // Removing the pending tick ends the chain, so nothing raises the count after
                    // this session is reported.
                    handler.removeMessages(MSG_UPDATE_USE_TIME);

                    int connectUseTime = ConnectTimePrefs.getInstance().getConnectUseTime();
                    String connectChannel = ConnectTimePrefs.getInstance().getConnectChannel();
                    Long millisTime = System.currentTimeMillis() - connectStartTime;
                    // Integer division drops partial minutes; for example, 1,559,000 ms is 25.98
                    // minutes and becomes 25.
                    int useTimeMinute = (int) (millisTime / MILLIS_PER_MINUTE);

                    // The count picks the event and the minutes go into its parameters. The stored
                    // values are cleared right after, so the same session is not sent twice.
                    uploadConnectUseTime(connectUseTime, connectChannel, useTimeMinute);
                    clearConnectUseTime();
                    break;

                case MSG_UPDATE_USE_TIME:
                    // The count is read from and written back to prefs on each tick, so the stored
                    // value is always the running total. Rescheduling at the end keeps the chain
                    // going until MSG_DETACHED removes it.
                    int useTime = ConnectTimePrefs.getInstance().getConnectUseTime();

                    useTime++;
                    ConnectTimePrefs.getInstance().saveConnectUseTime(useTime);
                    LogUtil2.d(TAG, "update, useTime: ", useTime);

                    handler.sendEmptyMessageDelayed(MSG_UPDATE_USE_TIME, UPDATE_INTERVAL_MS);
                    break;

                default:
                    break;
            }

            super.handleMessage(msg);
        }
    }

    /**
     * Stores the channel, the count and the start time together. The start time is written to
     * prefs but is not read anywhere in this class.
     */
    private void updateConnectUseTime(String channel, int useTime, Long millisTime) {
         LogUtil2.d(TAG, "updateConnectUsetime, channel: ", channel, " useTime: "+ useTime);
         ConnectTimePrefs.getInstance().saveConnectChannel(channel);
        ConnectTimePrefs.getInstance().saveConnectUseTime(useTime);
        ConnectTimePrefs.getInstance().saveConnectTime(millisTime);
    }

    /**
     * Resets to an empty channel and a zero count. Any later report or detach then reads count 0,
     * which sends no event.
     */
    private void clearConnectUseTime() {
        LogUtil2.d(TAG, "clearConnectUseTime");
        ConnectTimePrefs.getInstance().saveConnectChannel("");
        ConnectTimePrefs.getInstance().saveConnectUseTime(0);
        ConnectTimePrefs.getInstance().saveConnectTime(0L);
        connectStartTime = 0L;
    }

    /**
     * Runs on the caller's thread, not the handler thread. Minutes are passed as 0, so any event
     * sent carries an empty parameter map. The stored values are cleared even when nothing was
     * sent.
     */
    public void reportConnectUseTime() {
        int useTime = ConnectTimePrefs.getInstance().getConnectUseTime();
        String channel = ConnectTimePrefs.getInstance().getConnectChannel();

        if (useTime > 0) {
            uploadConnectUseTime(useTime, channel, 0);
        }

        clearConnectUseTime();
    }

    /**
     * time is the stored ten-minute tick count and picks the event; useTime is elapsed minutes and
     * only fills the parameter map.
     */
    private void uploadConnectUseTime(int time, String channel, int useTime) {
        LogUtil2.d(TAG, "uploadConnectUseTime, useTime: ", time, " min: ", useTime);
        Map<String, String> param = new HashMap<>();

        // The map has one entry keyed by the channel name, with the minutes as a decimal string.
        // With 0 minutes the map stays empty.
        if (useTime > 0) {
            param.put(channel, "" + useTime);
        }

        // Worked example: a session lasting 25 minutes reaches count 3 (1 at connect, 2 at ten
        // minutes, 3 at twenty), so case 3 sends CONNECT_0024 with the parameter value "25".
        switch (time) {
            case 0:
                break;
            case 1:
                StatisticManager.onEvent("CONNECT_0022", channel, param);
                // Whenever getReady returns true at upload time, each case also sends the matching
                // event under its BOX_ name.
                if (ConnectManager2.getInstance().getReady()) {
                    StatisticManager.onEvent("BOX_CONNECT_0022", channel, param);
                }
                break;
            case 2:
                StatisticManager.onEvent("CONNECT_0023", channel, param);
                if (ConnectManager2.getInstance().getReady()) {
                    StatisticManager.onEvent("BOX_CONNECT_0023", channel, param);
                }
                break;
            case 3:
                StatisticManager.onEvent("CONNECT_0024", channel, param);
                if (ConnectManager2.getInstance().getReady()) {
                    StatisticManager.onEvent("BOX_CONNECT_0024", channel, param);
                }
                break;
            case 4:
                StatisticManager.onEvent("CONNECT_0025", channel, param);
                if (ConnectManager2.getInstance().getReady()) {
                    StatisticManager.onEvent("BOX_CONNECT_0025", channel, param);
                }
                break;
            case 5:
                StatisticManager.onEvent("CONNECT_0026", channel, param);
                if (ConnectManager2.getInstance().getReady()) {
                    StatisticManager.onEvent("BOX_CONNECT_0026", channel, param);
                }
                break;
            case 6:
                StatisticManager.onEvent("CONNECT_0027", channel, param);
                if (ConnectManager2.getInstance().getReady()) {
                    StatisticManager.onEvent("BOX_CONNECT_0027", channel, param);
                }
                break;
            case 7:
                StatisticManager.onEvent("CONNECT_0028", channel, param);
                if (ConnectManager2.getInstance().getReady()) {
                    StatisticManager.onEvent("BOX_CONNECT_0028", channel, param);
                }
                break;
            case 8:
                StatisticManager.onEvent("CONNECT_0029", channel, param);
                if (ConnectManager2.getInstance().getReady()) {
                    StatisticManager.onEvent("BOX_CONNECT_0029", channel, param);
                }
                break;
            case 9:
                StatisticManager.onEvent("CONNECT_0030", channel, param);
                if (ConnectManager2.getInstance().getReady()) {
                    StatisticManager.onEvent("BOX_CONNECT_0030", channel, param);
                }
                break;
            case 10:
                StatisticManager.onEvent("CONNECT_0031", channel, param);
                if (ConnectManager2.getInstance().getReady()) {
                    StatisticManager.onEvent("BOX_CONNECT_0031", channel, param);
                }
                break;
            case 11:
                StatisticManager.onEvent("CONNECT_0032", channel, param);
                if (ConnectManager2.getInstance().getReady()) {
                    StatisticManager.onEvent("BOX_CONNECT_0032", channel, param);
                }
                break;
            case 12:
                StatisticManager.onEvent("CONNECT_0033", channel, param);
                if (ConnectManager2.getInstance().getReady()) {
                    StatisticManager.onEvent("BOX_CONNECT_0033", channel, param);
                }
                break;
            // From 13 on, six counts share one event. Counts 13–18, 19–24, 25–30 and 31–36 each
            // map to a single name.
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                StatisticManager.onEvent("CONNECT_0034", channel, param);
                if (ConnectManager2.getInstance().getReady()) {
                    StatisticManager.onEvent("BOX_CONNECT_0034", channel, param);
                }
                break;
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
                StatisticManager.onEvent("CONNECT_0035", channel, param);
                if (ConnectManager2.getInstance().getReady()) {
                    StatisticManager.onEvent("BOX_CONNECT_0035", channel, param);
                }
                break;
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
                StatisticManager.onEvent("CONNECT_0036", channel, param);
                if (ConnectManager2.getInstance().getReady()) {
                    StatisticManager.onEvent("BOX_CONNECT_0036", channel, param);
                }
                break;
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
                StatisticManager.onEvent("CONNECT_0037", channel, param);
                if (ConnectManager2.getInstance().getReady()) {
                    StatisticManager.onEvent("BOX_CONNECT_0037", channel, param);
                }
                break;
            // Catches counts above 36 and any negative count.
            default:
                StatisticManager.onEvent("CONNECT_0038", channel, param);
                if (ConnectManager2.getInstance().getReady()) {
                    StatisticManager.onEvent("BOX_CONNECT_0038", channel, param);
                }
                break;
        }
    }
}
