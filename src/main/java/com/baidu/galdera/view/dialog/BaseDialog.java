/*
 * Adds focus handling, touch-message subscription, skin lookups and show/dismiss callbacks on top
 * of the screen dialog base class. On show it cancels any pending focus request, schedules a
 * delayed focus grab, notifies the optional listener and registers its message handler with the
 * touch dispatcher. Dismiss hands focus back, notifies the listener and unregisters the handler.
 * The handler repeats the delayed focus grab when feature configuration succeeds on an available
 * connection. Subclasses build their focus areas in onInitFocus, which both delayed paths call.
 */
package com.baidu.galdera.view.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.util.AttributeSet;

import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.galdera.core.screen.Screen;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.navi.util.StatisticActionHelper;

public abstract class BaseDialog extends com.baidu.galdera.core.screen.BaseDialog {

    public BaseDialog(Context context) {
        this(context, null);
    }

    public BaseDialog(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseDialog(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BaseDialog(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Optional; while it is null, show and dismiss raise no callbacks.
     */
    private ShowDismissListener mIDialogShowHideListener;
    public void setDialogShowHideListener(ShowDismissListener listener){
        mIDialogShowHideListener = listener;
    }

    @Override
    public void show(Screen screen) {
        super.show(screen);
        FocusManager.getInstance().cancelRequestFocus();
        // The 150 ms delay lets the dialog finish showing first; the isDismiss check keeps focus
        // from going to a dialog that was dismissed within that window.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDismiss) {
                    FocusManager.getInstance().requestFocusFromTouch();
                    onInitFocus();
                }
            }
        }, 150L);
        if (mIDialogShowHideListener != null) {
            mIDialogShowHideListener.onShow();
        }

        // Added on every show and removed in dismiss, so show and dismiss calls must pair up to
        // keep the dispatcher's listener list balanced.
        TouchMessageDispatcher.addListener(mMsgBaseHandler);

        StatisticActionHelper.getInstance().setViewTracker(mContentView);
    }

    public Drawable getDrawableBySkin(int resId) {
        return SkinManager2.getInstance().getDrawable(resId);
    }

    public int getColorBySkin(int resId) {
        return SkinManager2.getInstance().getColor(resId);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        FocusManager.getInstance().handleDialogDismiss();
        if (mIDialogShowHideListener != null) {
            mIDialogShowHideListener.onDismiss();
        }
        TouchMessageDispatcher.removeListener(mMsgBaseHandler);
    }

    @Override
    public void onUnInitFocus() {
        super.onUnInitFocus();
        FocusManager.getInstance().clearDialogFocusAreas();
    }

    /**
     * careAbout registers the single message id this handler reacts to.
     */
    private MessageHandler mMsgBaseHandler = new MessageHandler() {
        @Override
        public void careAbout() {
            addMsg(CommonParams.MSG_CONNECT_STATUS_FEATURE_CONFIG_SUCCESS);
        }

        @Override
        public void handleMessage(Message msg) {
            int event = msg.what;
            switch (event) {
                case CommonParams.MSG_CONNECT_STATUS_FEATURE_CONFIG_SUCCESS:
                    if (LexusManager.getInstance().isConnectionAvailable()) {
                        // Same guarded focus grab as in show, with a 500 ms delay, and only while
                        // the connection reports available.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isDismiss) {
                                    FocusManager.getInstance().requestFocusFromTouch();
                                    onInitFocus();
                                }
                            }
                        }, 500);
                    }
                    break;
            }
        }
    };

    /**
     * Returns false for every text; subclasses may override it to take voice commands.
     */
    public boolean onVoiceCommand(String text) {
        return false;
    }
}
