package com.baidu.che.codriver.vr.command;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.che.codriver.protocol.data.nlp.NLPResponseData;
import com.baidu.che.codriver.ui.model.NLPModelFactory;
import com.baidu.che.codriver.utils.NumberUtil;
import com.baidu.che.codriver.vr.GalderaUICallBack;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * A voice command: what the speech understanding made of one utterance (the raw result: its domain,
 * its intent, the recognised text and the intent's params), the dialog its answer goes to, and the
 * work it does (excute). The handlers of VoiceCommandHandlerChain look at a command before it runs.
 * The creator calls parseParam() once the command is built; a command of a multi-round dialog takes
 * the next round's command in merge().
 */
public abstract class BaseVoiceCommand {

    protected NLPResponseData mRawResultData;
    protected GalderaUICallBack mUIListener;
    protected Context mContext;

    protected BaseVoiceCommand(NLPResponseData rawResultData, GalderaUICallBack uiListener, Context context) {
        mRawResultData = rawResultData;
        mUIListener = uiListener;
        mContext = context;
    }

    protected abstract void parseParam();

    public abstract void excute();

    protected JSONObject createParamJson() {
        return null;
    }

    public void merge(BaseVoiceCommand command) {
    }

    protected void cancel() {
    }

    public String getDomain() {
        return mRawResultData == null ? null : mRawResultData.domain;
    }

    public String getIntent() {
        return mRawResultData == null ? null : mRawResultData.intent;
    }

    public String getRawText() {
        return mRawResultData == null ? null : mRawResultData.rawText;
    }

    /** The intent's slots (JSON object text), e.g. a choice's "option". */
    public String getParams() {
        return mRawResultData == null ? null : mRawResultData.getParams();
    }

    /** The whole understanding result as JSON text, as the older agents take it. */
    protected String getRawJsonResult() {
        return mRawResultData == null ? null : new Gson().toJson(mRawResultData);
    }

    /** The result the map is handed: the command's own JSON once it set one, else the whole understanding result. */
    public String getResult() {
        return mRawResultData != null && mRawResultData.result != null ? mRawResultData.result : getRawJsonResult();
    }

    /** Rewrites the result the map is handed with what the command settled on (none here). */
    protected void updateJsonResult() {
    }

    /** What the answering skill says, or null when it gave no spoken text. */
    protected String getTTS() {
        NLPResponseData.Result result = NLPModelFactory.createResult(mRawResultData);
        return result == null || result.ttsStatus == null ? null : result.ttsStatus.getTts();
    }

    /** Whether the command is the user's choice from a list shown before (codriver/select). */
    protected boolean isSelectCommand(BaseVoiceCommand command) {
        return command != null && "codriver".equals(command.getDomain()) && "select".equals(command.getIntent());
    }

    /** Runs the command on the list entry the user chose (0-based). */
    protected void onExecCommand(int selectIndex) {
    }

    /** How many entries the command's list holds (0: it keeps none). */
    protected int getListLen() {
        return 0;
    }

    /** The 0-based entry a spoken choice names; IndexOutOfBoundsException when it names none. */
    protected int convert(String option) {
        int index = convert(option, getListLen());
        if (index < 0) {
            throw new IndexOutOfBoundsException("option " + option);
        }
        return index;
    }

    /** The 0-based entry a spoken choice names among size entries ("1" the first, "-1" the last); -1: none. */
    protected int convert(String option, int size) {
        int number = (int) NumberUtil.parseFloat(option, 0);
        return number < 0 ? size + number : number - 1;
    }

    /** Runs the chosen entry on the main thread once the current turn has ended. */
    protected void onDelaySendCommand(final int selectIndex) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onExecCommand(selectIndex);
            }
        }, 300);
    }
}
