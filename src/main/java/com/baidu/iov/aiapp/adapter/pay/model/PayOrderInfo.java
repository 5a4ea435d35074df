package com.baidu.iov.aiapp.adapter.pay.model;

/**
 * A mini app's order as the pay service gets it: the fields PayAdapterImpl parses from the order JSON, and those
 * the host's cashier pay reads.
 */
public class PayOrderInfo {
    public String orderInfo;
    public String bizInfo;
    public String dealId;
    public String appKey;
    public int totalAmount;
    public String tpOrderId;
    public String dealTitle;
    public String signFieldsRange;
    public String rsaSign;
    public String payChannel;
    public int payStatus = -1;
    public String productName;
}
