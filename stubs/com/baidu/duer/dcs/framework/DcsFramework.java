// Stand-in for the DuerOS SDK's framework core (the maker's SDK, not served): it keeps the device modules by
// namespace, routes each directive to the module of its namespace, and sends events through the link's client
// (PufferDcsClient, in src/main/java), which gets no answer here. Plain local work; the cloud never answers.
package com.baidu.duer.dcs.framework;

import com.alibaba.fastjson.JSON;
import com.baidu.duer.dcs.api.AbsDcsClient;
import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.api.IDcsRequestBodySentListener;
import com.baidu.duer.dcs.api.IDirectiveIntercepter;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.api.IResponseListener;
import com.baidu.duer.dcs.api.IUnHandleDirectiveListener;
import com.baidu.duer.dcs.devicemodule.system.SystemDeviceModule;
import com.baidu.duer.dcs.framework.internalapi.IDirectiveReceivedListener;
import com.baidu.duer.dcs.framework.location.Location;
import com.baidu.duer.dcs.util.DcsErrorCode;
import com.baidu.duer.dcs.util.framework.DcsResponseDispatcher;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.DcsRequestBody;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Event;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DcsFramework {
    /** Error of an event sent while no link client is set. */
    public static final int ERROR_NO_CLIENT = 50000;

    public DcsResponseDispatcher dcsResponseDispatcher;
    public IMessageSender messageSender;
    public final DeviceModuleProvider multiChannelMediaPlayer = new DeviceModuleProvider();

    private final ConcurrentHashMap<String, BaseDeviceModule> deviceModules = new ConcurrentHashMap<>();
    private final List<IDirectiveReceivedListener> directiveReceivedListeners = new CopyOnWriteArrayList<>();
    private final Location location = new Location();
    private IUnHandleDirectiveListener unHandleDirectiveListener;
    private IDirectiveIntercepter directiveInterceptor;
    private AbsDcsClient dcsClient;

    public void createResponseDispatcher() {
        dcsResponseDispatcher = new DcsResponseDispatcher(this);
    }

    public void createMessageSender() {
        messageSender = new IMessageSender() {
            @Override
            public void sendEvent(Event event, IResponseListener listener) {
                send(new DcsRequestBody(event), listener);
            }

            @Override
            public void sentEventAndAttachClientContext(Event event, IResponseListener listener) {
                DcsFramework.this.sendEvent(event, listener);
            }
        };
    }

    public void setDcsClient(AbsDcsClient dcsClient) {
        this.dcsClient = dcsClient;
        if (dcsClient != null) {
            dcsClient.setDirectiveInterceptor(directiveInterceptor);
        }
    }

    public AbsDcsClient getDcsClient() {
        return dcsClient;
    }

    public Location getLocation() {
        return location;
    }

    public void putDeviceModule(String nameSpace, BaseDeviceModule module) {
        BaseDeviceModule old = deviceModules.put(nameSpace, module);
        if (old != null && old != module) {
            old.release();
        }
    }

    public void removeDeviceModule(String nameSpace) {
        BaseDeviceModule old = deviceModules.remove(nameSpace);
        if (old != null) {
            old.release();
        }
    }

    public BaseDeviceModule getDeviceModule(String nameSpace) {
        return nameSpace == null ? null : deviceModules.get(nameSpace);
    }

    public ConcurrentHashMap<String, BaseDeviceModule> getAllDeviceModule() {
        return deviceModules;
    }

    public SystemDeviceModule getSystemDeviceModule() {
        return (SystemDeviceModule) getDeviceModule("ai.dueros.device_interface.system");
    }

    /** The client contexts of every module (and the location), as the cloud reads them with an event. */
    private List<ClientContext> clientContexts() {
        List<ClientContext> list = new ArrayList<>();
        for (BaseDeviceModule m : deviceModules.values()) {
            ClientContext c = m.clientContext();
            if (c != null) {
                list.add(c);
            }
        }
        list.add(location.clientContext());
        return list;
    }

    public void sendEvent(Event event, IResponseListener listener) {
        DcsRequestBody body = new DcsRequestBody(event);
        body.setClientContext(clientContexts());
        send(body, listener);
    }

    /** An event ({header, payload}) goes out in the request body's form, with the modules' client contexts. */
    public void sendEvent(JSONObject event, IResponseListener listener) {
        String body = null;
        if (event != null) {
            try {
                body = new JSONObject().put("clientContext", new JSONArray(JSON.toJSONString(clientContexts())))
                        .put("event", event).toString();
            } catch (JSONException e) {
                body = event.toString();
            }
        }
        sendEvent(body, listener);
    }

    public void sendEvent(String event, IResponseListener listener) {
        if (dcsClient == null) {
            noClient(listener);
            return;
        }
        dcsClient.sendRequest(event, listener);
    }

    private void send(DcsRequestBody body, IResponseListener listener) {
        if (dcsClient == null) {
            noClient(listener);
            return;
        }
        dcsClient.sendRequest(body, null, null, listener);
    }

    private static void noClient(IResponseListener listener) {
        if (listener != null) {
            listener.onFailed(new DcsErrorCode(ERROR_NO_CLIENT, "no link client"));
        }
    }

    /** Hands a directive to the module of its namespace; one no module handles goes to the unhandled listener. */
    public void handleDirectiveCore(Directive directive) {
        if (directive == null || directive.getHeader() == null) {
            return;
        }
        for (IDirectiveReceivedListener l : directiveReceivedListeners) {
            l.onDirective(directive);
        }
        BaseDeviceModule module = getDeviceModule(directive.getHeader().getNamespace());
        if (module == null) {
            if (unHandleDirectiveListener != null) {
                unHandleDirectiveListener.onUnHandleDirective(directive);
            }
            return;
        }
        try {
            module.handleDirective(directive);
        } catch (Exception e) {
            if (unHandleDirectiveListener != null) {
                unHandleDirectiveListener.onUnHandleDirective(directive);
            }
        }
    }

    public void clearDispatchDirective() {
        if (dcsResponseDispatcher != null) {
            dcsResponseDispatcher.clearDirective();
        }
    }

    public void addDirectiveReceivedListener(IDirectiveReceivedListener listener) {
        directiveReceivedListeners.add(listener);
    }

    public void removeDirectiveReceivedListener(IDirectiveReceivedListener listener) {
        directiveReceivedListeners.remove(listener);
    }

    /** The client tells these listeners of each request body it sends. */
    public void addRequestBodySentListener(IDcsRequestBodySentListener listener) {
        if (dcsClient != null) {
            dcsClient.addRequestBodySentListener(listener);
        }
    }

    public void removeRequestBodySentListener(IDcsRequestBodySentListener listener) {
        if (dcsClient != null) {
            dcsClient.removeRequestBodySentListener(listener);
        }
    }

    public void setUnHandleDirectiveListener(IUnHandleDirectiveListener listener) {
        this.unHandleDirectiveListener = listener;
    }

    public void setDirectiveInterceptor(IDirectiveIntercepter interceptor) {
        this.directiveInterceptor = interceptor;
        if (dcsClient != null) {
            dcsClient.setDirectiveInterceptor(interceptor);
        }
    }

    public void release() {
        for (BaseDeviceModule m : deviceModules.values()) {
            m.release();
        }
        deviceModules.clear();
        directiveReceivedListeners.clear();
        multiChannelMediaPlayer.stopAll();
    }
}
