/*
 * Switches the presented screen to a fragment type and bundle, posting the switch to the main
 * thread from doInBackground without any state check.
 */
package com.baidu.carlife.logic.task.fragment;

import android.os.Bundle;

import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.carlife.mvp.Task2;
import com.baidu.carlife.arch.util.AppExecutors;

public class FragmentSwitchTask extends Task2<Void, Void> {

    private int fragmentType;
    private Bundle bundle;

    public FragmentSwitchTask(int fragmentType, Bundle bundle) {
        this.fragmentType = fragmentType;
        this.bundle = bundle;
    }

    @Override
    public void doInBackground(Void data) {
        // Subclass hook; it runs on the thread that calls doInBackground, before the switch is
        // posted, so its work finishes before showFragment is called.
        beforeDeliver();
        AppExecutors.getInstance().executeOnMainThread(new Runnable() {
            @Override
            public void run() {
                PresentationManager.getInstance().showFragment(fragmentType, bundle);
            }
        });
    }

    protected void beforeDeliver() {

    }
}
