package com.baidu.imc.api;

import com.baidu.imc.data.AdEventLogger;
import com.baidu.imc.data.DialogShowHideListener;
import com.baidu.imc.data.GameServerClient;
import com.baidu.imc.data.ImageMessage;
import com.baidu.imc.data.KeyboardFinishListeners;
import com.baidu.imc.data.StatisticsReporter;
import com.baidu.imc.data.model.AudioAttachment;
import com.baidu.imc.data.model.WritableAttachment;
import com.baidu.imc.data.model.WritableImageAttachment;
import com.baidu.imc.data.model.WritableLinkElement;
import com.baidu.imc.data.model.WritableTextElement;

/** Creates the messages of the IM client and the contents they carry. */
public interface MessageFactoryApi {
    KeyboardFinishListeners createFileMessage();

    WritableAttachment createFileContent(String filePath);

    ImageMessage createImageMessage();

    WritableImageAttachment createImageContent();

    AdEventLogger createTextMessage();

    WritableTextElement createTextContent(String text);

    GameServerClient createTransientMessage();

    WritableLinkElement createLinkContent(String url, String text);

    StatisticsReporter createVoiceMessage();

    AudioAttachment createVoiceContent();

    DialogShowHideListener createCustomMessage();
}
