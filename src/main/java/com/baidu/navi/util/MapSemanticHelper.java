/*
 * Turns recognized voice commands into navigation actions and spoken or displayed replies. Query
 * commands take their text from QueryInstructions and show it as a finished conversation model
 * through VoiceMainController. Action commands speak their result through playVoiceTTSText or
 * playSpeechTTSText, which pick a player by whether the GaldeRa SDK is connected. Most in-route
 * commands first check that navigation has begun and otherwise reply with a prompt to start it.
 */
package com.baidu.navi.util;

import android.text.TextUtils;

import com.baidu.baidunavis.control.NaviRouteController;
import com.baidu.galdera.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.galdera.playback.VoicePromptManager;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.che.codriver.tts.CustomSpeechListener;
import com.baidu.che.codriver.tts.TTSPlayerManager;
import com.baidu.che.codriver.ui.control.VoiceMainController;
import com.baidu.che.codriver.ui.model.GalderaConversationBaseModel;
import com.baidu.che.codriver.vr.GalderaUICallBack;
import com.baidu.carlife.logic.voice.VrManager;
import com.baidu.navi.BaiduNaviSDKManager;
import com.baidu.navi.cruise.BCruiser;
import com.baidu.navi.favorite.util.FavoritePoiUtils;
import com.baidu.navi.fragment.carmode.CarModeAddPassingPointFragment;
import com.baidu.navi.fragment.carmode.CarModeFavoriteFragment;
import com.baidu.navi.voice.MapVoiceCommandController;
import com.baidu.navi.voice.QueryInstructions;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.util.statistic.userop.UserOPController;
import com.baidu.tts.client.SpeechError;

import java.util.Collections;

public class MapSemanticHelper {
    /**
     * Single shared instance, created by getInstance on the first call and reused afterwards.
     */
    private static MapSemanticHelper mMapSemanticHelper;

    public static final String TAG = "MapSemanticHelper";

    public static MapSemanticHelper getInstance() {
        if (null == mMapSemanticHelper) {
            mMapSemanticHelper = new MapSemanticHelper();
        }
        return mMapSemanticHelper;
    }

    private MapSemanticHelper() {

    }

    /**
     * Wraps the text in a conversation model with state 2 and hands it to
     * VoiceMainController.onFinish, which is how most replies in this class reach the user.
     */
    public void showConversationBaseModel(String content) {
        GalderaConversationBaseModel model = new GalderaConversationBaseModel();
        model.state = 2;
        model.content = content;
        VoiceMainController.getInstance().onFinish(model);
    }

    public void getLocalLocation() {
        // The location is fetched asynchronously and the reply is shown from the callback, so this
        // method returns before any text appears; success shows the current address, failure a
        // retry message.
        QueryInstructions.asynGetCurLocation(new QueryInstructions.GetCurLocationCallback() {
            @Override
            public void success(SearchPoi poi) {
                showConversationBaseModel("当前位于" + poi.mAddress);
            }

            @Override
            public void fail() {
                showConversationBaseModel("小度无法获取当前位置信息，请稍后再试");
            }
        });
    }

    public void addFavoritePoiByLocalLocaion() {
        QueryInstructions.asynGetCurLocation(new QueryInstructions.GetCurLocationCallback() {
            @Override
            public void success(SearchPoi poi) {
                // The location POI supplies both the object and the name to store;
                // addFavoriteAddress cuts the name to 20 characters and returns an empty string
                // when the POI has no name.
                String result = addFavoriteAddress(poi, poi.mName);

                // Duplicate-or-empty-name, add-failed and empty results all count as failure and
                // are spoken as an apology; a result matching none of the listed strings produces
                // no reply at all.
                if (result.equals("同名或名称为空") || result.equals("添加失败") || TextUtils.isEmpty(result)) {
                    playVoiceTTSText("抱歉，添加到收藏夹失败，请稍后再试", 1);
                } else if (result.equals("已添加到收藏夹")) {
                    playVoiceTTSText("已为您将" + poi.mName + "添加到收藏夹。", 1);
                    // The refresh runs only when the current fragment type equals 306; the cast
                    // assumes the fragment of that type is a CarModeFavoriteFragment, and
                    // updateData is then called on it.
                    if (PresentationManager.getInstance().getCurrentFragmentType() == 306) {
                        CarModeFavoriteFragment fragment = (CarModeFavoriteFragment) PresentationManager.getInstance()
                                .getCurrentFragment();
                        fragment.updateData();
                    }
                }
            }

            @Override
            public void fail() {
                showConversationBaseModel("小度无法获取当前位置信息，请稍后再试");
            }
        });
    }

