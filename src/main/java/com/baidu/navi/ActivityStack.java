/*
 * Provides two static entry points: shutting the app down and routing the Back key. exitApp first
 * sends a connection-release message when the SDK reports a connection, then, only on a full exit,
 * clears the voice callback, saves the map cache and clears notifications, and on both paths
 * finishes the activity stack and stops the SDK loop. handleAppBackPressed lets the first layer
 * that takes Back consume it: the dialog manager's window view or dialog, then the keyboard, then
 * the current fragment, and only then pops the fragment stack.
 */
package com.baidu.navi;

import android.os.Message;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.ActivityStack2;
import com.baidu.carlife.core.connect.ConnectMessage;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.carlife.core.screen.presentation.mvp.BaseMvpView;
import com.baidu.carlife.core.screen.presentation.mvp.DialogManager;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.view.KeyboardFinishListeners;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.view.DownNotifManager;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.voicecommand.BNVoiceCommandController;

public class ActivityStack {
    /**
     * 退出app
     * @param exitFully 是否彻底退出
     * 
     */
    public static void exitApp(boolean exitFully){
        LogUtil2.debug("ActivityStack", "exitApp");
        //Release connection.
        if(GaldeRaSdk.getInstance().isConnected()) {
            ConnectMessage connectMessage = new ConnectMessage(true);
            connectMessage.setMsgType(65625);
            // The ConnectMessage travels as the message object, with its service type as what, so
            // the receiver can dispatch on it.
            Message msg = Message.obtain(null, connectMessage.getServiceType(), 1001, 0, connectMessage);
            GaldeRaSdk.getInstance().sendMessage(msg);

            try {
                // Pauses 100 ms after sending, before the SDK loop is stopped below; an interrupt
                // is only logged and shutdown goes on.
                Thread.sleep(100);
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // 完全退出时才清理资源
        if (exitFully) {
            BNVoiceCommandController.getInstance().setAPPVoiceFuncCallback(null);
            BNMapController.getInstance().SaveCache();
            // 清除所有通知栏
            DownNotifManager.getInstance(GaldeRaContext.getInstance()).clearAllNotifs();
        }
        // Runs whether or not exitFully is set; stopping the loop comes last, after any release
        // message has been sent.
        ActivityStack2.finish();
        GaldeRaSdk.getInstance().stopLoop();
    }

    /**
     * 处理app的back键
     */
    public static void handleAppBackPressed() {
        // 1.DialogManager的dialog排在最高，优先关闭dialog
        BaseMvpView mvpView = DialogManager.getInstance().getDelegate();
        // Each branch returns, so one Back press closes just one layer, with the window view
        // checked before the dialog.
        if (mvpView.isWindowViewShown()) {
            mvpView.hideWindowView();
            return;
        } else if (mvpView.isDialogShown()) {
            mvpView.cancelDialog();
            return;
        }

        // 2.键盘
        if (KeyboardFinishListeners.getInstance().isKeyboardShown()) {
            KeyboardFinishListeners.getInstance().hideKeyboard();
            return;
        }
        // 3.当前页面处理返回，否则回退页面栈
        PresentationManager presentationManager = PresentationManager.getInstance();
        ContentFragment contentFragment = presentationManager.getCurrentFragment();
        if (contentFragment != null) {
            // A screen that closed itself while answering (VideoPlayFragment's back() before its false) is not
            // followed by a second close.
            if (contentFragment.onBackPressed() || contentFragment != presentationManager.getCurrentFragment()) {
                return;
            }
        }
        int depth = presentationManager.getFragmentStackSize();
        // With an empty stack there is nothing to pop, and Back does nothing further here.
        if (depth > 0) {
            presentationManager.back(null);
        }
    }
}
