package com.solvito.tiku.info;

/**
 * A study reminder: its time of day, whether it is on (isAlarm), and whether it rings (state true)
 * or vibrates (false). Two reminders are equal when they are on at the same second of the day, so
 * AlarmReceiver finds the reminder due now by comparing with the current time.
 */
public class TimerAlarm {
	public int Hour;
	public int Minute;
	public int Seconds;
	public boolean isAlarm;
	public boolean state;

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof TimerAlarm)) {
			return false;
		}
		TimerAlarm other = (TimerAlarm) o;
		// state is not compared, so a ringing reminder and a vibrating one at the same second are
		// equal.
		return Hour == other.Hour && Minute == other.Minute && Seconds == other.Seconds && isAlarm == other.isAlarm;
	}

	@Override
	public int hashCode() {
		// Packs the second of the day and the on flag, so it matches equals. For example, 07:30:00
		// and on gives ((7*60+30)*60+0)*2+1 = 54001.
		return ((Hour * 60 + Minute) * 60 + Seconds) * 2 + (isAlarm ? 1 : 0);
	}
}
