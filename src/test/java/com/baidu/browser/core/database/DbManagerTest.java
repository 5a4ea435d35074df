package com.baidu.browser.core.database;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.baidu.browser.core.BdCore;
import com.baidu.browser.core.database.annotation.BdDbColumn;
import com.baidu.browser.core.database.annotation.BdTable;
import com.baidu.browser.core.database.callback.DbCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {

    @BdTable(name = "bookmark", storeddb = "bookmarks.db")
    public static class Bookmark extends BdDbDataModel {
        @BdDbColumn(name = "_id", type = BdDbColumn.TYPE.INTEGER, primaryKey = true, autoIncrement = true)
        long id;
        @BdDbColumn(name = "title", type = BdDbColumn.TYPE.TEXT, notNull = true)
        String title;
        @BdDbColumn(name = "visits", type = BdDbColumn.TYPE.INTEGER, hasDefault = true, defaultValue = 0)
        int visits;

        public Bookmark() {
        }

        Bookmark(String title, int visits) {
            this.title = title;
            this.visits = visits;
        }

        @Override
        public ContentValues toContentValues() {
            ContentValues values = new ContentValues();
            values.put("title", title);
            values.put("visits", visits);
            return values;
        }

        @Override
        public void fromCursor(Cursor cursor) {
            id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
            title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
            visits = cursor.getInt(cursor.getColumnIndexOrThrow("visits"));
        }
    }

    /** Named in the version map; creates the bookmark table from its annotations. */
    public static class BookmarkVersions implements IDbVersionManager {
        @Override
        public void onCreate(int version, SQLiteDatabase db, String fileName) {
            DbManager.getInstance().createTable(Bookmark.class, db);
        }

        @Override
        public void onUpgrade(int oldVersion, int newVersion, SQLiteDatabase db, String fileName) {
        }
    }

    @After
    public void tearDown() {
        DbManager.onDestroy();
    }

    @Test
    public void rowsWrittenOnTheWriterThreadAreReadBackByCondition() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), "database_version_control_map.xml"))) {
            out.write(("<map><item name=\"bookmarks.db\" class_name=\"" + BookmarkVersions.class.getName()
                    + "\" version=\"2\"/></map>").getBytes("UTF-8"));
        }
        BdCore.getInstance().init(context);

        final CountDownLatch done = new CountDownLatch(1);
        final int[] lastRowId = {-1};
        new InsertRequest(java.util.Arrays.asList(new Bookmark("maps", 3), new Bookmark("music", 5), new Bookmark("news", 1)))
                .setModelClass(Bookmark.class)
                .register(new DbCallback() {
                    @Override public void onStart() { }
                    @Override public void onSuccess(int result) { lastRowId[0] = result; done.countDown(); }
                    @Override public void onError(Exception e) { }
                });
        assertEquals(true, done.await(10, TimeUnit.SECONDS));
        assertEquals(3, lastRowId[0]);

        List<Bookmark> busy = new SelectRequest()
                .setModelClass(Bookmark.class)
                .setCondition(new Condition("visits", Condition.Operation.GREATEQUAL, "3"))
                .setOrderBy("visits DESC")
                .query();
        assertEquals(2, busy.size());
        assertEquals("music", busy.get(0).title);
        assertEquals("maps", busy.get(1).title);
        assertEquals(3, new SelectRequest().setModelClass(Bookmark.class).count2());
    }
}
