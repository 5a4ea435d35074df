package com.baidu.location.wireless;

/**
 * The serving cell: type the radio (0 GSM, 1 CDMA, 2 WCDMA, 3 LTE, 8 NR), mcc/mnc, area code and
 * cell id. Valid once both the area code and the cell id are known.
 */
public class CellInfo {
    public int type;
    public int mcc;
    public int mnc;
    public int lac;
    public long cid;

    public CellInfo(int type, int mcc, int mnc, int lac, long cid) {
        this.type = type;
        this.mcc = mcc;
        this.mnc = mnc;
        this.lac = lac;
        this.cid = cid;
    }

    public boolean isValid() {
        return lac > 0 && lac != Integer.MAX_VALUE && cid > 0 && cid != Integer.MAX_VALUE && cid != Long.MAX_VALUE;
    }

    /** The key offline grids index a cell by: mcc|mnc|lac|cid. */
    public String getCellKey() {
        return mcc + "|" + mnc + "|" + lac + "|" + cid;
    }
}
