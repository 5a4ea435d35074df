/*
 * Routes music directives by name. handleSearchAndPlayMusic can turn a search-and-play payload
 * into a custom "music" NLP command and run it through the voice command chain. dispatch takes no
 * action for "SearchAndPlayMusic". For "SearchAndPlayUnicast" it only casts the payload. The
 * dispatcher passes itself as the command's UI callback, and every callback method is empty or
 * returns a fixed value.
 */
package com.baidu.carlife.dcs.dispatch2;

import android.text.TextUtils;
import android.view.View;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.carlife.msgcenter.models.DcsMsgEntry;
import com.baidu.che.codriver.module.localaudioplayer.payload.SearchAndPlayMusicPayload;
import com.baidu.che.codriver.module.localaudioplayer.payload.SearchAndPlayUnicastPayload;
import com.baidu.che.codriver.protocol.data.nlp.NLPResponseData;
import com.baidu.che.codriver.ui.model.GalderaConversationBaseModel;
import com.baidu.che.codriver.vr.GalderaUICallBack;
import com.baidu.che.codriver.vr.command.BaseVoiceCommand;
import com.baidu.che.codriver.vr.command.CommandManager;
import com.baidu.che.codriver.vr.command.VoiceCommandHandlerChain;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * 播放指令分发器
 */
public class MusicMsgDispatcher extends DcsMsgHandler implements GalderaUICallBack {
    private static final String TAG = "DcsMsgDispatcher";

    @Override
    public void dispatch(DcsMsgEntry dcsMsgEntry) {
        LogUtil2.debug(TAG, "收到音乐指令：" + dcsMsgEntry.toString());
        // A null name would throw NullPointerException from the string switch.
        String directiveName = dcsMsgEntry.name;
        switch (directiveName) {
            case "SearchAndPlayMusic":
                break;
            case "SearchAndPlayUnicast":
                handleSearchAndPlayUnicast(dcsMsgEntry);
                break;
            default:
                break;
        }
    }

    private void handleSearchAndPlayUnicast(DcsMsgEntry dcsMsgEntry) {
        // instanceof is false for null content, so a null payload or one of another type is
        // ignored.
        if (dcsMsgEntry.content instanceof SearchAndPlayUnicastPayload) {
            SearchAndPlayUnicastPayload payload = (SearchAndPlayUnicastPayload) dcsMsgEntry.content;
        }
    }

    private void handleSearchAndPlayMusic(DcsMsgEntry dcsMsgEntry) {
        if (dcsMsgEntry.content instanceof SearchAndPlayMusicPayload) {
            SearchAndPlayMusicPayload payload = (SearchAndPlayMusicPayload) dcsMsgEntry.content;
            JsonObject jsonData = new JsonObject();
            // Only one filter goes into the JSON, in this order: unit "本地播放" gives device
            // local_music; otherwise only the first singer, under byartist; otherwise every tag
            // plus "歌曲" under keywords. For example, tags ["摇滚","流行"] with no unit and no singer
            // give {"keywords":["摇滚","流行","歌曲"]}. If none applies, "{}" is sent.
            if (!TextUtils.isEmpty(payload.unit) && TextUtils.equals(payload.unit, "本地播放")) {
                jsonData.addProperty("device", "local_music");
            } else if (payload.singer != null && payload.singer.size() > 0) {
                JsonArray byArtistArr = new JsonArray();
                byArtistArr.add(payload.singer.get(0));
                jsonData.add("byartist", byArtistArr);
            } else if (payload.tag != null && payload.tag.size() > 0) {
                JsonArray quary_tagArr = new JsonArray();
                for (String tag : payload.tag) {
                    quary_tagArr.add(tag);
                }
                quary_tagArr.add("歌曲");
                jsonData.add("keywords", quary_tagArr);
            }
            NLPResponseData data = CommandManager.getInstance().createCustomNLPResponseData("music",
                    "", jsonData.toString());
            // This dispatcher is the command's UI callback. Its callback methods do nothing,
            // uiControllerClick reports false and getInteractState returns null.
            BaseVoiceCommand command = CommandManager.getInstance().createNLPCommand(data,
                    this,
                    GaldeRaContext.getInstance());
            VoiceCommandHandlerChain chain = VoiceCommandHandlerChain.getInstance();
            // A command consumed by a handler in the chain is neither set as current nor executed
            // here.
            if (chain.handleBaseVoiceCommand(command)) {
                return;
            }
            // Otherwise the command is recorded as current before excute runs it.
            CommandManager.getInstance().setCurrentCommand(command);
            command.excute();
        }
    }

    @Override
    public void setInteractState(State state) {

    }

    @Override
    public State getInteractState() {
        return null;
    }

    @Override
    public void onHandleQuery(String query) {

    }

    @Override
    public void onFinish(GalderaConversationBaseModel model) {

    }

    @Override
    public void onFinish(GalderaConversationBaseModel model, IOnFinishListener listener, final IOnTTSFinishListener ttsFinishListener) {

    }

    @Override
    public boolean uiControllerClick(String id) {
        return false;
    }

    @Override
    public void showSlidView(View ui) {

    }

    @Override
    public void hideSlidView() {

    }

    @Override
    public void switchToNextPage() {

    }

    @Override
    public void switchToPrevPage() {

    }

    @Override
    public void selectFirstResult(String query) {

    }

    @Override
    public void cancelVrAndStopTTS() {

    }

    @Override
    public void showVrRawText(String vrRawText) {

    }
}
