/*
 * Exposes polyphone text replacement by mode and a Java-log visibility flag.
 */
package com.baidu.navisdk.framework.interfaces;

public interface IBNCommonInterface extends IBNInterfaceBase {

    //asr中多音字的替换
    String replacePolyphoneWords(String input,String mode);

    boolean isShowJavaLog();
}
