/*
 * Shows the cruise screen on the main map view by setting up the BCruiser singleton, registering a
 * listener and starting cruise. The listener turns page-jump requests into going back or showing
 * another fragment. When track recording is on, it passes location fixes to JNITrajectoryControl,
 * either directly or through a synchronized queue that a background RecordLocDataThread drains. A
 * jump that cannot finish at once is stored in mJumpType and mArg and replayed from onInitView and
 * onResume. Lifecycle, style, configuration and back events are passed on to BCruiser whenever it
 * has been created.
 */
package com.baidu.navi.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.galdera.focus2.FocusArea;
import com.baidu.galdera.logic.AudioRouteManager;
import com.baidu.navi.controller.TrackController;
import com.baidu.navi.util.NaviAccountUtils;
import com.baidu.navisdk.comapi.mapcontrol.BNMapViewFactory;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.jni.nativeif.JNITrajectoryControl;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navi.cruise.BCruiser;
import com.baidu.navi.cruise.IBCruiserListener;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class CruiseFragment extends MapContentFragment {

    public static final String TAG = "Cruise";

    /**
     * When true, fixes are queued and recorded on RecordLocDataThread; when false, they are
     * recorded on the caller's thread. It is set only here, so the queued path is the one taken.
     */
    private boolean isAsy = true;

    private View view;
    private BCruiser mBCruiser;

    /**
     * A value of -1 means no pending jump; otherwise it holds a jump request kept for a later
     * retry, with mArg as its argument.
     */
    private int mJumpType = -1;
    private Object mArg = null;

    private View mQuitBtn;

    /**
     * Filled by notifyLoacteData and emptied by RecordLocDataThread. Its own monitor guards the
     * compound steps and also serves for wait/notify.
     */
    private List<LocData> mLocDataList;
    private RecordLocDataThread mRecordLocDataThread;
    private FocusArea mFocusArea;

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        mbMoveToLocationPoint = true;
        enableLandscapse();
        MapGLSurfaceView nmapView = BNMapViewFactory.getInstance().getMainMapView();
        Bundle configParams = new Bundle();
        configParams.putInt("cruiser_view_mode", 1);

        mBCruiser = BCruiser.getInstance();
        view = mBCruiser.init(mActivity, configParams, nmapView);
        // The listener is registered before startCruise, so it is in place by the time cruising
        // begins.
        mBCruiser.setListener(mBCruiserListener);
        mBCruiser.startCruise();

        mLocDataList = Collections.synchronizedList(new LinkedList<LocData>());

        NaviAccountUtils.getInstance().initAccount(getContext());

        // This is paired with switchRoute(2, 2) in onPageJump, which runs when a quit request is
        // first handled.
        AudioRouteManager.getInstance().switchRoute(2, 1);

        return view;
    }

    @Override
    protected void onInitView() {
        // Replays a jump that was stored earlier but not completed.
        if (mJumpType != -1)
            mBCruiserListener.onPageJump(mJumpType, mArg);
    }

    @Override
    protected void onInitMap() {
    }

    @Override
    public void onInitFocusAreas() {
        super.onInitFocusAreas();
        initFocusChain(view);
    }

    @Override
    public void initFocusChain(View view) {

    }

    @Override
    protected void onUpdateStyle(boolean isDay) {
        super.onUpdateStyle(isDay);
        this.mBCruiser.onUpdateStyle(isDay);
    }

    @Override
    protected void onUpdateOrientation(int orientation) {
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e(TAG, "onResume");
        if (mBCruiser != null)
            mBCruiser.onResume();
        // A jump deferred while a GaldeRa fragment was current is retried here on each resume
        // until it succeeds.
        if (mJumpType != -1)
            mBCruiserListener.onPageJump(mJumpType, mArg);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBCruiser != null)
            mBCruiser.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        if (mBCruiser != null) {
            mBCruiser.onBackPressed();
        }
        // Returns true, so the back key is always consumed here; BCruiser decides the outcome, for
        // example by requesting a page jump.
        return true;
    }

    private IBCruiserListener mBCruiserListener = new IBCruiserListener() {

        @Override
        public void onPageJump(int jumpWhichPage, Object arg1) {
            if (1 == jumpWhichPage) {
                if (mJumpType == -1) {
                    // Inside this branch jumpWhichPage is 1, so the test reduces to mJumpType ==
                    // -1. The route is switched only on the first request, not when a stored
                    // request is replayed.
                    if (jumpWhichPage == 1 || (jumpWhichPage == 2 && !((Boolean) arg1))) {
                        AudioRouteManager.getInstance().switchRoute(2, 2);
                    }
                }

                // The request is stored before the check, so it stays pending when leaving is
                // deferred and is cleared only when back() actually runs.
                mJumpType = jumpWhichPage;
                mArg = arg1;
                // Leave at once unless the current fragment is a GaldeRa one. Otherwise keep the
                // request so it is retried on resume.
                if (!isGalderaFragment(getCurrentFragmentType())) {
                    mJumpType = -1;
                    mArg = null;
                    CruiseFragment.this.back(null);
                }

            } else if (2 == jumpWhichPage) {
                // For type 2, arg1 must be a Boolean. Any other type throws ClassCastException,
                // and null throws NullPointerException when unboxed. True shows fragment 97; false
                // goes back.
                boolean bShowOfflineDownload = (Boolean) arg1;
                if (bShowOfflineDownload) {
                    showFragment(97, null);
                } else {
                    CruiseFragment.this.back(null);
                }
            }
        }

        @Override
        public void notifyLoacteData(LocData locData) {
            if (BNSettingManager.isRecordTrackEnable()) {
                if (isAsy) {
                    synchronized (mLocDataList) {
                        mLocDataList.add(locData);
                        // Wakes RecordLocDataThread if it is waiting on an empty queue.
                        mLocDataList.notify();
                    }
                } else {
                    JNITrajectoryControl.sInstance.recording(locData.longitude, locData.latitude, locData.speed,
                            locData.direction, locData.accuracy, locData.time);
                }
            }
        }

        @Override
        public void notifyQuitCruiser() {
            if (BNSettingManager.isRecordTrackEnable()) {
                if (isAsy) {
                    if (mRecordLocDataThread != null) {
                        LogUtil.e(TAG, "interrupt RecordLocDataThread");
                        // Stops the consumer thread. Fixes still queued are not recorded and stay
                        // there until the next notifyStartCruiser clears them.
                        mRecordLocDataThread.interrupt();
                        mRecordLocDataThread = null;
                    }

                    // The track-end name is looked up and set on a new thread, not on the
                    // caller's.
                    new Thread(this.getClass().getSimpleName() + "_notifyQuitCruiser") {
                        @Override
                        public void run() {
                            RoutePlanNode node = BNLocationManagerProxy.getInstance().getCurLocationNode();
                            if (node != null) {
                                String uuid = JNITrajectoryControl.sInstance.getCurrentUUID();
                                TrackController.getInstance().setTrackEndName(node.mGeoPoint, uuid);
                            }
                        }
                    }.start();
                }
            }
        }

        @Override
        public void notifyStartCruiser() {
            if (BNSettingManager.isRecordTrackEnable()) {
                if (isAsy) {
                    synchronized (mLocDataList) {
                        // Drops any fixes left over from an earlier session before recording
                        // starts.
                        mLocDataList.clear();
                    }
                    // Keeps a single consumer: a new thread is created only after quit has cleared
                    // the old one.
                    if (mRecordLocDataThread == null) {
                        LogUtil.e(TAG, "create new RecordLocDataThread");
                        mRecordLocDataThread = new RecordLocDataThread();
                        mRecordLocDataThread.start();
                    }

                    new Thread(this.getClass().getSimpleName() + "_notifyStartCruiser") {
                        @Override
                        public void run() {
                            RoutePlanNode node = BNLocationManagerProxy.getInstance().getCurLocationNode();
                            if (node != null) {
                                String uuid = JNITrajectoryControl.sInstance.getCurrentUUID();
                                TrackController.getInstance().setTrackStartName(node.mGeoPoint, uuid);
                            }
                        }
                    }.start();

                } else {
                    // In the synchronous mode, the start-name lookup runs on the caller's thread.
                    RoutePlanNode node = BNLocationManagerProxy.getInstance().getCurLocationNode();
                    if (node != null) {
                        String uuid = JNITrajectoryControl.sInstance.getCurrentUUID();
                        TrackController.getInstance().setTrackStartName(node.mGeoPoint, uuid);
                    }
                }
            }
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mBCruiser != null)
            mBCruiser.onConfigurationChanged(newConfig);
    }

    private class RecordLocDataThread extends Thread {

        private static final String TAG = "RecordLocDataThread";

        @Override
        public void run() {
            while (!this.isInterrupted() ) {
                LocData locData = null;
                synchronized (mLocDataList) {
                    if (mLocDataList.isEmpty()) {
                        try {
                            // With an empty queue, it waits up to 10 * 1000 ms, or until notify,
                            // then loops and checks again. At most one fix is taken per pass.
                            mLocDataList.wait(10 * 1000);
                        } catch (InterruptedException e) {
                            LogUtil.e(TAG, "wait interrupted");
                            // Throwing InterruptedException clears the interrupt flag, so without
                            // this break isInterrupted() would be false and the loop would
                            // continue.
                            break;
                        }
                    } else {
                        // Taking from the head keeps fixes in arrival order.
                        locData = mLocDataList.remove(0);
                    }
                }
                // Recording happens outside the lock, so producers are not blocked during the
                // native call.
                if (locData != null) {
                    JNITrajectoryControl.sInstance.recording(locData.longitude, locData.latitude, locData.speed,
                            locData.direction, locData.accuracy, locData.time);
                }
            }
            LogUtil.e(TAG, "run end, thread is interrupted");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {

        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Volume keys change only the music stream by one step. Flag 1 is
                // AudioManager.FLAG_SHOW_UI. Other keys go to the superclass.
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 1);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 1);
                return true;
        }

        return super.onKeyDown(keyCode, keyEvent);

    }

}
