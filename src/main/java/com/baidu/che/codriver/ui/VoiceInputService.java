/*
 * Shows an animated overlay strip across the top of the screen for as long as this service runs;
 * it takes no focus or touches. startFloatWindow and stopFloatWindow start and stop the service
 * through the app context. onStartCommand adds the overlay at most once, and onDestroy removes it.
 * Nothing can bind to the service.
 */
package com.baidu.che.codriver.ui;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.util.CoDriverUtil;

public class VoiceInputService extends Service {
    private static final String TAG = VoiceInputService.class.getSimpleName();
    private ImageView mIV;
    private AnimationDrawable mAnimationDrawable;
    /**
     * Non-null only after the overlay has been added. It stops repeated starts from adding a
     * second window and tells onDestroy whether there is a view to remove.
     */
    private View mFloatView = null;


    public static void startFloatWindow() {
        LogUtil2.debug(TAG, "startFloatWindow()");
        Intent intent = new Intent(CoDriverUtil.getContext(), VoiceInputService.class);
        CoDriverUtil.getContext().startService(intent);
    }

    public static void stopFloatWindow() {
        LogUtil2.debug(TAG, "stopFloatWindow()");
        Intent intent = new Intent(CoDriverUtil.getContext(), VoiceInputService.class);
        CoDriverUtil.getContext().stopService(intent);
    }

    @Override
    public void onCreate() {
        LogUtil2.debug(TAG, "onCreate()");
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil2.debug(TAG, "onStartCommand()");
        // Each startFloatWindow call reaches onStartCommand again, so this check keeps the overlay
        // to one window.
        if (mFloatView == null) {
            showFloatingWindow();
        }
        // The system will not recreate the service after killing it, so the overlay does not come
        // back by itself.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        LogUtil2.debug(TAG, "onDestroy()");
        if (mFloatView != null) {
            LogUtil2.debug(TAG, "onDestroy() removeView");
            WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            windowManager.removeView(mFloatView);
        }
        super.onDestroy();
    }


    private void showFloatingWindow() {
        LogUtil2.debug(TAG, "showFloatingWindow()");
        // Without overlay permission nothing is shown and mFloatView stays null. A later start
        // then tries again, and onDestroy skips the removal.
        if (Settings.canDrawOverlays(this)) {
            LogUtil2.debug(TAG, "showFloatingWindow() canDrawOverlays");
            WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            // 获取LayoutInflater对象
            LayoutInflater layoutInflater = LayoutInflater.from(this);

            // 由layout文件创建一个View对象
            mFloatView = layoutInflater.inflate(R.layout.voice_input_float_dialog, null);

            // 使用ImageView显示动画
            mIV = mFloatView.findViewById(R.id.float_iv);
            startAnimation(mIV);

            // 设置LayoutParams相关参数
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // TYPE_APPLICATION_OVERLAY is the window type apps must use for overlays from Android
            // O on; older releases use TYPE_PHONE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            layoutParams.format = PixelFormat.RGBA_8888; // 设置图片格式，效果为背景透明
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Full width and 200 pixels tall. With TOP gravity, a y of 120 places the strip 120
            // pixels below the top edge.
            layoutParams.height = 200;
            layoutParams.gravity = Gravity.TOP;
            // Not focusable and not touchable, so key and touch input go to the windows
            // underneath; the screen stays on while the strip is shown.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

            layoutParams.windowAnimations = R.style.voice_input_dialog_anim;

            layoutParams.x = 0;
            layoutParams.y = 120;
            windowManager.addView(mFloatView, layoutParams);
        }
    }

    private void startAnimation(ImageView iv) {
        if (iv == null) {
            return;
        }

        // The animation drawable is loaded once and reused on later calls.
        if (mAnimationDrawable == null) {
            mAnimationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.voice_input_hint);
        }
        // The drawable is attached only above API level 16, but it is started either way.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN){
            iv.setBackground(mAnimationDrawable);
        }

        mAnimationDrawable.start();
    }
}
