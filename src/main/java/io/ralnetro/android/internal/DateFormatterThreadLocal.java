/*
 * Gives each thread its own ISO 8601 formatter in UTC, since one SimpleDateFormat must not be
 * shared across threads.
 */
package io.ralnetro.android.internal;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One ISO 8601 formatter in UTC per thread.
 */
final class DateFormatterThreadLocal extends ThreadLocal<DateFormat> {
	/**
	 * Shared with the parser thread-local so that formatting and parsing use the same pattern.
	 */
	static DateFormat newIsoFormat() {
		final DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
		// The pattern writes a literal 'Z', so the zone must be UTC for that suffix to be true.
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format;
	}

	@Override
	protected DateFormat initialValue() {
		return newIsoFormat();
	}
}
