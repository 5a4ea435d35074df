package com.baidu.che.codriver.ui;

import android.os.Bundle;

/**
 * Base of the voice part's full-screen activities: the app's activity base (joined), plus the init step its screens
 * override instead of onCreate (they set their content view there and call super.init first).
 */
public class BaseActivity extends com.baidu.carlife.BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
    }

    protected void init(Bundle savedInstanceState) {
    }
}