    /**
     * Non-empty text is stored as the TTS content, then spoken by the connected or the local
     * player depending on the GaldeRa connection.
     */
    public void playVoiceTTSText(String text, int type) {
        // Empty or null text is still passed to the player but does not overwrite the TTS content
        // previously stored in VrManager.
        if (!TextUtils.isEmpty(text)) {
            VrManager.getInstance().setTtsContent(text);
        }
        if (GaldeRaSdk.getInstance().isConnected()) {
            VoicePromptManager.getInstance().playConnectedTTS(text, type);
        } else {
            VoicePromptManager.getInstance().playTTS(text, type);
        }
    }

    /**
     * The listener is used only on the connected path, where TTSPlayerManager reports finish or
     * error to it. On the local path the background mute step runs right after playTTS is called
     * and the back-voice listener is cleared, so this method never calls the listener.
     */
    public void playSpeechTTSText(String text, int type, final int muteMode, CustomSpeechListener listener) {
        if (!TextUtils.isEmpty(text)) {
            VrManager.getInstance().setTtsContent(text);
        }
        if (GaldeRaSdk.getInstance().isConnected()) {
            TTSPlayerManager.getInstance().playSpeechTTS(text, type, listener);
        } else {
            VoicePromptManager.getInstance().playTTS(text, type);
            setBackgroundTTSMute(muteMode);
            TTSPlayerManager.getInstance().setIBNTTSBackVoiceListener(null);
        }
    }

    /**
     * Forwards a fixed onOtherAction call to the route-guide sub-view listener; when no listener
     * is registered nothing happens.
     */
    private void setBackgroundTTSMute(final int mode) {
        if (BNavigator.getInstance().getBNavigatorLogic().getRGSubViewListener() != null) {
            BNavigator.getInstance().getBNavigatorLogic().getRGSubViewListener().onOtherAction(6, 0, 2, null);
        }
    }

    public void setNaviBroadCastStatus(String status) {

        // The voice mode is read once before any change, so both branches and the close callback
        // compare against the mode in force when the command arrived.
        int voiceMode = BNSettingManager.getVoiceMode();

        // status must be non-null; values other than the two commands fall through with no effect.
        if (status.equals("open_navi_broadcast")) {
            // Only a stored voice mode of 2 is undone: the last voice mode is restored in settings
            // and in the navigation engine, and the speak status is refreshed. The sub-view
            // listener is then told the restored mode, a user operation is logged and SDK mute is
            // cleared.
            if (voiceMode == 2) {
                int lastVoiceMode = BNSettingManager.getLastVoiceMode();
                BNSettingManager.setVoiceMode(lastVoiceMode);
                BNavigator.getInstance().getNavi().setVoiceMode(BNSettingManager.getLastVoiceMode());
                BaiduNaviSDKManager.getInstance().updateRGEngineSpeakStatus();
                if (BNavigator.getInstance().getBNavigatorLogic().getRGSubViewListener() != null) {
                    BNavigator.getInstance().getBNavigatorLogic().getRGSubViewListener().onOtherAction(6, 0, lastVoiceMode, null);
                }
                UserOPController.getInstance().add("3.i", null, "", "1");
                BaiduNaviSDKManager.getInstance().setNaviMuteState(false);
            }
            // The confirmation is spoken whatever the previous mode was, so opening an already
            // open broadcast still replies.
            playVoiceTTSText(BNStyleManager.getString(R.string.nsdk_string_rg_common_notification_close_quiet_voice),
                    1);
            // Exactly one target is unmuted: the navi cruiser if its cruise has begun, otherwise
            // the navisdk cruiser if its cruise has begun, otherwise the voice prompt manager.
            if (BCruiser.getInstance().isCruiseBegin()){
                BCruiser.getInstance().changeVoiceMuteState(false);
            } else if (com.baidu.navisdk.ui.cruise.BCruiser.getInstance().isCruiseBegin()) {
                com.baidu.navisdk.ui.cruise.BCruiser.getInstance().changeVoiceMuteState(false);
            } else {
                VoicePromptManager.getInstance().setNaviMuteState(false);
            }
        } else if (status.equals("close_navi_broadcast")) {
            // When the stored mode is already 2, only a toast is shown; neither the mute state nor
            // speech changes.
            if (voiceMode == 2) {
                ToastUtil2.showToast("您已经开启静音模式！");
            } else {
                // Mute goes to the same single target chosen as in the open branch, before the
                // confirmation is spoken.
                if (BCruiser.getInstance().isCruiseBegin()){
                    BCruiser.getInstance().changeVoiceMuteState(true);
                } else if (com.baidu.navisdk.ui.cruise.BCruiser.getInstance().isCruiseBegin()) {
                    com.baidu.navisdk.ui.cruise.BCruiser.getInstance().changeVoiceMuteState(true);
                } else {
                    VoicePromptManager.getInstance().setNaviMuteState(true);
                }

                // When connected, the background mute step and listener reset run after the speech
                // ends or fails; otherwise playSpeechTTSText runs them at once.
                playSpeechTTSText(
                        BNStyleManager.getString(R.string.nsdk_string_rg_common_notification_open_quiet_mode_voice),
                        1, voiceMode, new CustomSpeechListener() {

                            @Override
                            public void onSpeechFinish(String utteranceId) {
                                setBackgroundTTSMute(voiceMode);
                                TTSPlayerManager.getInstance().setIBNTTSBackVoiceListener(null);
                            }

                            @Override
                            public void onError(String utteranceId, SpeechError error) {
                                setBackgroundTTSMute(voiceMode);
                                TTSPlayerManager.getInstance().setIBNTTSBackVoiceListener(null);
                            }
                        });
            }
        }
    }

