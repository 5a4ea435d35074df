/*
 * Sends payment queries through FaceOSClient under service code 12000, passing the caller's
 * strings unchanged, with request codes 12001–12003 that match the codes AbsPaymentReceiver
 * dispatches, and returns nothing to the caller.
 */
package com.baidu.iov.faceos.client.payment;

import com.baidu.iov.faceos.client.AbsServiceSender;
import com.baidu.iov.faceos.client.FaceOSClient;

public class PaymentSender extends AbsServiceSender {

    public PaymentSender() {
    }


    /**
     * 获取支付信息
     *
     * @param paymentData 需要传递的数据
     */
    public void sendToGetPaymentInfo(String paymentData) {
        FaceOSClient.instance().service(12000,
                12001, paymentData);
    }

    /**
     * 获取账单列表
     *
     * @param orderListData 需要传递的数据
     */
    public void sendToGetOrderListData(String orderListData) {

        FaceOSClient.instance().service(12000,
                12003, orderListData);
    }

    /**
     * 获取订单详情
     *
     * @param orderDetailData 需要传递的数据
     */
    public void sendToGetOrderDetailData(String orderDetailData) {

        // Order detail uses 12002 and the order list uses 12003, even though the list method comes
        // first in this class.
        FaceOSClient.instance().service(12000,
                12002, orderDetailData);
    }

}
