package com.baidu.shortvideocore.model;

/**
 * The short-video server's answer around one block: errno 0 is success, errmsg says why not, data is the block.
 */
public class ApiResponse<T> {
    public int errno;
    public String errmsg;
    public T data;
}
