// Stands in for the maker's client-update SDK (com.baidu.clientupdate): the states of a download record.
package com.baidu.clientupdate.download;

public enum DownloadState {
    WAITING, DOWNLOADING, PAUSE, FINISH, CANCEL, FAILED
}
