/*
 * Builds an open and a close voice button for each permission shown in the mini-program permission
 * dialog and forwards matches to PermissionCallback. addPermissionCommands appends one pair per
 * permission, with ids made from fixed prefixes plus the permission id. onResume registers every
 * stored command and onPause unregisters them. Neither override calls super, so the back command
 * built by SwanNavigationVoice is not registered by this class.
 */
package com.baidu.iov.aiapps.voice.impl;

import com.baidu.iov.voice.TtsManager;
import com.baidu.iov.voice.VoiceManager;
import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.data.VslContent;
import com.baidu.iov.voice.data.VslInfo;
import com.baidu.iov.voice.dispatch.parsers.DefaultResultParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 小程序权限dialog
 */
public class PermissionVoice extends SwanNavigationVoice {
    private final String openIdPrefix = "aiapps_open_";
    private final String closeIdPrefix = "aiapps_close_";
    /**
     * Holds open/close pairs in the order they were added, so entries 0 and 1 belong to the first
     * permission; nothing removes entries or checks for repeated ids.
     */
    private List<DefaultResultParser> commands = new ArrayList<>();
    /**
     * Read by the permission handlers when a command matches; the superclass keeps the callback
     * only inside its back command.
     */
    private PermissionCallback callback;

    public PermissionVoice(PermissionCallback callback) {
        super(callback);
        this.callback = callback;
    }

    public void addPermissionCommands(String permissionId, String name) {
        // Evaluated once per call, so only the pair added while the list is empty gets the extra
        // "第一个权限" phrases. For example, adding a and then b gives only a's close button those
        // phrases.
        final boolean firstPermission = commands.isEmpty();
        DefaultResultParser openPermissionCommand = new DefaultResultParser() {
            @Override
            public VSLData getVoiceData() {
                VSLData vslData = new VSLData();
                vslData.type = "button";
                vslData.listener = this;
                vslData.data = new VSLData.DataInfo();
                vslData.data.name = "打开" + name + "权限";
                vslData.data.name = "打开" + name + "的权限";
                vslData.addContent("帮我打开" + name + "权限");
                vslData.addContent("帮我打开这个权限");
                vslData.addContent("打开这个权限");
                vslData.addContent("打开权限");
                vslData.addContent("打开" + name);
                // For permission id p, the ids become aiapps_open_p and aiapps_close_p, so each
                // pair stays unique only while permission ids are unique.
                vslData.id = openIdPrefix + permissionId;
                return vslData;
            }

            @Override
            protected void handleResult(VslInfo vslInfo) {
                // Speaks the confirmation first and then calls openPerssion; with a null callback,
                // nothing is spoken.
                if (callback != null) {
                    VslContent ttsContent = new VslContent();
                    ttsContent.content = "好的，已为您打开" + name + "权限";
                    TtsManager.getInstance().speak2(ttsContent);
                    callback.openPerssion(permissionId);
                }
            }
        };
        commands.add(openPermissionCommand);

        DefaultResultParser closePermision = new DefaultResultParser() {
            @Override
            public VSLData getVoiceData() {
                VSLData vslData = new VSLData();
                vslData.type = "button";
                vslData.listener = this;
                vslData.data = new VSLData.DataInfo();
                vslData.data.name = "关闭" + name + "权限";
                vslData.data.name = "关闭" + name + "的权限";
                vslData.addContent("帮我关闭" + name + "权限");
                vslData.addContent("帮我关闭这个权限");
                if (firstPermission) {
                    vslData.addContent("关闭第一个权限");
                    vslData.addContent("帮我关闭第一个权限");
                }
                vslData.addContent("关闭这个权限");
                vslData.addContent("关闭" + name);
                vslData.id = closeIdPrefix + permissionId;
                return vslData;
            }

            @Override
            protected void handleResult(VslInfo vslInfo) {
                // Unlike opening, the prompt asking to confirm or cancel is spoken even when
                // callback is null, and it sets enabled to true.
                VslContent ttsContent = new VslContent();
                ttsContent.content = "确定要关闭" + name + "权限吗？您可以说取消或者确定";
                ttsContent.enabled = true;
                TtsManager.getInstance().speak2(ttsContent);
                if (callback != null) {
                    callback.closePersion(permissionId);
                }
            }
        };
        commands.add(closePermision);
    }

    @Override
    public void onResume() {
        if (commands != null && commands.size() > 0) {
            for (DefaultResultParser command : commands) {
                command.register();
            }
        }
        // release is called even when no commands were added.
        VoiceManager.getInstance().release();
    }

    @Override
    public void onPause() {
        if (commands != null && commands.size() > 0) {
            for (DefaultResultParser command : commands) {
                command.unRegister();
            }
        }
    }

    public interface PermissionCallback extends BackCallback {
        void closePersion(String permissionId);

        void openPerssion(String permissionId);
    }
}
