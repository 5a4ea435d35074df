package com.baidu.navisdk.ui.widget.recyclerview;

import java.util.List;

/** The data of one card: its layout type (e.g. "container-oneColumn") and its cells in order. */
public class BaseCardData<T> extends BaseData {
    private List<BaseData> cellList;

    public BaseCardData(String stringType) {
        super(stringType);
    }

    public List<BaseData> getCellList() {
        return cellList;
    }

    public void setCellList(List<BaseData> cellList) {
        this.cellList = cellList;
    }
}
