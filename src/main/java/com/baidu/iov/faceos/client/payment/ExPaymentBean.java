package com.baidu.iov.faceos.client.payment;

/**
 * A payment reply of the car's payment service (JSON): the order and whether it was paid.
 */
public class ExPaymentBean {
    private String orderId;
    private boolean isPaid;

    public String getOrderId() {
        return orderId;
    }

    public boolean isPaid() {
        return isPaid;
    }
}
