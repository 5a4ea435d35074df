package com.baidu.browser.core.database;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * A row of a table named by the subclass's BdTable annotation. Subclasses need a public no-arg
 * constructor so rows can be read back.
 */
public abstract class BdDbDataModel {
    /** The column values of this row, keyed by column name. */
    public abstract ContentValues toContentValues();

    /** Fills this model from the cursor's current row. */
    public abstract void fromCursor(Cursor cursor);
}
