/*
 * Runs a single one-second countdown over the traffic-light turn states carried in a V2xResult,
 * shared through a lazily created singleton. start picks the light scene (scene "2") and a scene
 * type from the result. It then either refreshes at once when checkFinished already reports an
 * end, or schedules CountDownTask on the shared Timer. update swaps in newer results, keeping the
 * running countdown when the scene type is unchanged and restarting it otherwise. Each tick
 * subtracts elapsed time from every light turn state's startTime, rechecks the end conditions and
 * calls refrshView, which posts the caller's Runnable to the caller's Handler.
 */
package com.baidu.galdera.thirdpart.v2x;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.baidunavis.ui.BNRouteGuideFragment;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.galdera.fragment.HomeContentFragment;
import com.baidu.iov.v2x.flashtrans.server.V2xResult;
import com.baidu.iov.v2x.flashtrans.server.model.CrossTurn;
import com.baidu.iov.v2x.flashtrans.server.model.TurnState;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.fragment.carmode.CarModeMapFragment;
import com.baidu.navi.util.StatisticManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LightCountDownManager {

    private static final String TAG = "LightCountDownUtil";

    private static final int TICK_MILLIS = 1000;
    private static final int GREEN_WAVE_COUNT_LIMIT = 3;
    private static final int COUNT_LIMIT = 30;
    /**
     * Ticks since start or since the last update that kept the scene type; checkFinished compares
     * it with COUNT_LIMIT or GREEN_WAVE_COUNT_LIMIT.
     */
    private int elapsedSeconds = 0;
    private boolean isStart = false;
    private Handler mHandler;
    private Timer mTimer;
    private Context mContext;
    private Runnable refreshRunnable;
    private CrossTurn currentScene;
    private CrossTurn lightScene;
    private CountDownTask countDownTask;
    private V2xResult result;
    private String extraInfo;
    private String logid;
    /**
     * Time of the last same-type update; the first tick after it subtracts the real gap instead of
     * TICK_MILLIS.
     */
    private long lastFlashTime;
    private String sceneType;
    /**
     * crossId for which statistics were last reported, so refrshView counts each new crossing
     * once.
     */
    private long lastCrossId;
    /**
     * Last value of checkFinished, read by isEnded and refrshView.
     */
    private boolean expired;

    /**
     * Set by update on the caller's thread and cleared by the tick on the Timer thread, hence
     * volatile.
     */
    private volatile boolean resultUpdated = false;

    public String getLogid() {
        return logid;
    }

    public CrossTurn getCurrentScene() {
        return currentScene;
    }

    public CrossTurn getLightScene() {
        return lightScene;
    }

    /**
     * sceneType must already be set by start, since it is dereferenced first; for scene "4" the
     * result depends only on the setting and ignores expiry.
     */
    public boolean isEnded() {
        if (sceneType.equals("2") && !V2xSettings.INSTANCE.getTrafficEnabled()) {
            return true;
        }
        if (sceneType.equals("4")) {
            return !V2xSettings.INSTANCE.getRushRedEnabled();
        }
        if (lightScene != null && lightScene.turnStates != null) {
            boolean noLight = true;
            for (TurnState it : lightScene.turnStates) {
                // startTime / 1000 is 0 for any value from -999 to 999, so a state with 800 ms
                // left counts as having no light.
                if (it.startTime / 1000L != 0) {
                    noLight = false;
                }
            }
            if (noLight) {
                return true;
            }
        }
        return expired;
    }

    public String getExtraInfo() {
        return TextUtils.isEmpty(extraInfo) ? "" : extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    private volatile static LightCountDownManager instance;

    /**
     * Double-checked locking on the volatile field so concurrent first calls still create one
     * instance.
     */
    public static LightCountDownManager getInstance() {
        if (null == instance) {
            synchronized (LightCountDownManager.class) {
                if (null == instance) {
                    instance = new LightCountDownManager();
                }
            }
        }
        return instance;
    }

    private LightCountDownManager() {
        mTimer = new Timer();
        mContext = GaldeRaContext.getInstance().getApplicationContext();
    }

    /**
     * Ignored while a countdown runs, so callers must stop first. The handler and runnable are
     * kept for later refreshes and for the restart inside update. When no scene "2" exists,
     * currentScene keeps its earlier value.
     */
    public synchronized void start(V2xResult result, Handler handler, Runnable refreshRunnable) {
        if (isStart) {
            Log.d(TAG, "startCountDown fail ,only one CountDown can be allowed");
            return;
        }
        this.result = result;
        this.mHandler = handler;
        this.refreshRunnable = refreshRunnable;
        List<CrossTurn> scenes = new ArrayList<>(result.triggeredScenes);
        lightScene = findLightScene(scenes);
        sortScenes(scenes);
        sceneType = getSceneType(scenes);
        if (lightScene != null) {
            // After the descending sort scenes.get(0) is the highest-numbered scene; with scenes
            // "4" and "2" and type "4", currentScene is the "4" scene.
            if ("2".equals(sceneType) || scenes.isEmpty()) {
                currentScene = lightScene;
            } else {
                currentScene = scenes.get(0);
            }
        }

        // If the result is already finished, refrshView stops and posts once and no task is
        // scheduled, so isStart stays false.
        expired = checkFinished();

        if (expired) {
            refrshView();
        } else {
            logid = this.result.logid;
            countDownTask = new CountDownTask();
            // The first tick fires one second after start, then every second.
            mTimer.schedule(countDownTask, TICK_MILLIS, TICK_MILLIS);
            isStart = true;
        }
    }


    /**
     * Scenes arrive sorted in descending order, so a qualifying "4" wins over "2". Scene "4" needs
     * active with count 2 or inactive with count 1; "2" needs a non-empty turnStates; "3" is only
     * logged. Returns an empty string when nothing qualifies.
     */
    private String getSceneType(List<CrossTurn> scenes) {
        if (scenes == null) {
            LogUtil2.e(TAG, "triggeredScenes is null");
            return "";
        }
        for (CrossTurn scene : scenes) {
            boolean active = scene.active;
            int count = scene.count;
            String sceneType = scene.scene;
            if ("4".equals(sceneType)) {
                if ((active && count == 2) || (!active && count == 1)) {
                    return "4";
                }
            } else if ("2".equals(sceneType)) {
                List<TurnState> perforations = scene.turnStates;
                if (perforations != null && !perforations.isEmpty()) {
                    return "2";
                }
            } else if ("3".equals(sceneType)) {
                LogUtil2.e(TAG, "SCENE_LIGHT_GREEN_WAVE");
            }
        }
        return "";
    }

    /**
     * Returns the first scene whose scene string is "2", or null.
     */
    private CrossTurn findLightScene(List<CrossTurn> scenes) {
        if (scenes == null) {
            return null;
        }
        for (CrossTurn scene : scenes) {
            if (scene.scene.equals("2")) {
                return scene;
            }
        }
        LogUtil2.d(TAG, "current scene list don't contain lightDataScene");
        return null;
    }

    /**
     * 停止倒计时
     */
    public synchronized void stopCountDown() {
        LogUtil2.e("v2xxlj", "stopCountDown");
        // sceneType and elapsedSeconds are reset even when no countdown is running, as when start
        // finds the result already finished.
        sceneType = "";
        elapsedSeconds = 0;
        if (!isStart) {
            return;
        }
        countDownTask.cancel();
        isStart = false;
    }

    /**
     * 更新跨路口信息：场景类型不变时沿用当前倒计时，场景类型变化时先stop之前的倒计时，再start新的跨路口信息倒计时
     */
    public void update(V2xResult result) {
        V2xResult oldResult = this.result;
        // The result is replaced before checkFinished, so the end check and later ticks see the
        // new data.
        this.result = result;
        expired = checkFinished();
        if (expired) {
            refrshView();
            return;
        }
        // 如果之前是场景"4"，则不需要更新场景
        if (sceneType.equals("4")) {
            return;
        }
        // 如果得到的新信息和目前保存的信息场景发生变化，先stop 再start
        List<CrossTurn> scenes = new ArrayList<>(result.triggeredScenes);
        sortScenes(scenes);
        CrossTurn light = findLightScene(scenes);
        String sceneT = getSceneType(scenes);
        if (sceneT.equals(sceneType)) {
            // Restarting elapsedSeconds makes the 30-tick limit count from the latest update.
            elapsedSeconds = 0;
            CrossTurn oldT = lightScene;
            CrossTurn newT = light;

            onScenesChanged(result, oldResult, newT, oldT);
            lastFlashTime = System.currentTimeMillis();
            // Makes the next tick subtract the real time since this update and publish the new
            // logid once.
            resultUpdated = true;

            lightScene = light;
            if ("2".equals(sceneType) || scenes.isEmpty()) {
                currentScene = lightScene;
            } else {
                currentScene = scenes.get(0);
            }
        } else {
            // stopCountDown clears isStart so the following start is not rejected.
            stopCountDown();
            start(result, mHandler, refreshRunnable);
        }
    }

    /**
     * Receives both results and light scenes from update before lightScene is replaced, so
     * oldScene is still the previous one.
     */
    public void onScenesChanged(V2xResult newResult, V2xResult oldResult, CrossTurn newScene, CrossTurn oldScene) {
    }

    public boolean isRunning() {
        return isStart;
    }

    /**
     * Checks in order: neither cruise nor navigation active; past the stop line unless scene "4";
     * no light state with at least one second left; then the tick limit. With COUNT_LIMIT 30 the
     * countdown ends on tick 31, and scene "4" ends on tick 4.
     */
    public boolean checkFinished() {
        // 非巡航态且未开始导航
        if (!V2xNavUtil.isCruiseMode() && !V2xNavUtil.isNaviStart()) {
            return true;
        }
        // 如果离开路口
        if (result != null && result.outStopline && !"4".equals(sceneType)) {
            return true;
        }
        // 如果灯没有数据
        if (result != null) {
            CrossTurn sst = findLightScene(result.triggeredScenes);
            boolean noLight = true;
            if (sst != null && sst.turnStates != null) {
                for (TurnState it : sst.turnStates) {
                    if (it.startTime / 1000L != 0) {
                        noLight = false;
                    }
                }
            }
            if (noLight) {
                return true;
            }
        }
        if (sceneType.equals("4")) {
            return elapsedSeconds > GREEN_WAVE_COUNT_LIMIT;
        }
        return elapsedSeconds > COUNT_LIMIT;
    }

    /**
     * Cancels the shared Timer and drops it; start schedules on mTimer, so it must not be called
     * afterwards.
     */
    public void destory() {
        mTimer.cancel();
        mTimer = null;
    }

    /**
     * On expiry stops the countdown; otherwise reports statistics only when crossId differs from
     * lastCrossId. The runnable then runs on the handler's thread, so mHandler must already be set
     * by start.
     */
    public void refrshView() {
        LogUtil2.e("v2xxlj", "refrshView:" + lightScene);
        if (expired) {
            stopCountDown();
        } else if (result.crossId != lastCrossId) {
            lastCrossId = result.crossId;
            StatisticManager.onV2xEvent("V2X_0002", getInstance().getCurrentPageType());
            if (sceneType.equals("2")) {
                StatisticManager.onV2xEvent("V2X_0004", getInstance().getCurrentPageType());
            }
        }
        mHandler.post(refreshRunnable);
    }

    private class CountDownTask extends TimerTask {

        @Override
        public void run() {
            elapsedSeconds++;
            long decreaseTime = TICK_MILLIS;
            // 信息更新后的第一次回调扣除实际经过的时间
            if (resultUpdated) {
                long now = System.currentTimeMillis();
                // If update ran 400 ms before this tick, 400 is subtracted instead of 1000.
                decreaseTime = now - lastFlashTime;
                resultUpdated = !resultUpdated;
                // logid is non-empty only on this tick, so each update's logid is exposed once.
                logid = result.logid;
            } else {
                logid = "";
            }
            if (lightScene != null) {
                for (int i = 0; i < lightScene.turnStates.size(); i++) {
                    TurnState it = lightScene.turnStates.get(i);
                    long tim = it.startTime - decreaseTime;
                    if (tim < 0) {
                        // Clamped at 0 so a finished phase stays at 0 ms, which checkFinished then
                        // treats as no light.
                        tim = 0;
                    }
                    it.startTime = tim;
                }
            }
            expired = checkFinished();
            refrshView();
        }

    }

    /**
     * Orders by numeric scene value, highest first; Integer.parseInt throws NumberFormatException
     * for a non-numeric scene.
     */
    private void sortScenes(List<CrossTurn> scenes) {
        Collections.sort(scenes, new Comparator<CrossTurn>() {
            @Override
            public int compare(CrossTurn a, CrossTurn b) {
                int sceneA = Integer.parseInt(a.scene);
                int sceneB = Integer.parseInt(b.scene);
                if (sceneB > sceneA) {
                    return 1;
                }
                if (sceneB < sceneA) {
                    return -1;
                }
                return 0;
            }
        });
    }

    /**
     * HomeContentFragment page 0 gives "2" and its other pages "3"; route guide and car-mode map
     * give "1"; anything else, including null, gives "3".
     */
    public String getCurrentPageType() {
        ContentFragment currentFragment = PresentationManager.getInstance().getCurrentFragment();
        if (currentFragment instanceof HomeContentFragment) {
            if (((HomeContentFragment) currentFragment).getPageIndex() == 0) {
                return "2";
            }
            return "3";
        } else if (currentFragment instanceof BNRouteGuideFragment) {
            return "1";
        } else if (currentFragment instanceof CarModeMapFragment) {
            return "1";
        }
        return "3";
    }

}
