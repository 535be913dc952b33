package io.ralnetro.android.internal;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes an object to a stream and reads it back.
 */
public interface StreamCodec {
	void write(OutputStream stream, Object object);

	/**
	 * Returns whatever object the stream holds, so callers cast the result.
	 */
	Object read(InputStream stream);
}
