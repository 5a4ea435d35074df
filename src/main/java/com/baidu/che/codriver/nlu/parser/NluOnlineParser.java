/*
 * Sends raw text to the online Robokit service and reports one result through the listener when a
 * callback arrives. parse cancels any pending request, then stores the text, listener, prior
 * result and start time in fields that onSuccess and onError read later. Only the latest request's
 * state is therefore kept. Either callback may report the prior result instead of a new one, and
 * both pass the time elapsed since the given start.
 */
package com.baidu.che.codriver.nlu.parser;

import android.content.Context;

import com.baidu.che.codriver.nlu.NluErrorResult;
import com.baidu.che.codriver.nlu.NluResult;
import com.baidu.che.codriver.nlu.NluType;
import com.baidu.che.codriver.nlu.OnNluParseListener;
import com.baidu.che.codriver.request.RobokitRequest;
import com.baidu.che.codriver.util.LogUtil;

import org.json.JSONObject;

/**
 * 在线大脑语义解析器
 */

public class NluOnlineParser implements RobokitRequest.RobokitRequestCallback {
    private static final String TAG = "nlu-online";

    private RobokitRequest robokitRequest;
    private OnNluParseListener listener;
    private String rawText;
    /**
     * True while a request is outstanding; cancelRequest only cancels when it is set and reports
     * whether it did.
     */
    private boolean loadingFalg = false;
    private long startTime;
    private NluResult nluResult;


    public NluOnlineParser(Context context) {
        robokitRequest = new RobokitRequest(context, this);
    }

    public void parse(String rawText, OnNluParseListener listener, NluResult result, long startTime) {
        cancelRequest();
        this.rawText = rawText;
        this.listener = listener;
        this.nluResult = result;
        this.startTime = startTime;

        loadingFalg = true;
        robokitRequest.execute(rawText);
    }

    public boolean cancelRequest() {
        if (loadingFalg) {
            robokitRequest.cancel();
            loadingFalg = false;
            return true;
        }
        return false;
    }

    @Override
    public void onSuccess(String s) {
        LogUtil.i(TAG, s);

        String cardType = "";
        String intent = "";
        // A malformed reply leaves card type and intent empty, which falls through to an online
        // result with coefficient 1.0.
        try {
            JSONObject jsonObject = new JSONObject(s);
            cardType = jsonObject.getJSONArray("result").getJSONObject(0).getString("card_type");
            intent = jsonObject.getJSONArray("result").getJSONObject(0).getString("intent");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When the service returns only the unknown chat fallback and the prior result scores at
        // least 0.65, the prior result is reported instead.
        if (cardType.equals("talk_service") && intent.equals("unknown") && nluResult != null && nluResult.getScore() >= 0.65f) {
            loadingFalg = false;
            listener.onParseResult(nluResult, System.currentTimeMillis() - startTime);
            return;
        }
        nluResult = new NluResult(NluType.online, rawText, rawText);
        nluResult.setErrCode(0);
        nluResult.setMsg("success");
        nluResult.setCardType(cardType);
        nluResult.setIntent(intent);
        nluResult.setOnlineResult(s);
        nluResult.setSlotScore(1.0f);
        nluResult.setTemplateScore(1.0f);
        if (cardType.equals("talk_service") && intent.equals("unknown")) {
            nluResult.setScoreCoefficient(0.65f);
        } else {
            nluResult.setScoreCoefficient(1.0f);
        }
        loadingFalg = false;
        listener.onParseResult(nluResult, System.currentTimeMillis() - startTime);//在线解析结束
    }

    @Override
    public void onError(String s) {
        LogUtil.e(TAG, s);
        loadingFalg = false;
        // On failure the prior result is kept if it scores at least 0.5; otherwise error 105 is
        // reported.
        if (nluResult == null || nluResult.getScore() < 0.5f) {
            nluResult = new NluErrorResult(rawText, rawText, 105, "online nlp failed");
        }
        listener.onParseResult(nluResult, System.currentTimeMillis() - startTime);
    }
}
