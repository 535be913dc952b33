/*
 * Formats dates with a DateFormat held in a ThreadLocal, giving each thread its own instance,
 * because DateFormat is not synchronized.
 */
package io.ralnetro.android.internal;

import java.text.DateFormat;
import java.util.Date;

public final class DateFormatters {

	private static final ThreadLocal<DateFormat> formatter = new DateFormatterThreadLocal();

	private static final ThreadLocal<DateFormat> parser = new DateParserThreadLocal();

	public static String format(Date date) {
		return formatter.get().format(date);
	}
}
