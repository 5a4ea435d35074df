package com.baidu.imc.common;

import java.util.List;

/** A page of a query's result: its items and the total the query has. */
public interface ListResult<T> {
    int getTotal();

    List<T> getList();
}