    /**
     * Returns an empty string for a null POI or a POI without a name, which callers treat as
     * failure; otherwise returns the result of FavoritePoiUtils.addToFavorite.
     */
    public String addFavoriteAddress(SearchPoi poi, String address) {
        String name = null;
        if (poi != null) {
            name = poi.mName;
        }

        if (name == null) {
            return "";
        }

        // Names longer than 20 characters are cut, so a 25-character name keeps its first 20;
        // shorter names pass unchanged.
        int maxLength = 20;
        if (name.length() > maxLength) {
            name = name.substring(0, maxLength);
        }

        return FavoritePoiUtils.addToFavorite(poi, name);
    }

    /**
     * 切换到主路
     */
    public void changeToMainRoad() {
        if (BaiduNaviSDKManager.getInstance().isNaviBegin()) {
            // The conversation is finished with a state-2 model that has no content, and the text
            // from QueryInstructions is spoken only in afterCloseDialog, after the dialog closes;
            // an empty text is not spoken at all.
            final String voiceText = QueryInstructions.changeToMainRoad();
            LogUtil2.debug(TAG, "changeToMainRoad: " + voiceText);
            GalderaConversationBaseModel model = new GalderaConversationBaseModel();
            model.state = 2;
            VoiceMainController.getInstance().onFinish(model, new GalderaUICallBack.IOnFinishListener() {
                @Override
                public void afterCloseDialog() {
                    if (!TextUtils.isEmpty(voiceText)) {
                        playVoiceTTSText(voiceText, 1);
                    }
                }
            }, null);
        } else {
            showConversationBaseModel("请先发起导航");
        }
    }

    /**
     * 切换到辅路
     */
    public void changeToAuxiliaryRoad() {
        if (BaiduNaviSDKManager.getInstance().isNaviBegin()) {
            // Same flow as changeToMainRoad with the auxiliary-road text: the dialog is finished
            // first, then the text is spoken if it is non-empty.
            final String voiceText = QueryInstructions.changeToAuxiliaryRoad();
            LogUtil2.debug(TAG, "changeToAuxiliaryRoad: " + voiceText);
            GalderaConversationBaseModel model = new GalderaConversationBaseModel();
            model.state = 2;
            VoiceMainController.getInstance().onFinish(model, new GalderaUICallBack.IOnFinishListener() {
                @Override
                public void afterCloseDialog() {
                    if (!TextUtils.isEmpty(voiceText)) {
                        playVoiceTTSText(voiceText, 1);
                    }
                }
            }, null);
        } else {
            showConversationBaseModel("请先发起导航");
        }
    }

    /**
     * 上下桥，暂不支持
     */
    public void changeToUnderBridge() {
        // Replies that the command is unsupported during navigation and asks to start navigation
        // otherwise; no road action is taken either way.
        if (BaiduNaviSDKManager.getInstance().isNaviBegin()) {
            showConversationBaseModel("暂不支持该指令");
        } else {
            showConversationBaseModel("请先发起导航");
        }
    }

