package io.ralnetro.android.internal;

import java.text.DateFormat;

/**
 * One ISO 8601 parser in UTC per thread.
 */
final class DateParserThreadLocal extends ThreadLocal<DateFormat> {
	@Override
	protected DateFormat initialValue() {
		// Same pattern and zone as the formatter, so formatted text parses back.
		return DateFormatterThreadLocal.newIsoFormat();
	}
}
