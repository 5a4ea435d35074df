package com.baidu.carlife.support.androidx;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the activities whose screens the app can move onto the car's display (the mini-app screen activity, the
 * mix pages): a fragment activity; what moves the content is done by their managers (e.g. SwanDisplayManager).
 */
public abstract class PresentationActivity extends FragmentActivity {
}
