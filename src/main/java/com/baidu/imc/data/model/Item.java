/*
 * Extends Element2 and adds no methods of its own.
 */
package com.baidu.imc.data.model;

public interface Item extends Element2 {

}
