/*
 * Turns payment-service messages into callbacks. receive parses the payload into an ExPaymentBean
 * once, before looking at the code, then routes it to one of four handlers. Three handlers are
 * abstract. The third-party handler has an empty default, so a subclass overrides it only if it
 * needs code 12004. Every path returns an empty string.
 */
package com.baidu.iov.faceos.client.payment;

import com.baidu.iov.faceos.client.AbsServiceReceiver;
import com.baidu.iov.faceos.client.GsonUtil;

public abstract class AbsPaymentReceiver extends AbsServiceReceiver {

    @Override
    protected String receive(int code, String data, boolean sync) {

        // Parsing happens even for unknown codes, and the chosen handler receives the bean as
        // parsed, possibly null.
        ExPaymentBean mPaymentData = GsonUtil.fromJson(data, ExPaymentBean.class);

        switch (code) {
            case 12001:
                dealPaymentData(mPaymentData);
                break;

            case 12002:
                dealOrderDetailData(mPaymentData);
                break;

            case 12003:
                dealOrderListData(mPaymentData);
                break;

            case 12004:
                dealThirdPartyPayment(mPaymentData);
                break;
            default:
                break;
        }

        return "";
    }

    /**
     * By default this does nothing, so code 12004 payloads are dropped unless a subclass overrides
     * it.
     */
    protected void dealThirdPartyPayment(ExPaymentBean data) {

    }

    /**
     * 付费
     *
     * @param data 付费信息
     */
    protected abstract void dealPaymentData(ExPaymentBean data);

    /**
     * 订单详情
     *
     * @param data 付费信息
     */
    protected abstract void dealOrderDetailData(ExPaymentBean data);

    /**
     * 账单列表
     *
     * @param data 付费信息
     */
    protected abstract void dealOrderListData(ExPaymentBean data);
}
