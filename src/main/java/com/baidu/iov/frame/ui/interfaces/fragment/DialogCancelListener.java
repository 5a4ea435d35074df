package com.baidu.iov.frame.ui.interfaces.fragment;

import android.widget.FrameLayout;

import com.baidu.iov.miniapp.swanui.widget.floating.FloatLayer;

/**
 * A page that holds the mini app's page web view and a float layer over it.
 */
public interface DialogCancelListener {

    FrameLayout getWebViewContainer();

    FloatLayer getFloatLayer();
}
