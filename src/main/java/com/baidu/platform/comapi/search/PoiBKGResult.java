package com.baidu.platform.comapi.search;

import com.baidu.platform.comapi.basestruct.Point;

import java.util.ArrayList;

/**
 * Background POIs drawn on the map for a keyword, in blocks of items.
 */
public class PoiBKGResult {
    private int requestId;
    public String mKeyWord = "";
    public ArrayList<PoiBKGBlock> mBlockList = new ArrayList<>();

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public int getRequestId() {
        return requestId;
    }

    public static class PoiBKGBlock {
        public ArrayList<PoiBKGItem> mItemList = new ArrayList<>();

        public static class PoiBKGItem {
            public String mUid = "";
            public String mName = "";
            public String mAddr = "";
            public String mTel = "";
            public Point mLocation = new Point();
            public int pano;
            public String indoor_pano = "";
            public java.util.HashMap<String, Object> placeParam = new java.util.HashMap<>();
        }
    }
}
