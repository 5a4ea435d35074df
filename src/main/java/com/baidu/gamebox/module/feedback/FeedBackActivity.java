package com.baidu.gamebox.module.feedback;

import android.content.Intent;
import android.os.Bundle;

import gamebox.BaseActivity;

/**
 * The game box's feedback screen, started by ScreenshotManager.startFeedback with the game's package, the
 * play parameters and the device type of the running game.
 */
public class FeedBackActivity extends BaseActivity {
    String pkgName;
    String params;
    String deviceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        pkgName = intent.getStringExtra("extra.pkg");
        params = intent.getStringExtra("extra.params");
        deviceType = intent.getStringExtra("extra.device_type");
    }
}
