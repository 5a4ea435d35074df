/*
 * Base for voice pages that can be hosted either by a fragment, through onCreateView, or directly
 * by an activity, through onCreate(Activity). Both paths record the host, its context and its
 * arguments, build the root view once and then hand it to the subclass's onCreate. Navigation
 * requests are passed to the page callback when one was given. getFragmentManager picks the
 * hosting fragment's child manager, or else the activity's support manager.
 */
package com.baidu.navisdk.ui.navivoice.abstraction;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.navisdk.framework.interfaces.IVoiceView;
import com.baidu.navisdk.framework.interfaces.voice.IVoicePageCallback;

public abstract class BaseVoiceView implements IVoiceView {

    private VoiceAction mAction;
    private IVoicePageCallback mPageCallback;
    private View mRootView;
    private Bundle mArgument;
    /**
     * Set only on the fragment path; when non-null it makes getFragmentManager return the
     * fragment's child manager.
     */
    private Fragment mFragment;
    private FragmentActivity mActivity;
    private Context mContext;

    public BaseVoiceView(VoiceAction action){
        mAction = action;
    }

    public BaseVoiceView(VoiceAction action, IVoicePageCallback pageCallback){
        mAction = action;
        mPageCallback = pageCallback;
    }

    @Override
    public View onCreateView(Fragment fragment) {
        mFragment = fragment;
        mActivity = fragment.getActivity();
        mContext = fragment.getContext();
        mRootView = getContentView(LayoutInflater.from(mContext));
        mArgument = fragment.getArguments();
        // Runs after the arguments are stored, so the subclass can already read getArgument()
        // while setting up its view.
        onCreate(mRootView);
        return mRootView;
    }

    @Override
    public View getContentView(LayoutInflater inflater) {
        // createContentView runs at most once per instance; later calls, including a second
        // onCreateView, return the same View.
        if(mRootView == null){
            mRootView = createContentView(inflater);
        }
        return mRootView;
    }

    @Override
    public void onPause() {}

    @Override
    public void onResume() {}

    @Override
    public void onDestroy() {}

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onCreate(Activity activity) {
        // The activity must be a FragmentActivity or this cast throws ClassCastException; on this
        // path the context is the application context, not the activity.
        mActivity = (FragmentActivity) activity;
        mContext = activity.getApplicationContext();
        if(activity.getIntent() != null) {
            mArgument = activity.getIntent().getExtras();
        }
        mRootView = getContentView(LayoutInflater.from(mContext));
        onCreate(mRootView);
    }


    public Bundle getArgument(){
        return mArgument;
    }

    protected View getRootView(){
        return mRootView;
    }

    /**
     * Does nothing when no page callback was given, for example through the one-argument
     * constructor.
     */
    public void finish(Bundle bundle){
        if(mPageCallback != null){
            mPageCallback.finish(bundle);
        }
    }

    public void jumpPage(int pageId, Bundle bundle){
        if(mPageCallback != null){
            mPageCallback.jumpPage(pageId, bundle);
        }
    }

    public FragmentActivity getActivity(){
        return mActivity;
    }

    public Context getContext(){
        return mContext;
    }

    public VoiceAction getAction(){
        return mAction;
    }

    protected IVoicePageCallback getPageCallback() {
        return mPageCallback;
    }

    public FragmentManager getFragmentManager(){
        if(mFragment != null) {
            return mFragment.getChildFragmentManager();
        }else if(mActivity != null){
            return mActivity.getSupportFragmentManager();
        }else{
            return null;
        }

    }

    // ---------abstract method----------
    protected abstract View createContentView(LayoutInflater inflater);
    protected abstract void onCreate(View rootView);

}
