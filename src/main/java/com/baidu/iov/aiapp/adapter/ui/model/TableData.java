/*
 * Table model as a list of rows, each with an index and its cells; TablePosition addresses one
 * cell by row index and column.
 */
package com.baidu.iov.aiapp.adapter.ui.model;

import java.util.List;

public class TableData {
    public List<TableRow> datas;

    public static class TableRow {
        public int index;
        public List<TableCell> cells;
    }

    public static class TableCell {
        public String text;
    }

    public static class TablePosition {
        public int index;
        public int column;
    }
}
