/*
 * Holds a title and content text with an enabled flag that starts false.
 */
package com.baidu.iov.voice.data;

public class VslContent {
    public boolean enabled = false;

    public String title;

    public String content;
}
