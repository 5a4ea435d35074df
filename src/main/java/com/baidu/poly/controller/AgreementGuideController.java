/*
 * Keeps per-channel agreement-guide (charge confirmation) settings and answers whether a given pay
 * channel still needs the guide. Models come from two sources: updateField parses an order-info
 * string, and handleAppletsInline reads a JSON array carried in a Bundle. Both funnel through
 * addModel into one shared list. Lookups by channel go through getModelByPayChannel, and a channel
 * with no stored model is treated as needing the guide.
 */
package com.baidu.poly.controller;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.poly.model.AgreementGuideMode;
import com.baidu.poly.widget.PayChannelEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 协议引导（扣费确认）controller
 */

public class AgreementGuideController {

    /**
     * Bundle key that applet callers use to carry the agreement-guide JSON array alongside their
     * other values.
     */
    private final String mAgreementGuideInfo = "agreementGuideInfo";//静默小程序场景解析的字段
    /**
     * Holds at most one entry per model as judged by AgreementGuideMode.equals; a newer equal
     * model replaces the older one.
     */
    private List<AgreementGuideMode> mSourceList = new ArrayList<>();

    public void updateField(String orderInfoStr, boolean isContinue, boolean isShowPayChannels) {
        final AgreementGuideMode model = AgreementGuideMode.parseFieldToModel(orderInfoStr, isContinue, isShowPayChannels);
        addModel(model);
    }

    /**
     * Ignores null models and models with an empty channel. An equal entry is removed before
     * adding, so the newest copy sits at the end of the list.
     */
    private void addModel(AgreementGuideMode model) {
        if (model == null || TextUtils.isEmpty(model.getPayChannel())) {
            return;
        }
        if (mSourceList.contains(model)) {
            mSourceList.remove(model);
        }
        mSourceList.add(model);
    }

    /**
     * Falls back to true for an empty channel, an empty list or an unknown channel, because the
     * lookup returns null in all three cases.
     */
    public boolean isNeedAgreementGuide(String channel) {
        AgreementGuideMode model = getModelByPayChannel(channel);
        if (model == null) {
            //未设置默认需要引导
            return true;
        } else {
            return model.isNeedAgreementGuide();
        }
    }

    /**
     * Linear scan that returns the first entry whose channel matches ignoring case, so "ALIPAY"
     * finds an entry stored as "alipay".
     */
    public AgreementGuideMode getModelByPayChannel(String payChannel) {
        if (TextUtils.isEmpty(payChannel) || mSourceList.size() == 0) {
            return null;
        }
        for (AgreementGuideMode model : mSourceList) {
            if (payChannel.equalsIgnoreCase(model.getPayChannel())) {
                return model;
            }
        }
        return null;
    }

    //小程序解析结果是混在bundle中，
    public void handleAppletsInline(Bundle bundleInfo, PayChannelEntity pce) {
        // The key is removed at the end whether its value was empty, parsed or failed to parse, so
        // later readers of the bundle never see it.
        if (bundleInfo != null && bundleInfo.containsKey(mAgreementGuideInfo)) {
            String agreementGuideInfoStr = bundleInfo.getString(mAgreementGuideInfo);
            if (!TextUtils.isEmpty(agreementGuideInfoStr)) {
                try {
                    JSONArray channelArray = new JSONArray(agreementGuideInfoStr);
                    int length = channelArray.length();
                    if (length > 0) {
                        for (int i = 0; i < length; i++) {
                            // optJSONObject yields null for a non-object element; parseToModel
                            // decides what to do with that, and only non-null results are stored.
                            final AgreementGuideMode model = AgreementGuideMode.parseToModel(channelArray.optJSONObject(i));
                            if (model != null) {
                                addModel(model);
                                //该渠道的协议（扣费确认）信息
                                if (model.getPayChannel().equalsIgnoreCase(pce.getPayChannel())) {
                                    pce.setAlreadySigned(model.isAlreadySinged());
                                    pce.setNeedAgreementGuide(model.isNeedAgreementGuide());
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A malformed array stops parsing at that point, and models already added stay
                    // in the list.
                    e.printStackTrace();
                }
            }
            bundleInfo.remove(mAgreementGuideInfo);
        }
    }
}
