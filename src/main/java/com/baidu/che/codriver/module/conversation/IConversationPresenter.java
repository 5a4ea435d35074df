package com.baidu.che.codriver.module.conversation;

import com.baidu.che.codriver.ui.model.ConversationModel;

import java.util.List;

/**
 * The voice dialog as the rest of the app sees it: opened by the wake word, a tap or a query,
 * following recognition (listening, speaking, idle), and closed with a dismiss type.
 */
public interface IConversationPresenter {
    void setAutoRecommand(boolean isAutoRecommand);

    boolean isAutoRecommand();

    void onAsrListen();

    void onAsrExit();

    void onDialogSpeaking();

    void onDialogIdle();

    void openDialog(String query);

    void openVr();

    void openVrAndDialog(String query);

    void openVrAndDialogWithTips(String query, String tips);

    void renderHint(List<String> hints);

    void renderAsrContent(String text);

    boolean isShowing();

    void setDuoLun();

    boolean isCurrentDuoLun();

    boolean isXiaoduVrHandler();

    void updateMood(int mood);

    void closeConversation(int dismissType);

    void exitSystemDeviceModule();

    boolean hasPermission();

    void closeOnlyUI(int dismissType);

    void addBodyModel(ConversationModel model);

    void addUiListener(ConversationPresenter.DialogListener uiListener);

    void removeUiListener(ConversationPresenter.DialogListener uiListener);

    void addBodyViewListener(ConversationPresenter.DialogBodyListener uiListener);

    void removeBodyViewListener(ConversationPresenter.DialogBodyListener uiListener);
}
