/*
 * Shows a voice guide dialog that speaks a closing prompt, gives three buttons that each turn
 * voice off, and closes itself after an eight-second countdown. initView finds the views, starts
 * the mic animation, wires the buttons and starts speech. onShow starts the countdown, which runs
 * on handler messages: each MSG_COUNT_DOWN tick lowers countDown and rewrites a "(Ns)" suffix on
 * finishText, and at zero MSG_DISMISS closes the dialog. On dismiss, the dialog builds a focus
 * area and registers it with FocusManager.
 */
package com.baidu.che.codriver.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.galdera.core.ConfigSwitch;
import com.baidu.galdera.core.screen.ScreenInfo;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.focus2.FocusItem;
import com.baidu.galdera.view.dialog.BaseDialog;
import com.baidu.che.codriver.tts.SpeechPlayer;
import com.baidu.che.codriver.ui.dialog.ChooseDialogHolder;
import com.baidu.che.codriver.widget.DureOSMicAnimImageView;
import com.baidu.navi.util.StatisticManager;

/**
 * 语音功能引导弹窗
 */
public class VoiceGuideDialog extends BaseDialog {
    /**
     * Seconds left before the dialog closes itself; setTimeText reads it and the handler lowers
     * it.
     */
    public int countDown = 8;

    private ImageView shutDownButton;
    private ImageView micSettingButton;
    private DureOSMicAnimImageView micAnimView;
    public TextView finishText;

    private static final int MSG_COUNT_DOWN = 1;
    private static final int MSG_DISMISS = 2;

    protected android.os.Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Literal 1 is the MSG_COUNT_DOWN value.
                case 1: {
                    // Each tick lowers the count first, so the shown number falls 8, 7, … 1 and
                    // the eighth tick reaches 0 and triggers dismissal.
                    countDown--;
                    setTimeText();
                    break;
                }
                case MSG_DISMISS: {
                    dismiss();
                    break;
                }
            }
        }
    };

    public VoiceGuideDialog(Context context) {
        super(context);
        invalidate();
    }

    @Override
    protected void initView() {
        finishText = (TextView) findViewById(R.id.tv_finish);
        micSettingButton = (ImageView) findViewById(R.id.voice_setting_button);
        shutDownButton = (ImageView) findViewById(R.id.voice_shut_down_button);
        micAnimView = (DureOSMicAnimImageView) findViewById(R.id.v_BaiduMic);
        micAnimView.startAnim();

        micSettingButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only this button records a statistic event and opens a VoiceTipDialog after
                // closing.
                StatisticManager.onEvent("VOICE_0026");
                // Speech is stopped and voice and ChooseDialogHolder are disabled before
                // dismissing, as with the other two buttons.
                SpeechPlayer.getInstance().stop();
                ConfigSwitch.getInstance().setVoiceEnabled(false);
                ChooseDialogHolder.getInstance().setEnabled(false);
                dismiss();
                new VoiceTipDialog(mContext).show(true);
            }
        });
        shutDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfigSwitch.getInstance().setVoiceEnabled(false);
                ChooseDialogHolder.getInstance().setEnabled(false);
                SpeechPlayer.getInstance().stop();
                dismiss();
            }
        });
        finishText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfigSwitch.getInstance().setVoiceEnabled(false);
                ChooseDialogHolder.getInstance().setEnabled(false);
                SpeechPlayer.getInstance().stop();
                dismiss();
            }
        });
        // Starts the closing prompt while the view is being set up, before the countdown begins in
        // onShow.
        SpeechPlayer.getInstance().speak(mContext.getString(R.string.guide_voice_ttsplayer_end));

    }

    @Override
    protected View createView() {
        return LayoutInflater.from(mContext).inflate(R.layout.guide_voice_dialog_step_third, null);
    }

    private void setTimeText() {
        TextView tv = finishText;
        // Before initView runs there is no view to update, and the countdown is not scheduled
        // either.
        if (finishText == null) {
            return;
        }

        String finishTextString = tv.getText().toString();
        // Finds whether an earlier suffix exists; a "(" at index 0 counts as none.
        final int i = finishTextString.lastIndexOf("(");
        if (countDown > 0) {
            if (i > 0) {
                // Swaps the number in place, e.g. "Done(8s)" becomes "Done(7s)"; the pattern also
                // matches a negative such as "(-1s)".
                tv.setText(finishTextString.replaceAll("[(](-)?\\d+[s][)]", "(" + countDown + "s)"));
            } else {
                // First call appends the suffix, e.g. "Done" becomes "Done(8s)".
                tv.setText(finishTextString + "(" + countDown + "s)");
            }
        }

        if (countDown > 0) {
            // Schedules the next tick one second out, so the loop keeps itself going until the
            // count hits zero.
            handler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
        } else {
            // At zero the text is left unchanged and the dismiss message is posted right away.
            handler.sendEmptyMessage(MSG_DISMISS);
        }
    }

    @Override
    public void onShow(ScreenInfo screenInfo) {
        super.onShow(screenInfo);
        setTimeText();
    }

    @Override
    public void onCancel() {
        // Cancelling cuts off the spoken prompt before the dialog closes.
        SpeechPlayer.getInstance().stop();
        dismiss();
    }

    @Override
    public void onDismiss() {
        FocusArea dialogArea = new FocusArea(findViewById(R.id.dialog_guide), 9);
        // Only the shut-down button is added as a focusable child of this area.
        dialogArea.addSubView(shutDownButton);
        dialogArea.setIsDialogArea(true);
        // Replaces FocusManager's dialog focus areas with this single area.
        FocusManager.getInstance().setDialogFocusAreas(new FocusItem[] { dialogArea });
    }

}
