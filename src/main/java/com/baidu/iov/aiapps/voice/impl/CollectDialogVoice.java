/*
 * Exposes six voice buttons for the mini-program collect dialog: favorite or unfavorite, add to
 * desktop, permission management, about, restart and close. The constructor builds one
 * DefaultResultParser per button. Each getVoiceData describes its button by a fixed id, type
 * "button" and a spoken name. Each handleResult forwards the match to the matching
 * CollectDialogCallback method and then speaks "好的". onResume registers all six and then calls
 * VoiceManager release, and onPause unregisters them, so the commands only answer between those
 * two calls.
 */
package com.baidu.iov.aiapps.voice.impl;

import com.baidu.iov.voice.TtsManager;
import com.baidu.iov.voice.VoiceManager;
import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.data.VslContent;
import com.baidu.iov.voice.data.VslInfo;
import com.baidu.iov.voice.dispatch.parsers.DefaultResultParser;
import com.baidu.iov.voice.impl.VoiceLifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * 小程序收藏dialog的语音
 */
public class CollectDialogVoice implements VoiceLifecycle {
    /**
     * Each id is a constant, so every instance of this class describes its buttons under the same
     * six ids.
     */
    private final String favoriteId = "aiapps_id_colect_dialog_favorite";
    private final String addToDesktopId = "aiapps_id_colect_dialog_add_to_desktop";
    private final String authId = "aiapps_id_colect_dialog_add_to_auth";
    private final String aboutId = "aiapps_id_colect_dialog_add_to_about";
    private final String reEnterId = "aiapps_id_colect_dialog_add_to_re_enter";
    private final String closeId = "aiapps_id_colect_dialog_close";

    /**
     * Created once in the constructor and reused by every onResume/onPause pair; they are never
     * reassigned.
     */
    private DefaultResultParser favoriteCommand;
    private DefaultResultParser addToDesktopCommand;
    private DefaultResultParser authCommand;
    private DefaultResultParser aboutCommand;
    private DefaultResultParser reEnterCommand;
    private DefaultResultParser closeCommand;

