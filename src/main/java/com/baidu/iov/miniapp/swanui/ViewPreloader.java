/*
 * Keeps one pre-inflated instance of the fragment layout and one of the activity layout, so a
 * screen can take a ready View instead of inflating on demand. Each slot is refilled after its
 * view is handed out. init warms both slots, and the getters inflate on the spot if a slot is
 * still empty.
 */
package com.baidu.iov.miniapp.swanui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class ViewPreloader {
    /**
     * Each field holds the next view to hand out and is null only before its first inflation.
     */
    private View fragmentView, activityView;

    private ViewPreloader() {
    }

    public void init(final Context context) {
        if (fragmentView == null) {
            fragmentView = inflateFragmentView(context);
        }
        if (activityView == null) {
            activityView = inflateActivityView(context);
        }
    }

    public static ViewPreloader getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The caller keeps the returned view. 250 ms later, the runnable queued on that view
     * overwrites the field with a fresh inflation from the same context. Until then, repeated
     * calls return the same instance.
     */
    public View getFragmentView(final Context context) {
        if (fragmentView == null) {
            fragmentView = inflateFragmentView(context);
        }
        // Hand out the cached view and inflate a fresh one for the next request
        fragmentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                fragmentView = inflateFragmentView(context);
            }
        }, 250);

        return fragmentView;
    }

    public View getActivityView(final Context context) {
        if (activityView == null) {
            activityView = inflateActivityView(context);
        }
        // Hand out the cached view and inflate a fresh one for the next request
        activityView.postDelayed(new Runnable() {
            @Override
            public void run() {
                activityView = inflateActivityView(context);
            }
        }, 250);
        return activityView;
    }

    private View inflateFragmentView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(R.layout.aiapps_fragment, null, false);
    }

    private View inflateActivityView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(R.layout.aiapps_activity_2, null, false);
    }

    private static final class InstanceHolder {
        private static ViewPreloader instance = new ViewPreloader();
    }

}
