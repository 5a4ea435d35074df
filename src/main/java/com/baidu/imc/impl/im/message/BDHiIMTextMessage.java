package com.baidu.imc.impl.im.message;

import com.baidu.imc.data.AdEventLogger;
import com.baidu.imc.data.model.WritableTextElement;

import java.util.ArrayList;
import java.util.List;

/** A text message: its text items in order. */
public class BDHiIMTextMessage extends BDHiIMMessage implements AdEventLogger {
    private final List<WritableTextElement> contents = new ArrayList<WritableTextElement>();

    @Override
    public void addText(WritableTextElement element) {
        contents.add(element);
    }

    public List<WritableTextElement> getMessageContentList() {
        return contents;
    }
}
