/*
 * Drives a voice-recognition tips bar made of a wake-up panel, a voice-wave animation, a text line
 * and a button. Public calls such as requestShowTips, setTempResult, dismissTips and
 * dismissImmediately only post messages to the shared tipsHandler.
 * TipsMessageHandler.handleMessage then does the actual view work. Text longer than two
 * 23-character lines goes to the chat controller instead of being shown. A transfer path pages a
 * result 23 characters at a time as TTS progress reaches the end of the shown slice. init must run
 * before any show, since the views are looked up from its root.
 */
package com.baidu.galdera.view;

import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.baidunavis.behaviour.TtsProgressListener;
import com.baidu.galdera.R;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.DisplayUtil;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.view.VoiceWaveView;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.core.screen.presentation.mvp.GalderaViewWrapper;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.galdera.playback.VoicePromptManager;
import com.baidu.galdera.scenemvp.utils.DriveStatsUtil;
import com.baidu.carlife.util.DensityUtil;
import com.baidu.che.codriver.ui.control.VoiceMainController;
import com.baidu.che.codriver.vr.command.CommandManager;
import com.baidu.navi.util.StatisticManager;

/**
 * VR Voice Tips
 */
public class VrTipsView implements View.OnClickListener {
    private static final String TAG = "VrTipsView";
    private static final int MSG_TEMP_RESULT = 9007;
    private static final int MSG_VR_UPDATE_RESULT = 9008;
    private static final int MSG_VR_TRANSFER_RESULT = 9009;
    private static volatile VrTipsView instance;
    /**
     * Each constructor call replaces this static handler and registers the new one with
     * TouchMessageDispatcher. The TTS listener below posts to whichever handler the field holds at
     * that moment.
     */
    public static TipsMessageHandler tipsHandler;
    /**
     * The result being paged by transferNextLine. onClick prefers it over tempResult when it is
     * non-empty, and hideTips clears it.
     */
    public static String vrResultText;
    /**
     * The number of characters treated as one line, used both by countLines and as the page size
     * in transferNextLine.
     */
    private static int charsPerLine = 23;
    private View mRootView = null;
    private View rightView;
    private View mLeftView;
    private View tipsWakeupView;
    //识别语义
    private String tempResult = null;
    private VoiceWaveView mVoiceWaveView;
    private TextView tipsTextView;
    private ImageButton tipsButton;
    private FocusArea focusArea;
    private View tipsLayerView;
    /**
     * Target wave width in px, computed in showTips and updateWaveLayout. It is compared with the
     * view's current width so the animation is rebuilt only when the width changes.
     */
    private int mVoiceWaveWidth = 0;


