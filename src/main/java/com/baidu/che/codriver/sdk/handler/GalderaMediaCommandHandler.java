/*
 * Maps media-source actions onto sendMediaCmd calls of the GalderaCdMediaManager singleton. A
 * "set" param installs a MediaTool whose callbacks each send a source name first. The second value
 * is null for a plain open, the given channel for a tuned FM or AM open, or "close" for the radio.
 * After installing, the package and command type are registered with GalderaCustomManager, while
 * "reset" sets the tool to null instead. Any other param only gets logged, and the method returns
 * null every time.
 */
package com.baidu.che.codriver.sdk.handler;

import com.baidu.che.codriver.sdk.manager.GalderaCdMediaManager;
import com.baidu.che.codriver.sdk.manager.GalderaCustomManager;
import com.baidu.che.codriver.util.GalderaLogUtil;

public class GalderaMediaCommandHandler implements GalderaCustomManager.CommandHandler {

    public static final String TAG = "GalderaMediaCommandHandler";

    @Override
    public String onReceiveCommand(String pkg, String cmdType, String param, String data) {
        GalderaLogUtil.e(TAG, "onReceiveCommand-cmdType:" + cmdType + ";param:" + param);
        if ("set".equals(param)) {
            GalderaCdMediaManager.getInstance().setMediaTool(new GalderaCdMediaManager.MediaTool() {

                @Override
                public void openRadio() {
                    // Opening and closing the radio share the "radio" name; a null versus "close"
                    // second value tells them apart.
                    GalderaCdMediaManager.getInstance().sendMediaCmd("radio",null);
                }

                @Override
                public void closeRadio() {
                    GalderaCdMediaManager.getInstance().sendMediaCmd("radio", "close");
                }

                @Override
                public void openFM() {
                    GalderaCdMediaManager.getInstance().sendMediaCmd("fm", null);
                }

                // The channel is passed through unchecked, so openFMChannel(null) sends the same
                // pair as openFM.
                @Override
                public void openFMChannel(String channel) {
                    GalderaCdMediaManager.getInstance().sendMediaCmd("fm", channel);
                }

                @Override
                public void openAM() {
                    GalderaCdMediaManager.getInstance().sendMediaCmd("am", null);
                }

                @Override
                public void openAMChannel(String channel) {
                    // Same pattern as FM: a channel of "531" sends ("am", "531").
                    GalderaCdMediaManager.getInstance().sendMediaCmd("am", channel);
                }

                @Override
                public void openMusicUsb() {
                    // Each source opener from here down sends one fixed name with a null second
                    // value.
                    GalderaCdMediaManager.getInstance().sendMediaCmd("usb", null);
                }

                @Override
                public void openMusicCd() {
                    GalderaCdMediaManager.getInstance().sendMediaCmd("cd", null);
                }

                @Override
                public void openMusicAux() {
                    GalderaCdMediaManager.getInstance().sendMediaCmd("aux", null);
                }

                @Override
                public void openMusicIpod() {
                    GalderaCdMediaManager.getInstance().sendMediaCmd("ipod", null);
                }

                @Override
                public void openMusicBt() {
                    GalderaCdMediaManager.getInstance().sendMediaCmd("bt", null);
                }

                @Override
                public void openMyMusic() {
                    GalderaCdMediaManager.getInstance().sendMediaCmd("mymusic", null);
                }

            });
            // Registration comes after installation, so the command type is recorded only for a
            // "set" request.
            GalderaCustomManager.getInstance().addCustomCmdType(pkg, cmdType);
        } else if ("reset".equals(param)) {
            // Clearing with null leaves the registered command type in place.
            GalderaCdMediaManager.getInstance().setMediaTool(null);
        }

        return null;
    }
}
