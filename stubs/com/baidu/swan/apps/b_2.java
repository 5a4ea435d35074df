// Stand-in for the mini-app runtime's frame (the runtime is not here): the controller that runs a mini app inside its
// activity and gets the activity's lifecycle and keys. No mini app runs, so it consumes no key, and back, with no
// page to leave, closes the activity.
package com.baidu.swan.apps;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

public class b_2 {
    private final Activity activity;

    public b_2(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onBackPressed() {
        activity.finish();
    }

    public void onNewIntent(Intent intent) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
