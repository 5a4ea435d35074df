/*
 * Transparent trampoline activity that opens another app or its market page. The static launch
 * method saves the package name and mode in static fields and starts this activity with no
 * animation. onCreate then reads those fields, starts the target, and finishes at once. Because
 * the request travels only through the static fields, launch must run before each start of this
 * activity.
 */
package com.baidu.carlife;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.baidu.carlife.core.LogUtil2;

public class SplashStart extends Activity {

    private static String mPackageName;
    private static boolean openMarket;

    /**
     * 拉起三方app
     */
    public static void launch(Activity context, String packageName, boolean openMarket) {
        // trim removes surrounding whitespace; a null packageName throws here, before the try
        // block.
        mPackageName = packageName.trim();
        SplashStart.openMarket = openMarket;
        try {
            Intent intent = new Intent(context, SplashStart.class);
            context.startActivity(intent);
            context.overridePendingTransition(0, 0);
            LogUtil2.debug("SplashStart#", "launch activity=", packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new View(this);
        view.setBackgroundColor(Color.TRANSPARENT);
        setContentView(view);
        try {
            // Any failure to start the target is swallowed, and finish runs either way, so this
            // activity never stays on screen.
            if (openMarket) {
                openMarketPage(mPackageName);
            } else {
                launchInstalledApp(mPackageName);
            }
        } catch (Exception e) {
            // 忽略启动失败
        }
        finish();
    }

    private void launchInstalledApp(String packageName) {
        // When there is no launch intent, because the package is not installed or has no launcher
        // entry, nothing is started and only the null intent is logged.
        Intent intent = getPackageManager().getLaunchIntentForPackage(mPackageName);
        if (intent != null) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        LogUtil2.debug("SplashStart#", "onCreate intent=", intent);
    }

    private void openMarketPage(String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil2.debug("SplashStart#", "onResume");
    }
}
