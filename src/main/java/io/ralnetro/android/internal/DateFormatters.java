package io.ralnetro.android.internal;

import java.text.DateFormat;
import java.util.Date;

public final class DateFormatters {

	/**
	 * ThreadLocal because DateFormat is not thread-safe.
	 */
	private static final ThreadLocal formatter = new DateFormatterThreadLocal();

	private static final ThreadLocal parser = new DateParserThreadLocal();

	public static String format2(Date date) {
		return ((DateFormat) formatter.get()).format(date);
	}
}
