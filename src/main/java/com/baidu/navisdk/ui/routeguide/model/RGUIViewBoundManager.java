package com.baidu.navisdk.ui.routeguide.model;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.ui.routeguide.mapmode.iview.IPictureProcessing;

import java.util.ArrayList;

/**
 * Collects the screen areas of the controls that lie over the map (each page's addUiBound views)
 * and hands them to the map, which keeps its own marks out of them.
 */
public class RGUIViewBoundManager {
    private static final RGUIViewBoundManager INSTANCE = new RGUIViewBoundManager();

    private final ArrayList<IPictureProcessing> mPages = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mPost = new Runnable() {
        @Override
        public void run() {
            BNMapController.getInstance().setUIViewBound(collect(), -1);
        }
    };

    public static RGUIViewBoundManager getInstance() {
        return INSTANCE;
    }

    public RGUIViewBoundManager addView(IPictureProcessing page) {
        if (page != null && !mPages.contains(page)) {
            mPages.add(page);
        }
        return this;
    }

    /** Hands the areas to the map after delayMs (the views have been laid out by then). */
    public void postToEngine(long delayMs) {
        mHandler.removeCallbacks(mPost);
        mHandler.postDelayed(mPost, Math.max(0, delayMs));
    }

    private ArrayList<Bundle> collect() {
        ArrayList<Bundle> bounds = new ArrayList<>();
        int[] loc = new int[2];
        for (IPictureProcessing page : mPages) {
            View[] views = page.addUiBound();
            if (views == null) {
                continue;
            }
            for (View v : views) {
                if (v == null || !v.isShown()) {
                    continue;
                }
                v.getLocationOnScreen(loc);
                bounds.add(generateViewLocationBundle(0, new Rect(loc[0], loc[1], loc[0] + v.getWidth(), loc[1] + v.getHeight())));
            }
        }
        return bounds;
    }

    /** One area as the map takes it: its kind and its screen rectangle. */
    public Bundle generateViewLocationBundle(int type, Rect rect) {
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putInt("left", rect.left);
        b.putInt("top", rect.top);
        b.putInt("right", rect.right);
        b.putInt("bottom", rect.bottom);
        return b;
    }

    /** Forgets the pages (a page goes away). */
    public void release() {
        mHandler.removeCallbacks(mPost);
        mPages.clear();
    }

    /** The map no longer keeps any area free. */
    public void clearUIViewBound() {
        BNMapController.getInstance().setUIViewBound(null, -1);
    }
}
