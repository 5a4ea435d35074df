/*
 * Runs an automated performance test sequence driven by messages from TouchMessageDispatcher. init
 * registers mHandler. After that, the first head-unit connection starts the home case; in
 * standalone mode, the full voice UI message does this when the test123/s file exists. Each
 * CaseRunner waits, samples with top through ShellRunner, saves a PerfMonitor report and
 * dispatches the next case's message, so the cases chain home, localmusic, offlinenavi,
 * onlinenaviandlocalmusic-off and switch, ending in an empty PerfDataReporter request. The handler
 * and these worker threads share valid and isRunning: valid gates reporting and the final step,
 * and isRunning bounds the TouchAnimator loop.
 */
package com.baidu.galdera.test;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Message;

import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.DisplayUtil;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.core.connect.ConnectManager;
import com.baidu.galdera.logic.RoutePlanner;
import com.baidu.galdera.performance.PerfDataReporter;
import com.baidu.galdera.performance.PerfMonitor;
import com.baidu.galdera.performance.ShellRunner;
import com.baidu.carlife.logic.music.MusicPlayController;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.navi.BaiduNaviSDKManager;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.setting.BNSettingManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PerformanceTest {
    private static final int MSG_LOCAL_MUSIC_TEST = 19001;
    private static final int MSG_OFFLINE_NAVI_TEST = 19002;
    private static final int MSG_SWITCH_TEST = 19003;
    private static final int MSG_ONLINE_NAVI_OFF_TEST = 19004;
    private static final int MSG_TOUCH_ANIMATION = 19005;
    /**
     * Private, and only ever set to true in this class, so the checks on it in init and the
     * handler pass.
     */
    private static boolean isTestEnabled = true;
    public static String TEST_DIR = "/sdcard/performance_test";
    /**
     * Built once from TEST_DIR during class initialization, so reassigning the public TEST_DIR
     * later does not move this path.
     */
    public static String CONNECT_HISTORY_PATH = TEST_DIR + "/connect_history";
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
            "yyyy/MM/dd HH:mm:ss", Locale.getDefault());
    /**
     * Created eagerly when the class loads, so getInstance returns this object and its null branch
     * runs only if the field has been cleared.
     */
    private static PerformanceTest instance = new PerformanceTest();
    private Context mContext = null;
    /**
     * Together with hasHomeTestStarted, this makes each entry path start the chain at most once
     * per instance, since neither flag is ever reset.
     */
    private boolean hasConnectedLogged = false;
    private boolean hasHomeTestStarted = false;
    /**
     * Set true by each CaseRunner when it starts and false when it finds neither a connection nor
     * the test123/s file. It decides whether a finished case saves its report and continues the
     * chain, and whether MSG_TOUCH_ANIMATION does anything.
     */
    private boolean valid = false;
    /**
     * Written by CaseRunner threads and read in the TouchAnimator loop on another thread, and it
     * becomes false once a CaseRunner finishes.
     */
    private volatile boolean isRunning = true;

    public static PerformanceTest getInstance() {
        if (instance == null) {
            instance = new PerformanceTest();
        }
        return instance;
    }

    /**
     * Must run before any test message is expected, because it registers mHandler with
     * TouchMessageDispatcher and stores the Context later passed to PerfMonitor.saveReport. It
     * also creates the test123 marker directory and TEST_DIR; mkdir results are ignored, and mkdir
     * does not create missing parent directories.
     */
    public void init(Context ctx) {
        File external = Environment.getExternalStorageDirectory();
        File mTestFile;
        if(external != null)
        {
            mTestFile = new File(external.getPath()+"/test123");
            if(mTestFile.exists())
                isTestEnabled = true;
            else {
                mTestFile.mkdir();
                isTestEnabled = true;
            }
        }

        LogUtil2.info("lmx", "isPerformanceTest : " + (isTestEnabled ? "Yes" : "No"));
        if(!isTestEnabled) {
            return;
        }

        mContext = ctx;
        TouchMessageDispatcher.addListener(mHandler);

        File folder= new File(TEST_DIR);
        if(!folder.exists()) {
            folder.mkdir();
        }
        LogUtil2.debug("lmx", TEST_DIR + " is created");

    }

    /**
     * Standalone-mode switch: true only when external storage is MEDIA_MOUNTED and test123/s
     * exists under it. The file is checked again on every call, so creating or deleting it changes
     * later checks, including those inside running CaseRunner and TouchAnimator loops.
     */
    public boolean isTestFlagSet()
    {
        File mTestFile = null;
        boolean isTestTmp= false;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mTestFile = Environment.getExternalStorageDirectory();
        }
        File tmp;
        if((mTestFile!=null) && (tmp = new File(mTestFile.getPath()+"/test123/s")).exists())
            isTestTmp = true;
        return  isTestTmp;
    }


    /**
     * Receives only the messages listed in careAbout. The five test messages are dispatched by
     * CaseRunner when a case ends, each one starting the next case.
     */
    private MessageHandler mHandler = new MessageHandler() {
        @Override
        public void careAbout() {
            addMsg(CommonParams.MSG_CONNECT_STATUS_CONNECTED);
            addMsg(CommonParams.MSG_CONNECT_STATUS_DISCONNECTED);
            addMsg(CommonParams.MSG_MAIN_VOICE_UI_FULL_STATE_IS_DISPLAY);
            addMsg(MSG_LOCAL_MUSIC_TEST);
            addMsg(MSG_OFFLINE_NAVI_TEST);
            addMsg(MSG_ONLINE_NAVI_OFF_TEST);
            addMsg(MSG_SWITCH_TEST);
            addMsg(MSG_TOUCH_ANIMATION);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TOUCH_ANIMATION:
                    // Proceeds only if the switch case finished with valid still true. The request
                    // is sent from a new thread after a one-second pause, so the sleep does not
                    // run on the handler.
                    if(!valid)
                        break;
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            PerfDataReporter.getInstance().startEmptyRequest();
                        }
                    });
                    thread.start();
                    break;
                case CommonParams.MSG_CONNECT_STATUS_CONNECTED: // connected to the head unit
                    // Every connection is appended to the history file, in either mode.
                    FileUtils2.writeStringToFile(CONNECT_HISTORY_PATH, DATE_FORMAT.format(new Date()) + " The connection is successful. \n");
                    // Connected mode starts only on the first connection and only while test123/s
                    // is absent. The toast is posted 3 s later; the home case waits 3 s, runs top
                    // 5 times, then dispatches MSG_LOCAL_MUSIC_TEST.
                    if (!hasConnectedLogged && isTestEnabled && !isTestFlagSet()) {
                        hasConnectedLogged = true;
                        TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_MAIN_BOTTOM_STATUS_HOME);
                        PerfMonitor.getInstance().reset();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil2.showToast("[\u8054\u673a]start test");
                            }
                        }, 3000);

                        CaseRunner caseRunner = new CaseRunner();
                        caseRunner.configure("home", MSG_LOCAL_MUSIC_TEST, 5, 3000);
                        caseRunner.start();
                    }
                    break;
                case CommonParams.MSG_CONNECT_STATUS_DISCONNECTED: // disconnected from the head unit
                    FileUtils2.writeStringToFile(CONNECT_HISTORY_PATH, DATE_FORMAT.format(new Date()) + " Disconnect from HU!!! \n");
                    break;
                case CommonParams.MSG_MAIN_VOICE_UI_FULL_STATE_IS_DISPLAY:
                    // Standalone entry: the same home case, started at most once when the full
                    // voice UI is shown and test123/s exists.
                    if (!hasHomeTestStarted && isTestFlagSet() && isTestEnabled) {
                        hasHomeTestStarted = true;
                        TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_MAIN_BOTTOM_STATUS_HOME);
                        PerfMonitor.getInstance().reset();
                        ToastUtil2.showToast("[\u5355\u673a]start test!!!");
                        CaseRunner caseRunner = new CaseRunner();
                        caseRunner.configure("home", MSG_LOCAL_MUSIC_TEST, 5, 3000);
                        caseRunner.start();
                    }
                    break;
                case MSG_LOCAL_MUSIC_TEST:
                    // Switches to album 0 of the local music source and to the music tab, and
                    // resets PerfMonitor so the report covers only this case. The case then runs
                    // top 10 times after a 3 s wait.
                    MusicPlayController.getInstance().switchAlbum(0, "com.baidu.music.local", null);
                    TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_MAIN_BOTTOM_STATUS_MUSIC);
                    PerfMonitor.getInstance().reset();
                    CaseRunner caseRunnerMusic = new CaseRunner();
                    caseRunnerMusic.configure("localmusic", MSG_OFFLINE_NAVI_TEST, 10, 3000);
                    caseRunnerMusic.start();
                    break;
                case MSG_OFFLINE_NAVI_TEST:
                    TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_MAIN_BOTTOM_STATUS_NAVI);
                    // Route plan mode 2 is set before requesting route plan 4152. Sampling begins
                    // only after a 20 s wait and then runs top 20 times.
                    BNSettingManager.setPrefRoutePlanMode(2);
                    RoutePlanner.getInstance().requestRoutePlan(4152);
                    PerfMonitor.getInstance().reset();
                    CaseRunner caseRunner = new CaseRunner();
                    caseRunner.configure("offlinenavi", MSG_ONLINE_NAVI_OFF_TEST, 20, 20000);
                    caseRunner.start();
                    break;
                case MSG_ONLINE_NAVI_OFF_TEST:
                    TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_MAIN_BOTTOM_STATUS_NAVI);
                    // Any active navigation is quit first. Then mode 3 is set, ITS and the traffic
                    // map are turned off and local music is switched on before the new route
                    // request, so this case samples routing and music together.
                    if (BaiduNaviSDKManager.getInstance().isNaviBegin()) {
                        BaiduNaviSDKManager.getInstance().quitNavi();
                    }
                    BNSettingManager.setPrefRoutePlanMode(3);
                    BNMapController.getInstance().switchITSMode(false);
                    BNMapController.getInstance().showTrafficMap(false);
                    MusicPlayController.getInstance().switchAlbum(0, "com.baidu.music.local", null);
                    RoutePlanner.getInstance().requestRoutePlan(4152);
                    PerfMonitor.getInstance().reset();
                    CaseRunner caseRunnerClose = new CaseRunner();
                    caseRunnerClose.configure("onlinenaviandlocalmusic-off", MSG_SWITCH_TEST, 20, 20000);
                    caseRunnerClose.start();
                    break;
                case MSG_SWITCH_TEST:
                    // The TouchAnimator is created before the CaseRunner starts but started after
                    // it. It keeps cycling while isRunning is true, so it stops once the switch
                    // case's 5 top runs finish and CaseRunner clears isRunning.
                    PerfMonitor.getInstance().reset();
                    TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_MAIN_BOTTOM_STATUS_MUSIC);
                    TouchAnimator thread1 = new TouchAnimator();
                    CaseRunner caseRunnerSwitchtest = new CaseRunner();
                    caseRunnerSwitchtest.configure("switch", MSG_TOUCH_ANIMATION, 5, 1000);
                    caseRunnerSwitchtest.start();
                    thread1.start();
                    break;
            }
        }
    };


    /**
     * Runs one test case on its own thread. Call configure before start, because run reads
     * caseName, flag, num and time. Without configure it does 1 run after 1000 ms, with no name
     * and flag 0.
     */
    class CaseRunner extends Thread {
        String caseName = null;
        int flag = 0;
        int num = 1;
        int time = 1000;

        @Override
        public void run() {
            isRunning= true;
            valid = true;
            try {
                // Waits time milliseconds before sampling starts; an interrupt is printed and
                // sampling goes ahead anyway.
                sleep(time);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtil2.debug("lmx", caseName + " : ");
            long time_start = new Date().getTime();
            // Each iteration runs one top command while connected or while test123/s exists. On
            // API 26 and above it samples 60 one-second rounds sorted by column 6; below that, it
            // limits output to 10 processes sorted by rss. The first iteration that finds neither
            // condition marks the case invalid, discards PerfMonitor data and stops, which also
            // ends the chain.
            for (int i = 0; i < num; i++) {
                if(ConnectManager.getInstance().isConnected() || isTestFlagSet()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ShellRunner.getInstance().execute("top -d 1 -n 60 -s 6"); }
                    else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        ShellRunner.getInstance().execute("top -d 1 -n 60 -m 10 -s rss");
                    }
                }
                else {
                    LogUtil2.debug("lmx", caseName + "[valid] : " + valid);
                    valid = false;
                    PerfMonitor.getInstance().reset();
                    break;
                }
            }
            long time_end = new Date().getTime();
            // Whole minutes through integer division, for example 179999 ms logs 2.
            LogUtil2.debug("lmx", " " + (time_end - time_start)/60000 + " mins.");
            // The report is saved under caseName before flag is dispatched, so the next case's
            // PerfMonitor.reset comes after this case's data has been written.
            if(valid) {
                LogUtil2.debug("lmx", "casename = " + caseName + " valid = true ,TopDataProcessing.getInstance().avgCalAndPost");
                PerfMonitor.getInstance().saveReport(caseName, mContext);
                TouchMessageDispatcher.dispatchEmpty(flag);
            }
            // Cleared after dispatching, which ends a running TouchAnimator loop at its next
            // check.
            isRunning = false;
        }

        public void configure(String caseName, int flag, int num, int time) {
            this.caseName = caseName;
            this.flag = flag;
            this.num = num;
            this.time = time;
        }
    }

    /**
     * Repeatedly calls GaldeRaSdk.setContainerSize at four points on a column 40 dp from the left
     * edge, 800 ms apart, for a 3.2 s cycle. Heights are tenths of the screen: with a 1080 px
     * height, unitHeight is 108 and the points fall at 972, 756, 324 and 540 px. Display sizes are
     * read once, when the thread object is constructed.
     */
    class TouchAnimator extends Thread {
        int width = DisplayUtil.getInstance().getWidthPixels();
        int height = DisplayUtil.getInstance().getHeightPixels();
        int margin = DisplayUtil.getInstance().dip2px(40);
        int touchX1 = margin;
        int touchX2 = margin;
        int touchX3 = margin;
        int touchX4 = margin;
        int unitHeight = height / 10;
        int bottomY = unitHeight * 9;
        int lowerY = unitHeight * 7;
        int midY = unitHeight * 3;
        int upperY = unitHeight * 5;
        @Override
        public void run() {
            try {
                // Waits 1.5 s before the first cycle. The loop condition is checked only between
                // full four-point cycles, so a cycle already under way always completes.
                sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            while((ConnectManager.getInstance().isConnected() || isTestFlagSet()) && isRunning) {
                GaldeRaSdk.getInstance().setContainerSize(touchX1,bottomY);
                try {
                    sleep(800);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                GaldeRaSdk.getInstance().setContainerSize(touchX2,lowerY);
                try {
                    sleep(800);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                GaldeRaSdk.getInstance().setContainerSize(touchX3,midY);
                try {
                    sleep(800);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                GaldeRaSdk.getInstance().setContainerSize(touchX4,upperY);
                try {
                    sleep(800);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
    }

}
