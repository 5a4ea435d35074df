package com.baidu.imc.listener;

/** A listener of the IM client's transfers (TransferApi), for values of type T. */
public interface DialogCancelListener<T> {
}
