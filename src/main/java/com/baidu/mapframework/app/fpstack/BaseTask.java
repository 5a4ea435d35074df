package com.baidu.mapframework.app.fpstack;

import androidx.fragment.app.FragmentActivity;

/**
 * An activity of the map's page stack (a "task" hosts pages); the navigation's full-screen tasks extend it.
 */
public class BaseTask extends FragmentActivity {
}
