/*
 * Drives entry into and exit from mirror mode, in which a chosen phone app is launched and its
 * screen and audio are projected to the car. startMirror checks the package, permissions and
 * navigation state; enterMirrorAfterIntro then shows a one-time explanation before launchApp.
 * Without a MediaProjection, launchApp first requests screen capture, and onActivityResult resumes
 * the flow once the user grants it. With a projection, the target app is launched, the
 * presentation fragment type 608 is shown and audio capture starts. The singleton keeps the
 * fragment, app info, projection, dialog and capture state shared across these calls, and
 * exitProjection undoes them.
 */
package com.baidu.galdera.apps;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;

import com.baidu.carlife.SplashStart;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.connect.ConnectManager2;
import com.baidu.carlife.core.connect.wireless.ConnectionListener;
import com.baidu.carlife.core.connect.wireless.ConnectionManager;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.carlife.model.KeyServiceCard;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.util.PermissionHelper;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.galdera.view.dialog.CommonDialog;
import com.baidu.mix.samsung.common.AppInfoUtil;
import com.baidu.navi.BaiduNaviSDKManager;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.util.StatisticManager;

public class MirrorManager  implements ConnectionListener {

    /**
     * Passed to startActivityForResult for the capture consent; onActivityResult acts only on this
     * code.
     */
    public static final int REQUEST_CODE_SCREEN_CAPTURE = 1011;
    public static final int REQUEST_CODE_ALT = REQUEST_CODE_SCREEN_CAPTURE + 1;
    /**
     * Set true by launchApp and cleared on exit, on a failed launch or on denied consent.
     * isProjectingInBackground combines it with the fragment that is shown.
     */
    private boolean projecting = false;
    public static final String TAG = "apprecorder";
    private MediaProjection mediaProjection;
    private KeyServiceCard appInfo;
    private ContentFragment mFragment;
    private CommonDialog dialog;
    private SharedPreferences sp;
    private AudioCapture audioCapture;
    /**
     * True while the consent screen is pending; startMirror refuses to restart the flow meanwhile.
     * onActivityResult clears it for any request code.
     */
    private boolean awaitingCaptureResult;

    public static MirrorManager getInstance() {
       return SingletonHolder.INSTANCE;
    }


    /**
     * The holder defers creating the instance until getInstance first runs, and JVM class
     * initialisation creates it exactly once.
     */
    private static class SingletonHolder {

        private static final MirrorManager INSTANCE = new MirrorManager();
    }

    /**
     * Re-runs startMirror with the last fragment and app info; does nothing before the first
     * startMirror.
     */
    public void restartLaunch(){
        if(mFragment!=null) {
            startMirror(mFragment, appInfo);
        }
    }

    public void startMirror(ContentFragment fragment, KeyServiceCard info) {
        this.mFragment = fragment;
        this.appInfo = info;

        ConnectionManager.getInstance().addListener(this);

        // Missing app info or package name ends the flow with a toast, after the fragment and
        // listener are already stored.
        if(appInfo == null ||this.appInfo.getPackageName() == null){
            ToastUtil2.showCarToast("包名配置错误");
            return;
        }

        if(AppInfoUtil.INSTANCE.isAppInstalled(this.appInfo.getPackageName())) {

            // While consent is pending, a repeat start only reminds the user to allow capture on
            // the phone.
            if(awaitingCaptureResult) {
                ToastUtil2.showCarToast("请在手机端允许截屏屏幕");
                return;
            }

            // Audio permission is required only when ConnectManager2 is ready; otherwise only
            // overlay permission is checked. Either request returns early, so startMirror must be
            // called again after granting.
            if (ConnectManager2.getInstance().getReady() && !PermissionHelper.getInstance().isPermissionGranted(Manifest.permission.RECORD_AUDIO)) {
                ToastUtil2.showCarToast("请在手机端开启录音权限");
                PermissionHelper.getInstance().requestPermissions(mFragment.getActivity(), PermissionHelper.AUDIO_PERMISSIONS,
                        null);
                return;
            } else if (!FloatWindowManager.getInstance().hasOverlayPermission(mFragment.getContext())) {
                ToastUtil2.showCarToast("请在手机端开启carlife悬浮开关");
                FloatWindowManager.getInstance().requestOverlayPermission(mFragment);
                return;
            }

            checkNaviThenEnter();

        }else{
            // For an app that is not installed, the title falls back to its string resource when
            // there is no title and the resource id is positive.
            String title = info.getTitle();
            if(title==null && info.getTitleRes() >0){
                title = mFragment.getResources().getString(info.getTitleRes());
            }
            showConfirmDialog(null,"需要安装"+title+"\n才能体验镜像模式","知道了",null,null);
        }

    }