    /**
     * 途中-剩余时间
     */
    public void getRemainTimeStr() {
        // The query methods below share one shape: during navigation the text from
        // QueryInstructions is shown, and an empty text shows nothing, so no finish call is made
        // from here. Outside navigation a start-navigation prompt is shown.
        if (BaiduNaviSDKManager.getInstance().isNaviBegin()) {
            final String voiceText = QueryInstructions.getRemainTimeStr();
            LogUtil2.debug(TAG, "getRemainTimeStr: " + voiceText);
            if (!TextUtils.isEmpty(voiceText)) {
                showConversationBaseModel(voiceText);
            }
        } else {
            showConversationBaseModel("请先发起导航，才能告诉您正确的行程信息哦");
        }
    }

    /**
     * 途中-总剩余距离
     */
    public void getTotalRemainDist() {
        if (BaiduNaviSDKManager.getInstance().isNaviBegin()) {
            final String voiceText = QueryInstructions.getTotalRemainDist();
            LogUtil2.debug(TAG, "getTotalRemainDist: " + voiceText);
            if (!TextUtils.isEmpty(voiceText)) {
                showConversationBaseModel(voiceText);
            }
        } else {
            showConversationBaseModel("请先发起导航，才能告诉您正确的行程信息哦");
        }
    }

    /**
     * 途中-剩余距离及剩余时间
     */
    public void getRemainDistAndTime() {
        if (BaiduNaviSDKManager.getInstance().isNaviBegin()) {
            final String voiceText = QueryInstructions.getRemainDistAndTime();
            LogUtil2.debug(TAG, "getRemainDistAndTime: " + voiceText);
            if (!TextUtils.isEmpty(voiceText)) {
                showConversationBaseModel(voiceText);
            }
        } else {
            showConversationBaseModel("请先发起导航，才能告诉您正确的行程信息哦");
        }
    }

    /**
     * 途中-下个动作
     */
    public void getAskForword() {
        if (BaiduNaviSDKManager.getInstance().isNaviBegin()) {
            // The not-navigating prompt here refers to guidance information rather than trip
            // information.
            final String voiceText = QueryInstructions.getAskForword();
            LogUtil2.debug(TAG, "getAskForword: " + voiceText);
            if (!TextUtils.isEmpty(voiceText)) {
                showConversationBaseModel(voiceText);
            }
        } else {
            showConversationBaseModel("请先发起导航，才能告诉您正确的诱导信息哦");
        }
    }

    /**
     * 途中-路况
     */
    public void getCurRoadCondition() {
        if (BaiduNaviSDKManager.getInstance().isNaviBegin()) {
            // The road-condition and traffic-light queries share the same road-condition prompt
            // when navigation has not begun.
            final String voiceText = QueryInstructions.getCurRoadCondition();
            LogUtil2.debug(TAG, "getCurRoadCondition: " + voiceText);
            if (!TextUtils.isEmpty(voiceText)) {
                showConversationBaseModel(voiceText);
            }
        } else {
            showConversationBaseModel("请先发起导航，才能告诉您正确的路况信息哦");
        }
    }

    /**
     * 途中-红绿灯
     */
    public void getTrafficLight() {
        if (BaiduNaviSDKManager.getInstance().isNaviBegin()) {
            final String voiceText = QueryInstructions.getTrafficLight();
            LogUtil2.debug(TAG, "getTrafficLight: " + voiceText);
            if (!TextUtils.isEmpty(voiceText)) {
                showConversationBaseModel(voiceText);
            }
        } else {
            showConversationBaseModel("请先发起导航，才能告诉您正确的路况信息哦");
        }
    }
    
    public void switchStartAndDest(){
        // Runs only when the current fragment type equals 54. The list from getRouteNodes is
        // reversed in place, so nodes [A, B, C] become [C, B, A]: start and destination swap and
        // any passing points are reversed. updateLayoutViewData(true) is then called on the
        // fragment.
        if (PresentationManager.getInstance().getCurrentFragmentType() == 54) {
            CarModeAddPassingPointFragment fragment = (CarModeAddPassingPointFragment) PresentationManager.getInstance().getCurrentFragment();
            Collections.reverse(NaviRouteController.getInstance().getRouteNodes());
            fragment.updateLayoutViewData(true);
        }
    }
    
    public void downloadOfflineMap(){
        // No navigation-state check is made: openNavi is called first, and the fragment of type
        // 123 is then shown with no arguments.
        MapVoiceCommandController.getInstance().openNavi();
        PresentationManager.getInstance().showFragment(123, null);
    }
}
