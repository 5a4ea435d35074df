package com.baidu.navisdk.ui.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * The page's loading display that the details panel drives: type 1 is a modal dialog, other types a loading view
 * inside the given parent.
 */
public class BNLoadingViewProxy {

    public interface LoadingProxy {
        void onLoadingStart(int loadingType, ViewGroup parent);

        void onLoadingEnd(int loadingType, boolean success, ViewGroup parent, ViewActionListener viewActionListener);

        View getLoadingView();
    }

    /** The action the loading view asks for (1 = load again). */
    public interface ViewActionListener {
        void onAction(int action);
    }
}
