/*
 * Connects voice zoom commands to a ScaleListener: registerCommand builds one VoiceScaleCommand
 * with id "iov_map_shirk" and type "scale" and keeps it in mList. onResume registers each kept
 * command and onPause unregisters them, so registerCommand must run before onResume for anything
 * to be registered. A parsed key "up" calls zoomIn and "down" calls zoomOut, each with the parsed
 * value.
 */
package com.baidu.iov.aiapps.core.map.voice;

import android.text.TextUtils;

import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.iov.voice.VoiceManager;
import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.data.VslInfo;
import com.baidu.iov.voice.impl.VoiceLifecycleListener;

import java.util.ArrayList;
import java.util.List;

public class VoiceScaleController implements VoiceLifecycleListener{
    /**
     * Each registerCommand call appends a new command, so two calls register the zoom command
     * twice.
     */
    private List<VoiceScaleCommand> mList = new ArrayList<>();
    private ScaleListener listener;

    public VoiceScaleController(ScaleListener listener) {
        this.listener = listener;
    }

    public void registerCommand(){
        VoiceScaleCommand scaleCommand = new VoiceScaleCommand() {
            @Override
            public VSLData getVoiceData() {
                VSLData zoomVslData = new VSLData();
                // The command object itself is set as listener for this voice data.
                zoomVslData.listener = this;
                zoomVslData.id = "iov_map_shirk";
                zoomVslData.data = new VSLData.DataInfo();//此内容去掉有闪退问题
                zoomVslData.autoListen = false;
                zoomVslData.type = "scale";
                return zoomVslData;
            }

            @Override
            protected void handleResult(VslInfo resultData) {
                // Covers a result whose "other" object was missing, since parseResult then leaves
                // valueInfo null.
                if (null == resultData || null == resultData.valueInfo) {
                    return;
                }
                if (TextUtils.equals("up", resultData.valueInfo.key)) {
                    if (null!=listener){
                        listener.zoomIn(resultData.valueInfo.value);
                    }
                } else if (TextUtils.equals("down", resultData.valueInfo.key)) {
                    listener.zoomOut(resultData.valueInfo.value);
                } else {
                    DuerLog.debug("IOVMapVoice", "返回数据异常");
                }
            }
        };
        mList.add(scaleCommand);
    }
    public interface ScaleListener{
        void zoomIn(int value);
        void zoomOut(int value);
    }
    @Override
    public void onResume() {
        // Nothing is registered, and release is not called, when registerCommand was never run.
        if (null!=mList&&mList.size()>0){
            for (VoiceScaleCommand command:mList) {
                command.register();
            }
            VoiceManager.getInstance().release();
        }
    }

    @Override
    public void onPause() {
        // Unregisters only; the commands stay in mList for the next onResume.
        if (null!=mList&&mList.size()>0){
            for (VoiceScaleCommand command:mList) {
                command.unRegister();
            }
        }
    }
}
