/*
 * Empty final class in the local map download status package, with no members.
 */
package com.baidu.baidumaps.download.localmap.status;

public final class DownloadStatusPlaceholder {}
