/*
 * Holds the fields of a render-dialog directive and, through AttachedSwanPayload, lets content and
 * commands delivered separately be looked up by id and filled in afterwards. Each id is its URL
 * minus its first four characters. The setters only fill a field that is still empty.
 * requiresAttachedContent then reports whether enough of that data is present.
 */
package com.baidu.duer.dcs.devicemodule.screen.message;

import android.text.TextUtils;

import com.baidu.duer.dcs.util.message.Payload;

import java.io.Serializable;

public class RenderSwanDialogPayload extends Payload implements AttachedSwanPayload, Serializable {

    private static final String TAG = "RenderSwanDiagPayload";

    public String token;
    public String contentUrl;
    public String commandsUrl;
    public String content;
    public String commands;
    /**
     * The duration is kept as a number but printed in quotes by toString.
     */
    public long displayDurationInSeconds;


    @Override
    public String getAttachedContentId() {
        // For example, "abcdefg" yields "efg". A URL of four characters or fewer yields "", as
        // does a null one.
        if (TextUtils.isEmpty(contentUrl)) return "";
        if ((contentUrl.length() > 4)) {
            return contentUrl.substring(4);
        } else {
            return "";
        }
    }

    @Override
    public String getAttachedcommandsId() {
        if (TextUtils.isEmpty(commandsUrl)) return "";
        if ((commandsUrl.length() > 4)) {
            return commandsUrl.substring(4);
        } else {
            return "";
        }
    }

    @Override
    public String getCommands() {
        return commands;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "RenderSwanDialogPayload{" + "token='" + token + '\'' + ", contentUrl='" + contentUrl + '\''
                + ", commandsUrl='" + commandsUrl + '\'' + ", content='" + content + '\'' + ", commands='" + commands + '\''
                + ", displayDurationInSeconds='" + displayDurationInSeconds + '\'' + '}';
    }

    @Override
    public void setCommands(String commands) {
        // This is write-once: a value already present is never overwritten, and later calls are
        // ignored.
        if (TextUtils.isEmpty(this.commands)) {
            this.commands = commands;
        }

    }

    @Override
    public void setContent(String content) {
        if (TextUtils.isEmpty(this.content)) {
            this.content = content;
        }

    }

    /**
     * Despite the local names, these hold the content and commands themselves, not ids. For
     * example, if both URLs are set and only content is filled, the result is false. If only
     * contentUrl is set and content is filled, the result is true.
     */
    @Override
    public boolean requiresAttachedContent() {

        String localContentId = getContent();
        String localCommandsId = getCommands();
        // 两个 url 都存在时，需要 content 和 commands 都有；否则有其中一个即可
        if (TextUtils.isEmpty(contentUrl) || TextUtils.isEmpty(commandsUrl)) {
            return !TextUtils.isEmpty(localContentId) || !TextUtils.isEmpty(localCommandsId);
        } else {
            return (!TextUtils.isEmpty(localContentId) && !TextUtils.isEmpty(localCommandsId));
        }

    }
}
