// Stand-in for the pay SDK (poly cashier; its other parts are in the first commit, this one is not): one pay channel
// of the cashier and its signing state.
package com.baidu.poly.widget;

public class PayChannelEntity {
    private String payChannel;
    private boolean alreadySigned;
    private boolean needAgreementGuide;

    public String getPayChannel() {
        return payChannel;
    }

    public void setAlreadySigned(boolean alreadySigned) {
        this.alreadySigned = alreadySigned;
    }

    public void setNeedAgreementGuide(boolean needAgreementGuide) {
        this.needAgreementGuide = needAgreementGuide;
    }
}
