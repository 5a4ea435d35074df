package com.baidu.carlife.view;

import android.os.Build;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.baidunavis.control.NavScreenConfig;
import com.baidu.baidunavis.tts.SpeechProgressListener;
import com.baidu.carlife.R;
import com.baidu.galdera.core.AppContext;
import com.baidu.carlife.core.CoreSession;
import com.baidu.carlife.core.Logger;
import com.baidu.carlife.core.MessageCenter;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.screen.presentation.view.PresentationView;
import com.baidu.galdera.custom.LexusCustomManager;
import com.baidu.carlife.focus.FocusArea2;
import com.baidu.galdera.focus.FocusManager;
import com.baidu.carlife.focus.FocusNode;
import com.baidu.carlife.logic.skin.manager.core.SkinManager;
import com.baidu.carlife.logic.voice.VoiceEngine;
import com.baidu.carlife.logic.voice.VoiceManager;
import com.baidu.carlife.logic.voice.VrStateListener;
import com.baidu.galdera.tts.TtsManager;
import com.baidu.carlife.util.StyleUtil;
import com.baidu.che.codriver.ui.dialog.ChooseDialogHolder;
import com.baidu.che.codriver.widget.VrTipsAnimView;
import com.baidu.navi.util.StatisticManager;

/**
 * vr结果显示
 * 
 */
public class VrTipsView implements View.OnClickListener {
    private static final String TAG = "VrTipsView";
    private static volatile VrTipsView instance;
    private VrTipsHandler handler = null;
    private View rootView = null;
    private View wakeupView = null;
    private FocusArea2 focusArea = null;
    private String tempResult = null;
    private String fullResult = null;

    private TextView resultText = null;
    private VrTipsAnimView animView = null;
    private View tipsView = null;
    private View tipsTextView = null;
    // 一行最多显示字数
    private static int lineCharCount = 23;
    // 当前显示的字符位置
    private int displayPos = 0;

    private static final int MSG_UPDATE_TEMP_RESULT = 9007;
    private static final int MSG_UPDATE_VR_RESULT = 9008;
    private static final int MSG_VR_TRANSFER_RESULT = 9009;
    private ImageButton breakButton;

    /**
     * Callbacks from VoiceManager move the mic animation through prepare, record and process. They
     * use animView, so init adds this listener only after findViews.
     */
    private VrStateListener vrStateListener = new VrStateListener() {

        @Override
        public void closeVr() {
            Logger.d(TAG, "VR State Change: closeVr");
            // Clearing the final result makes a later tap on the tips report tempResult instead.
            fullResult = "";
            VrTipsView.this.requestDismiss();
        }

        @Override
        public void onVolume(int volume) {
        }

        @Override
        public boolean prepareStartVr(boolean showWakeupWords) {
            Logger.d(TAG, "VR State Change: prepare StartVr");
            // Tips are hidden first only when wake-up words will be shown. This always returns
            // true.
            if (showWakeupWords) {
                VrTipsView.this.requestDismiss();
            }
            return true;
        }

        @Override
        public void onWakeUp(String word) {
            Logger.d(TAG, "VR State Change: onWakeUp");
            animView.requestPrepare();
        }

        @Override
        public void onVrReady() {
            Logger.d(TAG, "VR State Change: onVrReady");
            animView.requestRecord();
        }

        @Override
        public void onSpeechEnd() {
            Logger.d(TAG, "VR State Change: onSpeechEnd");
            animView.requestProcess();
        }

        @Override
        public void onFinish() {
            Logger.d(TAG, "VR State Change: onFinish");
            animView.requestPrepare();
        }

        @Override
        public void openVr() {
        }

        @Override
        public void onSpeechStart() {
        }

        @Override
        public void onSpeechCancel() {
        }
    };

    private SpeechProgressListener speechProgressListener = new SpeechProgressListener() {

        @Override
        public void onPlayStart() {
        }

        @Override
        public void onPlayEnd(String speech) {
        }

        @Override
        public void onPlayCancel() {
        }

        @Override
        public void onSpeechChanged(String speech, int pos) {
            Logger.d(TAG, "onSpeechProgressChanged: " + speech + " ; pos= "
                    + pos);
            // The position goes to the handler as arg1, so line advancing runs in handleMessage
            // rather than inside the speech callback.
            handler.obtainMessage(MSG_VR_TRANSFER_RESULT, pos, 0).sendToTarget();
        }
    };

    /**
     * rootView has to be set before findViews, which returns early without it.
     */
    public void init(PresentationView screen) {
        Logger.d(TAG, "Tips init");
        rootView = screen.getContentView();
        findViews();
        VoiceManager.getInstance().addStateListener(vrStateListener);
    }

