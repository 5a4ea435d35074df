package com.baidu.duer.dcs.devicemodule.directive;

import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.api.IFinishedDirectiveListener;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.HandleDirectiveException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the DuerOS SDK's internal directive module: keeps the parse-end and
 * finished-directive listeners; the cloud sends no internal directive here.
 */
public class InterDirectiveDeviceModule extends BaseDeviceModule {
    public static final String NAMESPACE = "ai.dueros.device_interface.directive";

    public interface IParseEndListener {
        void onParseEnd(boolean hasSpeakOrListen);
    }

    private IParseEndListener parseEndListener;
    private final List<IFinishedDirectiveListener> finishedListeners = new CopyOnWriteArrayList<>();

    public InterDirectiveDeviceModule() {
        super(NAMESPACE);
    }

    public void setParseEndListener(IParseEndListener listener) {
        this.parseEndListener = listener;
    }

    public void addFinishedDirectiveListener(IFinishedDirectiveListener listener) {
        finishedListeners.add(listener);
    }

    public void removeFinishedDirectiveListener(IFinishedDirectiveListener listener) {
        finishedListeners.remove(listener);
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
        finishedListeners.clear();
        parseEndListener = null;
    }
}
