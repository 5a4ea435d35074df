/*
 * Keeps a list of string keys in the table Fvorite_Order_Cancel of a database handle supplied by
 * the caller. You can add one key or many, replace the whole list, delete a key or all keys,
 * rename a key, check whether a key is present, and read every key back. Each write runs in its
 * own transaction, and errors come back as false (or null or an empty list) instead of being
 * thrown. The bulk writers insert the list back to front, and getAllKey prepends each row it
 * reads. As a result, a list written with ClearAndaddAll reads back in its original order when
 * rows come back in insertion order.
 */
package com.baidu.navi.favorite.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.carlife.core.Logger;

import java.util.ArrayList;
import java.util.List;

public class FavoriteOrderCancelDao {

	public static final String TAG = "FavoriteOrderCancelDao";

	/**
	 * The caller passes this handle in and it is never replaced. A null handle makes every method
	 * return false, or null from getAllKey, without touching storage.
	 */
	private SQLiteDatabase mDatabase;

	public FavoriteOrderCancelDao(SQLiteDatabase database) {
		mDatabase = database;
	}

	/**
	 * Returns the result of addToDB. If anything throws before setTransactionSuccessful,
	 * endTransaction rolls the insert back. A throw from endTransaction itself turns the result
	 * into false.
	 */
	public boolean add(String data) {
		if (mDatabase == null) {
			return false;
		}
		boolean isSuccess = false;
		try {
			mDatabase.beginTransaction();
			isSuccess = addToDB(data);
			mDatabase.setTransactionSuccessful();
		} catch (Exception ex) {
			// db error
			return isSuccess;
		} finally {
			try {
				mDatabase.endTransaction();
			} catch (Exception ex) {
				return false;
			}
		}
		return isSuccess;
	}

	/**
	 * Inserts the list back to front in one transaction, so [a, b, c] is stored as c, b, a. The
	 * per-item results of addToDB are not checked, so the method returns true once the transaction
	 * is committed.
	 */
	public boolean addAll(ArrayList<String> datas) {
		if (datas == null) {
			return false;
		}
		if (mDatabase == null) {
			return false;
		}
		boolean isSuccess = false;
		try {
			mDatabase.beginTransaction();
			// inserted from the last entry to the first
			for(int i = datas.size(); i > 0; i--){
				addToDB(datas.get(i - 1));
			}
			mDatabase.setTransactionSuccessful();
			isSuccess = true;
		} catch (Exception ex) {
			// db error
			return isSuccess;
		} finally {
			try {
				mDatabase.endTransaction();
			} catch (Exception ex) {
				return false;
			}
		}
		return isSuccess;
	}

	/**
	 * Deletes every row and then inserts the list inside one transaction, so a throw anywhere
	 * leaves the old rows in place. An empty list simply empties the table.
	 */
	public boolean ClearAndaddAll(ArrayList<String> datas) {
		if (datas == null) {
			return false;
		}
		if (mDatabase == null) {
			return false;
		}
		boolean isSuccess = false;
		try {
			mDatabase.beginTransaction();
			mDatabase.delete("Fvorite_Order_Cancel", null, null);
			// inserted from the last entry to the first
			for(int i = datas.size(); i > 0; i--){
				addToDB(datas.get(i-1));
			}
			mDatabase.setTransactionSuccessful();
			isSuccess = true;
		} catch (Exception ex) {
			// db error
			return isSuccess;
		} finally {
			try {
				mDatabase.endTransaction();
			} catch (Exception ex) {
				return false;
			}
		}
		return isSuccess;
	}

