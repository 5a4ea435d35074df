/*
 * Full-screen activity that hosts LaunchPrivacyFragment and publishes whether it is in front.
 * onResume sets a static flag and marks three singletons as being on the permission page, and
 * onStop clears them. The static showFront reads that flag so it does not start a second copy from
 * the application context, and permission results are passed on to PermissionHelper.
 */
package com.baidu.carlife;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.baidu.galdera.core.ActivityStack2;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.connect.bluetooth.PermissionChecker;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.carlife.fragment.LaunchPrivacyFragment;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.util.PermissionHelper;

public class PermissionActivity extends Activity {

    private LaunchPrivacyFragment launchPrivacyFragment;
    /**
     * Static so that showFront, which has no instance, can read it; it is true from onResume until
     * the next onStop or onDestroy.
     */
    private static boolean isResume = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, which is why the no-title request
        // comes before the layout is set.
        ActivityStack2.addActivity(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
        super.onCreate(savedInstanceState);
        setFullScreenUi();
        setContentView(R.layout.activity_permission);
        launchPrivacyFragment = new LaunchPrivacyFragment();
        // The fragment is kept in a field so that onBackPressed can delegate to it.
        getFragmentManager().beginTransaction().add(R.id.fragment_container, launchPrivacyFragment).commit();
    }

    /*
     * 设置全屏布局，并且隐藏虚拟按键
     */
    private void setFullScreenUi() {
        // Runs only above KITKAT_WATCH, meaning API 21 and later; immersive sticky keeps the
        // status and navigation bars hidden, and they reappear only briefly after a swipe.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper receives only the request code and the grant results, not the permission
        // names.
        PermissionHelper.getInstance().onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        VivoCarLinkManager.getInstance().permissionActivityShown = true;
        PermissionHelper.getInstance().setInPermissionPage(true);
        PermissionChecker.getInstance().setInPermissionPage(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        isResume = false;
        VivoCarLinkManager.getInstance().permissionActivityShown = false;
        PermissionHelper.getInstance().setInPermissionPage(false);
        PermissionChecker.getInstance().setInPermissionPage(false);
    }

    @Override
    public void onBackPressed() {
        // Back is delegated to the fragment and super is never called, so pressing back does not
        // by itself finish this activity.
        if (launchPrivacyFragment != null && launchPrivacyFragment.isAdded()) {
            launchPrivacyFragment.back();
        }
    }

    public static void showFront() {
        // Returns early when the SDK needs a workaround, when there is no application context, or
        // when the activity is already resumed; otherwise it starts the activity in a new task,
        // which a non-activity context requires.
        if (GaldeRaSdk.getInstance().needsVivoWorkaround()) {
            return;
        }
        Context applicationContext = GaldeRaContext.getInstance().getApplicationContext();
        if (applicationContext == null) {
            return;
        }
        if (isResume) {
            LogUtil2.debug(VivoCarLinkManager.TAG, "PermissionActivity is isResume");
            return;
        }
        Intent intent = new Intent(applicationContext, PermissionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        applicationContext.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isResume = false;
        VivoCarLinkManager.getInstance().permissionActivityShown = false;
    }
}
