/*
 * Keeps saved ringtone paths in one SQLite table of id and path. open has to run before any other
 * method, since they all use the database it stores, and close ends it. Keeping ids gapless needs
 * deleteData followed by updateID with the same id.
 */
package com.midenex.ringtone;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The saved list of ringtones. Row ids run from 1 to n without gaps.
 */
public class MyDataBaseAdapter {

	static final String DB_NAME = "ringtone.db";
	static final String TABLE = "ringtones";

	private final SQLiteOpenHelper mHelper;
	SQLiteDatabase mSQLiteDatabase;

	public MyDataBaseAdapter(Context context) {
		mHelper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER, path TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	public void open() {
		// Until this runs the field is null, so every query method would throw
		// NullPointerException.
		mSQLiteDatabase = mHelper.getWritableDatabase();
	}

	public void close() {
		mHelper.close();
	}

	/**
	 * The path of row id, or null when there is no such row.
	 */
	public String getPath(int id) {
		Cursor c = mSQLiteDatabase.rawQuery("SELECT path FROM " + TABLE + " WHERE id = ?",
				new String[] { String.valueOf(id) });
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	public void deleteData(int id) {
		mSQLiteDatabase.delete(TABLE, "id = ?", new String[] { String.valueOf(id) });
	}

	/**
	 * After row id is deleted, moves the rows after it down by one.
	 */
	public void updateID(int id) {
		// With ids 1, 2, 3 and row 2 deleted, row 3 becomes 2, leaving 1 and 2.
		mSQLiteDatabase.execSQL("UPDATE " + TABLE + " SET id = id - 1 WHERE id > ?", new Object[] { id });
	}
}
