package com.baidu.baidunavis.map;

/** Takes a member who left or was removed off the map. */
public class MemberRemover {
    private static final MemberRemover INSTANCE = new MemberRemover();

    public static MemberRemover getInstance() {
        return INSTANCE;
    }

    public void removeMember(String userId) {
        OverlayManager.getInstance().removeOverlayById(userId);
    }
}
