package com.baidu.navisdk.ui.widget.recyclerview;

/** The data of one cell; subclasses carry the cell's own values (T names them for typed callers). */
public class BaseCellData<T> extends BaseData {
    public BaseCellData(String stringType) {
        super(stringType);
    }
}
