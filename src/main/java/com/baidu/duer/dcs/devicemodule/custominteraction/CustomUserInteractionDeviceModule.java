/*
 * Handles ClickLink and HandleUnknownUtterance directives in the custom user interaction
 * namespace. Each directive goes first to an optional raw directive listener and then to every
 * registered interaction listener. The module reports a caller-set payload as the InteractionState
 * client context and sends SpeakRequested events under a new active dialog request id. Listeners
 * are held in a CopyOnWriteArrayList, so dispatch walks a snapshot and adding or removing
 * listeners during a callback does not break iteration.
 */
package com.baidu.duer.dcs.devicemodule.custominteraction;

import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.devicemodule.custominteraction.message.ClickLinkPayload;
import com.baidu.duer.dcs.devicemodule.custominteraction.message.CustomClientContextPayload;
import com.baidu.duer.dcs.devicemodule.custominteraction.message.HandleUnknownUtterancePayload;
import com.baidu.duer.dcs.devicemodule.custominteraction.message.SpeakRequestedPayload;
import com.baidu.duer.dcs.util.dispatcher.DialogRequestIdHandler;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.DialogRequestIdHeader;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Event;
import com.baidu.duer.dcs.util.message.HandleDirectiveException;
import com.baidu.duer.dcs.util.message.Header;
import com.baidu.duer.dcs.util.message.Payload;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CustomUserInteractionDeviceModule extends BaseDeviceModule {
    private List<ICustomUserInteractionListener> customUserInteractionDirectiveListeners;
    private DialogRequestIdHandler dialogRequestIdHandler;
    /**
     * Null means clientContext reports a new default CustomClientContextPayload; otherwise this
     * payload is reported as given.
     */
    private Payload mCurContextPayload;
    /**
     * A single optional listener that sees each incoming directive before it is routed by name.
     */
    private IDirectiveListener directiveListener;

    public CustomUserInteractionDeviceModule(IMessageSender messageSender,
                                             DialogRequestIdHandler dialogRequestIdHandler) {
        super("ai.dueros.device_interface.extensions.custom_user_interaction", messageSender);
        this.dialogRequestIdHandler = dialogRequestIdHandler;
        this.customUserInteractionDirectiveListeners = new CopyOnWriteArrayList<>();
    }

    @Override
    public HashMap<String, Class<?>> supportPayload() {
        HashMap<String, Class<?>> hashMap = new HashMap<>();
        // 云端下发
        hashMap.put(getNameSpace() + "ClickLink", ClickLinkPayload.class);
        hashMap.put(getNameSpace() + "HandleUnknownUtterance", HandleUnknownUtterancePayload.class);
        return hashMap;
    }

    @Override
    public ClientContext clientContext() {
        // Built anew on every call, so the reported payload is whatever was last set, or the
        // default after a clear.
        Header header = new Header("ai.dueros.device_interface.extensions.custom_user_interaction", "InteractionState");
        Payload payload = null;
        if (mCurContextPayload == null) {
            payload = new CustomClientContextPayload();
        } else {
            payload = mCurContextPayload;
        }
        ClientContext clientContext = new ClientContext(header, payload);
        return clientContext;
    }

    @Override
    public void handleDirective(Directive directive) throws HandleDirectiveException {
        // Runs before the name check, so the raw listener also sees directives that then throw
        // UNSUPPORTED_OPERATION.
        fireOnDirective(directive);
        String name = directive.getName();
        if ("ClickLink".equals(name)) {
            ClickLinkPayload payload = (ClickLinkPayload) directive.getPayload();
            fireOnClickLink(payload);
        } else if ("HandleUnknownUtterance".equals(name)) {
            HandleUnknownUtterancePayload payload = (HandleUnknownUtterancePayload) directive.getPayload();
            fireOnHandleUnknownUtterance(payload);
        } else {
            throw new HandleDirectiveException(HandleDirectiveException.ExceptionType.UNSUPPORTED_OPERATION, "CustomUserInteractionDeviceModule cannot handle the directive");
        }
    }

    private void fireOnDirective(Directive directive) {
        if (this.directiveListener != null) {
            this.directiveListener.onDirective(directive);
        }
    }

    private void fireOnClickLink(ClickLinkPayload payload) {
        // The inner do-while skips null entries, and the outer loop calls onClickLink on each
        // remaining listener in insertion order until the iterator runs out.
        Iterator iterator = this.customUserInteractionDirectiveListeners.iterator();
        while (true) {
            ICustomUserInteractionListener listener;
            do {
                if (!iterator.hasNext()) {
                    return;
                }
                listener = (ICustomUserInteractionListener) iterator.next();
            } while (listener == null);
            listener.onClickLink(payload);
        }
    }

    private void fireOnHandleUnknownUtterance(HandleUnknownUtterancePayload payload) {
        // Same traversal as fireOnClickLink: null entries are skipped and each other listener gets
        // onHandleUnknownUtterance.
        Iterator iterator = this.customUserInteractionDirectiveListeners.iterator();
        while (true) {
            ICustomUserInteractionListener listener;
            do {
                if (!iterator.hasNext()) {
                    return;
                }
                listener = (ICustomUserInteractionListener) iterator.next();
            } while (listener == null);
            listener.onHandleUnknownUtterance(payload);
        }
    }

    @Override
    public void release() {
        // Only interaction listeners are dropped; the raw directive listener and the context
        // payload stay set.
        this.customUserInteractionDirectiveListeners.clear();
    }

    public void addCustomUserInteractionDirectiveListener(ICustomUserInteractionListener listener) {
        // Null listeners are ignored, and the same listener added twice is stored and notified
        // twice.
        if (listener != null) {
            this.customUserInteractionDirectiveListeners.add(listener);
        }
    }

    public void removeCustomUserInteractionDirectiveListener(ICustomUserInteractionListener listener) {
        if (listener != null) {
            this.customUserInteractionDirectiveListeners.remove(listener);
        }
    }

    /**
     * The reference is kept and reported on every clientContext call until it is replaced or
     * cleared.
     */
    public void updateCustomUserInteractionContextPayload(Payload payload) {
        this.mCurContextPayload = payload;
    }

    public void clearCustomUserInteractionContextPaylaod() {
        this.mCurContextPayload = null;
    }

    public void setDirectiveListener(IDirectiveListener directiveListener) {
        this.directiveListener = directiveListener;
    }

    private void sendCustomUserRequest(String eventName, Header header, Payload speakRequestedPayload) {
        Event event = new Event(header, speakRequestedPayload);
        this.messageSender.sendEvent(event, null);
    }

    public void speakRequested(String content) {
        // A new active dialog request id is created for each request and placed in the header.
        String id = this.dialogRequestIdHandler.createActiveDialogRequestId();
        DialogRequestIdHeader header = new DialogRequestIdHeader("ai.dueros.device_interface.extensions.custom_user_interaction", "SpeakRequested", id);
        SpeakRequestedPayload speakRequestedPayload = new SpeakRequestedPayload();
        speakRequestedPayload.setContent(content);
        // The payload carries only the content text; the event goes out with no send callback.
        this.sendCustomUserRequest("SpeakRequested", header, speakRequestedPayload);
    }

    public interface IDirectiveListener {
        void onDirective(Directive directive);
    }

    public interface ICustomUserInteractionListener {

        void onClickLink(ClickLinkPayload payload);

        void onHandleUnknownUtterance(HandleUnknownUtterancePayload handleUnknownUtterancePayload);
    }
}
