package com.baidu.navisdk.framework.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

/**
 * The life cycle a navigation screen of the SDK follows, handed down from the activity or fragment that hosts it.
 */
public interface IBNLife {
    View onCreateView(Activity activity, Bundle modeConfig, View view);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onConfigurationChanged(Configuration configuration);

    boolean onKeyDown(int keyCode, KeyEvent event);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBackPressed();
}
