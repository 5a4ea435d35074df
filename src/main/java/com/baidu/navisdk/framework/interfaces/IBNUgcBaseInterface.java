/*
 * Shared UGC lifecycle contract, extended by the report and detail interfaces, covering
 * visibility, back handling, start, stop, pause, resume, destroy and activity results.
 */
package com.baidu.navisdk.framework.interfaces;

import android.content.Intent;

public interface IBNUgcBaseInterface extends IBNInterfaceBase {
    boolean isShow();

    boolean onBack();

    void onDestroy();

    void onPause();

    void onResume();

    void onStop();

    void onStart();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    boolean isActivityResult(int requestCode);
}
