package com.solvito.start;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The device's calendar provider (com.android.calendar), which is not part of Robolectric: its tables
 * (calendars, events, reminders) held in memory. It takes inserts, "column=?" queries and deletes by
 * id; deleting an event deletes its reminders.
 */
public class CalendarStandIn extends ContentProvider {
	/**
	 * One list holds every table; each row names its table in the "table" column.
	 */
	private final List<ContentValues> rows = new ArrayList<>();
	private long nextId = 1;

	/** Puts a fresh, empty calendar provider in place for the test's app. */
	public static CalendarStandIn install() {
		// Registered under the calendar authority, so the app's resolver calls reach this
		// provider.
		return Robolectric.setupContentProvider(CalendarStandIn.class, CalendarContract.AUTHORITY);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	/** The rows of a table ("calendars", "events", "reminders"). */
	public List<ContentValues> rows(String table) {
		List<ContentValues> list = new ArrayList<>();
		for (ContentValues row : rows) {
			if (table.equals(row.getAsString("table"))) {
				list.add(row);
			}
		}
		return list;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// A copy, so later changes to the caller's values do not reach the stored row.
		ContentValues row = new ContentValues(values);
		row.put("table", uri.getPathSegments().get(0));
		// Ids are shared by all tables, start at 1 and are never reused.
		row.put("_id", nextId++);
		rows.add(row);
		// The returned URI drops the query part of the insert URI and appends the new id.
		return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), row.getAsLong("_id"));
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(projection);
		for (ContentValues row : rows(uri.getPathSegments().get(0))) {
			// A null selection matches every row. Otherwise the selection is read as one column
			// name followed by "=?", and a row matches when that column, as a string, equals the
			// first argument.
			if (selection == null || args[0].equals(row.getAsString(selection.replace("=?", "")))) {
				Object[] values = new Object[projection.length];
				for (int i = 0; i < projection.length; i++) {
					values[i] = row.get(projection[i]);
				}
				cursor.addRow(values);
			}
		}
		return cursor;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		// The id comes from the URI's last segment; the selection is ignored.
		long id = ContentUris.parseId(uri);
		int deleted = 0;
		for (Iterator<ContentValues> it = rows.iterator(); it.hasNext(); ) {
			ContentValues row = it.next();
			boolean event = "events".equals(row.getAsString("table")) && row.getAsLong("_id") == id;
			// A deleted event takes its reminders with it. Only the event counts toward the
			// returned number.
			boolean reminder = "reminders".equals(row.getAsString("table")) && row.getAsLong(CalendarContract.Reminders.EVENT_ID) == id;
			if (event || reminder) {
				it.remove();
				deleted += event ? 1 : 0;
			}
		}
		return deleted;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		// Updates change nothing and report 0 rows.
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
