/*
 * Builds empty message objects and filled content objects for the IM layer, with a new instance on
 * each call. The message creators take no input, while the file, text and link content creators
 * first check their input and return null when it is unusable, so callers must handle a missing
 * content object. Image and voice content come back blank for the caller to fill in.
 */
package com.baidu.imc.impl.im.state;

import com.baidu.imc.api.MessageFactoryApi;
import com.baidu.imc.data.AdEventLogger;
import com.baidu.imc.data.GameServerClient;
import com.baidu.imc.data.ImageMessage;
import com.baidu.imc.data.StatisticsReporter;
import com.baidu.imc.impl.im.message.BDHiIMCustomMessage;
import com.baidu.imc.impl.im.message.BDHiIMFileMessage;
import com.baidu.imc.impl.im.message.BDHiIMImageMessage;
import com.baidu.imc.impl.im.message.BDHiIMTextMessage;
import com.baidu.imc.impl.im.message.BDHiIMVoiceMessage;
import com.baidu.imc.impl.im.message.BDHiTransientMessage;
import com.baidu.imc.impl.im.message.content.BDHiFileMessageContent;
import com.baidu.imc.impl.im.message.content.BDHiImageMessageContent;
import com.baidu.imc.impl.im.message.content.BDHiTextMessageContent;
import com.baidu.imc.impl.im.message.content.BDHiURLMessageContent;
import com.baidu.imc.impl.im.message.content.BDHiVoiceMessageContent;

import java.io.File;

public class MessageFactory implements MessageFactoryApi {
    @Override
    public com.baidu.imc.data.KeyboardFinishListeners createFileMessage() {
        return new BDHiIMFileMessage();
    }

    @Override
    public com.baidu.imc.data.model.WritableAttachment createFileContent(String filePath) {
        // 判断文件和文件路径
        if (filePath != null && filePath.length() > 0) {
            File file = new File(filePath);
            if(file.exists()){
                // 通过文件路径创建文件内容
                com.baidu.imc.data.model.WritableAttachment attachmentContent = new BDHiFileMessageContent();
                attachmentContent.setFilePath(filePath);
                // The name is the last path segment, so "/sdcard/a/photo.jpg" gives "photo.jpg",
                // while the full path is kept separately.
                attachmentContent.setFileName(new File(filePath).getName());
                return attachmentContent;
            }
        }
        return null;
    }

    @Override
    public ImageMessage createImageMessage() {
        return new BDHiIMImageMessage();
    }

    @Override
    public com.baidu.imc.data.model.WritableImageAttachment createImageContent() {
        return new BDHiImageMessageContent();
    }

    @Override
    public AdEventLogger createTextMessage() {
        return new BDHiIMTextMessage();
    }

    @Override
    public com.baidu.imc.data.model.WritableTextElement createTextContent(String text) {
        // 通过文本创建内容
        if (text != null && text.length() > 0) {
            // Reached only for text of at least one character; null or empty text yields null
            // instead of an empty element.
            com.baidu.imc.data.model.WritableTextElement textElement = new BDHiTextMessageContent();
            textElement.setText(text);
            return textElement;
        }
        return null;
    }

    @Override
    public GameServerClient createTransientMessage() {
        return new BDHiTransientMessage();
    }

    @Override
    public com.baidu.imc.data.model.WritableLinkElement createLinkContent(String url, String text) {
        // Both url and text must be non-empty; if either is null or empty no link is made, so a
        // valid url paired with empty text returns null.
        if (url != null && url.length() > 0 && text != null && text.length() > 0) {
            // 通过url和文本创建超链接内容
            com.baidu.imc.data.model.WritableLinkElement linkElement = new BDHiURLMessageContent();
            linkElement.setURL(url);
            linkElement.setText(text);
            return linkElement;
        }
        return null;
    }

    @Override
    public StatisticsReporter createVoiceMessage() {
        return new BDHiIMVoiceMessage();
    }

    @Override
    public com.baidu.imc.data.model.AudioAttachment createVoiceContent() {
        return new BDHiVoiceMessageContent();
    }

    @Override
    public com.baidu.imc.data.DialogShowHideListener createCustomMessage() {
        return new BDHiIMCustomMessage();
    }
}
