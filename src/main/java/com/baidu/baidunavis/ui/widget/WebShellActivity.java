/*
 * A full-screen task whose onCreate only hands off to BNFullScreenTask's setup, while it publishes
 * an exit code constant and a title key string for callers to use.
 */
package com.baidu.baidunavis.ui.widget;

import android.os.Bundle;

import com.baidu.baidunavis.ui.BNFullScreenTask;
import com.baidu.navisdk.ui.widget.BNCommonTitleBar;

public class WebShellActivity extends BNFullScreenTask {

    public static final int WEBSHELL_ACTIVITY_EXIT_CODE = 0x0100;

    public static final String WEBSHELL_ACTIVITY_TITLE = "WEBSHELL_ACTIVITY_TITLE";

    private BNCommonTitleBar mTitleBar;

    private String mUrl;

    private String mTitle;

    private int mResultCode ;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
