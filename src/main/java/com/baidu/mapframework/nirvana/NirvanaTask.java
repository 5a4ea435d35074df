/*
 * Holds an optional exception callback and a text description that grows each time text is
 * appended.
 */
package com.baidu.mapframework.nirvana;

public class NirvanaTask {
    private ExceptionCallback exceptionCallback;
    private String description = "";

    public ExceptionCallback getExceptionCallback() {
        return this.exceptionCallback;
    }

    public void setExceptionCallback(ExceptionCallback callback) {
        this.exceptionCallback = callback;
    }

    /**
     * Each call adds a " | " separator first, so starting from the empty string, appending "load"
     * and then "parse" gives " | load | parse".
     */
    public void appendDescription(String add) {
        this.description += " | " + add;
    }

    public String getDescription() {
        return this.description;
    }

    public String toString() {
        return "NirvanaTask{description='" + this.description + "}";
    }
}
