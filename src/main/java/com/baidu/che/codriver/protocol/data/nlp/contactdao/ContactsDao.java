package com.baidu.che.codriver.protocol.data.nlp.contactdao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.che.codriver.protocol.data.nlp.ContactModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone book the voice contact search matches against: each contact with its pinyin phonemes and the
 * number's province, city and carrier.
 */
public class ContactsDao extends SQLiteOpenHelper {
    private static final String TABLE = "contacts";
    private static final String[] COLUMNS = {"name", "num", "quanpin", "province", "city", "operator"};

    public ContactsDao(Context context) {
        super(context, "codriver_contacts.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (name TEXT, num TEXT, quanpin TEXT, province TEXT, city TEXT,"
                + " operator TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addAll(List<ContactModel> contacts) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (ContactModel contact : contacts) {
                ContentValues values = new ContentValues();
                values.put("name", contact.getName());
                values.put("num", contact.getNum());
                values.put("quanpin", contact.getQuanPin());
                values.put("province", contact.getProvince());
                values.put("city", contact.getCity());
                values.put("operator", contact.getOperator());
                db.insert(TABLE, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public ArrayList<ContactModel> getAllContacts() {
        ArrayList<ContactModel> contacts = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                ContactModel contact = new ContactModel(cursor.getString(0), cursor.getString(1), cursor.getString(2));
                contact.setProvince(cursor.getString(3));
                contact.setCity(cursor.getString(4));
                contact.setOperator(cursor.getString(5));
                contacts.add(contact);
            }
        }
        return contacts;
    }

    /** Empties the phone book: 0 when done, -1 when the database failed. */
    public int deleteContactTable() {
        try {
            getWritableDatabase().delete(TABLE, null, null);
            return 0;
        } catch (SQLiteException e) {
            return -1;
        }
    }
}
