package com.tencent.qplayauto.device;

/**
 * Stand-in for the native QPlay Auto library's argument types.
 */
public final class QPlayAutoArguments {

    private QPlayAutoArguments() {
    }

    /** A page of a play list as the phone answers it. */
    public static class ResponsePlayList {
        public String parentId;
        public int pageIndex;
        public int count;
        public QPlayAutoSongListItem[] playList;
    }
}
