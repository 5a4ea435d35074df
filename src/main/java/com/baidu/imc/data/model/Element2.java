/*
 * Declares no methods; Item, Attachment, LinkElement and TextElement all extend it.
 */
package com.baidu.imc.data.model;

public interface Element2 {

}
