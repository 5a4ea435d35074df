/*
 * Read-only Element2 exposing a piece of display text and a URL.
 */
package com.baidu.imc.data.model;

public interface LinkElement extends Element2 {

    public String getText();

    public String getURL();
}
