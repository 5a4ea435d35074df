/*
 * Holds the result of an account check parsed for code 21006, with a single flag that defaults to
 * false.
 */
package com.baidu.iov.faceos.client.account;

public class ExAccountCheckData {
    /**
     * 是否人脸核身
     */
    public boolean isFaceCheck = false;
}
