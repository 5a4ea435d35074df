/*
 * Empty final class in the local map download task package, with no members.
 */
package com.baidu.baidumaps.download.localmap.task;

public final class DownloadTaskPlaceholder {}
