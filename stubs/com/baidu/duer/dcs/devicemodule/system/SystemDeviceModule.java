package com.baidu.duer.dcs.devicemodule.system;

import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.api.IResponseListener;
import com.baidu.duer.dcs.devicemodule.system.message.ExceptionEncounteredPayload;
import com.baidu.duer.dcs.devicemodule.system.message.SetEndPointPayload;
import com.baidu.duer.dcs.devicemodule.system.message.ThrowExceptionPayload;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Event;
import com.baidu.duer.dcs.util.message.HandleDirectiveException;
import com.baidu.duer.dcs.util.message.Header;
import com.baidu.duer.dcs.util.message.MessageIdHeader;
import com.baidu.duer.dcs.util.message.Payload;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the DuerOS SDK's system device module: passes SetEndpoint / ThrowException /
 * ExceptionEncountered to its listeners and sends the state-sync and exit events.
 */
public class SystemDeviceModule extends BaseDeviceModule {
    public static final String NAMESPACE = "ai.dueros.device_interface.system";

    public interface IDeviceModuleListener {
        void onSetEndpoint(SetEndPointPayload endPointPayload);

        void onThrowException(ThrowExceptionPayload payload);

        void onExceptionEncountered(ExceptionEncounteredPayload payload);
    }

    /** What the system module reports the user's activity to. */
    public interface Provider {
        void userActivity();
    }

    private final List<IDeviceModuleListener> listeners = new CopyOnWriteArrayList<>();
    private String synchronizeStateSn;
    private long lastUserActivity;
    private final Provider provider = new Provider() {
        @Override
        public void userActivity() {
            lastUserActivity = System.currentTimeMillis();
        }
    };

    public SystemDeviceModule(IMessageSender messageSender) {
        super(NAMESPACE, messageSender);
    }

    public void addModuleListener(IDeviceModuleListener listener) {
        listeners.add(listener);
    }

    public void setSynchronizeStateSn(String sn) {
        synchronizeStateSn = sn;
    }

    public Provider getProvider() {
        return provider;
    }

    public void sendSynchronizeStateEvent() {
        send("SynchronizeState", null);
    }

    public void sendExitedEvent(IResponseListener listener) {
        send("Exited", listener);
    }

    private void send(String name, IResponseListener listener) {
        if (getMessageSender() != null) {
            getMessageSender().sentEventAndAttachClientContext(
                    new Event(new MessageIdHeader(NAMESPACE, name), new Payload()), listener);
        }
    }

    @Override
    public ClientContext clientContext() {
        return new ClientContext(new Header(NAMESPACE, "SystemState"), new Payload());
    }

    @Override
    public void handleDirective(Directive directive) throws HandleDirectiveException {
        String name = directive.getName();
        for (IDeviceModuleListener l : listeners) {
            if ("SetEndpoint".equals(name)) {
                l.onSetEndpoint((SetEndPointPayload) directive.getPayload());
            } else if ("ThrowException".equals(name)) {
                l.onThrowException((ThrowExceptionPayload) directive.getPayload());
            } else if ("ExceptionEncountered".equals(name)) {
                l.onExceptionEncountered((ExceptionEncounteredPayload) directive.getPayload());
            }
        }
    }

    @Override
    public HashMap<String, Class<?>> supportPayload() {
        HashMap<String, Class<?>> map = new HashMap<>();
        map.put(getNameSpace() + "SetEndpoint", SetEndPointPayload.class);
        map.put(getNameSpace() + "ThrowException", ThrowExceptionPayload.class);
        map.put(getNameSpace() + "ExceptionEncountered", ExceptionEncounteredPayload.class);
        return map;
    }

    @Override
    public void release() {
        listeners.clear();
    }
}
