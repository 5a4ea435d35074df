package com.baidu.browser.core.database;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpsertRequestTest {

    @After
    public void tearDown() {
        DbManager.onDestroy();
    }

    @Test
    public void anUpsertWithoutKeysAddsTheRowAndKeepsTheOthers() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE bookmark (title TEXT, visits INTEGER)");
        db.execSQL("INSERT INTO bookmark VALUES ('maps', 3)");

        new UpsertRequest(DbManagerTest.Bookmark.class).setModel(new DbManagerTest.Bookmark("music", 5)).executeOn(db);

        assertEquals(1, DatabaseUtils.queryNumEntries(db, "bookmark", "title = 'maps'"));
        assertEquals(2, DatabaseUtils.queryNumEntries(db, "bookmark"));
    }
}
