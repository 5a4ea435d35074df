/*
 * Shows the phone's mirrored screen inside a TextureView. When the texture's surface becomes
 * available, a virtual display is created from the MediaProjection held by MirrorManager and drawn
 * into that surface. The display is rebuilt when the width changes and released when the texture
 * is destroyed. Touches are consumed and answered with a toast, so none reach the mirrored
 * content. On resume the page backs out if the SDK is not connected; otherwise it switches the
 * view wrapper to projection style and may show a one-time trial notice. A back press, or driving
 * on a special vehicle channel, stops projection through MirrorManager.
 */
package com.baidu.galdera.apps;

import android.graphics.SurfaceTexture;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.baidu.galdera.R;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.connect.ConnectManager2;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.galdera.view.dialog.CommonDialog;
import com.baidu.navi.fragment.ContentFragment;

public class AppPageFragment extends ContentFragment implements TextureView.SurfaceTextureListener, View.OnTouchListener {

    /**
     * Set in onCreateContentView, which also registers this fragment as its surface and touch
     * listener.
     */
    private TextureView mTextureView;
    private VirtualDisplay mVirtualDisplay;
    /**
     * Wraps the current SurfaceTexture for the virtual display; it is released and replaced
     * whenever the display is rebuilt or the texture is destroyed.
     */
    private Surface surface;
    /**
     * Set by the first driving() call and cleared by stopDriving(), so repeated driving
     * notifications act only once per driving period.
     */
    private boolean drivingHandled;

    private int clickCount=0;

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        mContentView = inflater.inflate(R.layout.fragment_media_projection, null);
        mTextureView = mContentView.findViewById(R.id.app_display);
        mTextureView.setSurfaceTextureListener(this);
        FloatWindowManager.getInstance().init(getContext());
        mTextureView.setOnTouchListener(this);
        // Non-opaque, so the view shows what lies behind it until the virtual display draws
        // frames.
        mTextureView.setOpaque(false);
        return mContentView;
    }

    /**
     * Returns true for every event, consuming all touches. Only ACTION_UP does anything: it shows
     * a toast telling the user that the car screen cannot be used in mirror mode and to operate on
     * the phone.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch(action){
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                clickCount++;
                ToastUtil2.showToast("镜像模式下车机屏幕无法交互，请前往手机端操作");
                clickCount=0;
                break;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil2.debug(MirrorManager.TAG,"AppPageFragment onResume");
        if(GaldeRaSdk.getInstance().isConnected()) {
            getNaviActivity().getmViewWrapper().setMusicProjectionStyle(true);
            setBottomBarStatus(true);
            // The trial notice needs both ConnectManager2 ready and the first-show flag set. The
            // flag is then cleared, so the notice appears once.
            if (ConnectManager2.getInstance().getReady() &&  MoreServiceCardData.getInstance().isFirstShowThirdApp()) {
                showTrialDialog();
                MoreServiceCardData.getInstance().clearFirstShowThirdApp();
            }
        }else {
            LogUtil2.debug(MirrorManager.TAG,"AppPageFragment disconnect back");
            back();
        }
    }

    /**
     * Builds a notice with only a close button (the second button is hidden), stating that the
     * mirrored apps are trial versions to be used while parked.
     */
    private void showTrialDialog() {
        CommonDialog dialog = new CommonDialog(GaldeRaContext.getInstance().getApplicationContext());
        dialog.setTitleText("温馨提示");
        dialog.setContentMessage("无线应用投屏内所有应用均为体验版本，服务过程中可能会出现视觉和功能影响，同时为了行车安全，请在停车状态下使用");
        dialog.setFirstBtnEnabled(true);
        dialog.setFirstBtnText(R.string.alert_close);
        dialog.setFirstBtnTextColorHighLight();
        dialog.setShowSecondBtn(false);
        showDialog(dialog);
    }

    @Override
    protected void onUpdateStyle(boolean isNight) {

    }

    @Override
    protected void onUpdateOrientation(int orientation) {

    }

    @Override
    protected void onInitView() {

    }

    /**
     * Creates the virtual display at the fragment view's size (not the width and height passed in)
     * and at the screen density, showing only its own content. If MirrorManager has no projection
     * yet, no display is made and onSurfaceTextureSizeChanged will create one on a later call.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

        this.surface = new Surface(surface);
        LogUtil2.debug(MirrorManager.TAG,"onSurfaceTextureAvailable w:",width, " h:", height, " mTextureVieww:",mTextureView.getLayoutParams().width);
        MediaProjection mediaProjection = MirrorManager.getInstance().getMediaProjection();
        if(mediaProjection != null) {
            mVirtualDisplay = mediaProjection.createVirtualDisplay("galdera_app",
                    getView().getWidth(), getView().getHeight(), getResources().getDisplayMetrics().densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY, this.surface, null, null);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        LogUtil2.debug(MirrorManager.TAG,"onSurfaceTextureSizeChanged w:",width, " right:",mTextureView.getRight());
        // Rebuilds only when there is no display yet or the new width differs from the display's
        // width. For example, a change from 1280 to 1920 wide rebuilds, while a change that keeps
        // the width at 1280 keeps the old display.
        if(mVirtualDisplay == null || width != mVirtualDisplay.getDisplay().getWidth()) {
            // The old display and surface are released before being replaced, so neither stays
            // tied to the previous texture.
            if( mVirtualDisplay!= null){
                mVirtualDisplay.release();
            }
            if (this.surface != null) {
                this.surface.release();
            }
            this.surface = new Surface(surface);
            MediaProjection mediaProjection = MirrorManager.getInstance().getMediaProjection();
            if(mediaProjection != null) {
                mVirtualDisplay = mediaProjection.createVirtualDisplay("galdera_app",
                        getView().getWidth(), getView().getHeight(), getResources().getDisplayMetrics().densityDpi,
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY, this.surface, null, null);
            }
        }

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
        }
        if (this.surface != null) {
            this.surface.release();
        }
        LogUtil2.debug(MirrorManager.TAG,"onSurfaceTextureDestroyed");
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Acts only on the first call until stopDriving. On special vehicle channels it stops
     * projection, with the exit toast, and leaves the page.
     */
    @Override
    public void driving() {
        super.driving();
        if(!drivingHandled){
            drivingHandled = true;
            if(MoreServiceCardData.getInstance().isSpecialVehicleChannel()) {
                MirrorManager.getInstance().stopProjection();
                back();
            }
        }

    }

    @Override
    public void stopDriving() {
        super.stopDriving();
        drivingHandled =false;
    }

    /**
     * Stops projection, with the exit toast, and returns true without calling back().
     */
    @Override
    public boolean onBackPressed() {
        MirrorManager.getInstance().stopProjection();
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil2.debug(MirrorManager.TAG,"AppPageFragment onHiddenChanged:",hidden);
        // Restores projection style when the page is shown again while connected; hiding it does
        // not undo the style.
        if(!hidden && GaldeRaSdk.getInstance().isConnected()) {
            getNaviActivity().getmViewWrapper().setMusicProjectionStyle(true);
        }
    }

    @Override
    public void onInitFocusAreas() {
        super.onInitFocusAreas();
        LogUtil2.debug(MirrorManager.TAG,"onInitFocusAreas grantFocus");
        FocusManager.getInstance().getFocusAreaBottom().grantFocus();
    }
}
