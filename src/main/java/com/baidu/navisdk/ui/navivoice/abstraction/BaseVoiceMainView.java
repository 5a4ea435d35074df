/*
 * Keeps one child fragment visible at a time inside a voice page. replaceFragment hides the
 * fragment it last showed, then shows an already added fragment of the requested class or builds
 * and adds a new one, all in one committed transaction. Fragments are found again by their class's
 * simple name used as the tag. Each new fragment receives this view's action, page callback and
 * event listener.
 */
package com.baidu.navisdk.ui.navivoice.abstraction;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.baidu.navisdk.framework.interfaces.voice.IVoicePageCallback;

public abstract class BaseVoiceMainView<T extends VoiceBaseFragment> extends BaseVoiceView {

    protected FragmentManager mManager;
    /**
     * Fragment made visible by the most recent replaceFragment call; null until the first call.
     */
    private T mShowFragment;

    public BaseVoiceMainView(VoiceAction action, IVoicePageCallback callback) {
        super(action, callback);
    }

    /**
     * 换界面
     * @param layoutId
     * @param fClass 指定的fragment类
     * @param argument
     */
    protected T replaceFragment(int layoutId, Class<T> fClass, Bundle argument, VoiceMainViewEventListener voiceMainViewEventListener){
        if(mManager == null){
            mManager = getFragmentManager();
        }
        FragmentTransaction transaction = mManager.beginTransaction();
        // The class's simple name is the tag used when adding, so a second call for the same class
        // finds and reshows the first instance instead of adding another.
        VoiceBaseFragment fragment = (VoiceBaseFragment) mManager.findFragmentByTag(fClass.getSimpleName());

        // The outgoing fragment is told it is leaving before the incoming one is told it is
        // entering, even when both are the same fragment.
        if (mShowFragment != null){
            transaction.hide(mShowFragment);
            mShowFragment.onSwitchExitPage();
        }

        if(fragment != null){
            if (argument != null) {
                fragment.setArguments(argument);
            }
            transaction.show(fragment);
            mShowFragment = (T) fragment;
            mShowFragment.onSwitchEnterPage();
        }else{
            fragment = VoiceBaseFragment.createBuilder().setAction(getAction())
                    .setPageCallback(getPageCallback())
                    .setVoiceMainViewEvent(voiceMainViewEventListener)
                    .setArgument(argument)
                    .create(fClass);
            transaction.add(layoutId, fragment, fClass.getSimpleName());
            mShowFragment = (T) fragment;
            mShowFragment.onSwitchEnterPage();
        }
        transaction.commit();
        return mShowFragment;
    }

    protected String getCurrentFragmentTag() {
        return mShowFragment != null ? mShowFragment.getTag() : "";
    }

    public interface VoiceMainViewEventListener {
        void notifyDownloadViewRefreshData();

        void jumpVoiceSettingFragment();

        void jumpVoiceSquareFragment();
        /**
         * get Audition Url From SquareView
         * @param name
         * @return
         */
        String getAuditionUrlFromSquareView(String name);
    }

}
