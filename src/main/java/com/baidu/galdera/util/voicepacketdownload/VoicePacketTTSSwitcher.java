/*
 * Applies a downloaded voice package to navigation TTS. applyVoicePacket finds the package's
 * tts_cant folder under external storage, unzipping the package first if the folder is empty or
 * missing. It saves the speech file path against the package id and passes the files to
 * switchVoicePacket. That method stops playback, shows a progress dialog and asks NavEngine to
 * switch voice data. NavEngine answers through ttsSwitchListener, which dismisses the dialog; on
 * success it also reports usage, sends a broadcast and may speak a prompt.
 */
package com.baidu.galdera.util.voicepacketdownload;

import android.content.Intent;
import android.os.Environment;

import com.baidu.baidunavis.behaviour.NavEngine;
import com.baidu.baidunavis.behaviour.TtsVoiceSwitchListener;
import com.baidu.galdera.R;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.screen.presentation.mvp.DialogManager;
import com.baidu.carlife.arch.util.AppExecutors;
import com.baidu.galdera.fragment.BroadcastVoiceFragment;
import com.baidu.carlife.logic.voice.VoiceStateSwitcher;
import com.baidu.galdera.model.VoicePacketModel;
import com.baidu.galdera.view.LoadingDialogManager;
import com.baidu.che.codriver.tts.TTSPlayerManager;
import com.baidu.navi.style.StyleManager;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public class VoicePacketTTSSwitcher {

    private static VoicePacketTTSSwitcher instance;

    private static String TAG = "VoicePacketTTSSwitcher";

    /**
     * Computed once at class load; each package lives in a subfolder named by its model.id.
     */
    private static String voicePacketRootDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "BaiduGaldera"
            + File.separator + "VoicePackets";

    /**
     * Maps a package's speech file path to its model.id.
     */
    private PreferenceStore prefStore;

    public static VoicePacketTTSSwitcher getInstance() {
        if (instance == null) {
            instance = new VoicePacketTTSSwitcher();
        }
        return instance;
    }

    public VoicePacketTTSSwitcher() {
        prefStore = new PreferenceStore("BroadcastVoice", GaldeRaContext.getInstance());
    }

    /**
     * Makes exactly one NavEngine switch call. opuspath takes precedence: it is set on the engine
     * and the switch gets a null speech path. Otherwise a non-null textPath selects the text
     * variant; for example (s, t, null) calls switchTTSVoiceDataWithText(s, t).
     */
    public void switchVoicePacket(String speechPath, String textPath, String opuspath) {
		/*
		 * 1. 切换导航语音包 
		 */
        // 如果有 语音试听 停止
        if (LoadingDialogManager.getInstance().isShowing()) {
            // A voice preview is stopped only while the loading dialog is showing.
            VoiceStateSwitcher.getInstance().stopVoice();
        }

        // Stops the current announcement before the voice data is replaced.
        NavEngine.getInstance().stopTTS();
        DialogManager.getInstance().getDelegate().showProgressDialog(StyleManager.getString(R.string.tts_setting_status_switch), null);
        NavEngine.getInstance().setTTSVoiceSwitchFlag(false);
        NavEngine.getInstance().setTTSVoiceTag("");
        if (opuspath != null) {
            NavEngine.getInstance().setOpusVoicePath(opuspath);
            NavEngine.getInstance().switchTTSVoiceData(null, ttsSwitchListener);
        } else {
            if (textPath != null) {
                NavEngine.getInstance().switchTTSVoiceDataWithText(speechPath, textPath, ttsSwitchListener);
            } else {
                NavEngine.getInstance().switchTTSVoiceData(speechPath, ttsSwitchListener);
            }
        }
    }


    /**
     * If tts_cant already has files, they are used directly. Otherwise the package at
     * model.getPath() is unzipped and the folder is scanned again. Any exception is logged and
     * reported to ttsSwitchListener as a failed switch.
     */
    public void applyVoicePacket(@NotNull VoicePacketModel model) {

        /*
         * 2. 同步CarLife端语音包信息
         */
        try {
            // For id 42 this gives <external>/BaiduGaldera/VoicePackets/42/tts_cant.
            String voicePacketDir = voicePacketRootDir + File.separator + model.id;
            String dirYueYuPath = voicePacketDir + File.separator + "tts_cant";
            File dirYueYu = new File(dirYueYuPath);
            LogUtil2.debug(TAG, "dirYueYu.exists="
                    + dirYueYu.exists()
                    + "dirYueYu.isDirectory=" + dirYueYu.isDirectory());

            // An existing but empty folder counts as not yet unpacked and falls through to the
            // unzip branch.
            if (dirYueYu.exists() && dirYueYu.isDirectory() && dirYueYu.listFiles().length > 0) {   //已解压
                File[] files = dirYueYu.listFiles();
                String Stringspeech = null, Stringtext = null;
                // A name containing "speech" is checked first, so a name with both words counts as
                // speech. If several files match, the last one listed wins.
                for (File file : files) {
                    if (file.isFile() && file.getName().contains("speech")) {
                        Stringspeech = file.getAbsolutePath();
                    } else if (file.isFile() && file.getName().contains("text")) {
                        Stringtext = file.getAbsolutePath();
                    }
                }
                LogUtil2.debug(TAG, "speech=" + Stringspeech + "  text=" + Stringtext);
                prefStore.put(Stringspeech, model.id);
                // This path never passes an opus path, so switchVoicePacket takes its speech/text
                // branch.
                switchVoicePacket(Stringspeech, Stringtext, null);
            } else {
                String voicePacketPath = voicePacketRootDir + File.separator + model.id;
                LogUtil2.debug(TAG, "暂未解压 path= " + voicePacketPath);
                if (model.getPath() != null) {
                    File voicePkg = new File(model.getPath());
                    // If unzipping returns false, nothing is switched and the listener is not
                    // called.
                    if (new VoicePacketUnzipper().unzipFile(voicePkg, voicePacketPath, true)) {

                        File dirYueYu2 = new File(voicePacketPath + File.separator + "tts_cant");
                        String Stringspeech2 = null, Stringtext2 = null;
                        // If the folder is still missing after unzipping, both paths stay null and
                        // switchVoicePacket calls switchTTSVoiceData with a null path.
                        if (dirYueYu2.exists()) {
                            File[] files2 = dirYueYu2.listFiles();
                            for (File file : files2) {
                                if (file.isFile() && file.getName().contains("speech")) {
                                    Stringspeech2 = file.getAbsolutePath();
                                } else if (file.isFile() && file.getName().contains("text")) {
                                    Stringtext2 = file.getAbsolutePath();
                                }
                            }
                        }
                        prefStore.put(Stringspeech2, model.id);
                        switchVoicePacket(Stringspeech2, Stringtext2, null);
                    }
                } else {
                    // With no package path, the call only logs; no dialog is shown and no callback
                    // runs.
                    LogUtil2.debug(TAG, "model.getPath ( ) == null");
                }
            }
        } catch (Exception e) {
            LogUtil2.debug(TAG, "applyVoicePacket failed: " + e);
            // Reporting false sends every exception through the same path as a failed switch,
            // which dismisses the progress dialog.
            ttsSwitchListener.onTTSVoiceDataSwitched(false);
        }
    }

    /**
     * 切换状态回调接口
     */
    private TtsVoiceSwitchListener ttsSwitchListener = new TtsVoiceSwitchListener() {
        @Override
        public void onTTSVoiceDataSwitched(final boolean isSucc) {
            // The dialog, broadcast and playback work is all posted to the main thread, whichever
            // thread NavEngine calls back on.
            AppExecutors.getInstance().executeOnMainThread(new Runnable() {
                @Override
                public void run() {
                    DialogManager.getInstance().getDelegate().dismissProgressDialog();
                    // On failure, dismissing the dialog is the only effect.
                    if (!isSucc) {
                        return;
                    }
                    // The path is read back from NavEngine, so it reflects the data the engine
                    // actually loaded rather than the requested files.
                    String currentTTSVoiceDataPath = NavEngine.getInstance().getVoicePath();
                    LogUtil2.debug(TAG, "currentTTSVoiceDataPath=" + currentTTSVoiceDataPath);

                    VoicePacketConfig.reportVoiceUsage(currentTTSVoiceDataPath);
                    Intent intent = new Intent("com.baidu.galdera.currentvoicebroadcast");
                    GaldeRaContext.getInstance().sendBroadcast(intent);

                    // Stops any engine speech so the prompt below does not overlap it.
                    NavEngine.getInstance().stopTTS();
                    // The prompt is spoken only while BroadcastVoiceFragment is shown and a path
                    // is known. Its text comes from VoicePacketConfig.findPromptText for that
                    // path.
                    if (BroadcastVoiceFragment.isShown && currentTTSVoiceDataPath != null) {
                        TTSPlayerManager.getInstance().speak(VoicePacketConfig.findPromptText(currentTTSVoiceDataPath), null);
                    }
                }
            });
        }
    };

}
