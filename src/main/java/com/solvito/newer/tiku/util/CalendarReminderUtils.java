package com.solvito.newer.tiku.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import java.util.TimeZone;

/**
 * Reminders in the device's calendar, through the calendar provider (needs READ_CALENDAR and
 * WRITE_CALENDAR): an event with an alarm, once or every day until a date, added to the app's own
 * local calendar (made on first use), and deleted by its title.
 */
public class CalendarReminderUtils {
	/**
	 * The app's calendar is found by this account name alone.
	 */
	private static final String ACCOUNT_NAME = "jiaoshi";
	private static final String ACCOUNT_TYPE = CalendarContract.ACCOUNT_TYPE_LOCAL;
	private static final String CALENDAR_NAME = "学习计划";
	/** How long an event lasts, in minutes. */
	private static final int EVENT_MINUTES = 10;

	/**
	 * Adds an event at reminderTime (milliseconds) whose alarm rings previousDate days before it;
	 * with untilDate (an RRULE UNTIL value, "yyyyMMdd'T'HHmmss'Z'") it comes back every day until
	 * then. Does nothing when the calendar can't be had.
	 */
	public static void addCalendarEvent(Context context, String title, String description, long reminderTime,
			int previousDate, String untilDate) {
		long calendarId = calendarId(context);
		// -1 means the calendar query or the calendar insert failed; no event is added.
		if (calendarId < 0) {
			return;
		}
		ContentValues event = new ContentValues();
		event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
		event.put(CalendarContract.Events.TITLE, title);
		event.put(CalendarContract.Events.DESCRIPTION, description);
		event.put(CalendarContract.Events.DTSTART, reminderTime);
		event.put(CalendarContract.Events.HAS_ALARM, 1);
		event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
		if (TextUtils.isEmpty(untilDate)) {
			// End = start + 10 × 60 × 1000 = 600000 ms.
			event.put(CalendarContract.Events.DTEND, reminderTime + EVENT_MINUTES * 60 * 1000L);
		} else {
			// A repeating event has a duration in place of an end.
			event.put(CalendarContract.Events.RRULE, "FREQ=DAILY;UNTIL=" + untilDate);
			// "PT10M", the same ten minutes.
			event.put(CalendarContract.Events.DURATION, "PT" + EVENT_MINUTES + "M");
		}
		Uri added = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
		// When the event insert fails, no reminder is added.
		if (added == null) {
			return;
		}
		ContentValues reminder = new ContentValues();
		reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(added));
		// Days to minutes: 1 gives 1440, and 0 rings when the event starts.
		reminder.put(CalendarContract.Reminders.MINUTES, previousDate * 24 * 60);
		reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
		context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
	}

	/** Deletes every calendar event that has this title. */
	public static void deleteCalendarEvent(Context context, String title) {
		// Matches the title in every calendar on the device, not only the app's, so same-titled
		// events elsewhere are deleted too.
		Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
				new String[]{CalendarContract.Events._ID}, CalendarContract.Events.TITLE + "=?", new String[]{title}, null);
		if (cursor == null) {
			return;
		}
		try {
			while (cursor.moveToNext()) {
				context.getContentResolver().delete(
						ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, cursor.getLong(0)), null, null);
			}
		} finally {
			// The cursor is closed even when a delete throws.
			cursor.close();
		}
	}

	/** The id of the app's calendar, made when it is not there yet; -1 when the calendar can't be had. */
	private static long calendarId(Context context) {
		Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
				new String[]{CalendarContract.Calendars._ID}, CalendarContract.Calendars.ACCOUNT_NAME + "=?",
				new String[]{ACCOUNT_NAME}, null);
		if (cursor == null) {
			return -1;
		}
		try {
			// When several calendars share the account name, the first one returned is used.
			if (cursor.moveToFirst()) {
				return cursor.getLong(0);
			}
		} finally {
			cursor.close();
		}
		// Reached only when no calendar has this account name.
		ContentValues calendar = new ContentValues();
		calendar.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
		calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
		calendar.put(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE);
		calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME);
		calendar.put(CalendarContract.Calendars.VISIBLE, 1);
		calendar.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
		calendar.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
		calendar.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
		calendar.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
		// A local calendar is added as its sync adapter.
		Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
				.appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
				.appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
				.appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE).build();
		Uri added = context.getContentResolver().insert(uri, calendar);
		// -1 when the insert fails, and addCalendarEvent then adds nothing.
		return added == null ? -1 : ContentUris.parseId(added);
	}
}
