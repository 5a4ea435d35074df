/*
 * Switches the presented screen to a fragment type with an optional bundle. Type 609 is refused
 * with a toast while the SDK reports a connection. The check and the switch both run in a runnable
 * posted to the main thread from doInBackground, so the connection state is read when that
 * runnable runs.
 */
package com.baidu.carlife.logic.task.fragment;

import android.os.Bundle;

import com.baidu.carlife.R;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.carlife.mvp.Task2;
import com.baidu.carlife.arch.util.AppExecutors;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.util.ToastUtil2;

public class DrivingAwareFragmentTask extends Task2<Void, Void> {

    private int fragmentType;
    private Bundle bundle;

    public DrivingAwareFragmentTask(int fragmentType, Bundle bundle) {
        this.fragmentType = fragmentType;
        this.bundle = bundle;
    }

    @Override
    public void doInBackground(Void data) {
        AppExecutors.getInstance().executeOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (fragmentType == 609
                        && GaldeRaSdk.getInstance().isConnected()) {
                    ToastUtil2.showToast(R.string.qqmusic_jump_msg);
                    // Returning here shows no fragment and ignores the bundle.
                    return;
                }
                PresentationManager.getInstance().showFragment(fragmentType, bundle);
            }
        });
    }
}
