/*
 * Holds the settings for one checkbox notification (view, ID, title, colors, type, masking flag,
 * buttons, close button look and click listener) through setters that each return this, so they
 * can be chained. The constructor builds a Handler on the creating thread's Looper; a message with
 * what 1000 makes RGNotificationController hide the stored view, so auto-hide happens only if some
 * caller posts 1000 to mHandler. reset() clears every instance field and discards the handler,
 * first removing any pending 1000 message. equals() treats two models with the same non-empty ID
 * as the same notification.
 */
package com.baidu.navisdk.ui.routeguide.model;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.navisdk.ui.routeguide.control.RGNotificationController;
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMCheckboxNotificationView;

import java.util.List;

/**
 * 复选框通知数据模型
 *
 */
public class RGCheckboxNotificationModel {
    private static final String TAG = RGCommonNotificationModel.class
            .getSimpleName();


    /**
     * 复选框通知View
     */
    private RGMMCheckboxNotificationView mView = null;

    /**
     * 通知ID
     */
    private String mID = null;

    /**
     * 自动隐藏时间
     */
    private int mAutoHideTime = 0;

    /**
     * 主标题文字内容
     */
    private String mMainTitleText = null;

    /***
     * 主标题文字颜色资源ID
     */
    private int mMainTitleColorId = 0;

    /**
     * 通知背景颜色资源ID
     */
    private int mNotificationColorId = 0;

    private RGMMCheckboxNotificationView.OnItemClickListener mOnItemClickListener = null;

    /**
     * 通知的类型
     */
    private int mNotificationType = 0;

    /**
     * 是否显示蒙层
     */
    private boolean mIsShowMasking = false;

    /**
     * Public so callers can post or remove the hide message directly; it is null after reset(), so
     * callers must check it before use.
     */
    public Handler mHandler = null;
    private int mCountingSecs = 0;

    private List<RGMMCheckboxNotificationView.ButtonItem> buttonList;

    private String mCloseButtonText;
    private int mCloseButtonTextColor;
    private Drawable mCloseButtonBackGround = null;

    /**
     * Must run on a thread that has a Looper, usually the main thread: Looper.myLooper() returns
     * null otherwise, and the Handler constructor then throws.
     */
    public RGCheckboxNotificationModel() {
        mHandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 1000 is the hide message code, the same code reset() removes; any other message
                // code is ignored.
                if (msg.what == 1000) {
                    // 隐藏
                    RGNotificationController.getInstance()
                            .hideCheckboxViewByHandler(mView);
                    // The hide call reads mView when the message runs, not when it was posted, so
                    // it uses whatever view is stored at that moment.
                    return;
                }

            }
        };
    }

    public RGMMCheckboxNotificationView getmView() {
        return mView;
    }

    /**
     * The view is the object passed to the controller when the hide message fires.
     */
    public RGCheckboxNotificationModel setmView(RGMMCheckboxNotificationView mView) {
        this.mView = mView;
        return this;
    }

    public String getmID() {
        return mID;
    }

    public RGCheckboxNotificationModel setmID(String mID) {
        this.mID = mID;
        return this;
    }

    public int getmAutoHideTime() {
        return mAutoHideTime;
    }

    /**
     * Only stored here; this class never schedules the hide itself, so a caller must read this
     * value and post message 1000 with that delay.
     */
    public RGCheckboxNotificationModel setmAutoHideTime(int mAutoHideTime) {
        this.mAutoHideTime = mAutoHideTime;
        return this;
    }

    public String getmMainTitleText() {
        return mMainTitleText;
    }

    public RGCheckboxNotificationModel setmMainTitleText(String mMainTitleText) {
        this.mMainTitleText = mMainTitleText;
        return this;
    }

    public int getmMainTitleColorId() {
        return mMainTitleColorId;
    }

    public RGCheckboxNotificationModel setmMainTitleColorId(int mMainTitleColorId) {
        this.mMainTitleColorId = mMainTitleColorId;
        return this;
    }

    public List<RGMMCheckboxNotificationView.ButtonItem> getButtonList() {
        return buttonList;
    }

    /**
     * The list is kept by reference, so later changes the caller makes to it show through
     * getButtonList().
     */
    public RGCheckboxNotificationModel setButtonList(List<RGMMCheckboxNotificationView.ButtonItem> buttonList) {
        this.buttonList = buttonList;
        return this;
    }

    public RGMMCheckboxNotificationView.OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public RGCheckboxNotificationModel setmOnItemClickListener(RGMMCheckboxNotificationView.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
        return this;
    }

    public int getmNotificationType() {
        return mNotificationType;
    }

    public RGCheckboxNotificationModel setmNotificationType(int mNotificationType) {
        this.mNotificationType = mNotificationType;
        return this;
    }

    public boolean ismIsShowMasking() {
        return mIsShowMasking;
    }

    public RGCheckboxNotificationModel setmIsShowMasking(boolean mIsShowMasking) {
        this.mIsShowMasking = mIsShowMasking;
        return this;
    }

    public int getmNotificationColorId() {
        return mNotificationColorId;
    }

    public RGCheckboxNotificationModel setmNotificationColorId(int mNotificationColorId) {
        this.mNotificationColorId = mNotificationColorId;
        return this;
    }

    public String getmCloseButtonText() {
        return mCloseButtonText;
    }

    public RGCheckboxNotificationModel setmCloseButtonText(String mCloseButtonText) {
        this.mCloseButtonText = mCloseButtonText;
        return this;
    }

    public int getmCloseButtonTextColor() {
        return mCloseButtonTextColor;
    }

    public RGCheckboxNotificationModel setmCloseButtonTextColor(int mCloseButtonTextColor) {
        this.mCloseButtonTextColor = mCloseButtonTextColor;
        return this;
    }

    public Drawable getmCloseButtonBackGround() {
        return mCloseButtonBackGround;
    }

    public RGCheckboxNotificationModel setmCloseButtonBackGround(Drawable mCloseButtonBackGround) {
        this.mCloseButtonBackGround = mCloseButtonBackGround;
        return this;
    }
    /**
     * 重置数据
     */
    public void reset() {
        mView = null;
        mID = null;
        mAutoHideTime = 0;
        mMainTitleText = null;
        mMainTitleColorId = 0;
        mNotificationType = 0;
        mNotificationColorId = 0;
        mIsShowMasking = false;
        // Removing the pending message before clearing fields keeps a queued hide from firing
        // after reset and calling the controller with a null view.
        if (mHandler != null ){
            mHandler.removeMessages(1000);
        }
        // Only the constructor creates a handler, so a reset model cannot run auto-hide again
        // unless the caller assigns a new Handler to mHandler.
        mHandler = null;
        mCountingSecs = 0;
        buttonList = null;
        mOnItemClickListener = null;
        mCloseButtonBackGround = null;
        mCloseButtonText = null;
        mCloseButtonTextColor = 0;
    }

    @Override
    public boolean equals(Object o) {
        // IDs are compared only when the other object is an RGCheckboxNotificationModel and both IDs
        // are non-empty. For example, IDs "a" and "a" are equal, while an empty ID falls through.
        if (o instanceof RGCheckboxNotificationModel) {
            RGCheckboxNotificationModel comparedModel = (RGCheckboxNotificationModel) o;
            if (!TextUtils.isEmpty(mID)
                    && !TextUtils.isEmpty(comparedModel.mID)) {
                return mID.equals(comparedModel.mID);
            }
        }
        // Falls back to identity: two models with empty or null IDs are equal only if they are the
        // same object.
        return super.equals(o);
    }
}
