/*
 * Derives a scene's closing prompts and its two round timeouts from a MainItem's category code;
 * codes not listed keep empty prompts and 5000 ms timeouts.
 */
package com.baidu.che.codriver.ui.scenes;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.xiaoduos.scenesdk.bean.MainItem;

public class SceneEvent {

    private static final String TAG = "SceneEvent";
    
    public String confirmTTS = "";
    public String cancelTTS = "";
    public String timeoutTTS = "";
    public String remindTTS = "小度没有听清，可以再说一遍吗";
    /**
     * Both timeouts are in milliseconds; C105 and C102 raise each to 10 * 1000 = 10000.
     */
    public int firstRoundTimeout = 5 * 1000;
    public int secondRoundTimout = 5 * 1000;
    public MainItem item = null;

    /**
     * Set only for C104, C105 and C102; for other codes it stays null and is used only in the log.
     */
    private String eventName = null;

    public SceneEvent(MainItem item) {
        // Needs a non-null item with a non-null category code; C123 and every other code keep the
        // field defaults.
        if (item.getCatCode().equals("C104")) {
            eventName = "CATCODE_SONGLIST";
            timeoutTTS = "需要的时候可以说，小度小度我要听音乐";
        } else if (item.getCatCode().equals("C105")) {
            eventName = "CATCODE_VOICEALBUM";
            timeoutTTS = "需要的时候可以说，小度小度我要听有声节目";
            firstRoundTimeout = 10 * 1000;
            secondRoundTimout = 10 * 1000;
        } else if (item.getCatCode().equals("C102")) {
            eventName = "CATCODE_RESTURANT";
            confirmTTS = "好的，为您跳转到订座小程序，请确认后点击下单";
            firstRoundTimeout = 10 * 1000;
            secondRoundTimout = 10 * 1000;
        }
        this.item = item;
        LogUtil2.d(TAG, "eventName = " + eventName + ","
                + "\nconfirm tts = " + confirmTTS + ","
                + "\ncancel tts = " + cancelTTS + ","
                + "\ntimeout tts = " + timeoutTTS + ","
                + "\nfirst round interval = " + firstRoundTimeout + ","
                + "\nsecond round interval = " + secondRoundTimout);
    }
}
