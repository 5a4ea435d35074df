/*
 * Adds setters for the text and URL that LinkElement only reads.
 */
package com.baidu.imc.data.model;

public interface WritableLinkElement extends LinkElement {

    public void setText(String text);

    public void setURL(String url);
}
