/*
 * Opens exam.db at version 1 through one helper made by the synchronized getInstance, from the
 * application context so that no activity is kept; tables are created by their users, e.g.
 * DatabaseUtil.
 */
package com.solvito.tiku.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database, opened once for the whole app.
 */
public class ExamORM extends SQLiteOpenHelper {
	private static ExamORM instance;

	private ExamORM(Context context) {
		super(context.getApplicationContext(), "exam.db", null, 1);
	}

	public static synchronized ExamORM getInstance(Context context) {
		if (instance == null) {
			instance = new ExamORM(context);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
