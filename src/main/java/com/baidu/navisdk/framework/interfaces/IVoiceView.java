/*
 * Page view contract with creation from an Activity and two ways to obtain the view, from a
 * support Fragment or from a LayoutInflater. It also has resume, pause, destroy and back handling.
 */
package com.baidu.navisdk.framework.interfaces;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

public interface IVoiceView {

    void onCreate(Activity activity);

    View onCreateView(Fragment fragment);

    View getContentView(LayoutInflater inflater);

    void onResume();

    void onPause();

    void onDestroy();

    boolean onBackPressed();
}
