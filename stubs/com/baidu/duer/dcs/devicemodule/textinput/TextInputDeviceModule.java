package com.baidu.duer.dcs.devicemodule.textinput;

import android.os.Handler;

import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.api.IChannelMediaPlayer;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.api.IResponseListener;
import com.baidu.duer.dcs.framework.DcsFramework;
import com.baidu.duer.dcs.framework.InternalApi;
import com.baidu.duer.dcs.util.DcsErrorCode;
import com.baidu.duer.dcs.util.framework.DcsResponseDispatcher;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Event;
import com.baidu.duer.dcs.util.message.HandleDirectiveException;
import com.baidu.duer.dcs.util.message.MessageIdHeader;
import com.baidu.duer.dcs.util.message.Payload;

/**
 * Stand-in for the DuerOS SDK's text input device module: a text query goes out as a TextInput
 * event; a failed send is told to the text-request error listener.
 */
public class TextInputDeviceModule extends BaseDeviceModule {
    public static final String NAMESPACE = "ai.dueros.device_interface.text_input";

    public interface OnTextRequestErrorListener {
        void onTextRequestError(DcsErrorCode errorCode);
    }

    private OnTextRequestErrorListener errorListener;
    private Runnable dialogDeActiveRunnable;

    public TextInputDeviceModule(IChannelMediaPlayer dialogMediaPlayer, IChannelMediaPlayer speakerMediaPlayer,
                                 IMessageSender messageSender, DcsResponseDispatcher dispatcher,
                                 DcsFramework framework, InternalApi internalApi, String from,
                                 String clientId, Handler mainHandler) {
        super(NAMESPACE, messageSender);
    }

    public void setOnTextRequestErrorListener(OnTextRequestErrorListener listener) {
        this.errorListener = listener;
    }

    public void setDialogDeActiveRunnable(Runnable runnable) {
        this.dialogDeActiveRunnable = runnable;
    }

    public void removeActiveRunnable() {
    }

    public void sendTextInputEvent(Payload payload) {
        if (getMessageSender() == null) {
            return;
        }
        getMessageSender().sentEventAndAttachClientContext(
                new Event(new MessageIdHeader(NAMESPACE, "TextInput"), payload), new IResponseListener() {
                    @Override
                    public void onSucceed(int statusCode) {
                    }

                    @Override
                    public void onFailed(DcsErrorCode errorCode) {
                        if (errorListener != null) {
                            errorListener.onTextRequestError(errorCode);
                        }
                    }

                    @Override
                    public void onCancel(String reason) {
                    }
                });
    }

    @Override
    public ClientContext clientContext() {
        return null;
    }

    @Override
    public void handleDirective(Directive directive) throws HandleDirectiveException {
    }

    @Override
    public void release() {
        errorListener = null;
    }
}
