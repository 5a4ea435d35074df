/*
 * Full-screen activity that shows a splash ad through MixinSplashAd into its container and
 * finishes when the ad completes. It finishes right away when no navi activity exists.
 * SplashHandler is registered with TouchMessageDispatcher in onCreate and removed in onDestroy.
 * While registered, a connected-status message also closes the splash, after passing on the code
 * of the ad last presented.
 */
package com.baidu.galdera.thirdpart.admanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.galdera.R;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.galdera.thirdpart.admanager.splash.SplashAd;
import com.baidu.galdera.utils.glide.GlideImgManager;
import com.baidu.navi.fragment.BaseFragment;

import java.lang.ref.WeakReference;

public class SplashAdActivity extends Activity implements SplashAd.AdEventCallback {

    private SplashHandler adHandler;
    private int presentedAdCode = -1;
    private View adReminderView;
    private View splashFooterView;

    /**
     * Starts the activity with no transition animation; any exception from starting it is printed
     * and swallowed.
     */
    public static void launch(Activity host) {
        try {
            Intent intent = new Intent(host, SplashAdActivity.class);
            host.startActivity(intent);
            host.overridePendingTransition(0, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On this early exit the layout is never set, so the views and adHandler stay null.
        if(BaseFragment.getNaviActivity() == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_splash_ad);
        adHandler = new SplashHandler(this);
        adReminderView = findViewById(R.id.ad_reminder);
        splashFooterView = findViewById(R.id.splash_footer);
        // Registered before the ad starts, so a connection event can close the splash at any point
        // while it shows.
        TouchMessageDispatcher.addListener(adHandler);
        TextView skipView = findViewById(R.id.splash_counter_view);
        ViewGroup splashContainer = findViewById(R.id.splash_ad_container);
        MixinSplashAd.showSplashAd(BaseFragment.getNaviActivity(), splashContainer, skipView, this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        TouchMessageDispatcher.dispatchEmpty(200);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TouchMessageDispatcher.removeListener(adHandler);
        // Clears Glide's in-memory image cache through the application context after the splash is
        // gone.
        GlideImgManager.clearMemoryCache(GaldeRaContext.getInstance());
    }

    @Override
    public void onAdComplete() {
        // Ad callbacks can arrive after the activity is destroyed; the guard keeps finish and view
        // updates off a dead activity.
        if (!isDestroyed()) {
            finish();
        }
    }

    @Override
    public void onAdPresent(int adCode) {
        if (!isDestroyed()) {
            // The code is stored for SplashHandler; the reminder and footer views are made visible
            // only once an ad is presented.
            presentedAdCode = adCode;
            adReminderView.setVisibility(View.VISIBLE);
            splashFooterView.setVisibility(View.VISIBLE);
        }
    }

    private static class SplashHandler extends MessageHandler {

        /**
         * Weak reference, so the registered handler does not keep a finished activity reachable.
         */
        private WeakReference<SplashAdActivity> activityRef;

        public SplashHandler(SplashAdActivity host) {
            this.activityRef = new WeakReference<>(host);
        }

        @Override
        public void careAbout() {
            addMsg(CommonParams.MSG_CONNECT_STATUS_CONNECTED);
        }

        @Override
        public void handleMessage(Message msg) {
            SplashAdActivity host = this.activityRef.get();

            if (host == null) {
                return;
            }

            if (msg.what == CommonParams.MSG_CONNECT_STATUS_CONNECTED) {
                // presentedAdCode is still -1 here if no ad was presented before the connection
                // arrived.
                handleAdPresent(host.presentedAdCode);
                host.finish();
            }
        }

        private void handleAdPresent(int adCode) {
            switch (adCode) {
                default:
                    break;
            }
        }
    }
}
