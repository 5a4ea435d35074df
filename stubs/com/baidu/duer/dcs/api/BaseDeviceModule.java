package com.baidu.duer.dcs.api;

import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.HandleDirectiveException;

import java.util.HashMap;

/**
 * Stand-in for the DuerOS SDK's device module: handles the directives of one namespace, reports its
 * state as a client context and sends events through the message sender it was given.
 */
public abstract class BaseDeviceModule {
    private final String nameSpace;
    protected final IMessageSender messageSender;

    public BaseDeviceModule(String nameSpace) {
        this(nameSpace, null);
    }

    public BaseDeviceModule(String nameSpace, IMessageSender messageSender) {
        this.nameSpace = nameSpace;
        this.messageSender = messageSender;
    }

    public String getNameSpace() {
        return nameSpace;
    }

    public IMessageSender getMessageSender() {
        return messageSender;
    }

    public abstract ClientContext clientContext();

    public abstract void handleDirective(Directive directive) throws HandleDirectiveException;

    public abstract void release();

    /** The payload class of each directive (namespace + name) this module reads. */
    public HashMap<String, Class<?>> supportPayload() {
        return new HashMap<>();
    }
}