    /**
     * Active navigation needs the user to confirm quitting it before mirror mode is entered; an
     * active cruise is quit without asking.
     */
    private void checkNaviThenEnter() {
        if(BaiduNaviSDKManager.getInstance().isNaviBegin()){
            showConfirmDialog("退出导航进入镜像模式","需要先退出导航后才能进入镜像模式，确定退出导航吗？", "取消", "确定", new ActionCallback() {
                @Override
                public void onCallback() {
                    BaiduNaviSDKManager.getInstance().quitNavi();
                    enterMirrorAfterIntro();
                }
            });

        }else{
            if(BaiduNaviSDKManager.getInstance().isCruiseBegin()){
                BaiduNaviSDKManager.getInstance().quitCruise();
            }
            enterMirrorAfterIntro();
        }
    }

    /**
     * The "firstRecord" flag in the "sp_app" preferences is cleared as soon as the intro is first
     * shown, so later entries, including the re-entry after consent, go straight to launchApp.
     */
    private void enterMirrorAfterIntro(){
        if(sp==null){
            sp = mFragment.getActivity().getSharedPreferences("sp_app",Context.MODE_PRIVATE);
        }
        boolean firstRecord = sp.getBoolean("firstRecord", true);
        if (firstRecord) {
            sp.edit().putBoolean("firstRecord",false).apply();
            showConfirmDialog("镜像模式说明", "进入镜像模式后，为提升使用体验，请注意以下事项：\n" +
                    "1、不要将手机锁屏，否则无法使用\n" +
                    "2、点击左侧栏退出图标可退出镜像\n" +
                    "3、点击右侧区域无法交互\n" +
                    "4、使用百度地图时：\"小度小度\"将唤醒百度地图语音助手\n" +
                    "5、如手机未播放声音，请关闭蓝牙\n" +
                    "6、请勿在驾驶中观看视频", "取消", "进入镜像模式", new ActionCallback() {
                @Override
                public void onCallback() {
                    launchApp(appInfo.getPackageName());
                }
            });
        }else {
            launchApp(appInfo.getPackageName());
        }
    }

    /**
     * Dismisses any open dialog and builds a new one. The first button only dismisses; the second
     * dismisses and then runs the callback when one is given.
     */
    private void showConfirmDialog(String title, String content, String firstText, String secondText, ActionCallback callback){
        if(dialog!=null){
            dialog.dismiss();
            dialog = null;
        }
        if(dialog == null){
            dialog = new CommonDialog(mFragment.getContext());
            dialog.setTitleText(title)
                    .setContentMessage(content)
                    .setFirstBtnText(firstText)
                    .setOnFirstBtnClickListener(new ClickCallback() {
                        @Override
                        public void onClick() {
                            dialog.dismiss();
                        }
                    })
                    .setSecondBtnText(secondText)
                    .setSecondBtnTextColorHighLight()
                    .setOnSecondBtnClickListener(new ClickCallback() {
                        @Override
                        public void onClick() {
                            dialog.dismiss();
                            if(callback != null) {
                                callback.onCallback();
                            }
                        }
                    });
        }
        mFragment.showDialog(dialog);
    }

    interface ActionCallback{
        void onCallback();
    }

    private void launchApp(String pkgName) {

        if(!GaldeRaSdk.getInstance().isConnected()){
            LogUtil2.debug(TAG,"请连接车机后使用");
            return;
        }

        // Set before the projection check, so the flag stays on while consent is pending; a denied
        // result clears it in onActivityResult.
        setProjecting(true);

        if (mediaProjection != null) {
            launchTargetApp(pkgName);
            // launchTargetApp clears projecting when the launch throws, which stops the flow here
            // before the mirror fragment or audio starts.
            if (!projecting) {
                return;
            }
            PresentationManager.getInstance().showFragment(608,null);

            StatisticManager.onEvent("Enter_Mirror_Mode_0001");

            startAudioCapture();
        } else {
            requestScreenCapture();
        }

    }

    private void startAudioCapture() {

        // Skips capture when ConnectManager2 is not ready and third-party apps are enabled.
        if(!ConnectManager2.getInstance().getReady()&& MoreServiceCardData.getInstance().thirdAppEnabled){
            LogUtil2.debug(TAG,"startAudioCapture is not box");
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ToastUtil2.showCarToast("android10以上手机，音频可以在车机播放");
            return; // Playback capture needs Android 10 or later
        }
        if (!PermissionHelper.getInstance().isPermissionGranted(Manifest.permission.RECORD_AUDIO)) {
            ToastUtil2.showCarToast("请在手机端开启录音权限");
            return;
        }

        // A capture that is already running is kept; a new AudioCapture is built only when none is
        // recording.
        if(audioCapture!=null && audioCapture.isRecording()){
            return;
        }

        audioCapture = new AudioCapture();

        // Errors from building or starting the recorder are only logged, leaving mirroring without
        // audio.
        try {
            audioCapture.startCapture(mediaProjection);
        } catch (Exception e) {
            LogUtil2.debug(TAG, "startAudioCapture error", e);
        }
    }

