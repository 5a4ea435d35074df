package com.baidu.shortvideocore.model;

/**
 * One tab of the short-video home, an item of {@link TabListBean}'s list. Nothing in the program reads a tab's
 * fields, so it holds none.
 */
public class LocalMapDownloadManager {
}
