/*
 * Switches the navigation TTS engine to a voice pack, first unpacking a downloaded archive when
 * the pack's folder has no files yet. applyVoicePacket finds the speech and text files under
 * VOICE_PACKET_DIR/<id>/tts_cant and hands them to switchTts. switchTts shows a loading dialog and
 * restarts the engine with ttsListener. ttsListener closes that dialog, records usage by the data
 * path, sends a broadcast and may speak the pack's greeting. The single instance and its listener
 * are shared by all calls.
 */
package com.baidu.carlife.util.voicepacketdownload;

import android.content.Intent;
import android.os.Environment;

import com.baidu.baidunavis.tts.NavEngineController;
import com.baidu.baidunavis.tts.TtsInitListener;
import com.baidu.carlife.R;
import com.baidu.galdera.core.AppContext;
import com.baidu.carlife.core.Logger;
import com.baidu.carlife.core.screen.presentation.presenter.DialogPresenter;
import com.baidu.carlife.fragment.BroadcastVoiceFragment;
import com.baidu.carlife.logic.voice.VoiceEngine;
import com.baidu.galdera.model.VoicePacket;
import com.baidu.carlife.task.dispatch.UiTaskRunner;
import com.baidu.carlife.view.LoadingDialog;
import com.baidu.navi.style.StyleManager;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public class VoicePacketSwitcher {
    private static VoicePacketSwitcher instance;

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static VoicePacketSwitcher getInstance() {
        if (instance == null) {
            instance = new VoicePacketSwitcher();
        }
        return instance;
    }

    private static String LOG_TAG = "VoicePacketTTSSwitcher";
    /**
     * Evaluated once at class load from the external storage root; each pack gets a subfolder
     * named by its id.
     */
    private static String VOICE_PACKET_DIR =
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "BaiduGaldera"
                    + File.separator + "VoicePackets";

    /**
     * TTS操作的回调
     */
    private TtsInitListener ttsListener = new TtsInitListener() {

        @Override
        public void onInitResult(boolean success) {
            // Result handling is posted to UiTaskRunner, so the dialog, broadcast and speech calls
            // run there. The dialog is dismissed on failure too, but only success records usage,
            // broadcasts and speaks.
            UiTaskRunner.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    DialogPresenter.getInstance().getDialogHost().dismissLoadingDialog();
                    if (!success) {
                        return;
                    }
                    String dataPath = NavEngineController.getInstance().getCurrentVoiceDataPath();
                    Logger.d(LOG_TAG, "currentTTSVoiceDataPath=" + dataPath);
                    VoicePacketUtil.recordVoiceUsageByPath(dataPath);
                    Intent intent = new Intent("com.baidu.carlife.currentvoicebroadcast");
                    AppContext.getInstance().sendBroadcast(intent);
                    // Stopping first means the greeting replaces any speech in progress. The
                    // greeting is spoken only while BroadcastVoiceFragment.active is set and a
                    // data path is known.
                    NavEngineController.getInstance().stopSpeak();
                    if (BroadcastVoiceFragment.active && dataPath != null) {
                        NavEngineController.getInstance().speak(VoicePacketUtil.getGreetingByContent(dataPath), false);
                    }
                }
            });
        }
    };

    private PreferenceStore voiceBroadcaster = new PreferenceStore("BroadcastVoice", AppContext.getInstance());

    /**
     * 切换语音包
     */
    public void switchTts(String path, String textPath, String dataPath) {
        // Order matters: speech is stopped and the loading dialog shown before the engine is
        // disabled and reset, and ttsListener dismisses the dialog once init reports back.
        if (LoadingDialog.getInstance().isShowing()) {
            VoiceEngine.getInstance().stop();
        }

        NavEngineController.getInstance().stopSpeak();
        DialogPresenter.getInstance().getDialogHost()
                .showLoadingDialog(StyleManager.getString(R.string.tts_setting_status_switch));
        NavEngineController.getInstance().setTtsEnabled(false);
        NavEngineController.getInstance().setCustomVoicePath("");
        // dataPath takes priority, then textPath together with path, then path alone.
        // applyVoicePacket always passes a null dataPath, so it uses the text branch whenever a
        // text file exists.
        if (dataPath != null) {
            NavEngineController.getInstance().setTtsResourcePath(dataPath);
            NavEngineController.getInstance().initTts(null, ttsListener);
        } else if (textPath != null) {
            NavEngineController.getInstance().initTtsWithText(path, textPath, ttsListener);
        } else {
            NavEngineController.getInstance().initTts(path, ttsListener);
        }

    }

    /**
     * 应用下载后的语音包
     * */
    public void applyVoicePacket(@NotNull VoicePacket voicePacket) {
        // If VOICE_PACKET_DIR/<id>/tts_cant already holds files, they are used directly. Otherwise
        // the downloaded archive is unzipped there first, and the archive is deleted. Any
        // exception ends the switch; it is logged and the loading dialog is dismissed.
        try {
            String yueYuDir = VOICE_PACKET_DIR + File.separator + voicePacket.id + File.separator + "tts_cant";
            File dirYueYu = new File(yueYuDir);
            Logger.d(LOG_TAG, "dirYueYu.exists=" + dirYueYu.exists() + "dirYueYu.isDirectory=" + dirYueYu.isDirectory());
            // A folder with at least one file counts as already unpacked, even if no speech file
            // is in it.
            if (dirYueYu.exists() && dirYueYu.isDirectory() && dirYueYu.listFiles().length > 0) {
                File[] files = dirYueYu.listFiles();
                String speech = null;
                String text = null;
                // If several names match, the last one listed wins, and a name containing both
                // "speech" and "text" counts as speech. Example: a_speech.dat and a_text.dat lead
                // to initTtsWithText with both paths.
                for (File file : files) {
                    if (file.isFile() && file.getName().contains("speech")) {
                        speech = file.getAbsolutePath();
                    } else if (file.isFile() && file.getName().contains("text")) {
                        text = file.getAbsolutePath();
                    }
                }
                Logger.d(LOG_TAG, "speech=" + speech + "  text=" + text);
                // Only this already-unpacked branch passes the speech path and pack id to
                // voiceBroadcaster; the freshly unpacked branch does not.
                voiceBroadcaster.put(speech, voicePacket.id);
                switchTts(speech, text, null);
            } else {
                // 语音包尚未解压，先解压到语音包目录
                String destPath = VOICE_PACKET_DIR + File.separator + voicePacket.id;
                File srcFile;
                // With no local archive the method returns quietly, with no dialog and no switch.
                if (voicePacket.getLocalPath() == null) {
                    return;
                }
                srcFile = new File(voicePacket.getLocalPath());
                ZipExtractor zipExtractor = new ZipExtractor();
                // true deletes the archive after unpacking. A false result, from a missing
                // archive, skips the switch without any message.
                boolean isSuccess = zipExtractor.unzipTo(srcFile, destPath, true);
                if (isSuccess) {

                    File dirYueYu2 = new File(destPath + File.separator + "tts_cant");
                    String speech = null;
                    String text = null;
                    // If the archive had no tts_cant folder, switchTts still runs with both paths
                    // null.
                    if (dirYueYu2.exists()) {
                        File[] files = dirYueYu2.listFiles();

                        for (File file : files) {
                            if (file.isFile() && file.getName().contains("speech")) {
                                speech = file.getAbsolutePath();
                            } else if (file.isFile() && file.getName().contains("text")) {
                                text = file.getAbsolutePath();
                            }
                        }
                    }
                    switchTts(speech, text, null);
                }

            }

        } catch (Exception e) {
            Logger.d(LOG_TAG, "applyVoicePacket failed: " + e);
            // The dismiss is posted because the failure may come after switchTts has already shown
            // the dialog.
            UiTaskRunner.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    DialogPresenter.getInstance().getDialogHost().dismissLoadingDialog();
                }
            });
        }
    }
}
