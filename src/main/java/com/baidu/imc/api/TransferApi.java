package com.baidu.imc.api;

import com.baidu.imc.listener.DialogCancelListener;

/** The IM client's file transfer: listeners of a transfer, by its key. */
public interface TransferApi {
    void addListener(String key, DialogCancelListener<String> listener);

    void removeListener(String key, DialogCancelListener<String> listener);
}
