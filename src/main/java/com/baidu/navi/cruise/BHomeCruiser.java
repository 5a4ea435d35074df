package com.baidu.navi.cruise;

/**
 * The home page's cruise. No code of the app begins it (nothing calls a start), so it reports no cruise; the
 * home page's back key ends one, and its resume/pause and a restarted location service find nothing to do.
 */
public class BHomeCruiser {
    private static final BHomeCruiser INSTANCE = new BHomeCruiser();

    private boolean mCruiseBegin;

    public static BHomeCruiser getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isCruiseBegin() {
        return mCruiseBegin;
    }

    /** Ends the cruise; true when one was running. */
    public synchronized boolean onBackPressed() {
        boolean was = mCruiseBegin;
        mCruiseBegin = false;
        return was;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void reInitLocationService() {
    }
}
