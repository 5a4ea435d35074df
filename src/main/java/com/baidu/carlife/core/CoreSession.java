package com.baidu.carlife.core;

import android.app.Activity;
import android.graphics.Rect;

import com.baidu.galdera.core.DisplayUtil;

/**
 * Sizes of the screen the app draws on: the activity's window after init(activity), the display before. dp values
 * are converted with the display density.
 */
public class CoreSession {

    private static final CoreSession INSTANCE = new CoreSession();

    private int contentWidth;
    private int contentHeight;

    public static CoreSession getInstance() {
        return INSTANCE;
    }

    /** Takes the size of the activity's visible window. */
    public void init(Activity activity) {
        if (activity == null) {
            return;
        }
        DisplayUtil.setup(activity);
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        contentWidth = frame.width();
        contentHeight = frame.height();
    }

    public int dpToPx(int dp) {
        return DisplayUtil.getInstance().dip2px(dp);
    }

    public int dipToPx(int dp) {
        return DisplayUtil.getInstance().dip2px(dp);
    }

    /** A size in dp as pixels of this screen. */
    public int scaleValue(int dp) {
        return DisplayUtil.getInstance().dip2px(dp);
    }

    public int getScreenWidth() {
        return DisplayUtil.getInstance().getScreenWidth();
    }

    public int getScreenHeight() {
        return DisplayUtil.getInstance().getScreenHeight();
    }

    /** The width the content is drawn at: the window's after init, else the display's. */
    public int getDestWidth() {
        return contentWidth > 0 ? contentWidth : getScreenWidth();
    }

    /** The height left for the content: the window's after init, else the display's. */
    public int getContentHeight() {
        return contentHeight > 0 ? contentHeight : getScreenHeight();
    }
}
