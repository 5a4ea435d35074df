/*
 * Integer result codes: 0 means success, -10001 an invalid state.
 */
package com.baidu.shortvideocore;

public class ResultCode {

    public static final int SUCCESS = 0;

    public static final int ERROR_INVALID_STATE = -10001;
}
