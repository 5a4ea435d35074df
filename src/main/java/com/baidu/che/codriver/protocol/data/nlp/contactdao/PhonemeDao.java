package com.baidu.che.codriver.protocol.data.nlp.contactdao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The phoneme table read once from the phoneme file: each item (a hanzi or a letter) with its phonemes ("[a]:[b]").
 */
public class PhonemeDao extends SQLiteOpenHelper {
    private static final String TABLE = "phoneme";

    public PhonemeDao(Context context) {
        super(context, "codriver_phoneme.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (item TEXT PRIMARY KEY, phonemes TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean containsPhoneme() {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE) > 0;
    }

    public void insertPhoneme(Map<String, String> phonemes) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (Map.Entry<String, String> entry : phonemes.entrySet()) {
                ContentValues values = new ContentValues();
                values.put("item", entry.getKey());
                values.put("phonemes", entry.getValue());
                db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public Map<String, String> queryAllPhoneme() {
        Map<String, String> phonemes = new HashMap<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                phonemes.put(cursor.getString(0), cursor.getString(1));
            }
        }
        return phonemes;
    }
}
