/*
 * Drives an automated chain of performance test cases, each measured by sampling top output
 * through ShellRunner and PerfMonitor. The chain starts once: on message 1004 when no standalone
 * flag file exists, or on message 4140 when it does. Each case runs in a TopDataThread that waits,
 * repeats top, saves a report and posts the message that starts the next case. The order is home,
 * local music, offline navigation, online navigation with music, then tab switching, where a
 * CpuSamplingThread taps tabs during sampling.
 */
package com.baidu.galdera.performance;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Message;

import com.baidu.galdera.config.SettingsManager;
import com.baidu.carlife.core.CoreSession;
import com.baidu.carlife.core.Logger;
import com.baidu.galdera.core.MessageCenter;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.connect.ConnectManager;
import com.baidu.galdera.logic.ActionDispatcher;
import com.baidu.galdera.logic.music.MusicPlayerManager;
import com.baidu.galdera.util.ToastUtil;
import com.baidu.navi.BaiduNaviSDKManager;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.setting.BNSettingManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PerformanceTest {
    private Context context = null;
    /**
     * connectHistoryDir is the path passed to FileUtil.writeFile for the connect and disconnect
     * log lines.
     */
    public static String perfDir = "/sdcard/performance_test";
    public static String connectHistoryDir = "/sdcard/performance_test/connect_history";

    /**
     * Each flag is set once, so its start case runs at most once for this instance: on connect
     * (1004) or in standalone mode (4140).
     */
    private boolean connectTestStarted = false;
    private boolean homeTestStarted = false;

    /**
     * Each TopDataThread sets this true on start and false if the link drops mid-run. The final
     * MSG_TAB_SWITCH_CHECK step acts only while it is true.
     */
    private boolean sampleValid = false;
    /**
     * A TopDataThread clears this when it finishes, and CpuSamplingThread polls it to know when to
     * stop clicking.
     */
    private volatile boolean running = true;

    /**
     * The done messages form the chain. Home posts MSG_LOCAL_MUSIC, local music posts
     * MSG_OFFLINE_NAVI, and offline navigation posts MSG_ONLINE_NAVI_MUSIC. That case posts
     * MSG_TAB_SWITCH, and the tab switch case posts MSG_TAB_SWITCH_CHECK.
     */
    private static final int MSG_LOCAL_MUSIC = 19001;
    private static final int MSG_OFFLINE_NAVI = 19002;
    private static final int MSG_TAB_SWITCH = 19003;
    private static final int MSG_ONLINE_NAVI_MUSIC = 19004;
    private static final int MSG_TAB_SWITCH_CHECK = 19005;

    /**
     * init overwrites this from the test123 check, except when external storage is null, in which
     * case the true default stays.
     */
    private static boolean performanceTestEnabled = true;

    /**
     * One shared formatter; SimpleDateFormat is not thread-safe, and here it is used only inside
     * handleMessage.
     */
    public final static SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());

    /**
     * Created at class load, so getInstance normally returns this object without building another.
     */
    private static PerformanceTest instance = new PerformanceTest();

    public static PerformanceTest getInstance() {
        if (instance == null) {
            instance = new PerformanceTest();
        }
        return instance;
    }

    /**
     * Test mode depends on a test123 entry at the root of external storage. Without it, the
     * handler is never registered and no case can start.
     */
    public void init(Context context) {
        Logger.getInstance().init();
        File sdCard = null;
        sdCard = Environment.getExternalStorageDirectory();
        if (sdCard != null) {
            String filePath = sdCard.getPath() + "/test123";
            if (new File(filePath).exists()) {
                performanceTestEnabled = true;
            } else {
                performanceTestEnabled = false;
            }
        }
        Logger.info("perftest", "isPerformanceTest : " + (performanceTestEnabled ? "Yes" : "No"));
        if (!performanceTestEnabled) {
            return;
        }
        this.context = context;
        MessageCenter.register(messageHandler);

        File perf = new File(perfDir);
        if (!perf.exists()) {
            // mkdir creates only the last folder, so its parent must already exist.
            perf.mkdir();
        }
        Logger.debug("perftest", perfDir + " is created");
    }

    /**
     * True only when storage is mounted and test123/s exists. This marks standalone mode, in which
     * cases keep sampling without a connection.
     */
    public boolean hasTestFlag() {
        File sdCard = null;
        // 判断sd卡是否存在
        boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        if (sdCardExist) {
            sdCard = Environment.getExternalStorageDirectory();
        }
        if (sdCard != null) {
            String filePath = sdCard.getPath() + "/test123/s";
            return new File(filePath).exists();
        }

        return false;
    }

    private MessageHandler messageHandler = new MessageHandler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            // Every connection appends a line to the history file. The test itself starts only on
            // the first connect, and only when the standalone flag is absent.
            case 1004:
                FileUtil.writeFile(connectHistoryDir, TIME_FORMAT.format(new Date()) + " The connection is successful. \n");
                if (!connectTestStarted && performanceTestEnabled && !hasTestFlag()) {
                    connectTestStarted = true;

                    MessageCenter.sendMessage(4001);
                    PerfMonitor.getInstance().reset();

                    // The toast is posted 3 seconds later on the handler, while the thread below
                    // starts at once.
                    messageHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            ToastUtil.showToast("[联机]start test");
                        }
                    }, 3000);
                    TopDataThread connectThread = new TopDataThread();
                    // Home case: 5 top runs after a 3000 ms wait, then MSG_LOCAL_MUSIC. Each run
                    // asks top for 60 one-second iterations, so the case samples for roughly 5
                    // minutes.
                    connectThread.configure("home", MSG_LOCAL_MUSIC, 5, 3000);
                    connectThread.start();
                }
                break;
            case 19001:
                MusicPlayerManager.getInstance().playSource(0, "com.baidu.music.local", null);
                MessageCenter.sendMessage(4004);
                PerfMonitor.getInstance().reset();
                TopDataThread musicThread = new TopDataThread();
                musicThread.configure("localmusic", MSG_OFFLINE_NAVI, 10, 3000);
                musicThread.start();
                break;
            case 19002:
                MusicPlayerManager.getInstance().stop(true);
                MessageCenter.sendMessage(4003);
                BNSettingManager.setPrefRoutePlanMode(2);
                ActionDispatcher.getInstance().dispatch(4152);
                PerfMonitor.getInstance().reset();
                TopDataThread offlineNaviThread = new TopDataThread();
                // Navigation cases wait 20000 ms before sampling and take 20 top runs, four times
                // as many as the home case.
                offlineNaviThread.configure("offlinenavi", MSG_ONLINE_NAVI_MUSIC, 20, 20000);
                offlineNaviThread.start();
                break;
            case 19003:
            	// The clicker keeps going only while running is true. The switch thread sets
            	// running at its start and clears it when its sampling ends.
            	PerfMonitor.getInstance().reset();
            	MessageCenter.sendMessage(4004);
                CpuSamplingThread samplingThread = new CpuSamplingThread();
                TopDataThread switchThread = new TopDataThread();
                switchThread.configure("switch", MSG_TAB_SWITCH_CHECK, 5, 1000);
                switchThread.start();
                samplingThread.start();
                break; 
            case 19004:
                MessageCenter.sendMessage(4003);
                // Any navigation left from the previous case is ended before the new route is
                // dispatched.
                if (BaiduNaviSDKManager.getInstance().isNaviBegin()) {
                    BaiduNaviSDKManager.getInstance().quitNavi();
                }
                BNSettingManager.setPrefRoutePlanMode(3);
                BNMapController.getInstance().switchITSMode(false);
                BNMapController.getInstance().showTrafficMap(false);
                MusicPlayerManager.getInstance().playSource(0, "com.baidu.music.local", null);
                ActionDispatcher.getInstance().dispatch(4152);
                PerfMonitor.getInstance().reset();
                TopDataThread onlineNaviThread = new TopDataThread();
                // The -off case name goes with the traffic map being switched off above.
                onlineNaviThread.configure("onlinenaviandlocalmusic-off", MSG_TAB_SWITCH, 20, 20000);
                onlineNaviThread.start();
                break;
            // Last step of the chain: if the switch case kept a valid sample, a new thread sends
            // an empty request after 1 s, so the handler is not blocked.
            case MSG_TAB_SWITCH_CHECK:
                if (!sampleValid) {
                    return;
                }
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        PerfDataReporter.getInstance().startEmptyRequest();
                    }
                }).start();
                break;
            case 1002:
            	FileUtil.writeFile(connectHistoryDir, TIME_FORMAT.format(new Date()) + " Disconnect from HU!!! \n");
            	break; 
            // Standalone start runs the same home case as 1004, but only when the flag file exists
            // and only once.
            case 4140:
                if (!homeTestStarted && hasTestFlag() && performanceTestEnabled) {
                    homeTestStarted = true;
                    MessageCenter.sendMessage(4001);
                    PerfMonitor.getInstance().reset();
                    ToastUtil.showToast("[单机]start test!!!");
                    TopDataThread homeThread = new TopDataThread();
                    homeThread.configure("home", MSG_LOCAL_MUSIC, 5, 3000);
                    homeThread.start();
                }
                break;
            default:
                break;
            }
        }

        // Registers interest in the connect, disconnect and standalone start ids and in every
        // chain message handled above.
        @Override
        public void careAbout() {
            addMsg(1004);
            addMsg(1002);
            addMsg(4140);
            addMsg(MSG_LOCAL_MUSIC);
            addMsg(MSG_OFFLINE_NAVI);
            addMsg(MSG_ONLINE_NAVI_MUSIC);
            addMsg(MSG_TAB_SWITCH);
            addMsg(MSG_TAB_SWITCH_CHECK);
        }
    };

    /**
     * Runs one test case, and configure must be called before start. run sleeps intervalMs and
     * runs top up to sampleCount times. It then saves a report and posts doneEventId only if the
     * link held the whole time.
     */
    class TopDataThread extends Thread {
        String caseName = null;
        int doneEventId = 0;
        int sampleCount = 1;
        int intervalMs = 1000;

        @Override
        public void run() {
            // These flags are shared by every thread of this instance, so each case resets them
            // when it starts.
            running = true;
            sampleValid = true;

            try {
                Thread.sleep(intervalMs);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.debug("perftest", caseName + " : ");

            long startTimestamp = new Date().getTime();
            for (int i = 0; i < sampleCount; i++) {
                // Each run rechecks the link. If the link dropped and there is no standalone flag,
                // the case is marked invalid and its samples are reset. No report or next message
                // follows, so the chain ends.
                if (ConnectManager.getInstance().isConnected() || hasTestFlag()) {
                    // The two branches cover every API level and pick the top options by version.
                    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        ShellRunner.getInstance().execute("top -d 1 -n 60 -s 6");
                    } else if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                        ShellRunner.getInstance().execute("top -d 1 -n 60 -m 10 -s rss");
                    }
                } else {
                    Logger.debug("perftest", caseName + "[valid] : " + sampleValid);
                    sampleValid = false;
                    PerfMonitor.getInstance().reset();
                    break;
                }
            }

            long overTime = new Date().getTime();
            // Integer division floors the minutes; for example, 330000 ms gives 330000 / 60000 =
            // 5.
            Logger.debug("perftest", " " + (overTime - startTimestamp) / (1000 * 60) + " mins.");
            if (sampleValid) {
                Logger.debug("perftest", "valid = true ,TopDataProcessing.getInstance().avgCalAndPost");
                PerfMonitor.getInstance().saveReport(caseName, context);
                MessageCenter.sendMessage(doneEventId);
            }
            running = false;
            return;
        }

        public void configure(String caseName, int doneEventId, int sampleCount, int intervalMs) {
            this.caseName = caseName;
            this.doneEventId = doneEventId;
            this.sampleCount = sampleCount;
            this.intervalMs = intervalMs;
        }
    }

    /**
     * Taps four tab positions 800 ms apart, in a loop. It continues while the link or standalone
     * flag holds and running stays true.
     */
    class CpuSamplingThread extends Thread {
        int screenWidth = CoreSession.getInstance().getScreenWidth();
        int screenHeight = CoreSession.getInstance().getScreenHeight();

        int x0 = 1 * screenWidth / 6;
        int y0 = 0 * screenHeight;

        /**
         * Positions are scaled from a 1024 by 600 layout. For example, a 1280 by 720 screen gives
         * x1 = 133 * 1280 / 1024 = 166 and y = 555 * 720 / 600 = 666.
         */
        int x1 = 133 * screenWidth / 1024;
        int x2 = 370 * screenWidth / 1024;
        int x3 = 640 * screenWidth / 1024;
        int x4 = 901 * screenWidth / 1024;

        int y = 555 * screenHeight / 600;

        public void run() {

            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // running is checked once per round of four taps, so up to one full round can follow
            // after it is cleared.
            while (ConnectManager.getInstance().isConnected() || hasTestFlag()) {
            	if (!running) {
            		return;
            	}

                SettingsManager.getInstance().click(x1, y);
                try {
                    Thread.sleep(800);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                SettingsManager.getInstance().click(x2, y);
                try {
                    Thread.sleep(800);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                SettingsManager.getInstance().click(x3, y);
                try {
                    Thread.sleep(800);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                SettingsManager.getInstance().click(x4, y);
                try {
                    Thread.sleep(800);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
