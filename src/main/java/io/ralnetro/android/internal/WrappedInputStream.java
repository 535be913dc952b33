package io.ralnetro.android.internal;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * Marks a stream that the SDK has already wrapped for decoding.
 */
final class WrappedInputStream extends FilterInputStream {
	/**
	 * Adds no behaviour. Only its type marks the stream.
	 */
	WrappedInputStream(InputStream in) {
		super(in);
	}
}