    /**
     * Does nothing unless the view's layout params carry margins.
     */
    public static void setViewMargins(View mView, int left, int top, int right,
            int bottom) {
        if (mView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = ((ViewGroup.MarginLayoutParams) mView
                    .getLayoutParams());
            mlp.setMargins(left, top, right, bottom);
            mView.requestLayout();
        }
    }

    public void findViews() {
        if (rootView == null) {
            return;
        }
        wakeupView = rootView.findViewById(R.id.tips_voice_wakeup);

        // The model string is compared upper-cased, and only a matching device gets the 12dp
        // margins.
        if (Build.MODEL.toUpperCase().contains("PCT-AL10")) {
            StyleUtil.getInstance()
                    .setMargins(wakeupView, StyleUtil.getInstance().dpToPx(12.0f), StyleUtil.getInstance().dpToPx(12.0f),
                            StyleUtil.getInstance().dpToPx(12.0f), 0);
        }

        animView = (VrTipsAnimView) rootView.findViewById(R.id.tip_animal_btn);
        animView.setOnClickListener(this);
        breakButton = (ImageButton) rootView.findViewById(R.id.tip_vr_btn_break);
        breakButton.setOnClickListener(this);
        // Every view registered here except the break button counts as a tap on the tips in
        // onClick.
        rootView.findViewById(R.id.tip_vr_txt).setOnClickListener(this);
        resultText = (TextView) rootView.findViewById(R.id.tip_vr_result);
        resultText.setOnClickListener(this);
        wakeupView.setOnClickListener(this);
    }

    private void showTip(String strTips) {
        tempResult = strTips;
        onTipShown();
        wakeupView.setVisibility(View.VISIBLE);
        if (resultText != null) {
            resultText.setText(strTips);
        }
        // The focus area is built once, on the first tip, and then reused. The break button is its
        // sub view.
        if (focusArea == null) {
            focusArea = new FocusArea2(wakeupView, 0);
            focusArea.addSubView(breakButton);
        }
        if (LexusCustomManager.getInstance().isAvailable()
                && !SkinManager.getInstance().isDefaultSkin()) {
            breakButton.setTag("focus_handle_self");
            breakButton.setBackgroundResource(R.drawable.lexus_common_btn_bg_focus_golden);
        } else {
            breakButton.setBackgroundResource(R.drawable.common_btn_bg_focus);
        }
        Logger.d("setFocusAreaTop(null)", "innerShowVrTip");
        // Puts the tips on top for focus; dismissTip clears this again.
        FocusManager.getInstance().setTopArea(focusArea);
    }

    public VrTipsView() {
        handler = new VrTipsHandler();
        // The handler gets the ids listed in careAbout. Both strings start empty so onClick can
        // call length() before any result arrives.
        MessageCenter.register(handler);
        tempResult = new String();
        fullResult = new String();
    }

    public void showVrTips(String tip) {
        Logger.d(TAG, "showVrTips: " + tip);
        // Dropping a pending show keeps only the newest tip when calls come in bursts.
        handler.removeMessages(7001);
        Message msg = handler.obtainMessage(7001);
        msg.obj = tip;
        handler.sendMessage(msg);
    }

    public void updateTempResult(String tip) {
        // The handler reads this field, not the message, so several queued updates all show the
        // latest text.
        tempResult = tip;
        handler.obtainMessage(MSG_UPDATE_TEMP_RESULT).sendToTarget();
    }

    public void updateVrResult(String tips) {
        Logger.d(TAG, "updateVrResult: " + tips);
        handler.removeMessages(MSG_UPDATE_VR_RESULT);
        Message msg = handler.obtainMessage(MSG_UPDATE_VR_RESULT);
        msg.obj = tips;
        handler.sendMessage(msg);
    }

    /**
     * Order matters: the listener is set first so progress reaches the handler, then displayPos is
     * reset and the width computed, then the first line is shown. Later lines follow speech
     * progress.
     */
    private void startTransferText(String text) {
        fullResult = text;
        TtsManager.getInstance().setNavListener(speechProgressListener);
        displayPos = 0;
        computeLineWidth();
        transferNextLine();
    };