	/**
	 * True here means only that insert did not throw, because the row id that insert returns is
	 * not looked at.
	 */
	private boolean addToDB(String data) {
		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put("key", data);
			mDatabase.insert("Fvorite_Order_Cancel", null, contentValues);
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	public boolean remove(String data) {
		if (mDatabase == null) {
			return false;
		}
		int count = 0;
		boolean isSuccess = false;
		try {
			mDatabase.beginTransaction();
			String whereClause = "key=?";
			// Appending an empty string turns a null argument into the text "null", so
			// remove(null) deletes the rows whose key is that text. The result is true only when
			// at least one row was deleted.
			String[] selectionArgs = { data + "" };
			count = mDatabase.delete("Fvorite_Order_Cancel", whereClause, selectionArgs);
			isSuccess = count > 0 ? true : false;
			mDatabase.setTransactionSuccessful();
		} catch (Exception e) {
			return isSuccess;
		} finally {
			try {
				mDatabase.endTransaction();
			} catch (Exception ex) {
				return false;
			}
		}
		return isSuccess;
	}

	public boolean removeAll() {
		if (mDatabase == null) {
			return false;
		}
		boolean isSuccess = false;
		try {
			mDatabase.beginTransaction();
			mDatabase.delete("Fvorite_Order_Cancel", null, null);
			mDatabase.setTransactionSuccessful();
			isSuccess = true;
		} catch (Exception ex) {
			// db error
			return isSuccess;
		} finally {
			try {
				mDatabase.endTransaction();
			} catch (Exception ex) {
				return false;
			}
		}
		return isSuccess;
	}

	/**
	 * Returns an empty list, not null, when the table is empty or the query fails. Only a null
	 * database gives null.
	 */
	public List<String> getAllKey() {
		if (mDatabase == null) {
			return null;
		}
		Cursor cursor = null;
		List<String> lists = new ArrayList<>();
		try {
			cursor = mDatabase.rawQuery("SELECT key FROM Fvorite_Order_Cancel", null);
			Logger.log(TAG,"getAllKey: SELECT key FROM Fvorite_Order_Cancel");
			if (cursor == null) {
				Logger.log(TAG,"cursor ==null ");
			}
			if (cursor != null && cursor.getCount() > 0) {
				Logger.log(TAG,"cursor.getCount()= " + cursor.getCount());
				while (cursor.moveToNext()) {
					String key = cursor.getString(cursor
							.getColumnIndex("key"));
					// later rows go to the front
					if (!lists.contains(key)) {
						// Rows read as c, b, a come out as [a, b, c], which undoes the reversed
						// insert of addAll and ClearAndaddAll. A repeated key keeps the position
						// of its first row read.
						lists.add(0, key);
					}
				}
			}
		} catch (Exception e) {
			Logger.log(TAG,"getAllKey DB Exception");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return lists;
	}

	public boolean updateKey(String originKey, String key) {
		if (mDatabase == null) {
			return false;
		}
		// Starts as true and is never cleared on the success path, so the method returns true even
		// when no row matched originKey. A null originKey is matched as the text "null".
		boolean isSuccess = true;
		try {
			mDatabase.beginTransaction();
			ContentValues fVolues = new ContentValues();
			fVolues.put("key", key);
			String whereClause = "key=?";
			String[] selectionArgs = { String.valueOf(originKey) };
			mDatabase.update("Fvorite_Order_Cancel", fVolues, whereClause,
					selectionArgs);
			mDatabase.setTransactionSuccessful();
		} catch (Exception ex) {
			// db error
			return false;
		} finally {
			try {
				mDatabase.endTransaction();
			} catch (Exception ex) {
				// db error
				return false;
			}
		}
		return isSuccess;
	}

	public boolean isExist(String key) {
		if (mDatabase == null) {
			return false;
		}
		String sql = "SELECT key FROM Fvorite_Order_Cancel WHERE key=?";
		Logger.log(TAG,"isExist: " + sql);
		Cursor cursor = null;
		try	{
			// Any matching row makes the result true. The finally block still closes the cursor
			// after the early return, and a query error is logged and reported as false.
			cursor = mDatabase.rawQuery(sql, new String[] { String.valueOf(key) });
			if (cursor != null){
				int count = cursor.getCount();
				if (count > 0) {
					return true;
				}
			}
		} catch (Exception e) {
			Logger.log(TAG,"isExist DB Exception");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return false;
	}
}
