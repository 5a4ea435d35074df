package com.baidu.carlife;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's own full-screen activities (the local-music scan screens): an activity with a lifecycle, so the
 * screens can observe the app's events while they are shown.
 */
public class BaseActivity extends FragmentActivity {
}
