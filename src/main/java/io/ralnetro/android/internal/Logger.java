/*
 * Writes printf-like messages to Android's log. Each "{}" in the template takes the next argument,
 * rendered by ParameterFormatter, and backslashes escape placeholders. A trailing Throwable
 * argument is printed as a separate stack trace when it is not consumed by a placeholder.
 */
package io.ralnetro.android.internal;

import java.util.HashMap;

public final class Logger {

	public static void log(int level, String tag, String template, Object... ps) {
		Throwable e = null;
		// Only the last argument is checked for being a Throwable.
		if (ps != null && ps.length != 0) {
			final Object last = ps[ps.length - 1];
			if (last instanceof Throwable) {
				e = (Throwable) last;
			}
		}
		final FormattedMessage message;
		// A null template passes the raw arguments to FormattedMessage.
		if (template == null) {
			message = new FormattedMessage(null, ps, e);
		} else if (ps != null) {
			final StringBuffer sb = new StringBuffer(template.length() + 50);
			int i;
			int templateOffset = 0;
			for (i = 0; i < ps.length; ++i) {
				final int current;
				// Searches for the next placeholder after the text already copied; with arguments
				// x and y, "a {} b {}" becomes "a " + x + " b " + y.
				current = template.indexOf("{}", templateOffset);
				if (current == -1) {
					// The template has no placeholders at all, so it is logged unchanged.
					if (templateOffset == 0) {
						message = new FormattedMessage(template, ps, e);
						printLog(level, tag, message.getMessage(), message.getThrowable());
						return;
					}
					// More arguments than placeholders: the remaining text is appended, and the
					// surplus arguments, including a trailing Throwable, go to FormattedMessage.
					sb.append(template
									.substring(templateOffset, template.length()));
					message = new FormattedMessage(sb.toString(), ps, e);
					printLog(level, tag, message.getMessage(), message.getThrowable());
					return;
				} else if (current != 0
						&& template.charAt(current - 1) == '\\') {
					// A double backslash escapes the backslash itself. One backslash is kept and
					// the placeholder is still filled, so "\\{}" with x gives "\" + x.
					if (current >= 2 && template.charAt(current - 2) == '\\') {
						sb.append(template.substring(templateOffset,
								current - 1));
						ParameterFormatter.appendParameter(sb, ps[i], new HashMap());
						templateOffset = current + 2;
					} else {
						// escaped placeholder: emit a literal brace and reuse the argument
						sb.append(template.substring(templateOffset,
								current - 1));
						sb.append('{');
						templateOffset = current + 1;
						--i;
					}
				} else {
					sb.append(template.substring(templateOffset, current));
					ParameterFormatter.appendParameter(sb, ps[i], new HashMap());
					templateOffset = current + 2;
				}
			}
			sb.append(template
					.substring(templateOffset, template.length()));
			if (i < ps.length - 1) {
				message = new FormattedMessage(sb.toString(), ps, e);
			} else {
				// Reached when every argument had a placeholder; a trailing Throwable was then
				// already written into the text, and its stack trace is not printed again.
				message = new FormattedMessage(sb.toString(), ps, null);
			}
		} else {
			// With no arguments, the template is logged as is.
			message = new FormattedMessage(template);
		}
		printLog(level, tag, message.getMessage(), message.getThrowable());
	}

	/**
	 * The message and the stack trace are written as separate log entries, and each is skipped
	 * when null.
	 */
	public static void printLog(int level, String tag, String message,
			Throwable throwable) {
		if (message != null) {
			android.util.Log.println(level, tag, message);
		}
		if (throwable != null) {
			android.util.Log.println(level, tag,
					android.util.Log.getStackTraceString(throwable));
		}
	}

	/**
	 * Logs at ERROR level with the same placeholder rules as log.
	 */
	public static void error(String tag, String format, Object... values) {
		log(android.util.Log.ERROR, tag, format, values);
	}
}
