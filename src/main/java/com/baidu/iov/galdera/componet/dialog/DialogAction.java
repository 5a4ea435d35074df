/*
 * An immutable holder for one dialog action string, with constants for show and hide; any other
 * string is also accepted.
 */
package com.baidu.iov.galdera.componet.dialog;

public class DialogAction {
    public static final String ACTION_SHOW = "show";

    public static final String ACTION_HIDE = "hide";

    private String action;

    public DialogAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
