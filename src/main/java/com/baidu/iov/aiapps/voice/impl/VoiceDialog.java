/*
 * Dialog that wires a voice close command into its lifecycle. Each constructor builds the close
 * command and enqueues it on a VoiceItemQueue, then installs private cancel and dismiss wrappers
 * on the Dialog. The public listener setters only swap the user listener inside those wrappers.
 * show notifies the queue through onShow, while dismiss, cancel and the dismiss listener notify it
 * through onDismiss.
 */
package com.baidu.iov.aiapps.voice.impl;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.dispatch.VoiceCmdListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 带有语音操作的dialog基类
 * Dialog的cancel，跟dismiss可以通过语音调起
 */
public class VoiceDialog extends Dialog {
    private final String TAG = getClass().getSimpleName();

    /**
     * 使用默认样式的构造函数
     *
     * @param context Context
     */
    protected VoiceDialog(Context context) {
        super(context);
        setupCloseButton(null);
    }

    /**
     * 带样式的构造函数
     *
     * @param context Context
     * @param themeResId 样式
     */
    protected VoiceDialog(Context context, int themeResId) {
        super(context, themeResId);
        setupCloseButton(null);
    }

    /**
     * 带有事件监听的构造函数
     *
     * @param context Context
     * @param cancelable Cancelable
     * @param cancelListener CancelListener
     */
    protected VoiceDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        // The cancel listener is passed to super as null and handed to setupCloseButton instead,
        // so it ends up inside the CancelListener wrapper.
        super(context, cancelable, (OnCancelListener) null);
        setupCloseButton(cancelListener);
    }

    /**
     * Field initializers run after super(...) returns and before the constructor body, so these
     * already exist when setupCloseButton runs.
     */
    private CancelListener cancelListener = new CancelListener();
    private DismissListener dismissListener = new DismissListener();
    private VoiceItemQueue voiceManager = new VoiceItemQueue();
    VSLData closeVoiceData = new VSLData();

    /**
     * userCancel is null for the first two constructors, so the user-listener step is skipped and
     * only the wrappers are installed.
     */
    private void setupCloseButton(OnCancelListener userCancel) {
        if (userCancel != null) {
            setOnCancelListener(cancelListener);
            cancelListener.setOnCancelListener(userCancel);
        }

        closeVoiceData.id = "iov_dialog_close";
        closeVoiceData.type = "close";

        closeVoiceData.data = new VSLData.DataInfo();
        // getCloseQuery is called from the constructor, so an override in a subclass runs before
        // that subclass's own fields are initialised.
        closeVoiceData.addContent(getCloseQuery());

        // A voice match calls dismiss, which reaches onDismiss both directly and through the
        // dismiss wrapper.
        closeVoiceData.listener = new VoiceCmdListener() {
            @Override
            public void onVoice(VSLData vslData, JSONObject jsonObject) {
                //关闭
                VoiceDialog.this.dismiss();
            }
        };
        voiceManager.enqueueVoice(closeVoiceData, false);
        // super is used here because the overridden setters below only store user listeners and
        // never replace the wrappers.
        super.setOnCancelListener(cancelListener);
        super.setOnDismissListener(dismissListener);
    }

    public List<String> getCloseQuery() {
        List<String> list = new ArrayList<>();
        list.add("对话框");
        return list;
    }

    /**
     * 给当前对话框增加语音资源
     *
     * @param vsl 语音指令列表
     */
    public void addVoice(List<VSLData> vsl) {
        voiceManager.addVoice(vsl);
    }

    @Override
    public void setOnCancelListener(OnCancelListener userCancelListener) {
        cancelListener.setOnCancelListener(userCancelListener);
    }

    @Override
    public void setOnDismissListener(OnDismissListener userDismiss) {
        dismissListener.setOnDismissListener(userDismiss);
    }

    private class CancelListener implements OnCancelListener {
        private OnCancelListener cancelCallback;

        public void setOnCancelListener(OnCancelListener userCallback) {
            cancelCallback = userCallback;
        }

        @Override
        public void onCancel(DialogInterface dialogInterface) {
            if (cancelCallback != null) cancelCallback.onCancel(dialogInterface);
            // The user callback runs first, and then the queue is told the dialog is gone.
            VoiceDialog.this.onDismiss();
        }
    }

    private class DismissListener implements OnDismissListener {
        private OnDismissListener dismissCallback;

        public void setOnDismissListener (OnDismissListener userCallback) {
            dismissCallback = userCallback;
        }

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            if (dismissCallback != null) dismissCallback.onDismiss(dialogInterface);
            VoiceDialog.this.onDismiss();
        }
    }

    @Override
    public void show() {
        // The queue is notified only after super.show has returned.
        super.show();
        onShow();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        onDismiss();
    }

    private void onShow() {
        //notify the VoiceManager show event
        if (voiceManager != null) {
            voiceManager.onShow();
        }
    }

    private void onDismiss() {
        //notify the voiceManager dismiss event
        if (voiceManager != null) {
            voiceManager.onDismiss();
        }
    }
}
