package com.baidu.galdera.core.screen.presentation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.MessageHandler;

import com.baidu.galdera.GalderaActivity;
import com.baidu.navi.fragment.BaseFragment;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.fragment.NaviFragmentManager;

/**
 * Reaches the screen stack of the launcher activity from anywhere (services, receivers, dispatchers): which screen
 * is on top, open one by number, go back. Each call does nothing (or answers "none") while no launcher activity is
 * alive.
 */
public class PresentationManager {

    /** Screen number of the home screen. */
    public static final int TYPE_HOME = 531;

    private static final PresentationManager INSTANCE = new PresentationManager();

    public static PresentationManager getInstance() {
        return INSTANCE;
    }

    /** True while the launcher's background is the music's blurred cover (message 427 applies it, 428 removes it). */
    private volatile boolean blurEnabled;

    private PresentationManager() {
        TouchMessageDispatcher.addListener(new MessageHandler() {
            @Override
            public void careAbout() {
                addMsg(CommonParams.MSG_MUSIC_APPLY_GAUSSIAN_BLUR);
                addMsg(CommonParams.MSG_MUSIC_REMOVE_GAUSSIAN_BLUR);
            }

            @Override
            public void handleMessage(Message msg) {
                blurEnabled = msg.what == CommonParams.MSG_MUSIC_APPLY_GAUSSIAN_BLUR;
            }
        });
    }

    public boolean isBlurEnabled() {
        return blurEnabled;
    }

    public Activity getActivity() {
        return BaseFragment.getNaviActivity();
    }

    public NaviFragmentManager getNaviFragmentManager() {
        GalderaActivity activity = BaseFragment.getNaviActivity();
        return activity != null ? activity.getNaviFragmentManager() : null;
    }

    public ContentFragment showFragment(int type, Bundle bundle) {
        NaviFragmentManager manager = getNaviFragmentManager();
        return manager != null ? manager.showFragment(type, bundle) : null;
    }

    public boolean back() {
        NaviFragmentManager manager = getNaviFragmentManager();
        return manager != null && manager.back(null);
    }

    /** Goes back one screen and hands the bundle to the screen below. */
    public boolean back(Bundle bundle) {
        NaviFragmentManager manager = getNaviFragmentManager();
        return manager != null && manager.back(bundle);
    }

    /** How many screens are on the stack, 0 when no launcher activity is alive. */
    public int getFragmentStackSize() {
        NaviFragmentManager manager = getNaviFragmentManager();
        return manager != null ? manager.getFragmentCount() : 0;
    }

    public void backTo(int type, Bundle bundle) {
        NaviFragmentManager manager = getNaviFragmentManager();
        if (manager != null) {
            manager.backTo(type, bundle);
        }
    }

    public ContentFragment getCurrentFragment() {
        NaviFragmentManager manager = getNaviFragmentManager();
        return manager != null ? manager.getCurrentFragment() : null;
    }

    /** The number of the screen on top, -1 when none. */
    public int getCurrentFragmentType() {
        NaviFragmentManager manager = getNaviFragmentManager();
        return manager != null ? manager.getCurrentFragmentType() : -1;
    }

    /** The newest navigation/map screen on the stack, shown under the app's own screens; null when none. */
    public ContentFragment getLatestNaviFragment() {
        NaviFragmentManager manager = getNaviFragmentManager();
        return manager != null ? manager.getLatestNaviFragment() : null;
    }

    public boolean isHomeFragment(int type) {
        return type == TYPE_HOME;
    }

    public boolean isGalderaHomeFragment(int type) {
        return type == TYPE_HOME;
    }

    /** True when the screen of that number is one of the music screens (its class is in a music package). */
    public boolean isGalderaMusicFragment(int type) {
        String name = NaviFragmentManager.getFragmentClassName(type);
        return name != null && name.contains(".music.");
    }

    /** True when the screen of that number is the phone screen (PhoneFragment, or a class in a phone package). */
    public boolean isGalderaPhoneFragment(int type) {
        String name = NaviFragmentManager.getFragmentClassName(type);
        return name != null && (name.contains(".phone.") || name.endsWith(".PhoneFragment"));
    }

    /** True when the screen of that number is one of the radio screens (its class is in a radio package). */
    public boolean isGalderaRadioMusicFragment(int type) {
        String name = NaviFragmentManager.getFragmentClassName(type);
        return name != null && name.contains(".radio.");
    }
}
