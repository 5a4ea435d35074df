package com.baidu.duer.dcs.util.dispatcher;

import java.util.UUID;

/**
 * Stand-in for the DuerOS SDK's dialog request ids: each new dialog turn gets a fresh id, which is
 * the active one until the next turn; directives carrying another id belong to an older turn.
 */
public class DialogRequestIdHandler {
    private static final DialogRequestIdHandler INSTANCE = new DialogRequestIdHandler();

    private volatile String activeDialogRequestId = "";

    public static DialogRequestIdHandler getInstance() {
        return INSTANCE;
    }

    public String createActiveDialogRequestId() {
        activeDialogRequestId = UUID.randomUUID().toString();
        return activeDialogRequestId;
    }

    public String getActiveDialogRequestId() {
        return activeDialogRequestId;
    }

    /** The turn is dropped: no directive matches until a new turn starts. */
    public void interruptCurrentActiveDialogRequestId() {
        activeDialogRequestId = "";
    }

    public boolean isActiveDialogRequestId(String dialogRequestId) {
        return dialogRequestId != null && !dialogRequestId.isEmpty() && dialogRequestId.equals(activeDialogRequestId);
    }
}