    /**
     * Forwards TTS progress as MSG_VR_TRANSFER_RESULT with the position in arg1. startTransfer
     * registers it and hideTips removes it.
     */
    private TtsProgressListener speechListener = new TtsProgressListener() {

        @Override
        public void onStop() {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSpeechProgressChanged(final String progress, final int i) {
            LogUtil2.debug(TAG, "onSpeechProgressChanged: " + progress + " ; pos= " + i);
            tipsHandler.obtainMessage(MSG_VR_TRANSFER_RESULT, i, 0).sendToTarget();
        }
    };
    /**
     * Exclusive end index into vrResultText of the slice currently shown. TTS progress that
     * reaches this index moves to the next slice.
     */
    private int endPos = 0;

    public VrTipsView() {
        tipsHandler = new TipsMessageHandler();
        TouchMessageDispatcher.addListener(tipsHandler);
        // Both strings start empty so that onClick can call vrResultText.length() before any
        // result has arrived.
        tempResult = new String();
        vrResultText = new String();
    }

    public void init(GalderaViewWrapper viewWrapper) {
        LogUtil2.debug(TAG, "Tips init");
        mRootView = viewWrapper.getRootView();
        applyWakeupLayout();
    }

    /**
     * Only views whose layout params carry margins are changed; any other params type leaves the
     * view as it is. requestLayout makes the new margins take effect.
     */
    public static void setViewMargins(View v, int left, int top, int right, int bottom) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams ) {
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(left, top, right, bottom);
            v.requestLayout();
       }
    }

    public void dismissImmediately() {
        // Drops every pending message and posted Runnable, including the delayed wave-animation
        // steps, before queuing the dismiss. dismissTips, by contrast, removes only earlier
        // dismiss messages.
        tipsHandler.removeCallbacksAndMessages(null);
        Message msg = tipsHandler.obtainMessage(7002);
        msg.sendToTarget();
    }

    public void applyWakeupLayout() {
        // Without a root view this method does nothing, so it has no effect until init has run.
        if (mRootView == null) {
            return;
        }

        tipsWakeupView = mRootView.findViewById(R.id.tips_voice_wakeup);
        mVoiceWaveView = mRootView.findViewById(R.id.voice_wave_view);
        tipsTextView = mRootView.findViewById(R.id.dcs_dialog_vr_text);

        // PCT-AL10 机型单独设置边距
        if (Build.MODEL.toUpperCase().contains("PCT-AL10")) {
            DensityUtil.getInstance().setMargins(tipsWakeupView, DensityUtil.getInstance().dp2px(12f), DensityUtil.getInstance().dp2px(12f), DensityUtil.getInstance().dp2px(12f), 0);
        }
    }


    //语音唤醒
    public void requestShowTips(String tips) {
        LogUtil2.debug(TAG, "showVrTips: " + tips);
        // 删除所有MSG_VRTIPS_SHOW消息
        tipsHandler.removeMessages(7001);
        Message msg = tipsHandler.obtainMessage(7001);
        msg.obj = tips;
        tipsHandler.sendMessage(msg);
    }
    public void setTempResult(String result) {
        // The text is stored here and applied later by the handler through updateVrResult.
        this.tempResult = result;
        tipsHandler.obtainMessage(MSG_TEMP_RESULT).sendToTarget();
    }

    //更新识别结果，超过两行时转入对话
    public void updateVrResult(String result) {
        LogUtil2.debug(TAG, "updateVrResult: " + result);
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // More than two lines means more than 46 characters. For example, 47 characters count as 3
        // lines and go to the chat controller, while 46 characters stay in the tips text view.
        if (countLines(result) > 2) {
            VoiceMainController.getInstance().addChatModelFromVrTips(result);
        } else {
            tipsTextView.setText(result);
        }
    }

    /**
     * Rounds up by charsPerLine: 46 characters give 2 lines, 47 give 2 + 1 = 3, and an empty
     * string gives 0.
     */
    public static int countLines(String str) {
        int len = str.length();
        int line = len / charsPerLine;
        if ( (len % charsPerLine) > 0) {
            line ++;
        }
        return line;
    }

    private void showTips(String tips) {
        this.tempResult = tips;
        prepareShow();
        // The cast requires the wake-up view's params to be margin params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tipsWakeupView.getLayoutParams();
        // When the bottom layout is visible, the panel shifts 80dp from the start edge and the
        // wave loses the same 80dp of width. Connection type "1" measures with getDisplayWidth;
        // any other type uses getWidthPixels.
        if (GalderaViewWrapper.isBottomLayoutVisible()) {
            layoutParams.setMarginStart(DisplayUtil.getInstance().dip2px(80));
            tipsWakeupView.setLayoutParams(layoutParams);
            if (mVoiceWaveView != null) {
                if (DriveStatsUtil.getConnectionType().equals("1")) {
                    mVoiceWaveWidth = DisplayUtil.getInstance().getDisplayWidth() - DisplayUtil.getInstance().dip2px(80);
                }
                else {
                    mVoiceWaveWidth = DisplayUtil.getInstance().getWidthPixels() - DisplayUtil.getInstance().dip2px(80);
                }
            }
        }
        else {
            layoutParams.setMarginStart(DisplayUtil.getInstance().dip2px(0));
            tipsWakeupView.setLayoutParams(layoutParams);
            if (mVoiceWaveView != null) {
                if (DriveStatsUtil.getConnectionType().equals("1")) {
                    mVoiceWaveWidth = DisplayUtil.getInstance().getDisplayWidth();
                }
                else {
                    mVoiceWaveWidth = DisplayUtil.getInstance().getWidthPixels();
                }
            }
        }
        // After 180ms the wave is rebuilt and restarted only if its width differs from the
        // computed width, so a repeated show at the same width keeps the running animation.
        tipsHandler.postDelayed(new Runnable() {
           @Override
           public void run() {
                if (mVoiceWaveView != null) {
                    if (mVoiceWaveWidth != mVoiceWaveView.getVoiceWaveWidth()) {
                        mVoiceWaveView.updateVoiceWaveAnim(mVoiceWaveWidth);
                        startVoiceWaveViewListen();
                    }
                }
           }
        }, 180L);
        tipsWakeupView.setVisibility(View.VISIBLE);

        if (tipsTextView != null) {
            tipsTextView.setText(tempResult);
        }

        // The focus area is created on the first show and reused on later ones.
        if (focusArea == null) {
            focusArea = new FocusArea(tipsWakeupView, 0);
        }
        // When the custom connection check passes and a non-default skin is active, the button
        // gets the golden focus background and the focus_handle_self tag. Otherwise it gets the
        // common focus background.
        if (LexusManager.getInstance().isConnectionAvailable() && !SkinManager2.getInstance().isDefaultSkin()) {
            tipsButton.setTag("focus_handle_self");
            tipsButton.setBackgroundResource(R.drawable.lexus_common_btn_bg_focus_golden);
        } else {
            tipsButton.setBackgroundResource(R.drawable.common_btn_bg_focus);
        }
        LogUtil2.debug("setFocusAreaTop(null)", "innerShowVrTip");
        // Putting the area with its button on top of the focus stack makes it the focus target
        // while the tips are shown. hideTips clears it again.
        focusArea.addSubView(tipsButton);
        FocusManager.getInstance().setFocusAreaTop2(focusArea);
    }

    //转录
    private void startTransfer(String vrResult) {
        vrResultText = vrResult;
        VoicePromptManager.getInstance().setTtsProgressListener(speechListener);
        // endPos is reset to 0 before the first page, so TTS positions for this result are
        // measured against a fresh window.
        this.endPos = 0;
        resetState();
        transferNextLine();
    }
    //转录下一行
    private void transferNextLine() {
        // Pages 23 characters at a time. For a 50-character result, successive calls show [0,23),
        // [23,46) and [46,50); a fourth call clamps endPos to 50 and changes nothing.
        int nStartPos = endPos;
        int nPageCount = charsPerLine; //一页23字
        endPos = endPos + nPageCount;
        if (vrResultText == null) {
            return;
        }
        if (vrResultText.length() < endPos) {
            endPos = vrResultText.length();
        }
        LogUtil2.debug(TAG, "transferNextLine nStartPos :" + nStartPos + " mEndPos :" + endPos);
        // Skips the update once the start has reached the end of the text.
        if (nStartPos < endPos && nStartPos < vrResultText.length()) {
            tipsTextView.setText(vrResultText.substring(nStartPos, endPos));
        }
    }
    private void prepareShow() {
    }

    private void resetState() {
    }
    public void dismissTips() {
        // Earlier queued dismiss messages are removed, so repeated dismiss calls collapse into
        // one.
        tipsHandler.removeMessages(7002);
        Message msg = tipsHandler.obtainMessage(7002);
        msg.sendToTarget();
    }

    private void hideTips() {
        tipsHandler.removeMessages(7001);
        // Detaching the TTS listener stops progress messages from paging text after the tips are
        // gone.
        VoicePromptManager.getInstance().setTtsProgressListener((TtsProgressListener) null);
        vrResultText = "";
        // While the loading dialog is showing, the top focus area is left in place.
        if (!LoadingDialogManager.getInstance().isShowing()) {
            LogUtil2.debug("setFocusAreaTop(null)", "dismissTip VrTipsView");
            FocusManager.getInstance().setFocusAreaTop2(null);
        }
        if (tipsWakeupView != null) {
            tipsWakeupView.setVisibility(View.GONE);
        }
    }

    public boolean isTipsShown() {
        // Returns false until applyWakeupLayout has found the view. View.isShown also requires
        // every ancestor to be visible.
        if (tipsWakeupView == null) {
            return false;
        }
        return tipsWakeupView.isShown();
    }

    public class TipsMessageHandler extends MessageHandler {
        @Override
        public void careAbout() {
            addMsg(CommonParams.MSG_CONNECT_STATUS_DISCONNECTED);
            addMsg(CommonParams.MSG_VRTIPS_SHOW);
            addMsg(CommonParams.MSG_VRTIPS_DISMISS);
            addMsg(CommonParams.MSG_TIPS_WAKE);
            addMsg(CommonParams.MSG_TIPS_LISTEN_AND_RESULT);
            addMsg(7005);
            addMsg(CommonParams.MSG_UPDATE_TIPS);
        }
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CommonParams.MSG_VRTIPS_SHOW:
                    LogUtil2.debug(TAG, "MSG_VRTIPS_SHOW");
                    if (msg.obj != null && msg.obj instanceof String) {
                        showTips(msg.obj.toString());

                    }
                    // The wake animation plays even when obj is not a String.
                    mVoiceWaveView.wakeAnim();
                    break;
                case CommonParams.MSG_VRTIPS_DISMISS:
                    LogUtil2.debug(TAG, "MSG_VRTIPS_DISMISS");
                    hideTips();
                    mVoiceWaveView.pauseAndCancelAllAnimator();
                    break;
                case CommonParams.MSG_TIPS_WAKE:
                    LogUtil2.debug(TAG, "MSG_TIPS_WAKE");
                    mVoiceWaveView.wakeAnim();
                    break;
                case MSG_TEMP_RESULT:
                    LogUtil2.debug(TAG, "UPDATE_TEMP_RESULT : " + tempResult);
                    if (null != tempResult) {
                        updateVrResult(tempResult);
                    }
                    break;
                case CommonParams.MSG_TIPS_LISTEN_AND_RESULT:
                    LogUtil2.debug(TAG, "MSG_TIPS_LISTEN_AND_RESULT");
                    startVoiceWaveViewListen();
                    break;
                case 7005:
                    LogUtil2.debug(TAG, "MSG_TIPS_PARSING");
                    mVoiceWaveView.parsingAnim();
                    break;
                case CommonParams.MSG_UPDATE_TIPS:
                    updateWaveLayout();
                    break;
                case MSG_VR_UPDATE_RESULT:
                    LogUtil2.debug(TAG, "MSG_VR_UPDATE_RESULT");
                    if (msg.obj != null && msg.obj instanceof String) {
                        startTransfer(msg.obj.toString());
                    }
                    break;
                case MSG_VR_TRANSFER_RESULT: {
                    int i = msg.arg1;
                    LogUtil2.debug(TAG, "MSG_VR_TRANSFER_RESULT: " + i);
                    LogUtil2.debug(TAG, "MSG_VR_TRANSFER_RESULT mEndPos " + endPos);
                    // A progress position at or past the end of the current slice advances to the
                    // next 23 characters; earlier positions are ignored.
                    if (i >= endPos) {
                        transferNextLine();
                    }
                    break;
                }
                case CommonParams.MSG_CONNECT_STATUS_DISCONNECTED:
                    LogUtil2.debug(TAG, "MSG_CONNECT_STATUS_DISCONNECTED");
                    break;
            }
        }
    }

    @Override
    public void onClick(View button) {
        button.getId();
        // Clicks are ignored while CommandManager reports geofence recognition.
        if (CommandManager.getInstance().isGeoFenceRec()) {
            return;
        }

        // The paged result is handed to the chat when there is one; otherwise the latest temp
        // result is handed over.
        if (vrResultText.length() > 0) {
            VoiceMainController.getInstance().addChatModelFromVrTips(vrResultText);
        } else {
            VoiceMainController.getInstance().addChatModelFromVrTips(tempResult);
        }
        StatisticManager.onEvent("VOICE_TIPS_0001");
        dismissTips();
    }

    private void updateWaveLayout() {
        // Applies the same margin and width rules as showTips, but at once and without a delay. A
        // changed width goes straight to listenOrResultAnim instead of replaying the wake
        // animation. The cast requires RelativeLayout params.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tipsWakeupView.getLayoutParams();
        if (GalderaViewWrapper.isBottomLayoutVisible()) {
            layoutParams.setMarginStart(DisplayUtil.getInstance().dip2px(80));
            tipsWakeupView.setLayoutParams(layoutParams);
            if (mVoiceWaveView != null) {
                if (DriveStatsUtil.getConnectionType().equals("1")) {
                    mVoiceWaveWidth = DisplayUtil.getInstance().getDisplayWidth() - DisplayUtil.getInstance().dip2px(80);
                }
                else {
                    mVoiceWaveWidth = DisplayUtil.getInstance().getWidthPixels() - DisplayUtil.getInstance().dip2px(80);
                }
            }
        }
        else {
            layoutParams.setMarginStart(DisplayUtil.getInstance().dip2px(0));
            tipsWakeupView.setLayoutParams(layoutParams);
            if (mVoiceWaveView != null) {
                if (DriveStatsUtil.getConnectionType().equals("1")) {
                    mVoiceWaveWidth = DisplayUtil.getInstance().getDisplayWidth();
                }
                else {
                    mVoiceWaveWidth = DisplayUtil.getInstance().getWidthPixels();
                }
            }
        }
        if (mVoiceWaveView != null) {
            if (mVoiceWaveWidth != mVoiceWaveView.getVoiceWaveWidth()) {
                mVoiceWaveView.updateVoiceWaveAnim(mVoiceWaveWidth);
                mVoiceWaveView.listenOrResultAnim();
            }
        }
    }
    private void startVoiceWaveViewListen() {
        mVoiceWaveView.wakeAnim();
        //  等280ms唤醒动画开头做完，再转入聆听动画
        tipsHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mVoiceWaveView.listenOrResultAnim();
            }
        }, 380L - 100L);
    }
}
