package com.baidu.imc.data;

import com.baidu.imc.data.model.WritableTextElement;

/** A text message being written: its text items in the order added. */
public interface AdEventLogger {
    void addText(WritableTextElement element);
}
