package com.baidu.trace.api.entity;

/**
 * The answer to an UpdateEntityRequest.
 */
public class UpdateEntityResponse {
    private final int tag;
    private final int status;
    private final String message;

    public UpdateEntityResponse(int tag, int status, String message) {
        this.tag = tag;
        this.status = status;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " [tag=" + tag + ", status=" + status + ", message=" + message + "]";
    }
}
