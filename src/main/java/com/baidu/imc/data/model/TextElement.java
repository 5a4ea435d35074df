/*
 * Read-only Element2 whose only content is a text string.
 */
package com.baidu.imc.data.model;

public interface TextElement extends Element2 {

    public String getText();
}
