package com.baidu.galdera.custom;

/**
 * The driving state of a car maker's own driving channel (beside {@link DrivingStateManager}'s gear rules): when it
 * is on, a screen that opens a page remembers which page it came from, so the page can send it back there when
 * driving starts. Nothing in the program switches such a channel on, so it stays off.
 */
public class CustomDrivingState {
    private static final CustomDrivingState INSTANCE = new CustomDrivingState();

    private volatile boolean mEnabled;
    private volatile int mFromPage = -1;

    public static CustomDrivingState getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    /** The maker's channel tells the car is driving: it does while the channel is on. */
    public boolean isDriving() {
        return mEnabled;
    }

    public void setFromPage(int page) {
        mFromPage = page;
    }

    /** While the maker's channel tells the car is driving, its "only while parked" notice is due. */
    public boolean hasPendingToast() {
        return mEnabled;
    }

    public void showPendingToast() {
        DrivingStateManager.getInstance().onDriving();
    }
}
