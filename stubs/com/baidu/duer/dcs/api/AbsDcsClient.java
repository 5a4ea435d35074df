package com.baidu.duer.dcs.api;

import android.os.Handler;
import android.os.Looper;

import com.baidu.duer.dcs.util.message.DcsRequestBody;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the DuerOS SDK's cloud link client base: keeps the connection state and its
 * listeners and the audio error listeners; the link itself (requests, connect) is the subclass's.
 */
public abstract class AbsDcsClient {
    public interface AudioExceptionListener {
        void onAudioException(String error);
    }

    protected IDirectiveIntercepter interceptor;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<IConnectionStatusListener> connectionStatusListeners = new CopyOnWriteArrayList<>();
    private final List<AudioExceptionListener> audioExceptionListeners = new CopyOnWriteArrayList<>();
    protected final List<IDcsRequestBodySentListener> requestBodySentListeners = new CopyOnWriteArrayList<>();
    private IConnectionStatusListener.ConnectionStatus connectionStatus =
            IConnectionStatusListener.ConnectionStatus.DISCONNECTED;

    private volatile boolean released;

    public boolean isConnected() {
        return connectionStatus == IConnectionStatusListener.ConnectionStatus.CONNECTED;
    }

    public boolean isReleased() {
        return released;
    }

    protected void fireRequestBodySent(DcsRequestBody body) {
        for (IDcsRequestBodySentListener l : requestBodySentListeners) {
            l.onDcsRequestBody(body);
        }
    }

    /** The input volume while recognising; nothing in this app listens to it. */
    protected void fireVolume(int volume, int percent) {
    }

    /** The end of the spoken input; nothing in this app listens to it. */
    protected void fireVoiceEnd() {
    }

    public Handler getHandler() {
        return handler;
    }

    public void setDirectiveInterceptor(IDirectiveIntercepter interceptor) {
        this.interceptor = interceptor;
    }

    public void addConnectionStatusListener(IConnectionStatusListener listener) {
        connectionStatusListeners.add(listener);
    }

    public void removeConnectStatusListeners(IConnectionStatusListener listener) {
        connectionStatusListeners.remove(listener);
    }

    public void addRequestBodySentListener(IDcsRequestBodySentListener listener) {
        requestBodySentListeners.add(listener);
    }

    public void removeRequestBodySentListener(IDcsRequestBodySentListener listener) {
        requestBodySentListeners.remove(listener);
    }

    public void addAudioExceptionListener(AudioExceptionListener listener) {
        audioExceptionListeners.add(listener);
    }

    public void removeAudioExceptionListener(AudioExceptionListener listener) {
        audioExceptionListeners.remove(listener);
    }

    protected void fireOnAudioException(String error) {
        for (AudioExceptionListener l : audioExceptionListeners) {
            l.onAudioException(error);
        }
    }

    public IConnectionStatusListener.ConnectionStatus getConnectionStatus() {
        return connectionStatus;
    }

    protected void setConnectionStatus(IConnectionStatusListener.ConnectionStatus status) {
        connectionStatus = status;
        for (IConnectionStatusListener l : connectionStatusListeners) {
            l.onConnectStatus(status);
        }
    }

    public abstract void startConnect();

    public abstract void endConnect();

    public abstract void loadNetworkConfig();

    public abstract boolean hasSpeakOrListenDirective();

    public abstract String sendRequest(DcsRequestBody dcsRequestBody, RequestAttachment attachment,
                                       HashMap<String, Object> headerParams, IResponseListener listener);

    public abstract void sendRequest(String jsonOriginal, IResponseListener listener);

    public abstract void cancelRequest(String requestId, IResponseListener listener);

    public abstract void endRequest(String requestId, IResponseListener listener);

    public void release() {
        released = true;
        connectionStatusListeners.clear();
        audioExceptionListeners.clear();
        requestBodySentListeners.clear();
    }
}
