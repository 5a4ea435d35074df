/*
 * Declares an empty public class with no fields or methods.
 */
package com.baidu.imc.impl.im.protocol.http;

public class HttpMarkerOne {

}
