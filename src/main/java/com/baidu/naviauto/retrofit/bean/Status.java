/*
 * Holder for a boxed status code; ResponseSubscriber reads it for IM token responses, where code 0
 * means success, and @Expose marks the field for Gson.
 */
package com.baidu.naviauto.retrofit.bean;

import com.google.gson.annotations.Expose;

public class Status {
    @Expose
    private Long errorCode;

    /**
     *
     * @return
     * The errorCode
     */
    public Long getErrorCode() {
        return errorCode;
    }

    /**
     *
     * @param errorCode
     * The error_code
     */
    public void setErrorCode(Long errorCode) {
        this.errorCode = errorCode;
    }
}