    /**
     * Scales the destination width by the share of the screen the tips text takes. Example: dest
     * 1280, view 540, screen 1080 gives 640, so 23 characters; 550 or less gives 21. A view not
     * laid out yet has width 0 and gets 21.
     */
    private void computeLineWidth() {
        if (NavScreenConfig.isLargeScreen) {
            int screenWidth = AppContext.getInstance().getResources()
                    .getDisplayMetrics().widthPixels;
            int realVRViewWidth = rootView.findViewById(R.id.tip_vr_txt)
                    .getWidth();
            int DestWidth = CoreSession.getInstance().getDestWidth();
            Logger.d(TAG, "DestWidth :" + DestWidth);
            int destResultWidth = (int) ((float) DestWidth * ((float) (realVRViewWidth) / (float) (screenWidth)));// 通过宽度，算出真实分布
            Logger.d(TAG, "destResultWidth :" + destResultWidth);
            if (destResultWidth <= 550) {
                lineCharCount = 21;
            } else {
                lineCharCount = 23;
            }
        } else {
            lineCharCount = 23;
        }
    }

    /**
     * Shows the slice from the old displayPos up to the new one. With 50 characters and 23 per
     * line the slices are 0-23, 23-46 and 46-50. Once the start reaches the end, the text stays
     * unchanged.
     */
    private void transferNextLine() {
        int nStartPos = displayPos;
        displayPos += lineCharCount;

        if (fullResult == null) {
            return;
        }

        // Clamp so substring never runs past the end of the text.
        if (fullResult.length() < displayPos) {
            displayPos = fullResult.length();
        }

        Logger.d(TAG, "transferNextLine nStartPos :" + nStartPos
                + " mEndPos :" + displayPos);
        if (nStartPos < displayPos && nStartPos < fullResult.length()) {
            resultText.setText(String.format(
                    "%s", fullResult.substring(nStartPos, displayPos)));
        }
    }

    public void requestDismiss() {
        // Removing a pending dismiss first collapses repeated requests into one.
        handler.removeMessages(7002);
        handler.obtainMessage(7002)
                .sendToTarget();
    }

    private void dismissTip() {
        // A queued show is dropped so the tip does not come back after dismissal. The speech
        // listener is detached so progress stops moving the text.
        handler.removeMessages(7001);
        TtsManager.getInstance().setNavListener(null);
        if (wakeupView != null) {
            wakeupView.setVisibility(View.GONE);
        }
        LoadingDialog p = LoadingDialog.getInstance();
        // While the loading dialog is visible, focus is left to it.
        if (!p.isShowing()) {
            Logger.d("setFocusAreaTop(null)", "dismissTip VrTipsView");
            FocusManager.getInstance().setTopArea((FocusNode) null);
        }
    }

    /**
     * vrTip是否显示
     */
    public boolean isShowing() {
        if (wakeupView == null)
            return false;
        // isShown also needs the view attached and every ancestor visible; before findViews this
        // is false.
        return wakeupView.isShown();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tip_vr_btn_break:
                VoiceEngine.getInstance().stop();
                StatisticManager.onEvent("VOICE_TIPS_0002");
                break;
            default:
                // The final result wins; tempResult is used only while fullResult is empty.
                if (fullResult.length() > 0) {
                    ChooseDialogHolder.getInstance().onTipsClicked(fullResult);    
                } else {
                    ChooseDialogHolder.getInstance().onTipsClicked(tempResult);
                }
                
                StatisticManager.onEvent("VOICE_TIPS_0001");
                break;
        }
        // Every click, including the break button, ends by hiding the tips.
        requestDismiss();
    }

    private class VrTipsHandler extends MessageHandler {

        @Override
        public void careAbout() {
            addMsg(1002);
            addMsg(7001);
            addMsg(7002);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Received but intentionally ignored.
                case 1002:
                    // nothing to do
                    break;
                case 7001: {
                    // A missing or non-String payload is ignored.
                    if (null != msg.obj && msg.obj instanceof String) {
                        showTip(msg.obj.toString());
                    }
                    break;
                }
                case 7002: {
                    Logger.d(TAG, "MSG_VRTIPS_DISMISS");
                    dismissTip();
                    break;
                }
                case MSG_UPDATE_TEMP_RESULT:
                    Logger.d(TAG, "UPDATE_TEMP_RESULT : " + tempResult);
                    if (tempResult != null) {
                        resultText.setText(tempResult);
                    }
                    break;
                case MSG_UPDATE_VR_RESULT:
                    if (msg.obj != null && msg.obj instanceof String) {
                        startTransferText(msg.obj.toString());
                    }
                    break;
                case MSG_VR_TRANSFER_RESULT:
                    int nPos = msg.arg1;

                    Logger.d(TAG, "MSG_VR_TRANSFER_RESULT: " + nPos);
                    Logger.d(TAG, "MSG_VR_TRANSFER_RESULT mEndPos "
                                    + displayPos);
                    // Advances only once speech reaches the end of the shown line, and by at most
                    // one line per message.
                    if (nPos >= displayPos) {
                        transferNextLine();
                    }
                    break;
                default:
                    break;
            }
        }

    }

    private void onTipShown() {
    }

}
