/*
 * Turns a failed recognition or NLP result into a final UI update. excute checks the greeting
 * state shared through CommandManager. If a greeting is active, it ends the greeting and reports a
 * plain finished request model. Otherwise it reports a model carrying the error code from the
 * response data. The parse, parameter-JSON, merge and cancel hooks required by BaseVoiceCommand
 * are empty, so the only effect is that one callback. A helper maps error codes to user-facing
 * prompt strings, grouping many codes onto one message.
 */
package com.baidu.che.codriver.vr.command;

import android.content.Context;

import com.baidu.che.codriver.R;
import com.baidu.che.codriver.protocol.data.nlp.NLPResponseData;
import com.baidu.che.codriver.ui.model.GalderaConversationBaseModel;
import com.baidu.che.codriver.vr.GalderaUICallBack;

import org.json.JSONObject;

public class ErrorCommand extends BaseVoiceCommand {

    public ErrorCommand(NLPResponseData mNlpResponseData,
                        GalderaUICallBack mUIListener,
                        Context mContext) {
        super(mNlpResponseData, mUIListener, mContext);
    }

    @Override
    protected void parseParam() {
    }

    @Override
    protected JSONObject createParamJson() {
        // Returns null, so this command supplies no parameter JSON.
        return null;
    }

    @Override
    public void merge(BaseVoiceCommand beMergecommand) {
    }

    @Override
    public void excute() {
        // The greeting check runs first, so an error that arrives during a greeting closes the
        // greeting and is not surfaced as an error. endGreeting runs before onFinish, so the
        // shared state is already cleared when the UI callback runs.
        if (CommandManager.getInstance().isGreeting()) {
            CommandManager.getInstance().endGreeting();
            // No error code or content is set on this branch, so the UI receives only a finished
            // request item with state 2.
            final GalderaConversationBaseModel emptyModel = new GalderaConversationBaseModel();
            emptyModel.type = GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ;
            emptyModel.state = 2;
            mUIListener.onFinish(emptyModel);
        } else {
            final GalderaConversationBaseModel errorModel = new GalderaConversationBaseModel();
            errorModel.type = GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ;
            // The code is copied straight from the response data. No prompt text is filled in
            // here, so content keeps whatever the model starts with.
            errorModel.error = mRawResultData.getErrorCode();
            errorModel.state = 2;
            mUIListener.onFinish(errorModel);
        }
    }

    @Override
    protected void cancel() {
    }

    /**
     * 根据错误码设置提示文本
     */
    private void processErrorText(GalderaConversationBaseModel errorModel) {
        // Only content is written; the caller must set type, state and error. Strings come from
        // two resource classes, the app's own R and the galdera R, so changing a message means
        // editing the right one. For example, 3101 yields no_hear_and_exit, and 3102 yields the
        // app's recorder_error.
        int errorCode = mRawResultData.getErrorCode();
        switch (errorCode) {
            case 1:
            case 2:
                errorModel.content = mContext.getString(R.string.nlp_server_exception);
                break;

            case 3:
            case 1001:
            case 1002:
            case 1003:
            case 1004:
            case 1005:
            case 1006:
            case 2000:
            case 2001:
            case 2002:
            case 2003:
            case 2004:
            case 2005:
            case 2006:
            case 2100:
            case 2101:
                errorModel.content = mContext.getString(com.baidu.galdera.R.string.network_unavailble);
                break;

            case 3000:
            case 3001:
            case 3002:
            case 3003:
            case 3006:
            case 3007:
            case 3008:
            case 3009:
            case 3010:
            case 3011:
            case 3100:
                errorModel.content = mContext.getString(com.baidu.galdera.R.string.microphone_using_by_other);
                break;

            case 3101:
                errorModel.content = mContext.getString(com.baidu.galdera.R.string.no_hear_and_exit);
                break;

            case 3102:
                errorModel.content = mContext.getString(R.string.recorder_error);
                break;

            // These four codes get the same string as the default branch, so listing them does not
            // change the text they produce.
            case 4001:
            case 4002:
            case 4004:
            case 7001:
                errorModel.content = mContext.getString(com.baidu.galdera.R.string.no_understand_quit);
                break;

            case 9001:
                errorModel.content = mContext.getString(com.baidu.galdera.R.string.microphone_unavailable);
                break;

            case 8001:
                errorModel.content = mContext.getString(R.string.xiaodu_is_busy_now);
                break;
            case 5001:
            case 5002:
            case 5003:
            case 5004:
            case 5005:
                errorModel.content = mContext.getString(com.baidu.galdera.R.string.xiaodu_is_uncomfortable);
                break;
            case 6001:
                errorModel.content = mContext.getString(R.string.talk_too_long);
                break;

            case 10001:
            case 10002:
            case 10003:
            case 10004:
            case 10005:
            case 10006:
            case 10007:
            case 10008:
            case 10009:
            case 10010:
            case 10011:
            case 10012:
                //离线错误
                errorModel.content = mContext.getString(com.baidu.galdera.R.string.offline_engine_fail);
                break;

            // Any unlisted code, including 0 and negative values, falls back to the
            // no_understand_quit prompt.
            default:
                errorModel.content = mContext.getString(com.baidu.galdera.R.string.no_understand_quit);
                break;
        }
    }
}