    /**
     * isFavorite and callback are captured by the anonymous parsers, so both stay fixed for this
     * instance; a null callback makes every command do nothing when matched.
     */
    public CollectDialogVoice(boolean isFavorite, CollectDialogCallback callback) {
        favoriteCommand = new DefaultResultParser() {
            @Override
            public VSLData getVoiceData() {
                VSLData vslData = new VSLData();
                vslData.id = favoriteId;
                vslData.type = "button";
                vslData.data = new VSLData.DataInfo();
                // isFavorite picks the spoken label: true gives "取消收藏小程序" and false gives "收藏小程序".
                // Both labels call onFavorite, so the callback decides whether to add or remove.
                vslData.data.name = isFavorite ? "取消收藏小程序" : "收藏小程序";
                vslData.listener = this;
                return vslData;
            }

            @Override
            protected void handleResult(VslInfo vslInfo) {
                // The callback runs before the "好的" reply is spoken; when callback is null,
                // neither happens.
                if (callback != null) {
                    callback.onFavorite();
                    VslContent ttsContent = new VslContent();
                    ttsContent.content = "好的";
                    TtsManager.getInstance().speak2(ttsContent);
                }
            }
        };

        addToDesktopCommand = new DefaultResultParser() {
            @Override
            public VSLData getVoiceData() {
                VSLData vslData = new VSLData();
                vslData.id = addToDesktopId;
                vslData.type = "button";
                vslData.data = new VSLData.DataInfo();
                vslData.data.name = "添加小程序到桌面";
                vslData.listener = this;
                return vslData;
            }

            @Override
            protected void handleResult(VslInfo vslInfo) {
                if (callback != null) {
                    callback.onAddToDesktop();
                    VslContent ttsContent = new VslContent();
                    ttsContent.content = "好的";
                    TtsManager.getInstance().speak2(ttsContent);
                }
            }
        };

        authCommand = new DefaultResultParser() {
            @Override
            public VSLData getVoiceData() {
                VSLData vslData = new VSLData();
                vslData.id = authId;
                vslData.type = "button";
                vslData.data = new VSLData.DataInfo();
                vslData.data.name = "打开权限管理";
                // A fresh one-element list replaces content, adding "权限管理" as an extra phrase next
                // to the name.
                List<String> ll = new ArrayList<>();
                ll.add("权限管理");
                vslData.content = ll;
                vslData.listener = this;
                return vslData;
            }

            @Override
            protected void handleResult(VslInfo vslInfo) {
                if (callback != null) {
                    callback.auth();
                    VslContent ttsContent = new VslContent();
                    ttsContent.content = "好的";
                    TtsManager.getInstance().speak2(ttsContent);
                }
            }
        };

        aboutCommand = new DefaultResultParser() {
            @Override
            public VSLData getVoiceData() {
                VSLData vslData = new VSLData();
                vslData.id = aboutId;
                vslData.type = "button";
                vslData.data = new VSLData.DataInfo();
                vslData.data.name = "查看关于";
                vslData.listener = this;
                return vslData;
            }

            @Override
            protected void handleResult(VslInfo vslInfo) {
                if (callback != null) {
                    callback.onAbout();
                    VslContent ttsContent = new VslContent();
                    ttsContent.content = "好的";
                    TtsManager.getInstance().speak2(ttsContent);
                }
            }
        };

        reEnterCommand = new DefaultResultParser() {
            @Override
            public VSLData getVoiceData() {
                VSLData vslData = new VSLData();
                vslData.id = reEnterId;
                vslData.type = "button";
                vslData.data = new VSLData.DataInfo();
                vslData.data.name = "重新启动小程序";
                // Same pattern: "重新进入" is the one extra phrase for this button.
                List<String> ll = new ArrayList<>();
                ll.add("重新进入");
                vslData.content = ll;
                vslData.listener = this;
                return vslData;
            }

            @Override
            protected void handleResult(VslInfo vslInfo) {
                if (callback != null) {
                    callback.onReEnter();
                    VslContent ttsContent = new VslContent();
                    ttsContent.content = "好的";
                    TtsManager.getInstance().speak2(ttsContent);
                }
            }
        };

        closeCommand = new DefaultResultParser() {
            @Override
            public VSLData getVoiceData() {
                VSLData vslData = new VSLData();
                vslData.id = closeId;
                vslData.data = new VSLData.DataInfo();
                vslData.data.name = "关闭对话框";
                // Unlike the auth and restart buttons, close appends three extra phrases with
                // addContent instead of assigning a list, so "取消", "关闭" and "退出" are all attached
                // to this button.
                vslData.addContent("取消");
                vslData.addContent("关闭");
                vslData.addContent("退出");
                vslData.type = "button";
                vslData.listener = this;
                return vslData;
            }

            @Override
            protected void handleResult(VslInfo vslInfo) {
                // Calls close() on the callback rather than dismissing anything itself; closing
                // the dialog is left to the callback.
                if (callback != null) {
                    callback.close();
                    VslContent ttsContent = new VslContent();
                    ttsContent.content = "好的";
                    TtsManager.getInstance().speak2(ttsContent);
                }
            }
        };
    }

    @Override
    public void onResume() {
        // Registration follows field order, and all six are registered before release is called.
        favoriteCommand.register();
        addToDesktopCommand.register();
        authCommand.register();
        aboutCommand.register();
        reEnterCommand.register();
        closeCommand.register();
        // release is called once, after all six registrations, and only in onResume.
        VoiceManager.getInstance().release();
    }

    @Override
    public void onPause() {
        // Mirrors onResume without the release call; calling onPause without a prior onResume
        // still calls unRegister on each parser.
        favoriteCommand.unRegister();
        addToDesktopCommand.unRegister();
        authCommand.unRegister();
        aboutCommand.unRegister();
        reEnterCommand.unRegister();
        closeCommand.unRegister();
    }

    /**
     * One method per button. onFavorite serves both labels of the favorite button, and the "好的"
     * reply is spoken only after the method returns.
     */
    public interface CollectDialogCallback {
        void onFavorite();

        void onAddToDesktop();

        void onAbout();

        void onReEnter();

        void auth();

        void close();
    }
}
