/*
 * Adds a setter for the text that TextElement only reads.
 */
package com.baidu.imc.data.model;

public interface WritableTextElement extends TextElement {

    public void setText(String text);
}
