package com.baidu.galdera.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.baidu.carlife.model.TelePhonebookModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AutoConnectLogicTest {

    /** The phone's contacts: one phone entry. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"张三", "13800000000"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The phone book is read from the phone's contacts, and the listener hears when it is there. */
    @Test
    public void queryContactsReadsThePhoneBookThenTellsTheListener() throws Exception {
        ProviderInfo info = new ProviderInfo();
        info.authority = ContactsContract.AUTHORITY;
        Robolectric.buildContentProvider(Contacts.class).create(info);
        CountDownLatch loaded = new CountDownLatch(1);
        AutoConnectLogic.getInstance().setOnContactsLoadedListener(loaded::countDown);

        AutoConnectLogic.getInstance().queryContacts();

        assertTrue(loaded.await(5, TimeUnit.SECONDS));
        List<TelePhonebookModel> contacts = AutoConnectLogic.getInstance().getContacts();
        assertEquals(1, contacts.size());
        assertEquals("张三", contacts.get(0).name);
        assertEquals("13800000000", contacts.get(0).num);
    }
}
