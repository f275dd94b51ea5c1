package com.solvito.tiku.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solvito.tiku.json.LiveVod;

/**
 * The local record of the course recordings kept for offline viewing (a table of the app's
 * database): each recording's VOD id, session number, download state and file.
 */
public class DatabaseUtil {
	private static final String TABLE = "live_vod";
	private final SQLiteDatabase mDb;

	public DatabaseUtil(Context context) {
		mDb = ExamORM.getInstance(context).getWritableDatabase();
		// ExamORM.onCreate creates nothing, so the table is made here on every construction. IF
		// NOT EXISTS keeps the rows already stored.
		mDb.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
				+ " (vodid TEXT PRIMARY KEY, number TEXT, status TEXT, localPath TEXT)");
	}

	/** Keeps a recording the user chose to download. */
	public void insert(LiveVod vod) {
		// A second insert with the same vodid replaces the old row instead of failing.
		mDb.insertWithOnConflict(TABLE, null, values(vod), SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** The recording of a session number, or null. */
	public LiveVod queryByNumber(String number) {
		return query("number = ?", number);
	}

	/** The recording of a VOD id, or null. */
	public LiveVod queryByVodId(String vodId) {
		return query("vodid = ?", vodId);
	}

	/** Writes the recording's state and file to the record of the VOD id. */
	public void UpdateVodId(LiveVod vod, String vodId) {
		// All four columns are written, vodid included. When no row has this vodId, nothing
		// changes.
		mDb.update(TABLE, values(vod), "vodid = ?", new String[]{vodId});
	}

	private LiveVod query(String where, String arg) {
		// A null cannot be bound as a string argument, so it counts as no record.
		if (arg == null) {
			return null;
		}
		Cursor cursor = mDb.query(TABLE, null, where, new String[]{arg}, null, null, null);
		try {
			// Only the first matching row is read. number is not a key, so several rows may share
			// it.
			if (!cursor.moveToFirst()) {
				return null;
			}
			LiveVod vod = new LiveVod();
			vod.vodid = cursor.getString(cursor.getColumnIndex("vodid"));
			vod.number = cursor.getString(cursor.getColumnIndex("number"));
			vod.status = cursor.getString(cursor.getColumnIndex("status"));
			vod.localPath = cursor.getString(cursor.getColumnIndex("localPath"));
			return vod;
		} finally {
			cursor.close();
		}
	}

	private static ContentValues values(LiveVod vod) {
		ContentValues values = new ContentValues();
		values.put("vodid", vod.vodid);
		values.put("number", vod.number);
		values.put("status", vod.status);
		values.put("localPath", vod.localPath);
		return values;
	}
}
