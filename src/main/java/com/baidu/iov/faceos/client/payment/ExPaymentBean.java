package com.baidu.iov.faceos.client.payment;

/**
 * A payment reply of the car's payment service (JSON): the order and whether it was paid.
 */
public class ExPaymentBean {
    private String orderId;
    private boolean isPaid;
    private int orderType;
    private String title;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isPaid() {
        return isPaid;
    }
}