    private void launchTargetApp(String pkgName) {
        try {
            SplashStart.launch(mFragment.getActivity(),pkgName,false);

        } catch (Exception e) {
            ToastUtil2.showToast("应用不存在或已卸载");
            setProjecting(false);
        }
    }

    /**
     * The system consent screen is started from the fragment; its result returns with
     * REQUEST_CODE_SCREEN_CAPTURE.
     */
    private void requestScreenCapture() {
        ToastUtil2.showCarToast("请在手机允许截取屏幕");
        Intent captureIntent = getProjectionManager().createScreenCaptureIntent();
        mFragment.startActivityForResult(captureIntent, REQUEST_CODE_SCREEN_CAPTURE);
        awaitingCaptureResult = true;
    }

    private MediaProjectionManager getProjectionManager() {
        return (MediaProjectionManager) GaldeRaContext.getInstance().getApplicationContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    /**
     * Acts only while connected. A granted result stores the projection and re-enters through
     * enterMirrorAfterIntro, which now reaches launchApp with a projection. A denied or empty
     * result clears projecting.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_CODE_SCREEN_CAPTURE == requestCode && GaldeRaSdk.getInstance().isConnected()) {
            LogUtil2.debug(TAG, "onActivityResult RECORDER_REQUEST_CODE");
            if (null != data && resultCode == Activity.RESULT_OK) {
                mediaProjection = getProjectionManager().getMediaProjection(Activity.RESULT_OK, data);
                enterMirrorAfterIntro();
            } else {
                setProjecting(false);
                ToastUtil2.showCarToast("请在手机允许截取屏幕");
            }
        }
        awaitingCaptureResult = false;
    }

    public void setProjecting(boolean projectionOn) {
        projecting = projectionOn;
        LogUtil2.debug(TAG,"setIsProjection:", projectionOn);
    }

    public boolean isProjecting() {
        return projecting;
    }

    /**
     * True when projecting but the current presentation fragment type is not 608.
     */
    public boolean isProjectingInBackground() {
        return projecting && !isMirrorFragmentShown();
    }

    public boolean isMirrorFragmentShown(){
        return PresentationManager.getInstance().getCurrentFragmentType() ==  608;
    }

    /**
     * The dialog and floating window are cleaned up on every call. Returning the view wrapper, the
     * statistics event, the optional toast and the music pause happen only if projecting was on.
     * Audio capture is stopped last, which unmutes music.
     */
    public void exitProjection(boolean showToast) {
        LogUtil2.debug(TAG,"exitProjection");
        if(dialog !=null){
            dialog.dismiss();
        }
        FloatWindowManager.getInstance().hideWindow();
        FloatWindowManager.getInstance().restoreBrightness();

        if (isProjecting()) {
            ContentFragment.getNaviActivity().getmViewWrapper().backFromAppRecorder();
            StatisticManager.onEvent("Quit_Mirror_Mode_0001");
            if(showToast){
                ToastUtil2.showCarToast("已退出镜像模式");
            }

            stopMusic();
        }
        setProjecting(false);

        if(audioCapture!=null){
            audioCapture.stopCapture();
        }
    }

    public void stopProjection() {
        exitProjection(true);
    }

    /**
     * Broadcasts a pause command for music players and requests audio focus gain on the music
     * stream, which asks other players to pause; the focus result is only logged.
     */
    private void stopMusic() {
        Context context = GaldeRaContext.getInstance().getApplicationContext();
        Intent intentPause = new Intent();
        intentPause.setAction("com.android.music.musicservicecommand.pause");
        intentPause.putExtra("command","pause");
        context.sendBroadcast(intentPause);
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int mAudioFouus = mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        LogUtil2.debug(TAG,"stopMusic mAudioFouus=" ,( mAudioFouus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED));

    }

    @Override
    public void onConnectionAttached() {

    }

    /**
     * Exits without the toast and unregisters this listener; startMirror registers it again on the
     * next start.
     */
    @Override
    public void onConnectionDetached() {
        LogUtil2.debug(TAG,"onConnectionDetached");
        getInstance().exitProjection(false);
        ConnectionManager.getInstance().removeListener(this);
    }

    /**
     * Null until consent is granted; while it is null, AppPageFragment creates no virtual display.
     */
    public MediaProjection getMediaProjection() {
        return mediaProjection;
    }

    public boolean isAudioCapturing(){
        return audioCapture!=null && audioCapture.isRecording();
    }
}
