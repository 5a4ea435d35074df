package com.baidu.mapframework.commonlib.asynchttp;

import java.io.IOException;

/** Base-64 input that can't be decoded. */
public class Base64DataException extends IOException {
    public Base64DataException(String detailMessage) {
        super(detailMessage);
    }
}
