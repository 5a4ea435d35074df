package com.baidu.browser.core.database.mapper;

import android.database.Cursor;

import com.baidu.browser.core.database.BdDbDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the rows of a cursor into models of the given class.
 */
public final class CursorMapper {
    private CursorMapper() {
    }

    public static List<BdDbDataModel> map(Class<? extends BdDbDataModel> modelClass, Cursor cursor)
            throws ReflectiveOperationException {
        List<BdDbDataModel> result = new ArrayList<>();
        if (cursor == null || modelClass == null) {
            return result;
        }
        while (cursor.moveToNext()) {
            BdDbDataModel model = modelClass.getDeclaredConstructor().newInstance();
            model.fromCursor(cursor);
            result.add(model);
        }
        return result;
    }
}
