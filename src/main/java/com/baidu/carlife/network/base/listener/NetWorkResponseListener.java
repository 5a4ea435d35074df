package com.baidu.carlife.network.base.listener;

/**
 * Told once what became of a request: 0 = answered and understood (or the request's own result code), -1 = no
 * answer (transport or HTTP error), -2 = no network, -3 = the answer could not be read.
 */
public interface NetWorkResponseListener {
    void onNetWorkResponse(int result);
}
