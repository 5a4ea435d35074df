package com.baidu.baidunavis.ui.widget;

/** Opens a screen when it is triggered: its listener says which. */
public class FragmentTriggerWidget {
    private final FragmentTriggerListener mListener;

    public FragmentTriggerWidget(FragmentTriggerListener listener) {
        mListener = listener;
    }

    public interface FragmentTriggerListener {
        void onTrigger();
    }
}
