// Stand-in for the pay SDK (poly cashier; its other parts are in the first commit, this one is not): a pay channel's
// signing guide, from the pay service's order info (field "payChannel"). No pay service is here, so no
// channel counts as already signed and every channel needs the guide.
package com.baidu.poly.model;

import org.json.JSONObject;

public class AgreementGuideMode {
    private final String payChannel;

    private AgreementGuideMode(String payChannel) {
        this.payChannel = payChannel;
    }

    public static AgreementGuideMode parseToModel(JSONObject json) {
        return json == null ? null : new AgreementGuideMode(json.optString("payChannel"));
    }

    public static AgreementGuideMode parseFieldToModel(String orderInfo, boolean isContinue, boolean isShowPayChannels) {
        try {
            return parseToModel(new JSONObject(orderInfo));
        } catch (Exception e) {
            return null;
        }
    }

    public String getPayChannel() {
        return payChannel;
    }

    public boolean isNeedAgreementGuide() {
        return true;
    }

    public boolean isAlreadySinged() {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AgreementGuideMode && String.valueOf(payChannel).equals(((AgreementGuideMode) o).payChannel);
    }

    @Override
    public int hashCode() {
        return String.valueOf(payChannel).hashCode();
    }
}
