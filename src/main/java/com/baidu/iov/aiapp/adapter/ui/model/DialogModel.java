/*
 * Plain holder for a dialog's title, body text, button labels and cancelable flag.
 */
package com.baidu.iov.aiapp.adapter.ui.model;

public class DialogModel {
    public String title;
    public String content;
    public boolean cancelable;
    public String cancelText;
    public String confirmText;
}
