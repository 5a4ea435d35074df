/*
 * Unchecked exception carrying a server's code and message; ErrorHandler copies both into a
 * ResponseThrowable.
 */
package com.baidu.naviauto.retrofit.exception;

/**
 *
 * 描述:服务端异常类
 */
public class ServerException extends RuntimeException {
    public int code;
    public String message;
}
