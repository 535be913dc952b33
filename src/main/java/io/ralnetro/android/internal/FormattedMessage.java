package io.ralnetro.android.internal;

/**
 * A formatted log message with the parameters it was made from and the Throwable to print, if any.
 */
final class FormattedMessage {
	/**
	 * Already formatted. getMessage returns it without further substitution.
	 */
	private final String message;
	private final Object[] parameters;
	private final Throwable throwable;

	FormattedMessage(String message) {
		this(message, null, null);
	}

	FormattedMessage(String message, Object[] parameters, Throwable throwable) {
		this.message = message;
		this.parameters = parameters;
		this.throwable = throwable;
	}

	String getMessage() {
		return message;
	}

	Throwable getThrowable() {
		return throwable;
	}
}
